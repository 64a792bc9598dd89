/*
 * Binds an OrderActivity to the views of its order screen and tears that binding down again. The
 * constructor resolves every required view by id under the given root and fills the activity's
 * fields. It attaches a debouncing click listener to each of five views, and all five forward to
 * the same onClick, which must tell them apart by the clicked view. Each clickable view is also
 * kept in a private field here, so unbind can null the activity's fields and then detach those
 * listeners.
 */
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
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrimex.sytplus.R;
import com.renrimex.sytplus.control.EmptyView;
import com.renrimex.sytplus.module.order.view.OrderClientView;
import com.renrimex.sytplus.module.order.view.OrderGoodsEditorView;
import com.renrimex.sytplus.module.order.view.OrderGoodsSummaryView;
import com.renrimex.sytplus.module.order.view.OrderHeaderView;

public class OrderActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; a null value marks the binding as already released.
     */
    private OrderActivity target;

    /**
     * The five fields below each hold one clickable view: the header, the add-order row, the
     * selected button, the submit button and the classification row. They are kept only so unbind
     * can remove the listeners.
     */
    private View view2131231181;
    private View view2131231077;
    private View view2131230803;
    private View view2131230804;
    private View view2131231084;

    @UiThread
    public OrderActivity_ViewBinding(OrderActivity target) {
        // Searches from the window's decor view, so call it only after setContentView; a missing
        // id throws IllegalStateException.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OrderActivity_ViewBinding(final OrderActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView finds the view without casting, and castView then checks its type. If
        // either step fails, the quoted description names both the field and the method in the
        // error.
        view = Utils.findRequiredView(source, R.id.order_header_view, "field 'orderHeaderView' and method 'onClick'");
        target.orderHeaderView = Utils.castView(view, R.id.order_header_view, "field 'orderHeaderView'", OrderHeaderView.class);
        view2131231181 = view;
        // The listener holds the final target reference, so it keeps the activity reachable until
        // unbind detaches it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Fields that need no click use findRequiredViewAsType, which finds and casts in one step.
        target.edtEarnest = Utils.findRequiredViewAsType(source, R.id.edt_earnest, "field 'edtEarnest'", EditText.class);
        target.llClassfy = Utils.findRequiredViewAsType(source, R.id.ll_classfy, "field 'llClassfy'", LinearLayout.class);
        target.tvClassify = Utils.findRequiredViewAsType(source, R.id.tv_classify, "field 'tvClassify'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_add_order, "field 'llAddOrder' and method 'onClick'");
        target.llAddOrder = Utils.castView(view, R.id.ll_add_order, "field 'llAddOrder'", LinearLayout.class);
        view2131231077 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Lookups run in this order. The first failure aborts the constructor, so fields assigned
        // earlier and listeners already attached stay in place.
        target.lvOrder = Utils.findRequiredViewAsType(source, R.id.lv_order, "field 'lvOrder'", ListView.class);
        target.goodsEditorView = Utils.findRequiredViewAsType(source, R.id.goods_editor_view, "field 'goodsEditorView'", OrderGoodsEditorView.class);
        target.goodsEmptyView = Utils.findRequiredViewAsType(source, R.id.goods_empty_view, "field 'goodsEmptyView'", EmptyView.class);
        target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", RelativeLayout.class);
        target.tvSelecteds = Utils.findRequiredViewAsType(source, R.id.tv_selecteds, "field 'tvSelecteds'", TextView.class);
        target.tvAmountTotal = Utils.findRequiredViewAsType(source, R.id.tv_amount_total, "field 'tvAmountTotal'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_selected, "field 'btnSelected' and method 'onClick'");
        target.btnSelected = Utils.castView(view, R.id.btn_selected, "field 'btnSelected'", Button.class);
        view2131230803 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onClick'");
        target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
        view2131230804 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.orderGoodsSummaryView = Utils.findRequiredViewAsType(source, R.id.order_goods_summary_view, "field 'orderGoodsSummaryView'", OrderGoodsSummaryView.class);
        target.viewClient = Utils.findRequiredViewAsType(source, R.id.view_client, "field 'viewClient'", OrderClientView.class);
        target.lin_earnest = Utils.findRequiredViewAsType(source, R.id.lin_earnest, "field 'lin_earnest'", LinearLayout.class);
        // This row is bound only for clicks. No activity field receives it, so the binding's own
        // field is the only reference to it kept here.
        view = Utils.findRequiredView(source, R.id.ll_classfys, "method 'onClick'");
        view2131231084 = view;
        // Clicks on the row reach the same onClick as the buttons, with the row itself passed as
        // the view.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        OrderActivity target = this.target;
        // A second call fails here, because the first call set target to null on the next line.
        if(target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the activity's references to the view hierarchy.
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

        // Detaching each listener removes the view's reference back to the activity through the
        // captured target. Each field is then cleared.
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
