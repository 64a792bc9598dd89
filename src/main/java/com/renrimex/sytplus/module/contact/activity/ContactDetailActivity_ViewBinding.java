/*
 * Binds ContactDetailActivity's view fields to views found by id under a root view, and sends
 * clicks on eleven of those views to the activity's single onClick(View). The constructor fills
 * every field and attaches a debounced listener to each clickable view, keeping that view in a
 * private reference. unbind() later nulls the activity's fields and detaches the listeners through
 * the kept references. The two calls must come in that order, and unbind may run only once: a
 * second call finds target null and throws IllegalStateException.
 */
package com.renrimex.sytplus.module.contact.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrimex.sytplus.R;
import com.renrimex.sytplus.control.UserHeaderView;
import com.renrimex.sytplus.module.home.view.HomeHeaderItemView;

public class ContactDetailActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared at the start of unbind; unbind treats null here as
     * already unbound and throws.
     */
    private ContactDetailActivity target;
    /**
     * Clickable views are kept here as well as in the activity's fields because unbind nulls the
     * activity's fields first and still needs these views to remove their listeners.
     */
    private View userHeadViewRef;
    private View userBtnClearingRef;
    private View tvUserAddressRef;
    private View viewOrderRef;
    private View viewCollectionMoneyRef;
    private View viewReturnGoodsRef;
    private View viewReturnMoneyRef;
    private View tvCommodityStatisticsRef;
    private View tvReceivableAmountRef;
    private View btnUpdateInitialAmountRef;
    private View tvUserTypeRef;

    @UiThread
    public ContactDetailActivity_ViewBinding(ContactDetailActivity activity) {
        // Uses the window's decor view as the search root, so ids are resolved anywhere in the
        // activity's view tree; the content view must already be set, or the required lookups
        // fail.
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public ContactDetailActivity_ViewBinding(ContactDetailActivity target, View view) {
        this.target = target;

        // findRequiredView throws IllegalStateException when the id is not in the tree, and the
        // quoted text names the field and method in that message; castView then throws if the view
        // is not a UserHeaderView.
        View view2 = Utils.findRequiredView(view, R.id.user_head_view, "field 'userHeadView' and method 'onClick'");
        target.userHeadView = Utils.castView(view2, R.id.user_head_view, "field 'userHeadView'", UserHeaderView.class);
        this.userHeadViewRef = view2;
        // Each listener captures the constructor's target parameter, not the field, so it keeps
        // calling the activity even after unbind clears the field; unbind must therefore remove
        // every such listener. DebouncingOnClickListener drops further clicks, on any debounced
        // view, until the main thread has processed the click it already accepted, so a quick
        // double tap reaches onClick once.
        view2.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View view) {
                // All eleven clickable views forward to this same method, so the activity's
                // onClick has to tell them apart by the clicked view's id.
                target.onClick(view);
            }
        });

        // Views without a click handler go through findRequiredViewAsType, which does the lookup
        // and the type check in one call and keeps no reference in this class.
        target.tvAccountName = Utils.findRequiredViewAsType(view, R.id.tv_account_name, "field 'tvAccountName'", TextView.class);

        View view3 = Utils.findRequiredView(view, R.id.user_btn_clearing, "field 'userBtnClearing' and method 'onClick'");
        target.userBtnClearing = Utils.castView(view3, R.id.user_btn_clearing, "field 'userBtnClearing'", Button.class);
        this.userBtnClearingRef = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View view) {
                target.onClick(view);
            }
        });

        target.edtRemarkName = Utils.findRequiredViewAsType(view, R.id.edt_remark_name, "field 'edtRemarkName'", EditText.class);
        // Looked up as a TextView, not an EditText, so the view with this id only has to be a
        // TextView or a subclass for binding to succeed.
        target.edtUserName = Utils.findRequiredViewAsType(view, R.id.edt_user_name, "field 'edtUserName'", TextView.class);
        target.rgGender = Utils.findRequiredViewAsType(view, R.id.rg_gender, "field 'rgGender'", RadioGroup.class);
        target.edtCompanyName = Utils.findRequiredViewAsType(view, R.id.edt_company_name, "field 'edtCompanyName'", EditText.class);
        target.edtUserPhone = Utils.findRequiredViewAsType(view, R.id.edt_user_phone, "field 'edtUserPhone'", TextView.class);

        View view4 = Utils.findRequiredView(view, R.id.tv_user_address, "field 'tvUserAddress' and method 'onClick'");
        target.tvUserAddress = Utils.castView(view4, R.id.tv_user_address, "field 'tvUserAddress'", TextView.class);
        this.tvUserAddressRef = view4;
        view4.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View view) {
                target.onClick(view);
            }
        });

        target.edtUserAddress = Utils.findRequiredViewAsType(view, R.id.edt_user_address, "field 'edtUserAddress'", EditText.class);

        View view5 = Utils.findRequiredView(view, R.id.view_order, "field 'viewOrder' and method 'onClick'");
        target.viewOrder = Utils.castView(view5, R.id.view_order, "field 'viewOrder'", HomeHeaderItemView.class);
        this.viewOrderRef = view5;
        view5.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View view) {
                target.onClick(view);
            }
        });

        View view6 = Utils.findRequiredView(view, R.id.view_collection_money, "field 'viewCollectionMoney' and method 'onClick'");
        target.viewCollectionMoney = Utils.castView(view6, R.id.view_collection_money, "field 'viewCollectionMoney'", HomeHeaderItemView.class);
        this.viewCollectionMoneyRef = view6;
        view6.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View view) {
                target.onClick(view);
            }
        });

        View view7 = Utils.findRequiredView(view, R.id.view_return_goods, "field 'viewReturnGoods' and method 'onClick'");
        target.viewReturnGoods = Utils.castView(view7, R.id.view_return_goods, "field 'viewReturnGoods'", HomeHeaderItemView.class);
        this.viewReturnGoodsRef = view7;
        view7.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View view) {
                target.onClick(view);
            }
        });

        View view8 = Utils.findRequiredView(view, R.id.view_return_money, "field 'viewReturnMoney' and method 'onClick'");
        target.viewReturnMoney = Utils.castView(view8, R.id.view_return_money, "field 'viewReturnMoney'", HomeHeaderItemView.class);
        this.viewReturnMoneyRef = view8;
        view8.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View view) {
                target.onClick(view);
            }
        });

        // llStatistics and the other plain fields are bound in layout order between the clickable
        // ones; the order matters only for which missing id is reported first when binding throws.
        target.llStatistics = Utils.findRequiredViewAsType(view, R.id.ll_statistics, "field 'llStatistics'", LinearLayout.class);

        View view9 = Utils.findRequiredView(view, R.id.tv_commodity_statistics, "field 'tvCommodityStatistics' and method 'onClick'");
        target.tvCommodityStatistics = Utils.castView(view9, R.id.tv_commodity_statistics, "field 'tvCommodityStatistics'", TextView.class);
        this.tvCommodityStatisticsRef = view9;
        view9.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View view) {
                target.onClick(view);
            }
        });

        target.tvShoufu = Utils.findRequiredViewAsType(view, R.id.tv_shoufu, "field 'tvShoufu'", TextView.class);

        View view10 = Utils.findRequiredView(view, R.id.tv_receivable_amount, "field 'tvReceivableAmount' and method 'onClick'");
        target.tvReceivableAmount = Utils.castView(view10, R.id.tv_receivable_amount, "field 'tvReceivableAmount'", TextView.class);
        this.tvReceivableAmountRef = view10;
        view10.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View view) {
                target.onClick(view);
            }
        });

        target.viewReceivableAmountContainer = Utils.findRequiredViewAsType(view, R.id.view_receivable_amount_container, "field 'viewReceivableAmountContainer'", LinearLayout.class);
        target.tvOrder = Utils.findRequiredViewAsType(view, R.id.tv_order, "field 'tvOrder'", TextView.class);
        target.tvOrderAmount = Utils.findRequiredViewAsType(view, R.id.tv_order_amount, "field 'tvOrderAmount'", TextView.class);
        // tvYifa is checked against LinearLayout, so the view with this id must be a LinearLayout
        // or a subclass, or binding throws.
        target.tvYifa = Utils.findRequiredViewAsType(view, R.id.tv_yifa, "field 'tvYifa'", LinearLayout.class);
        target.tvReceived = Utils.findRequiredViewAsType(view, R.id.tv_received, "field 'tvReceived'", TextView.class);
        target.tvReceivedAmount = Utils.findRequiredViewAsType(view, R.id.tv_received_amount, "field 'tvReceivedAmount'", TextView.class);
        target.tvQichus = Utils.findRequiredViewAsType(view, R.id.tv_qichus, "field 'tvQichus'", TextView.class);
        target.tvInitialAmount = Utils.findRequiredViewAsType(view, R.id.tv_initial_amount, "field 'tvInitialAmount'", TextView.class);

        View view11 = Utils.findRequiredView(view, R.id.btn_update_initial_amount, "field 'btnUpdateInitialAmount' and method 'onClick'");
        target.btnUpdateInitialAmount = Utils.castView(view11, R.id.btn_update_initial_amount, "field 'btnUpdateInitialAmount'", Button.class);
        this.btnUpdateInitialAmountRef = view11;
        view11.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View view) {
                target.onClick(view);
            }
        });

        // The message text uses the field name tv_user_type exactly as declared in the activity,
        // so an error for this id names that field.
        View view12 = Utils.findRequiredView(view, R.id.tv_user_type, "field 'tv_user_type' and method 'onClick'");
        target.tv_user_type = Utils.castView(view12, R.id.tv_user_type, "field 'tv_user_type'", TextView.class);
        this.tvUserTypeRef = view12;
        view12.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View view) {
                target.onClick(view);
            }
        });

        // The two radio buttons inside rgGender are bound on their own after the group, so the
        // activity can reach each button directly as well as through the group.
        target.lin_type = Utils.findRequiredViewAsType(view, R.id.lin_type, "field 'lin_type'", LinearLayout.class);
        target.rbGenderBox = Utils.findRequiredViewAsType(view, R.id.rb_gender_box, "field 'rbGenderBox'", RadioButton.class);
        target.rbGenderGir = Utils.findRequiredViewAsType(view, R.id.rb_gender_gir, "field 'rbGenderGir'", RadioButton.class);
    }

    @CallSuper
    public void unbind() {
        // Reads target into a local before clearing the field, so the rest of the method can still
        // reach the activity while any later call sees null and throws.
        ContactDetailActivity activity = target;
        if (activity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target = null;

        // Nulls all thirty-one fields the constructor set, so the activity holds no views after
        // unbind; code that runs afterwards must not use them.
        activity.userHeadView = null;
        activity.tvAccountName = null;
        activity.userBtnClearing = null;
        activity.edtRemarkName = null;
        activity.edtUserName = null;
        activity.rgGender = null;
        activity.edtCompanyName = null;
        activity.edtUserPhone = null;
        activity.tvUserAddress = null;
        activity.edtUserAddress = null;
        activity.viewOrder = null;
        activity.viewCollectionMoney = null;
        activity.viewReturnGoods = null;
        activity.viewReturnMoney = null;
        activity.llStatistics = null;
        activity.tvCommodityStatistics = null;
        activity.tvShoufu = null;
        activity.tvReceivableAmount = null;
        activity.viewReceivableAmountContainer = null;
        activity.tvOrder = null;
        activity.tvOrderAmount = null;
        activity.tvYifa = null;
        activity.tvReceived = null;
        activity.tvReceivedAmount = null;
        activity.tvQichus = null;
        activity.tvInitialAmount = null;
        activity.btnUpdateInitialAmount = null;
        activity.tv_user_type = null;
        activity.lin_type = null;
        activity.rbGenderBox = null;
        activity.rbGenderGir = null;

        // Each listener is removed before its reference is dropped; setOnClickListener(null) stops
        // the debounced closures, which hold the activity, from being called again.
        this.userHeadViewRef.setOnClickListener(null);
        this.userHeadViewRef = null;
        this.userBtnClearingRef.setOnClickListener(null);
        this.userBtnClearingRef = null;
        this.tvUserAddressRef.setOnClickListener(null);
        this.tvUserAddressRef = null;
        this.viewOrderRef.setOnClickListener(null);
        this.viewOrderRef = null;
        this.viewCollectionMoneyRef.setOnClickListener(null);
        this.viewCollectionMoneyRef = null;
        this.viewReturnGoodsRef.setOnClickListener(null);
        this.viewReturnGoodsRef = null;
        this.viewReturnMoneyRef.setOnClickListener(null);
        this.viewReturnMoneyRef = null;
        this.tvCommodityStatisticsRef.setOnClickListener(null);
        this.tvCommodityStatisticsRef = null;
        this.tvReceivableAmountRef.setOnClickListener(null);
        this.tvReceivableAmountRef = null;
        this.btnUpdateInitialAmountRef.setOnClickListener(null);
        this.btnUpdateInitialAmountRef = null;
        this.tvUserTypeRef.setOnClickListener(null);
        this.tvUserTypeRef = null;
    }
}
