/*
 * Renders one settled billing period: the period's end date as the title, and the amount with a
 * label chosen by status. setData stores the model and redraws at once.
 */
package com.renrimex.sytplus.module.statistic.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import butterknife.BindView;

import com.renrimex.sytplus.R;
import com.renrimex.sytplus.common.BaseView;
import com.renrimex.sytplus.module.statistic.model.BillHistoryListItem;
import com.renrimex.sytplus.utils.SytStringFormatUtil;

public class BillHistoryItem extends BaseView {

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_money)
    TextView tv_money;
    @BindView(R.id.tv_detail)
    TextView tv_detail;

    private BillHistoryListItem data;

    @Override
    protected int getContentView() {
        return R.layout.item_bill_history;
    }

    public BillHistoryItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void initViews() {
        super.initViews();
    }

    public void setData(BillHistoryListItem model) {
        data = model;
        updateViews();
    }

    private void updateViews() {
        // The title is the end_time text followed by 账期 (billing period).
        tv_title.setText(data.end_time + "账期");

        // Status 1 labels the amount as settled receivables, and status 0 as receivables carried
        // into the opening balance. Any other status leaves the previous text in tv_money.
        if (data.status == 1) {
            tv_money.setText("应收账款结清：" + SytStringFormatUtil.getFormatNumberTexts("{0}元", data.bill_num));
        } else if (data.status == 0) {
            tv_money.setText("应收账款转期初余额：" + SytStringFormatUtil.getFormatNumberTexts("{0}元", data.bill_num));
        }
    }
}
