// Stand-in for the youth banner library's OnBannerListener (obfuscated com.youth.banner.a.b);
// the library is not served, so this is a small replacement written from its caller.
package com.youth.banner.a;

/**
 * 轮播图点击回调。position 是图片列表里的下标，从 0 开始。
 */
public interface b {
    void OnBannerClick(int position);
}
