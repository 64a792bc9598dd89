/*
 * Attaches a ShowOrderActivity to the views of its order details layout and detaches it later. The
 * constructor looks up each required view by id under the given root and stores it in the
 * activity. Five views get a debouncing listener that calls the activity's single onClick: the
 * account-set text, the resubmit and submit buttons, and the add-goods and delete-goods texts.
 * unbind nulls the activity's fields, removes those five listeners, and refuses a second call.
 */
package com.renrimex.sytplus.module.order.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrimex.sytplus.R;
import com.renrimex.sytplus.module.order.view.OrderHeadersView;
import com.renrimex.ui.control.AutoSizeListView;

public class ShowOrderActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind; null means the bindings are already gone.
     */
    private ShowOrderActivity target;

    /**
     * The five fields below keep the clickable views only so unbind can detach their listeners.
     */
    private View view2131231326;
    private View view2131230771;
    private View view2131230804;
    private View view2131231328;
    private View view2131231377;

    @UiThread
    public ShowOrderActivity_ViewBinding(ShowOrderActivity target) {
        // Looks views up under the window's decor view, which holds the content only after the
        // layout is set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ShowOrderActivity_ViewBinding(final ShowOrderActivity target, View source) {
        this.target = target;

        View view;
        // Here the header is typed OrderHeadersView and, unlike the clickable views below, gets no
        // click listener.
        target.orderHeaderView = Utils.findRequiredViewAsType(source, R.id.order_header_view, "field 'orderHeaderView'", OrderHeadersView.class);
        target.lvGoods = Utils.findRequiredViewAsType(source, R.id.lv_goods, "field 'lvGoods'", AutoSizeListView.class);
        // A TextView can take clicks too. This one is found untyped, then castView checks that it
        // is a TextView before it is stored.
        view = Utils.findRequiredView(source, R.id.tv_account_set, "field 'tvAccountSet' and method 'onClick'");
        target.tvAccountSet = Utils.castView(view, R.id.tv_account_set, "field 'tvAccountSet'", TextView.class);
        view2131231326 = view;
        // All five listeners pass the clicked view to one onClick, which has to branch on that
        // view.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Plain fields use findRequiredViewAsType, which throws IllegalStateException if the id is
        // absent or the type differs.
        target.tvEarnest = Utils.findRequiredViewAsType(source, R.id.tv_earnest, "field 'tvEarnest'", TextView.class);
        target.tvSetName = Utils.findRequiredViewAsType(source, R.id.tv_set_name, "field 'tvSetName'", TextView.class);
        target.llSet = Utils.findRequiredViewAsType(source, R.id.ll_set, "field 'llSet'", LinearLayout.class);
        target.linBillSetting = Utils.findRequiredViewAsType(source, R.id.lin_bill_setting, "field 'linBillSetting'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.btn_again_submit, "field 'btnAgainSubmit' and method 'onClick'");
        target.btnAgainSubmit = Utils.castView(view, R.id.btn_again_submit, "field 'btnAgainSubmit'", Button.class);
        view2131230771 = view;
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
        target.viewBottomContainer = Utils.findRequiredViewAsType(source, R.id.view_bottom_container, "field 'viewBottomContainer'", LinearLayout.class);
        target.viewBottom = Utils.findRequiredViewAsType(source, R.id.view_bottom, "field 'viewBottom'", LinearLayout.class);
        target.tvTheSelected = Utils.findRequiredViewAsType(source, R.id.tv_the_selected, "field 'tvTheSelected'", TextView.class);
        target.tvOrderMoney = Utils.findRequiredViewAsType(source, R.id.tv_order_money, "field 'tvOrderMoney'", TextView.class);
        target.llSelected = Utils.findRequiredViewAsType(source, R.id.ll_selected, "field 'llSelected'", LinearLayout.class);
        target.ivDiscard = Utils.findRequiredViewAsType(source, R.id.iv_discard, "field 'ivDiscard'", ImageView.class);
        target.ll_addgoods = Utils.findRequiredViewAsType(source, R.id.ll_addgoods, "field 'll_addgoods'", LinearLayout.class);
        target.tv_goodsnum = Utils.findRequiredViewAsType(source, R.id.tv_goodsnum, "field 'tv_goodsnum'", TextView.class);
        // The add-goods and delete-goods texts are bound like the buttons, with a field, a kept
        // view and a listener each.
        view = Utils.findRequiredView(source, R.id.tv_add_goods, "field 'tv_add_goods' and method 'onClick'");
        target.tv_add_goods = Utils.castView(view, R.id.tv_add_goods, "field 'tv_add_goods'", TextView.class);
        view2131231328 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_delete_goods, "field 'tv_delete_goods' and method 'onClick'");
        target.tv_delete_goods = Utils.castView(view, R.id.tv_delete_goods, "field 'tv_delete_goods'", TextView.class);
        view2131231377 = view;
        // Debouncing drops a second tap that arrives before the listener's reset on the main
        // thread, so one rapid double tap deletes through onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ShowOrderActivity target = this.target;
        // Throws on a repeat call, because target was set to null by the first one.
        if(target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields drops the activity's references to the views.
        target.orderHeaderView = null;
        target.lvGoods = null;
        target.tvAccountSet = null;
        target.tvEarnest = null;
        target.tvSetName = null;
        target.llSet = null;
        target.linBillSetting = null;
        target.btnAgainSubmit = null;
        target.btnSubmit = null;
        target.viewBottomContainer = null;
        target.viewBottom = null;
        target.tvTheSelected = null;
        target.tvOrderMoney = null;
        target.llSelected = null;
        target.ivDiscard = null;
        target.ll_addgoods = null;
        target.tv_goodsnum = null;
        target.tv_add_goods = null;
        target.tv_delete_goods = null;

        // Each listener captured the activity, so detaching them removes the last references from
        // these views back to it.
        view2131231326.setOnClickListener(null);
        view2131231326 = null;
        view2131230771.setOnClickListener(null);
        view2131230771 = null;
        view2131230804.setOnClickListener(null);
        view2131230804 = null;
        view2131231328.setOnClickListener(null);
        view2131231328 = null;
        view2131231377.setOnClickListener(null);
        view2131231377 = null;
    }
}
