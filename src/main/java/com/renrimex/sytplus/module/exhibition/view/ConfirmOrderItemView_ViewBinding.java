/*
 * Fills ConfirmOrderItemView's two text fields by id lookup under a root view, and clears them
 * again in unbind.
 */
package com.renrimex.sytplus.module.exhibition.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrimex.sytplus.R;

public class ConfirmOrderItemView_ViewBinding implements Unbinder {
    private ConfirmOrderItemView target;

    @UiThread
    public ConfirmOrderItemView_ViewBinding(ConfirmOrderItemView target) {
        // With one argument the item view itself is the root searched for the ids.
        this(target, target);
    }

    @UiThread
    public ConfirmOrderItemView_ViewBinding(ConfirmOrderItemView target, View source) {
        this.target = target;

        // A missing id or a view that is not a TextView throws, naming the quoted field in the
        // message.
        target.tvColorSize = Utils.findRequiredViewAsType(source, R.id.tv_color_size, "field 'tvColorSize'", TextView.class);
        target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        ConfirmOrderItemView target = this.target;
        // unbind works once; a second call throws IllegalStateException because target is already
        // null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvColorSize = null;
        target.tvNumber = null;
    }
}
