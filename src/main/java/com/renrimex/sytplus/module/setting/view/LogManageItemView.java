/*
 * One row of the log list: GpMiscListViewItem gets the layout through getContentView, and
 * updateData fills three TextViews from a LogManageListModel.
 */
package com.renrimex.sytplus.module.setting.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import butterknife.BindView;

import com.renrimex.sytplus.R;
import com.renrimex.sytplus.control.list.GpMiscListViewItem;
import com.renrimex.sytplus.module.setting.model.LogManageListModel;

/**
 * 日志管理列表的一行：操作时间、操作内容和内容名称。
 */
public class LogManageItemView extends GpMiscListViewItem<LogManageListModel> {
    @BindView(R.id.tv_log_time)
    TextView tvLogTime;
    @BindView(R.id.tv_log_content)
    TextView tvLogContent;
    @BindView(R.id.tv_log_name)
    TextView tvLogName;

    public LogManageItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getContentView() {
        return R.layout.item_log_manage_view;
    }

    @Override
    protected void updateData(LogManageListModel data, int position) {
        tvLogTime.setText(data.operationTime);
        tvLogContent.setText(data.operationContent);
        tvLogName.setText(data.infoName);
    }
}
