package com.renrimex.sytplus.module.order.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.a.a;
import butterknife.a.e;

import com.renrimex.sytplus.R;
import com.renrimex.sytplus.control.EmptyView;
import com.renrimex.sytplus.module.order.view.OrderClientView;
import com.renrimex.sytplus.module.order.view.OrderGoodsEditorView;
import com.renrimex.sytplus.module.order.view.OrderGoodsSummaryView;
import com.renrimex.sytplus.module.order.view.OrderHeaderView;

/**
 * Binds the order-entry views and five click sources, all sent to the activity's single onClick;
 * unbind() reverses every step and may be called only once.
 */
public class OrderActivity_ViewBinding implements Unbinder {
    private OrderActivity target;

    private View view2131231181;
    private View view2131231077;
    private View view2131230803;
    private View view2131230804;
    private View view2131231084;

    @UiThread
    public OrderActivity_ViewBinding(OrderActivity target) {
        // Same as the two-argument form with the window's decor view as the root, so the
        // activity's layout must already be in the window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OrderActivity_ViewBinding(final OrderActivity target, View source) {
        this.target = target;

        View view;
        view = e.a(source, R.id.order_header_view, "field 'orderHeaderView' and method 'onClick'");
        target.orderHeaderView = e.c(view, R.id.order_header_view, "field 'orderHeaderView'", OrderHeaderView.class);
        view2131231181 = view;
        view.setOnClickListener(new a() {
            @Override public void doClick(View p0) {
                // Every listener hands the clicked view to the same onClick, which has to tell the
                // five sources apart itself.
                target.onClick(p0);
            }
        });
        target.edtEarnest = e.b(source, R.id.edt_earnest, "field 'edtEarnest'", EditText.class);
        target.llClassfy = e.b(source, R.id.ll_classfy, "field 'llClassfy'", LinearLayout.class);
        target.tvClassify = e.b(source, R.id.tv_classify, "field 'tvClassify'", TextView.class);
        view = e.a(source, R.id.ll_add_order, "field 'llAddOrder' and method 'onClick'");
        target.llAddOrder = e.c(view, R.id.ll_add_order, "field 'llAddOrder'", LinearLayout.class);
        view2131231077 = view;
        view.setOnClickListener(new a() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.lvOrder = e.b(source, R.id.lv_order, "field 'lvOrder'", ListView.class);
        target.goodsEditorView = e.b(source, R.id.goods_editor_view, "field 'goodsEditorView'", OrderGoodsEditorView.class);
        target.goodsEmptyView = e.b(source, R.id.goods_empty_view, "field 'goodsEmptyView'", EmptyView.class);
        target.llBottom = e.b(source, R.id.ll_bottom, "field 'llBottom'", RelativeLayout.class);
        target.tvSelecteds = e.b(source, R.id.tv_selecteds, "field 'tvSelecteds'", TextView.class);
        target.tvAmountTotal = e.b(source, R.id.tv_amount_total, "field 'tvAmountTotal'", TextView.class);
        view = e.a(source, R.id.btn_selected, "field 'btnSelected' and method 'onClick'");
        target.btnSelected = e.c(view, R.id.btn_selected, "field 'btnSelected'", Button.class);
        view2131230803 = view;
        view.setOnClickListener(new a() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = e.a(source, R.id.btn_submit, "field 'btnSubmit' and method 'onClick'");
        target.btnSubmit = e.c(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
        view2131230804 = view;
        view.setOnClickListener(new a() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.orderGoodsSummaryView = e.b(source, R.id.order_goods_summary_view, "field 'orderGoodsSummaryView'", OrderGoodsSummaryView.class);
        target.viewClient = e.b(source, R.id.view_client, "field 'viewClient'", OrderClientView.class);
        target.lin_earnest = e.b(source, R.id.lin_earnest, "field 'lin_earnest'", LinearLayout.class);
        // Only a click is bound here, with no field on the activity, so the reference stored below
        // is the only one unbind() has for this view.
        view = e.a(source, R.id.ll_classfys, "method 'onClick'");
        view2131231084 = view;
        view.setOnClickListener(new a() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        OrderActivity target = this.target;
        // Guards against a second unbind(); target is nulled right after, so the check trips on
        // any later call.
        if(target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.orderHeaderView = null;
        target.edtEarnest = null;
        target.llClassfy = null;
        target.tvClassify = null;
        target.llAddOrder = null;
        target.lvOrder = null;
        target.goodsEditorView = null;
        target.goodsEmptyView = null;
        target.llBottom = null;
        target.tvSelecteds = null;
        target.tvAmountTotal = null;
        target.btnSelected = null;
        target.btnSubmit = null;
        target.orderGoodsSummaryView = null;
        target.viewClient = null;
        target.lin_earnest = null;

        // Each listener holds the activity through the captured target, so clearing them stops
        // these views from keeping the activity reachable.
        view2131231181.setOnClickListener(null);
        view2131231181 = null;
        view2131231077.setOnClickListener(null);
        view2131231077 = null;
        view2131230803.setOnClickListener(null);
        view2131230803 = null;
        view2131230804.setOnClickListener(null);
        view2131230804 = null;
        view2131231084.setOnClickListener(null);
        view2131231084 = null;
    }
}
