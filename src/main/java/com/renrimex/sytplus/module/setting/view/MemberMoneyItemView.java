/*
 * One price option on the membership screen: setData writes the price, the days and, when
 * discounted, the original price, then shows the option as selected or not.
 */
package com.renrimex.sytplus.module.setting.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.renrimex.sytplus.R;
import com.renrimex.sytplus.common.BaseView;
import com.renrimex.sytplus.module.setting.model.MemberMoneyModel;

/**
 * 会员价格选项的一格：实付金额、开通天数、折扣前原价；选中的一格换底色并显示勾选图标。
 */
public class MemberMoneyItemView extends BaseView {
    @BindView(R.id.tv_member_money)
    TextView tvMemberMoney;
    @BindView(R.id.tv_member_deadline)
    TextView tvMemberDeadline;
    @BindView(R.id.tv_member_discount)
    TextView tvMemberDiscount;
    @BindView(R.id.bg_member)
    FrameLayout bgMember;
    @BindView(R.id.iv_selected)
    ImageView ivSelected;

    public MemberMoneyItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getContentView() {
        return R.layout.view_member_money_item;
    }

    public void setData(MemberMoneyModel model, boolean selected) {
        // isReduct 为 1 时按折扣价 reduction 收费，原价 money 作为对比显示
        if (model.isReduct == 1) {
            // Formats with two decimals, so reduction 19.9 shows "19.90元" and money 30.0 shows
            // "原价30.00元".
            tvMemberMoney.setText(String.format("%1$.2f元", model.reduction));
            tvMemberDiscount.setText(String.format("原价%1$.2f元", model.money));
            tvMemberDiscount.setVisibility(View.VISIBLE);
        } else {
            tvMemberMoney.setText(String.format("%1$.2f元", model.money));
            // Hidden in this branch too, so calling setData on the same view with an undiscounted
            // model leaves no original-price line behind.
            tvMemberDiscount.setVisibility(View.GONE);
        }
        // Days 30 shows "30天".
        tvMemberDeadline.setText(model.days + "天");

        // Both states set the background and the tick's visibility, so calling setData again with
        // the other selected value fully switches the look.
        bgMember.setBackgroundColor(selected ? 0xFFFFEBEE : 0xFFF5F5F5);
        ivSelected.setImageResource(R.mipmap.icon_option_fill);
        ivSelected.setVisibility(selected ? View.VISIBLE : View.GONE);
    }
}
