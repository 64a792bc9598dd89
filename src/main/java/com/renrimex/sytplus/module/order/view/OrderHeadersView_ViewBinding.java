/*
 * Connects an OrderHeadersView's fields to the child views in its layout and routes clicks on the
 * select-customer view to the target's onClick. The constructor looks up each required view by id
 * in the source hierarchy, casts it to its field type and stores it on the target. The
 * select-customer view is also kept in this binding so its listener can be removed later. unbind
 * reverses all of this and may run only once per binding.
 */
package com.renrimex.sytplus.module.order.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrimex.sytplus.R;
import com.renrimex.sytplus.control.UserHeaderView;

@SuppressWarnings("ALL")
public class OrderHeadersView_ViewBinding implements Unbinder {
    private OrderHeadersView target;

    /**
     * Kept here because unbind nulls target.tvSelectCustomer first but still needs this view to
     * detach its click listener.
     */
    private View tvSelectCustomerView;

    @UiThread
    public OrderHeadersView_ViewBinding(OrderHeadersView target) {
        // Passing the target as the source makes every lookup search the header view's own
        // hierarchy.
        this(target, target);
    }

    @UiThread
    public OrderHeadersView_ViewBinding(final OrderHeadersView target, View source) {
        this.target = target;

        View view;
        target.ivHeader = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'ivHeader'", UserHeaderView.class);
        target.tvClientName = Utils.findRequiredViewAsType(source, R.id.tv_client_name, "field 'tvClientName'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        // One lookup serves both the field and the click binding, so a missing tv_select_customer
        // fails here with a message naming both.
        view = Utils.findRequiredView(source, R.id.tv_select_customer, "field 'tvSelectCustomer' and method 'onClick'");
        target.tvSelectCustomer = Utils.castView(view, R.id.tv_select_customer, "field 'tvSelectCustomer'", TextView.class);
        tvSelectCustomerView = view;
        // The debouncing listener forwards clicks to target.onClick and filters rapid repeat taps.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
        target.viewOrderBac = Utils.findRequiredViewAsType(source, R.id.view_order_bac, "field 'viewOrderBac'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OrderHeadersView target = this.target;
        // Clearing this.target before the fields makes a second unbind fail with this exception
        // instead of touching nulled state.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivHeader = null;
        target.tvClientName = null;
        target.tvTime = null;
        target.tvSelectCustomer = null;
        target.tvAddress = null;
        target.viewOrderBac = null;

        tvSelectCustomerView.setOnClickListener(null);
        tvSelectCustomerView = null;
    }
}
