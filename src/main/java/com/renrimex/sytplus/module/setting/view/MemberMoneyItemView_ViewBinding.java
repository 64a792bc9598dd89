/*
 * Each widget is looked up by resource id under a source view and stored on the matching field of
 * the target, and unbind later drops both the target reference and those fields. Every lookup is
 * required, so the layout must already be inflated and hold all five ids when the binding is
 * built.
 */
package com.renrimex.sytplus.module.setting.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrimex.sytplus.R;

/**
 * Wires the five view fields of MemberMoneyItemView from its own layout and clears them again on
 * unbind.
 */
public class MemberMoneyItemView_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and nulled by unbind; a null value marks the binding as spent.
     */
    private MemberMoneyItemView target;

    @UiThread
    public MemberMoneyItemView_ViewBinding(MemberMoneyItemView target) {
        // A custom view is its own root, so the target also serves as the view tree searched.
        this(target, target);
    }

    @UiThread
    public MemberMoneyItemView_ViewBinding(MemberMoneyItemView target, View source) {
        this.target = target;

        // Throws, quoting the field name, if the id is absent or the widget is not of the
        // requested class.
        target.tvMemberMoney = Utils.findRequiredViewAsType(source, R.id.tv_member_money, "field 'tvMemberMoney'", TextView.class);
        target.tvMemberDeadline = Utils.findRequiredViewAsType(source, R.id.tv_member_deadline, "field 'tvMemberDeadline'", TextView.class);
        target.tvMemberDiscount = Utils.findRequiredViewAsType(source, R.id.tv_member_discount, "field 'tvMemberDiscount'", TextView.class);
        target.bgMember = Utils.findRequiredViewAsType(source, R.id.bg_member, "field 'bgMember'", FrameLayout.class);
        target.ivSelected = Utils.findRequiredViewAsType(source, R.id.iv_selected, "field 'ivSelected'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MemberMoneyItemView target = this.target;
        // Unbind works once only; a second call throws because the first one nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so any later call is caught by the guard above.
        this.target = null;

        target.tvMemberMoney = null;
        target.tvMemberDeadline = null;
        target.tvMemberDiscount = null;
        target.bgMember = null;
        target.ivSelected = null;
    }
}
