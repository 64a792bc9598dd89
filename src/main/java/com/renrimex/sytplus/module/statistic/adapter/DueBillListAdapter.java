/*
 * Pages through one supplier's due bills for the statistics screen, using
 * StatisticManager.getSupplierDueCountList. The supplier is fixed by the constructor. update
 * replaces the account set and date range together and then calls onRefresh. Each successful
 * response is kept whole in billPayHeadModel for getBillPayHeadModel, and its list becomes the
 * rows for the requested page.
 */
package com.renrimex.sytplus.module.statistic.adapter;

import com.renrimex.BaseApplication;
import com.renrimex.actions.Action2;
import com.renrimex.sytplus.control.list.GpMiscListViewAdapter;
import com.renrimex.sytplus.control.list.GpMiscListViewItem;
import com.renrimex.sytplus.module.statistic.StatisticManager;
import com.renrimex.sytplus.module.statistic.model.BillPayHeadModel;
import com.renrimex.sytplus.module.statistic.model.BillPayStatisticsModel;
import com.renrimex.sytplus.module.statistic.model.HomeStatisticsModel;
import com.renrimex.sytplus.module.statistic.view.BillListItemView;
import com.renrimex.utils.DateUtil;

import java.util.ArrayList;
import java.util.Date;

public class DueBillListAdapter extends GpMiscListViewAdapter<HomeStatisticsModel> {
    private String supplierId;
    private String accountSetId;
    private Date beginTime;
    private Date endTime;
    /**
     * Holds the whole response from the latest successful load. It is overwritten on every page
     * and is null before the first success.
     */
    private BillPayHeadModel billPayHeadModel;

    /**
     * All three filters are replaced at once. Passing null dates makes the next loadData apply its
     * default range again.
     */
    public void update(String accountSetId, Date beginTime, Date endTime) {
        this.accountSetId = accountSetId;
        this.beginTime = beginTime;
        this.endTime = endTime;
        onRefresh();
    }

    public DueBillListAdapter(String supplierId) {
        this.supplierId = supplierId;
    }

    public BillPayHeadModel getBillPayHeadModel() {
        return billPayHeadModel;
    }

    @Override
    protected boolean isEditable(HomeStatisticsModel d) {
        // Rows whose model reports isDiscard are not editable.
        return !d.isDiscard();
    }

    @Override
    protected String[] getCommands(HomeStatisticsModel d) {
        // Every row gets the same single command label, whatever its model.
        return new String[]{"作废"};
    }

    @Override
    protected void loadData(int pageIndex) {
        // The defaults are written back into the fields, so later pages reuse the same range.
        // endTime keeps the moment of the first load until update replaces it.
        if (beginTime == null)
            beginTime = DateUtil.stringToDate("2019-01-01", "yyyy-MM-dd");
        if (endTime == null)
            endTime = new Date();
        // Both dates are sent as yyyy-MM-dd strings. Only the day part reaches the request.
        StatisticManager.getInstance().getSupplierDueCountList(supplierId, accountSetId, pageIndex, DateUtil.toString(beginTime, "yyyy-MM-dd"), DateUtil.toString(endTime, "yyyy-MM-dd"), new Action2<String, BillPayStatisticsModel>() {
            @Override
            public void run(String s, BillPayStatisticsModel data) {
                // A null s means success; any other value is error text passed to onLoadError. An
                // empty result list is swapped for a new ArrayList before reaching onLoadData.
                if (s == null) {
                    billPayHeadModel = data;
                    if (data.list.size() == 0)
                        onLoadData(pageIndex, new ArrayList<>());
                    else
                        onLoadData(pageIndex, data.list);
                } else {
                    onLoadError(s);
                }
            }
        });
    }

    @Override
    protected GpMiscListViewItem<HomeStatisticsModel> createView(HomeStatisticsModel d) {
        // The view is built without looking at d and always uses the application context.
        return new BillListItemView(BaseApplication.getApp(), null);
    }

    @Override
    protected int itemSpace() {
        // Returns zero in place of the base class spacing.
        return 0;
    }

}
