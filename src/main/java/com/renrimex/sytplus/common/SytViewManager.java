package com.renrimex.sytplus.common;

import android.view.View;
import android.view.ViewGroup;

import com.renrimex.sytplus.control.list.GpMiscListViewItem;
import com.renrimex.sytplus.control.list.grid.GpMiscGridViewItem;

/**
 * Passes the end of a screen down its view tree. A view that goes away calls onDestroy(this), and
 * every BaseView and list row (GpMiscListViewItem, GpMiscGridViewItem) inside it then gets its own
 * onDestroy(), once, which in turn reaches the views inside that one.
 */
public class SytViewManager {

    /** Calls onDestroy() on the destroyable views inside view (not on view itself). */
    public static void onDestroy(View view) {
        if (!(view instanceof ViewGroup)) {
            return;
        }
        ViewGroup group = (ViewGroup) view;
        for (int i = 0; i < group.getChildCount(); i++) {
            destroy(group.getChildAt(i));
        }
    }

    private static void destroy(View view) {
        if (view instanceof BaseView) {
            ((BaseView) view).onDestroy();
        } else if (view instanceof GpMiscListViewItem) {
            ((GpMiscListViewItem<?>) view).onDestroy();
        } else if (view instanceof GpMiscGridViewItem) {
            ((GpMiscGridViewItem<?>) view).onDestroy();
        } else {
            onDestroy(view);
        }
    }
}
