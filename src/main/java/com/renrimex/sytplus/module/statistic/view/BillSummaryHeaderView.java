/*
 * Shows the totals of one BillReceiveHeadModel in a header whose three titles depend on an
 * intentType code. setViewData(model, intentType) stores both values, rewrites the titles for
 * codes 0 and 2, and then redraws nine value TextViews through setViewData(int). The TextViews are
 * assigned by the matching _ViewBinding class and must be present before either setter runs.
 */
package com.renrimex.sytplus.module.statistic.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import butterknife.BindView;

import com.renrimex.sytplus.R;
import com.renrimex.sytplus.common.BaseView;
import com.renrimex.sytplus.module.statistic.model.BillReceiveHeadModel;
import com.renrimex.sytplus.utils.SytStringFormatUtil;

/**
 * Summary header for receivable bills.
 */
public class BillSummaryHeaderView extends BaseView {

    @BindView(R.id.tv_fahuo)
    TextView tv_fahuo;
    @BindView(R.id.tv_shoukuan)
    TextView tv_shoukuan;
    @BindView(R.id.tv_yingshou)
    TextView tv_yingshou;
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
    @BindView(R.id.tv_tuihuoshuliang)
    TextView tv_tuihuoshuliang;

    @BindView(R.id.tv_title1)
    TextView tv_title1;
    @BindView(R.id.tv_title2)
    TextView tv_title2;
    @BindView(R.id.tv_title3)
    TextView tv_title3;

    BillReceiveHeadModel data;
    /**
     * Stays -1 until setViewData(model, intentType) stores the caller's code.
     */
    int intentType = -1;
    int contactType = -1;
    int showType = -1;

    @Override
    protected int getContentView() {
        return R.layout.view_bill_summary_header;
    }


    /**
     * The class has no (Context, AttributeSet) constructor, so the layout inflater cannot create
     * it from XML and it has to be built in code with the two type codes.
     */
    public BillSummaryHeaderView(Context context, AttributeSet attrs, int contactType, int showType) {
        super(context, attrs);
        this.contactType = contactType;
        this.showType = showType;
    }

    public void setViewData(BillReceiveHeadModel data, int intentType) {
        this.data = data;
        // The title choice below comes before any null check, so the titles change even when data
        // is null.
        this.intentType = intentType;
        // titles depend on the kind of bill being shown
        if (intentType == 0) {
            tv_title1.setText("进货(应付)");
            tv_title2.setText("付款");
            tv_title3.setText("未付");
        } else if (intentType == 2) {
            tv_title1.setText("应付");
            tv_title2.setText("收货");
            tv_title3.setText("付款");
        }
        // A code other than 0 or 2, such as 1 or the default -1, skips both branches and reaches
        // this redraw with the titles left from the layout or from the previous call.
        setViewData(0);
    }

    public BillReceiveHeadModel getData() {
        return data;
    }

    public void setViewData(int dataSource) {
        if (data != null) {
            // The view names do not follow the model names: tv_yingshou shows receivable, tv_fahuo
            // shows deliveryMoney and tv_shoukuan shows receiveMoney, so match each pair line by
            // line when editing.
            tv_yingshou.setText(SytStringFormatUtil.getFormatNumberTextsc(data.receivable) + "元");
            tv_fahuo.setText(SytStringFormatUtil.getFormatNumberTextsc(data.deliveryMoney) + "元");
            tv_shoukuan.setText(SytStringFormatUtil.getFormatNumberTextsc(data.receiveMoney) + "元");
            // This count and the one on tv_tuihuoshuliang have no unit suffix, unlike the money
            // lines.
            tv_chuhuozongshu.setText("" + SytStringFormatUtil.getFormatNumberTextsc(data.deliveryNum));
            tv_qichuqiankuan.setText(SytStringFormatUtil.getFormatNumberTextsc(data.allReceivable) + "元");
            tv_tuihuo.setText(SytStringFormatUtil.getFormatNumberTextsc(data.reDeliveryMoney) + "元");
            tv_tuikuan.setText(SytStringFormatUtil.getFormatNumberTextsc(data.refundMoney) + "元");
            tv_youhui.setText(SytStringFormatUtil.getFormatNumberTextsc(data.discountMoney) + "元");
            tv_tuihuoshuliang.setText("" + SytStringFormatUtil.getFormatNumberTextsc(data.reDeliveryNum));

        }
    }
}
