/*
 * Binds PriceTypeActivity's list view field and routes clicks on the submit button to the
 * activity's onClick, then undoes both in unbind. The submit button is kept only in this object so
 * its listener can be removed later. A second unbind throws IllegalStateException.
 */
package com.renrimex.sytplus.module.goods.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrimex.sytplus.R;

public class PriceTypeActivity_ViewBinding implements Unbinder {
    private PriceTypeActivity target;

    private View viewSubmit;

    @UiThread
    public PriceTypeActivity_ViewBinding(PriceTypeActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PriceTypeActivity_ViewBinding(final PriceTypeActivity target, View source) {
        this.target = target;

        View view;
        target.lv_type = Utils.findRequiredViewAsType(source, R.id.lv_type, "field 'lv_type'", ListView.class);
        // The submit button has no field in the activity; it is found only to attach the click
        // handler, and a missing id throws.
        view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onClick'");
        viewSubmit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PriceTypeActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.lv_type = null;

        // The listener is removed through the view saved in viewSubmit, since the activity holds
        // no reference to the button.
        viewSubmit.setOnClickListener(null);
        viewSubmit = null;
    }
}
