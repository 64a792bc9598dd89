/*
 * Reuses SwitcherView as it is, but takes an adapter that has no unread counts. It wraps that
 * adapter in a SwitcherViewAdapter that forwards pages, titles and selection events and reports a
 * null unread model, so no badges are drawn.
 */
package com.renrimex.sytplus.control;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.renrimex.sytplus.module.home.model.UnMessageModel;

/**
 * 选项卡切换：上方一排等宽标题，红色滑块指示选中项；内容页叠放，只显示选中的一页。
 * 与 SwitcherView 相同，只是标题不带未读数；setCount 同步建立所有页，然后选中第一页并通知 adapter。
 */
public class SwitchersView extends SwitcherView {

    public SwitchersView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(final SwitchersViewAdapter adapter) {
        // This is an overload, so SwitcherView's setAdapter taking a SwitcherViewAdapter can still
        // be called on this class as well.
        setAdapter(new SwitcherViewAdapter() {
            @Override
            public View getView(int index) {
                return adapter.getView(index);
            }

            @Override
            public String getTitle(int index) {
                return adapter.getTitle(index);
            }

            @Override
            public UnMessageModel getUnRead() {
                // A null model makes getUnReadCount return 0 for every index, so no badges are
                // created.
                return null;
            }

            @Override
            public void onSelectedIndexChanged(int index) {
                adapter.onSelectedIndexChanged(index);
            }
        });
    }

    /**
     * Adds nothing to Pages; it gives callers an adapter type that has no unread method.
     */
    public interface SwitchersViewAdapter extends Pages {
    }
}
