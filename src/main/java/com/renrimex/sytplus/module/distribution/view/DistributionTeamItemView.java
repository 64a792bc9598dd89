/*
 * Fills one team member row in the item_distribution_list_view layout it shares with the
 * commission row. updateData copies the member's real name, the total commission, the relation
 * time, the level name and the phone into the bound TextViews. It formats only the total
 * commission.
 */
package com.renrimex.sytplus.module.distribution.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import butterknife.BindView;

import com.renrimex.sytplus.R;
import com.renrimex.sytplus.control.list.GpMiscListViewItem;
import com.renrimex.sytplus.module.distribution.model.DistributionTeamModel;

public class DistributionTeamItemView extends GpMiscListViewItem<DistributionTeamModel.TeamItemModel> {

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
    private DistributionTeamModel.TeamItemModel data;

    public ExhibitionListListener getListListener() {
        return listListener;
    }

    public void setListListener(ExhibitionListListener listListener) {
        this.listListener = listListener;
    }

    public DistributionTeamItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getContentView() {
        return R.layout.item_distribution_list_view;
    }

    @Override
    protected void updateData(DistributionTeamModel.TeamItemModel data, int row) {
        this.data = data;

        tv_name.setText(data.trueName);
        // The total commission always shows two decimals, so 20 shows as ¥20.00.
        tv_money.setText(String.format("¥%1$.2f", data.allCommission));
        // relateTime is shown as received, with no date parsing.
        tv_time.setText(data.relateTime);
        tv_level.setText(data.levelName);
        // Here the tel slot shows the phone number, where the commission row puts a caption in it.
        tv_tel.setText(data.phone);
    }
}
