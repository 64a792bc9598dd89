/*
 * Pages team members into list rows, filtered by a name and a level. Each setter stores its filter
 * and calls onRefresh. loadData sends both filters with the page index to DistributionManager,
 * then passes the items to onLoadData or the error string to onLoadError. The whole response
 * model, whose level counts and sums sit at top level, goes to the ExhibitionListListener.
 */
package com.renrimex.sytplus.module.distribution.adapter;

import com.renrimex.BaseApplication;
import com.renrimex.actions.Action2;
import com.renrimex.sytplus.control.list.GpMiscListViewAdapter;
import com.renrimex.sytplus.control.list.GpMiscListViewItem;
import com.renrimex.sytplus.module.distribution.DistributionManager;
import com.renrimex.sytplus.module.distribution.model.DistributionTeamModel;
import com.renrimex.sytplus.module.distribution.view.DistributionTeamItemView;

import java.util.ArrayList;

public class DistributionTeamAdapter extends GpMiscListViewAdapter<DistributionTeamModel.TeamItemModel> {

    /**
     * Null until setName is called, and sent as is, so the first requests carry a null name.
     */
    private String name = null;

    /**
     * Starts as the string "0" and is sent with every request.
     */
    private String level = "0";

    /**
     * Setting the name and then the level triggers two refreshes, one per setter.
     */
    public void setName(String name){
        this.name = name;
        onRefresh();
    }

    public void setLevel(String level){
        this.level = level;
        onRefresh();
    }

    @Override
    protected boolean isEditable(DistributionTeamModel.TeamItemModel synthesizeComplaintModel) {
        return true;
    }

    private ExhibitionListListener listListener;

    public ExhibitionListListener getListListener() {
        return listListener;
    }

    public void setListListener(ExhibitionListListener listListener) {
        this.listListener = listListener;
    }

    @Override
    protected void loadData(final int pageIndex) {
        DistributionManager.getInstance().getMyTeamList(pageIndex, name, level, new Action2<String, DistributionTeamModel>() {
            @Override
            public void run(String data, DistributionTeamModel new_data) {
                if (data == null) {
                    if (new_data == null) {
                        DistributionTeamAdapter.this.onLoadData(pageIndex, new ArrayList<DistributionTeamModel.TeamItemModel>());
                    } else {
                        DistributionTeamAdapter.this.onLoadData(pageIndex, new_data.list);
                        // Unlike the other lists, the listener gets the full model, because the
                        // totals are its own fields; listListener must be set beforehand, as it is
                        // not null-checked.
                        listListener.onCompile(new_data);
                    }
                } else {
                    onLoadError(data);
                }
            }
        });
    }

    @Override
    protected GpMiscListViewItem<DistributionTeamModel.TeamItemModel> createView(DistributionTeamModel.TeamItemModel s) {
        return new DistributionTeamItemView(BaseApplication.getApp(), null);
    }

    public interface ExhibitionListListener{
        void onCompile(DistributionTeamModel listModel);
    }
}
