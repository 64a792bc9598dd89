/*
 * Looks up PopDownView's label and sort icon by id in a source view and assigns them to its
 * fields; unbind nulls them and marks the binding as cleared.
 */
package com.renrimex.sytplus.module.goods.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrimex.sytplus.R;

public class PopDownView_ViewBinding implements Unbinder {
    private PopDownView target;

    @UiThread
    public PopDownView_ViewBinding(PopDownView target) {
        this(target, target);
    }

    @UiThread
    public PopDownView_ViewBinding(PopDownView target, View source) {
        this.target = target;

        // A missing id or a view of the wrong type makes these lookups throw during construction.
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
        target.ivSort = Utils.findRequiredViewAsType(source, R.id.iv_sort, "field 'ivSort'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PopDownView target = this.target;
        // Clearing this.target first makes any repeat call to unbind throw.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvContent = null;
        target.ivSort = null;
    }
}
