/*
 * Supplies list rows for HomeStatisticsPrintModel records: AutoSizeListViewAdapter asks createView
 * for a new PrintBillItemView and bindView to fill an existing row with one record.
 */
package com.renrimex.sytplus.module.bill.adapter;

import android.view.View;

import com.renrimex.BaseApplication;
import com.renrimex.sytplus.module.bill.view.PrintBillItemView;
import com.renrimex.sytplus.module.statistic.model.HomeStatisticsPrintModel;
import com.renrimex.ui.control.AutoSizeListViewAdapter;

public class PrintBillAdapter extends AutoSizeListViewAdapter<HomeStatisticsPrintModel> {

    @Override
    protected View createView(HomeStatisticsPrintModel data) {
        // Built on the application context with no attributes; the record argument is not used
        // when creating the view.
        return new PrintBillItemView(BaseApplication.getApp(), null);
    }

    @Override
    protected void bindView(View view, HomeStatisticsPrintModel data) {
        ((PrintBillItemView) view).setData(data);
    }

}
