/*
 * Pages commission records for a date window into list rows and reports the window's totals.
 * updateDate stores a new window and calls onRefresh. loadData fills any missing bound with a
 * default and asks DistributionManager for the page. It passes the items to onLoadData, the error
 * string to onLoadError, and the total model to the ExhibitionListListener.
 */
package com.renrimex.sytplus.module.distribution.adapter;

import com.renrimex.BaseApplication;
import com.renrimex.actions.Action2;
import com.renrimex.sytplus.control.list.GpMiscListViewAdapter;
import com.renrimex.sytplus.control.list.GpMiscListViewItem;
import com.renrimex.sytplus.module.distribution.DistributionManager;
import com.renrimex.sytplus.module.distribution.model.DistributionCommissionModel;
import com.renrimex.sytplus.module.distribution.view.DistributionCommissionItemView;
import com.renrimex.utils.DateUtil;

import java.util.ArrayList;
import java.util.Date;

public class DistributionCommissionAdapter extends GpMiscListViewAdapter<DistributionCommissionModel.CommissionItemModel> {

    private Date beginTime;

    private Date endTime;

    private ExhibitionListListener listListener;

    /**
     * Either argument may be null; a null bound is replaced with its default at the next load.
     */
    public void updateDate(Date beginTime, Date endTime){
        this.beginTime = beginTime;
        this.endTime = endTime;
        onRefresh();
    }

    @Override
    protected boolean isEditable(DistributionCommissionModel.CommissionItemModel synthesizeComplaintModel) {
        return true;
    }

    public ExhibitionListListener getListListener() {
        return listListener;
    }

    public void setListListener(ExhibitionListListener listListener) {
        this.listListener = listListener;
    }

    @Override
    protected void loadData(final int pageIndex) {

        // Defaults are written back into the fields, so later pages reuse them: the end time is
        // taken once at the first load, which keeps the window fixed while paging until updateDate
        // changes it.
        if (beginTime == null){
            this.beginTime = DateUtil.stringToDate("2019-01-01", "yyyy-MM-dd");
        }

        if (endTime == null){
            this.endTime = new Date();
        }

        // The fourth argument is passed as null; a non-null first callback argument is an error
        // message and goes to onLoadError.
        DistributionManager.getInstance().getResellerList(pageIndex, beginTime, endTime, null, new Action2<String, DistributionCommissionModel>() {
            @Override
            public void run(String data, DistributionCommissionModel new_data) {
                if (data == null) {
                    if (new_data == null) {
                        DistributionCommissionAdapter.this.onLoadData(pageIndex, new ArrayList<DistributionCommissionModel.CommissionItemModel>());
                    } else {
                        DistributionCommissionAdapter.this.onLoadData(pageIndex, new_data.list);
                        // listListener must be set before a page with a model arrives, as it is
                        // called without a null check.
                        listListener.onCompile(new_data.cashoutTotalModel);
                    }
                } else {
                    onLoadError(data);
                }
            }
        });
    }

    @Override
    protected GpMiscListViewItem<DistributionCommissionModel.CommissionItemModel> createView(DistributionCommissionModel.CommissionItemModel s) {
        return new DistributionCommissionItemView(BaseApplication.getApp(), null);
    }

    public interface ExhibitionListListener{
        void onCompile(DistributionCommissionModel.CommissionTotalModel model);
    }
}
