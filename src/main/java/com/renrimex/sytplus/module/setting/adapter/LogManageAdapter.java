/*
 * Loads a paged operation log for a sub-user, filtered by type, user id and a date range, with a
 * fixed sort key. update, updateType and updateUserId store a new filter and call onRefresh, and
 * loadData later fetches the requested page with the current filters. The SettingManage callback
 * hands the page list or the error message back to the base adapter.
 */
package com.renrimex.sytplus.module.setting.adapter;

import com.renrimex.BaseApplication;
import com.renrimex.actions.Action2;
import com.renrimex.sytplus.control.list.GpMiscListViewAdapter;
import com.renrimex.sytplus.control.list.GpMiscListViewItem;
import com.renrimex.sytplus.module.setting.SettingManage;
import com.renrimex.sytplus.module.setting.model.LogManageListModel;
import com.renrimex.sytplus.module.setting.model.LogManageModel;
import com.renrimex.sytplus.module.setting.view.LogManageItemView;
import com.renrimex.utils.DateUtil;
import com.renrimex.utils.UIUtil;

import java.util.ArrayList;
import java.util.Date;

public class LogManageAdapter extends GpMiscListViewAdapter<LogManageListModel> {
    private Date beginTime;
    private Date endTime;
    private String type="";
    private String userId="";
    /**
     * Sent unchanged with every request, because no method in this class changes it.
     */
    private String sort="-operation_time";

    public void update(Date beginTime,Date endTime){
        this.beginTime = beginTime;
        this.endTime = endTime;
        this.onRefresh();
    }
    public void updateType(String type){
        // Strings are compared by reference, so a refresh is skipped only when the very same
        // String object is passed again, and an equal but distinct string still triggers one.
        if(type!=this.type){
            this.type=type;
            this.onRefresh();
        }
    }
    public void updateUserId(String userId){
        if(userId!=this.userId){
            this.userId=userId;
            this.onRefresh();
        }
    }
    @Override
    protected void loadData(int pageIndex) {
        // Missing dates default to 2019-01-01 and the current moment. The defaults are written
        // into the fields, so later pages keep them until update is called again, and update(null,
        // null) restores them on the next load.
        if(this.beginTime==null){
            this.beginTime = DateUtil.stringToDate("2019-01-01","yyyy-MM-dd");
        }
        if(this.endTime==null){
            this.endTime = new Date();
        }
        // Both dates are formatted as yyyy-MM-dd, which drops the time of day, so an end time of
        // now is sent as today's date.
        SettingManage.getInstance().getSonUserLogList(type, userId, pageIndex, DateUtil.toString(this.beginTime,"yyyy-MM-dd"), DateUtil.toString(this.endTime,"yyyy-MM-dd"), sort, new Action2<String, LogManageModel>() {
            @Override
            public void run(String errorMessage, LogManageModel data) {
                if(errorMessage!=null){
                    onLoadError(errorMessage);
                }
                else {
                    // A missing payload or list is loaded as an empty page rather than reported as
                    // an error.
                    if(data==null||data.list==null)
                        onLoadData(pageIndex,new ArrayList<>());
                    else
                        onLoadData(pageIndex,data.list);
                }
            }
        });
    }

    @Override
    protected GpMiscListViewItem createView(LogManageListModel data) {
        LogManageItemView itemView = new LogManageItemView(BaseApplication.getApp(),null);
        // Each row gets a 5dp bottom line, converted to pixels for the current screen.
        itemView.setBottomLineHeight(UIUtil.dp2px(5.0F));
        return itemView;
    }
}
