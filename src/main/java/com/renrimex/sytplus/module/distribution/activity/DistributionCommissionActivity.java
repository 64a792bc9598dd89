/*
 * Shows commission records for a selectable date range, with the total amount and record count in
 * a header. initViews sets up the TimeRangeView; any range change is passed to the adapter through
 * updateDate. onLoad creates the adapter, registers a callback that writes the totals, attaches
 * the adapter to the list and starts the first load. The range listener uses teamAdapter, so it
 * depends on onLoad having created the adapter before the first range change.
 */
package com.renrimex.sytplus.module.distribution.activity;

import android.widget.TextView;

import butterknife.BindView;

import com.renrimex.sytplus.R;
import com.renrimex.sytplus.common.BaseActivity;
import com.renrimex.sytplus.control.TimeRangeView;
import com.renrimex.sytplus.control.list.GpListView;
import com.renrimex.sytplus.module.distribution.adapter.DistributionCommissionAdapter;
import com.renrimex.sytplus.module.distribution.model.DistributionCommissionModel;
import com.renrimex.utils.DateUtil;
import com.renrimex.utils.UIUtil;

import java.util.Date;

/**
 * 分销-》分销佣金
 */

public class DistributionCommissionActivity extends BaseActivity {
    @BindView(R.id.time_range_view)
    TimeRangeView timeRangeView;
    @BindView(R.id.lv_distribution_comm)
    public GpListView gpListView;

    @BindView(R.id.tv_allMoney)
    public TextView tv_allMoney;
    @BindView(R.id.tv_totalNum)
    public TextView tv_totalNum;

    private DistributionCommissionAdapter teamAdapter;
    @Override
    protected int getContentView() {
        return R.layout.activity_distribution_commission;
    }

    @Override
    protected void initViews() {
        super.initViews();
        this.setTitle("分销佣金");

        Date now = new Date();

        timeRangeView.setMode(1);
        // The earliest allowed start is a fixed date, parsed with the yyyy-MM-dd pattern; the
        // latest allowed end is the moment this screen was set up.
        timeRangeView.setRange(DateUtil.stringToDate("2019-01-01", "yyyy-MM-dd"), now);
        timeRangeView.setVisibilitys(false, UIUtil.dp2px(25));
        timeRangeView.setBackgroundRec(R.drawable.drop_down_view_bg, true);
        timeRangeView.setTextColor(R.color.c1);
        timeRangeView.setListener(new TimeRangeView.TimeRangeViewListener() {
            @Override
            public void onChanged(Date startTime, Date endTime) {
                // Passes the new bounds to the adapter, which reloads the list for that range.
                teamAdapter.updateDate(startTime, endTime);
            }
        });
    }

    @Override
    protected void onLoad() {
        super.onLoad();

        teamAdapter = new DistributionCommissionAdapter();
        teamAdapter.setListListener(new DistributionCommissionAdapter.ExhibitionListListener() {
            @Override
            public void onCompile(DistributionCommissionModel.CommissionTotalModel model) {
                // Shows the total with two decimals, using the default locale; for example, 12.5
                // becomes "12.50".
                tv_allMoney.setText(String.format("%1$.2f",model.allMoney));
                // Concatenating with an empty string turns the count into text. An int passed
                // directly to setText would be read as a string resource id.
                tv_totalNum.setText(""+model.totalNum);
            }
        });
        gpListView.setAdapter(teamAdapter);
        // Starts the first load. The adapter reports the totals back through onCompile.
        gpListView.refresh();

    }

}
