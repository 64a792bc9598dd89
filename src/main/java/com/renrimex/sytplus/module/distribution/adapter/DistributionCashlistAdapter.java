/*
 * Pages a list of withdrawal records for one status into GpMiscListViewAdapter rows. loadData asks
 * DistributionManager for a page using the status fixed at construction. It then hands the page's
 * items to onLoadData, or the error string to onLoadError. When a page carries a model, its totals
 * also go to the registered ExhibitionListListener. Every row is drawn by a
 * DistributionCashListItemView.
 */
package com.renrimex.sytplus.module.distribution.adapter;

import com.renrimex.BaseApplication;
import com.renrimex.actions.Action2;
import com.renrimex.sytplus.control.list.GpMiscListViewAdapter;
import com.renrimex.sytplus.control.list.GpMiscListViewItem;
import com.renrimex.sytplus.module.distribution.DistributionManager;
import com.renrimex.sytplus.module.distribution.model.DistributionCashoutModel;
import com.renrimex.sytplus.module.distribution.view.DistributionCashListItemView;

import java.util.ArrayList;

public class DistributionCashlistAdapter extends GpMiscListViewAdapter<DistributionCashoutModel.CashoutItemModel> {

    /**
     * Sent unchanged with every page request, and there is no setter, so a different status needs
     * a new adapter.
     */
    private String status;

    public DistributionCashlistAdapter(String status){
        this.status = status;
    }

    @Override
    protected boolean isEditable(DistributionCashoutModel.CashoutItemModel cashoutItemModel) {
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
        // The callback reports failure through its first argument: a non-null string is an error
        // message, and only when it is null is the second argument read.
        DistributionManager.getInstance().getWithdrawList(pageIndex, status, new Action2<String, DistributionCashoutModel>() {
            @Override
            public void run(String data, DistributionCashoutModel new_data) {
                if (data == null) {
                    if (new_data == null) {
                        // A null model with no error still completes the page, as an empty list.
                        DistributionCashlistAdapter.this.onLoadData(pageIndex, new ArrayList<DistributionCashoutModel.CashoutItemModel>());
                    } else {
                        DistributionCashlistAdapter.this.onLoadData(pageIndex, new_data.list);
                        // listListener is called without a null check, so it must be set before
                        // any page that carries a model arrives; the totals reach it after every
                        // such page, not only the first.
                        listListener.onCompile(new_data.cashoutTotalModel);
                    }
                } else {
                    onLoadError(data);
                }
            }
        });
    }

    @Override
    protected GpMiscListViewItem<DistributionCashoutModel.CashoutItemModel> createView(DistributionCashoutModel.CashoutItemModel s) {
        return new DistributionCashListItemView(BaseApplication.getApp(), null);
    }

    public interface ExhibitionListListener{
        void onCompile(DistributionCashoutModel.CashoutTotalModel model);
    }
}
