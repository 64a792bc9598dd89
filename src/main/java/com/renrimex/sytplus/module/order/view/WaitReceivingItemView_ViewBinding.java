/*
 * Connects a WaitReceivingItemView's six fields to the avatar, text and image views in its list
 * item layout. The constructor looks up each required view by id in the source hierarchy, casts it
 * to the field's type and stores it on the target. No click listeners are attached here. unbind
 * only clears the target reference and nulls the fields, and it may run only once per binding.
 */
package com.renrimex.sytplus.module.order.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrimex.sytplus.R;
import com.renrimex.sytplus.control.UserHeaderView;

@SuppressWarnings("ALL")
public class WaitReceivingItemView_ViewBinding implements Unbinder {
    private WaitReceivingItemView target;

    @UiThread
    public WaitReceivingItemView_ViewBinding(WaitReceivingItemView target) {
        // The item view is its own source, so lookups stay within its inflated layout.
        this(target, target);
    }

    @UiThread
    public WaitReceivingItemView_ViewBinding(WaitReceivingItemView target, View source) {
        this.target = target;

        // Each field is required, so a missing or wrongly typed view throws with the field name.
        target.ivWaitHeader = Utils.findRequiredViewAsType(source, R.id.iv_wait_header, "field 'ivWaitHeader'", UserHeaderView.class);
        target.tvWaitName = Utils.findRequiredViewAsType(source, R.id.tv_wait_name, "field 'tvWaitName'", TextView.class);
        target.tvWaitTime = Utils.findRequiredViewAsType(source, R.id.tv_wait_time, "field 'tvWaitTime'", TextView.class);
        target.tvNumberMoney = Utils.findRequiredViewAsType(source, R.id.tv_number_money, "field 'tvNumberMoney'", TextView.class);
        target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btnSubmit'", TextView.class);
        target.ivTitle = Utils.findRequiredViewAsType(source, R.id.iv_title, "field 'ivTitle'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        WaitReceivingItemView target = this.target;
        // Since this.target is nulled before the fields, a repeated unbind throws here instead of
        // acting on cleared state.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivWaitHeader = null;
        target.tvWaitName = null;
        target.tvWaitTime = null;
        target.tvNumberMoney = null;
        target.btnSubmit = null;
        target.ivTitle = null;
    }
}
