/*
 * Renders one order row: buyer avatar and name, creation time, item counts with total price, a
 * status label and a marker image. The label depends on both model.status and showStatus, which is
 * fixed at construction. For status 0, the label also depends on payStatus, but only when
 * showStatus is "0". The marker image shows only for type 1.
 */
package com.renrimex.sytplus.module.order.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.renrimex.sytplus.R;
import com.renrimex.sytplus.control.UserHeaderView;
import com.renrimex.sytplus.control.list.GpMiscListViewItem;
import com.renrimex.sytplus.module.order.model.WaitReceivingListModel;

public class WaitReceivingItemView extends GpMiscListViewItem<WaitReceivingListModel> {

    @BindView(R.id.iv_wait_header)
    UserHeaderView ivWaitHeader;
    @BindView(R.id.tv_wait_name)
    TextView tvWaitName;
    @BindView(R.id.tv_wait_time)
    TextView tvWaitTime;
    @BindView(R.id.tv_number_money)
    TextView tvNumberMoney;
    @BindView(R.id.btn_submit)
    TextView btnSubmit;
    @BindView(R.id.iv_title)
    ImageView ivTitle;

    /**
     * Set once in the constructor and compared with "0" in updateData, so a null value throws
     * whenever status is 0, 1 or 2.
     */
    private String showStatus;

    public WaitReceivingItemView(Context context, AttributeSet attrs, String status) {
        super(context, attrs);
        showStatus = status;
    }

    @Override
    protected int getContentView() {
        return R.layout.item_wait_receiving_view;
    }

    @Override
    protected void updateData(WaitReceivingListModel model, int position) {
        this.ivWaitHeader.setProperty(model.headUrl, model.name, model.gender, 3.0f);
        this.tvWaitName.setText(model.name);
        this.tvWaitTime.setText(model.createTime);
        // For example, goodsCount 3, goodsNumber 12 and totalPrice 99.5 give "3款12  总额:99.50元".
        this.tvNumberMoney.setText(String.format("%d款%d", model.goodsCount, model.goodsNumber) +
                String.format("  总额:%1$.2f元", model.totalPrice));
        // For a status outside 0 to 2, none of these branches runs, and btnSubmit keeps whatever
        // text it already had.
        if (model.status == 0) {
            if (showStatus.equals("0")) {
                // payStatus 0 chooses one label, and any other value chooses the other.
                if (model.payStatus == 0) {
                    this.btnSubmit.setText("待发货");
                } else {
                    this.btnSubmit.setText("已收款待发货");
                }
            } else {
                this.btnSubmit.setText("待卖家发货");
            }
        } else if (model.status == 1) {

            if (showStatus.equals("0")) {
                this.btnSubmit.setText("待买家收货");
            } else {
                this.btnSubmit.setText("待收货");
            }
        } else if (model.status == 2) {

            if (showStatus.equals("0")) {
                this.btnSubmit.setText("客户已收货");
            } else {
                this.btnSubmit.setText("已收货");
            }
        }

        // Both visibilities are set on every bind, so a reused row never keeps the previous
        // marker.
        this.ivTitle.setVisibility(model.type == 1 ? View.VISIBLE : View.GONE);
    }
}
