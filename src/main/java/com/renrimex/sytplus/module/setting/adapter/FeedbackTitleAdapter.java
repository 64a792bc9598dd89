/*
 * Supplies FeedbackTitleItemView rows for FeedbackModel entries through the createView and
 * bindView pair of AutoSizeListViewAdapter.
 */
package com.renrimex.sytplus.module.setting.adapter;

import android.view.View;

import com.renrimex.BaseApplication;
import com.renrimex.sytplus.module.setting.model.FeedbackModel;
import com.renrimex.sytplus.module.setting.view.FeedbackTitleItemView;
import com.renrimex.ui.control.AutoSizeListViewAdapter;

public class FeedbackTitleAdapter extends AutoSizeListViewAdapter<FeedbackModel> {
    @Override
    protected View createView(FeedbackModel data) {
        // Built with the application context and no attributes; bindView casts every view back to
        // this type, so both methods must agree on it.
        FeedbackTitleItemView view = new FeedbackTitleItemView(BaseApplication.getApp(),null);
        return view;
    }

    @Override
    protected void bindView(View view, FeedbackModel data) {
        ((FeedbackTitleItemView)view).updateData(data);
    }
}
