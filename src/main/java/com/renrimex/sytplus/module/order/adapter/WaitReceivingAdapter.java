/*
 * Loads orders page by page from OrderManager using a set of filters: name text, payment status,
 * date range and sort order. Every setter that changes a filter stores it and calls onRefresh to
 * reload. updatePayStatus and updateOrderName skip the reload when the value is unchanged.
 * showStatus is fixed at construction and goes with every query, into each row view, and into
 * isEditable, so rows get commands only when it is "0".
 */
package com.renrimex.sytplus.module.order.adapter;

import com.renrimex.BaseApplication;
import com.renrimex.actions.Action2;
import com.renrimex.sytplus.control.list.GpMiscListViewAdapter;
import com.renrimex.sytplus.control.list.GpMiscListViewItem;
import com.renrimex.sytplus.module.order.OrderManager;
import com.renrimex.sytplus.module.order.model.WaitReceivingListModel;
import com.renrimex.sytplus.module.order.view.WaitReceivingItemView;
import com.renrimex.utils.DateUtil;
import com.renrimex.utils.StringUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 待收货商品
 */

public class WaitReceivingAdapter extends GpMiscListViewAdapter<WaitReceivingListModel> {
    private String showStatus;
    //排序
    private String srotType = "-create_time";
    private String orderName = "";
    // 0=未收款 1=已收款 null=全部
    private String payStatus = null;
    //起始时间
    private Date beginTime;
    private Date endTime;

    public WaitReceivingAdapter(String arg){
        showStatus = arg;
    }
    @Override
    protected boolean isEditable(WaitReceivingListModel waitReceivingListModel) {
        // Row commands, here the single delete command, are allowed only in mode "0".
        return showStatus.equals("0");
    }
    @Override
    protected String[] getCommands(WaitReceivingListModel data) {
        return new String[]{"删除"};
    }
    /**
     * 设置日期范围
     * @param beginTime
     * @param endTime
     */
    public void  updateDate(Date beginTime,Date endTime){

        this.beginTime = beginTime;
        this.endTime = endTime;
        onRefresh();
    }
    /**
     *更新 收款状态
     */
    public void updatePayStatus(String status){
        // Reloads only on a real change. Example: with payStatus null, passing "1" reloads and
        // passing "1" again does not. Passing null then reloads once and resets to no filter, and
        // null while already null does nothing.
        if(StringUtil.isEmpty(status) ? !StringUtil.isEmpty(this.payStatus):StringUtil.isEmpty(this.payStatus) || !status.equals(this.payStatus)){
            this.payStatus = status;
            onRefresh();
        }
    }
    /**
     *更新 商品名称或姓名
     */
    public void updateOrderName(String name){
        // Skips a reload when the text is unchanged; name must be non-null.
        if (name.equals(this.orderName)) {
            return;
        }
        this.orderName = name;
        onRefresh();
    }
    /**
     *更新 排序方式
     */
    public void updateSrotType(String type){
        if (type == this.srotType) {
            return;
        }
        this.srotType = type;
        onRefresh();
    }

    @Override
    protected void loadData(final int pageIndex) {
        // Missing bounds default to a fixed start date and the current time. They are stored, so
        // later loads reuse the end time captured on the first load until updateDate replaces it.
        if(beginTime == null){
            beginTime =  DateUtil.stringToDate("2019-01-01", "yyyy-MM-dd");
        }
        if (endTime == null) {
            endTime = new Date();
        }

        // Both dates are sent as day strings, so the time of day is dropped.
        OrderManager.getInstance().getOrderList(orderName, pageIndex, payStatus,showStatus, DateUtil.toString(beginTime,"yyyy-MM-dd"),
                DateUtil.toString(endTime,"yyyy-MM-dd"), srotType, new Action2<String, List<WaitReceivingListModel>>() {
                    @Override
                    public void run(String error, List<WaitReceivingListModel> data) {
                        if (error == null) {
                            if (data == null) {
                                onLoadData(pageIndex, new ArrayList<WaitReceivingListModel>());
                            } else {
                                onLoadData(pageIndex, data);
                            }
                        } else {
                            // Unlike the goods adapters, the server's error text is passed on to
                            // the list.
                            onLoadError(error);
                        }
                    }
                });

    }

    @Override
    protected GpMiscListViewItem<WaitReceivingListModel> createView(WaitReceivingListModel arg) {
        // Each row gets showStatus so it can show the mode it belongs to.
        WaitReceivingItemView view = new WaitReceivingItemView(BaseApplication.getApp(), null,showStatus);

        view.setTopLineVisibility(false);
        view.setBottomLineVisibility(false);
        return view;
    }


}
