// Stand-in for the youth banner library's Transformer (obfuscated com.youth.banner.e);
// the library is not served, so this is a small replacement written from its caller.
package com.youth.banner;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * 轮播切换动画。调用方只用到 m（层叠效果）。
 */
public class e {
    public static Class<? extends ViewPager.PageTransformer> m = Stack.class;

    /**
     * 层叠：左边的页照常滑走，右边的页停在原处垫在下面，被滑走的页揭开。
     */
    public static class Stack implements ViewPager.PageTransformer {
        @Override
        public void transformPage(View page, float position) {
            page.setTranslationX(position > 0 ? -page.getWidth() * position : 0f);
        }
    }
}
