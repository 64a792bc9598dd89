/*
 * Shows one cash-out record as a list row. The base list item takes its layout from
 * getContentView. updateData then fills the amount, a status label, the withdrawal time and, when
 * present, the review time. It writes into the four TextViews that the ButterKnife binding class
 * sets before use.
 */
package com.renrimex.sytplus.module.distribution.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import butterknife.BindView;

import com.renrimex.sytplus.R;
import com.renrimex.sytplus.control.list.GpMiscListViewItem;
import com.renrimex.sytplus.module.distribution.model.DistributionCashoutModel;
import com.renrimex.utils.DateUtil;

public class DistributionCashListItemView extends GpMiscListViewItem<DistributionCashoutModel.CashoutItemModel> {

    public interface ExhibitionListListener {
    }

    @BindView(R.id.tv_dist_money)
    public TextView tv_money;

    @BindView(R.id.tv_dist_status)
    public TextView tv_status;

    @BindView(R.id.tv_dist_txtime)
    public TextView tv_txtime;

    @BindView(R.id.tv_dist_shtime)
    public TextView tv_shtime;

    private ExhibitionListListener listListener;
    private DistributionCashoutModel.CashoutItemModel data;

    public ExhibitionListListener getListListener() {
        return listListener;
    }

    public void setListListener(ExhibitionListListener listListener) {
        this.listListener = listListener;
    }

    public DistributionCashListItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getContentView() {
        return R.layout.item_distribution_cashlist_view;
    }

    @Override
    protected void updateData(DistributionCashoutModel.CashoutItemModel data, int row) {
        this.data = data;

        // The format always gives two decimals, so a money of 12.5 shows as ¥12.50.
        tv_money.setText(String.format("¥%1$.2f", data.money));

        // This is set back to VISIBLE on every call, so a status-0 call that hides the review time
        // does not carry over to a later call with another status.
        tv_shtime.setVisibility(VISIBLE);
        // Statuses 0 to 3 each get a label. Any other value leaves tv_status with whatever text it
        // held before.
        if (data.status == 0) {
            tv_status.setText("未审核");
            tv_shtime.setVisibility(GONE);
        } else if (data.status == 1) {
            tv_status.setText("待打款");
        } else if (data.status == 2) {
            tv_status.setText("已打款");
        } else if (data.status == 3) {
            tv_status.setText("无效");
        }

        // The creation time goes through DateUtil.parseString before it is shown after the 提现
        // prefix.
        tv_txtime.setText("提现："+DateUtil.parseString(data.create_time));

        // When apply_time is empty, tv_shtime keeps its earlier text rather than being cleared.
        if (!TextUtils.isEmpty(data.apply_time)){
            tv_shtime.setText("审核："+DateUtil.parseString(data.apply_time));
        }
    }
}
