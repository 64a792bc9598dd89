/*
 * Draws one row of the bill list from a HomeStatisticsModel: the user's avatar and name, a date, a
 * type label, a colored amount and optional markers. updateData first hides the item counts and
 * picks the date, then branches on bill_type to set the label, colors, amount and void marker.
 * Last, it shows the title icon when type is "1". A row whose bill_type is outside 0 to 3 keeps
 * the type label, amount and void marker it showed before.
 */
package com.renrimex.sytplus.module.statistic.view;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.renrimex.sytplus.R;
import com.renrimex.sytplus.control.UserHeaderView;
import com.renrimex.sytplus.control.list.GpMiscListViewItem;
import com.renrimex.sytplus.module.statistic.model.HomeStatisticsModel;
import com.renrimex.sytplus.utils.SytStringFormatUtil;
import com.renrimex.utils.StringUtil;

public class BillListItemView extends GpMiscListViewItem<HomeStatisticsModel> {


    @BindView(R.id.user_head_view)
    UserHeaderView userHeaderView;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.img_discard)
    ImageView imgDiscard;
    @BindView(R.id.tv_paragraph)
    TextView tvParagraph;
    @BindView(R.id.tv_paragraphs)
    TextView tvParagraphs;

    @BindView(R.id.iv_title)
    ImageView ivTitle;

    @BindView(R.id.iv_receipt)
    ImageView iv_receipt;
    private Context context;
    @Override
    protected int getContentView() {
        return R.layout.item_bill_list;
    }

    public BillListItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Kept for the ContextCompat.getColor calls in updateData.
        this.context = context;
    }

    @Override
    protected void updateData(HomeStatisticsModel data, int improveCacheCode) {
        userHeaderView.setProperty(data.head_url, data.nick_name, data.gender);
        tvUserName.setText(data.nick_name);
        // Both count views are hidden on every call, so only a bill_type 0 row with goods shows
        // them again.
        tvParagraph.setVisibility(View.GONE);
        tvParagraphs.setVisibility(View.GONE);
        // Status "1" shows create_time and anything else shows update_time; bill types 2 and 3
        // overwrite this with create_time below. status must be non-null.
        if(data.status.equals("1")){
            tvTime.setText(data.create_time);
        }else{
            tvTime.setText(data.update_time);
        }
        // The receipt icon shows only when receipt_url is non-empty.
        if(StringUtil.isEmpty(data.receipt_url)){
            iv_receipt.setVisibility(View.GONE);
        }else{
            iv_receipt.setVisibility(View.VISIBLE);
        }

        // Types 0 and 1 show need_money. dfType 0 gets colorff, and any other dfType is labeled 退货
        // (return) in coloraf.
        if (data.bill_type == 0) {//发货
            if (data.dfType == 0) {
                tvType.setText("发货");
                tvType.setTextColor(getResources().getColor(R.color.colorff));
                tvMoney.setTextColor(getResources().getColor(R.color.colorff));
            } else {
                tvType.setText("退货");
                tvType.setTextColor(getResources().getColor(R.color.coloraf));
                tvMoney.setTextColor(getResources().getColor(R.color.coloraf));
            }
            // Counts appear only when goods_count is non-zero; for example, 3 styles totalling 12
            // pieces fill in 3款 and 12.
            if(data.goods_count != 0){
                tvParagraph.setVisibility(View.VISIBLE);
                tvParagraphs.setVisibility(View.VISIBLE);
                SytStringFormatUtil.setFormatNumberText(tvParagraph, "{0}款", data.goods_count, false);
                SytStringFormatUtil.setFormatNumberText(tvParagraphs, "{0}", data.goods_number, false);
            }
            tvMoney.setText(SytStringFormatUtil.getFormatNumberTexts("{0}元", data.need_money));
            imgDiscard.setVisibility(data.isDiscard() ? View.VISIBLE : View.GONE);
        } else if (data.bill_type == 1) {


            if (data.dfType == 0) {
                tvType.setText("进货");
                tvType.setTextColor(getResources().getColor(R.color.colorff));
                tvMoney.setTextColor(getResources().getColor(R.color.colorff));
            } else {
                tvType.setText("退货");
                tvType.setTextColor(getResources().getColor(R.color.coloraf));
                tvMoney.setTextColor(getResources().getColor(R.color.coloraf));
            }

            tvMoney.setText(SytStringFormatUtil.getFormatNumberTexts("{0}元", data.need_money));
            imgDiscard.setVisibility(data.isDiscard() ? View.VISIBLE : View.GONE);
        } else if (data.bill_type == 2) {//收款记录
            if (data.dfType == 0) {
                tvType.setText("收款");
                tvType.setTextColor(getResources().getColor(R.color.coloraf));
                tvMoney.setTextColor(getResources().getColor(R.color.coloraf));
            } else {
                tvType.setText("退款");
                tvType.setTextColor(getResources().getColor(R.color.colorff));
                tvMoney.setTextColor(getResources().getColor(R.color.colorff));
            }
            tvTime.setText(data.create_time);
            // For receipts these lines replace the dfType colors with syt_red, so both 收款 and 退款
            // rows show red text.
            tvType.setTextColor(ContextCompat.getColor(context, R.color.syt_red));
            tvMoney.setTextColor(ContextCompat.getColor(context, R.color.syt_red));
            // The amount is the paid sum plus the discount: real_money 90 and discount_money 10
            // fill {0}元 with 100.
            tvMoney.setText(SytStringFormatUtil.getFormatNumberTexts("{0}元", data.real_money + data.discount_money));
            imgDiscard.setVisibility(data.isDiscard() ? View.VISIBLE : View.GONE);
        }else if(data.bill_type == 3){//付款
            if (data.dfType == 0) {
                tvType.setText("付款");
                tvType.setTextColor(getResources().getColor(R.color.coloraf));
                tvMoney.setTextColor(getResources().getColor(R.color.coloraf));
            } else {
                tvType.setText("退款");
                tvType.setTextColor(getResources().getColor(R.color.colorff));
                tvMoney.setTextColor(getResources().getColor(R.color.colorff));
            }
            tvTime.setText(data.create_time);
            tvMoney.setText(SytStringFormatUtil.getFormatNumberTexts("{0}元", data.real_money + data.discount_money));
            imgDiscard.setVisibility(data.isDiscard() ? View.VISIBLE : View.GONE);
        }

        // type must be non-null; only "1" shows the title icon.
        ivTitle.setVisibility(data.type.equals("1")?View.VISIBLE:View.GONE);

    }
}
