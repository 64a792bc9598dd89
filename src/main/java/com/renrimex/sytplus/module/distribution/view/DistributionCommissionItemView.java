/*
 * Fills one commission record row. Using the item_distribution_list_view layout it shares with
 * DistributionTeamItemView, updateData writes the user name, the commission amount, the creation
 * time and the level name into TextViews. The ButterKnife binding class sets those views before
 * updateData runs.
 */
package com.renrimex.sytplus.module.distribution.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.TextView;

import butterknife.BindView;

import com.renrimex.sytplus.R;
import com.renrimex.sytplus.control.list.GpMiscListViewItem;
import com.renrimex.sytplus.module.distribution.model.DistributionCommissionModel;

public class DistributionCommissionItemView extends GpMiscListViewItem<DistributionCommissionModel.CommissionItemModel> {

    public interface ExhibitionListListener {
    }

    @BindView(R.id.tv_dist_name)
    public TextView tv_name;

    @BindView(R.id.tv_dist_level)
    public TextView tv_level;

    @BindView(R.id.tv_dist_tel)
    public TextView tv_tel;

    @BindView(R.id.tv_dist_money)
    public TextView tv_money;

    @BindView(R.id.tv_dist_time)
    public TextView tv_time;

    private ExhibitionListListener listListener;
    private DistributionCommissionModel.CommissionItemModel data;

    public ExhibitionListListener getListListener() {
        return listListener;
    }

    public void setListListener(ExhibitionListListener listListener) {
        this.listListener = listListener;
    }

    public DistributionCommissionItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getContentView() {
        return R.layout.item_distribution_list_view;
    }

    @Override
    protected void updateData(DistributionCommissionModel.CommissionItemModel data, int row) {
        this.data = data;

        tv_name.setText(data.userName);
        // A commission of 3 shows as ¥3.00, since the format always gives two decimals.
        tv_money.setText(String.format("¥%1$.2f", data.commission));
        // create_time is shown as received, with no date parsing, unlike the cash-out row.
        tv_time.setText(data.create_time);
        tv_level.setText(data.levelName);
        // In this row the shared layout's tel slot holds a fixed caption, 获得时间, in grey at size 12
        // (sp, the unit TextView.setTextSize uses), not a phone number.
        tv_tel.setText("获得时间");
        tv_tel.setTextColor(Color.parseColor("#999999"));
        tv_tel.setTextSize(12);
    }
}
