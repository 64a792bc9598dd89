/*
 * Shows the totals of one BillPayHeadModel as text in a header view. setViewData(model) keeps the
 * model and redraws from it through setViewData(int), which reads only the stored field. The
 * matching _ViewBinding class assigns the TextViews, so they must be in place before either setter
 * runs. Money totals end in the yuan sign and counts have no unit, while the three title views
 * keep whatever the layout gives them.
 */
package com.renrimex.sytplus.module.statistic.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import butterknife.BindView;

import com.renrimex.sytplus.R;
import com.renrimex.sytplus.common.BaseView;
import com.renrimex.sytplus.module.statistic.model.BillPayHeadModel;
import com.renrimex.sytplus.utils.SytStringFormatUtil;

/**
 * Summary header for payable bills.
 */
public class BillPaySummaryHeaderView extends BaseView {

    @BindView(R.id.tv_jinhuo)
    TextView tv_jinhuo;
    @BindView(R.id.tv_fukuan)
    TextView tv_fukuan;
    @BindView(R.id.tv_yingfu)
    TextView tv_yingfu;
    @BindView(R.id.tv_tuihuo)
    TextView tv_tuihuo;
    @BindView(R.id.tv_tuikuan)
    TextView tv_tuikuan;
    @BindView(R.id.tv_youhui)
    TextView tv_youhui;
    @BindView(R.id.tv_chuhuozongshu)
    TextView tv_chuhuozongshu;
    @BindView(R.id.tv_qichuqiankuan)
    TextView tv_qichuqiankuan;
    @BindView(R.id.tv_tuihuozongshu)
    TextView tv_tuihuozongshu;

    @BindView(R.id.tv_title1)
    TextView tv_title1;
    @BindView(R.id.tv_title2)
    TextView tv_title2;
    @BindView(R.id.tv_title3)
    TextView tv_title3;

    /**
     * Holds the last model passed to setViewData(model) and is null until then; while it is null,
     * setViewData(int) leaves every text as it was.
     */
    BillPayHeadModel data;

    @Override
    protected int getContentView() {
        return R.layout.view_bill_pay_summary_header;
    }


    public BillPaySummaryHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The model is stored before the redraw because setViewData(int) reads only this field.
     * Passing null clears the stored model but keeps the texts already on screen.
     */
    public void setViewData(BillPayHeadModel data) {
        this.data = data;
        setViewData(0);
    }

    public BillPayHeadModel getData() {
        return data;
    }

    public void setViewData(int dataSource) {
        if (data != null) {
            // The view names do not follow the model names: tv_yingfu shows receivable, tv_jinhuo
            // shows receiveMoney and tv_fukuan shows deliveryMoney, so match each pair line by
            // line when changing the layout.
            tv_yingfu.setText(SytStringFormatUtil.getFormatNumberTextsc(data.receivable) + "元");
            tv_jinhuo.setText(SytStringFormatUtil.getFormatNumberTextsc(data.receiveMoney) + "元");
            tv_fukuan.setText(SytStringFormatUtil.getFormatNumberTextsc(data.deliveryMoney) + "元");
            // Counts, receiveNum here and reReceiveNum below, are shown without the unit suffix
            // that the money lines carry.
            tv_chuhuozongshu.setText("" + SytStringFormatUtil.getFormatNumberTextsc(data.receiveNum));
            tv_qichuqiankuan.setText(SytStringFormatUtil.getFormatNumberTextsc(data.baseDue) + "元");
            tv_tuihuo.setText(SytStringFormatUtil.getFormatNumberTextsc(data.reReceiveMoney) + "元");
            tv_tuikuan.setText(SytStringFormatUtil.getFormatNumberTextsc(data.refundMoney) + "元");
            tv_youhui.setText(SytStringFormatUtil.getFormatNumberTextsc(data.discountMoney) + "元");
            tv_tuihuozongshu.setText("" + SytStringFormatUtil.getFormatNumberTextsc(data.reReceiveNum));

        }
    }
}
