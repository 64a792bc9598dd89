/*
 * Describes one order summary row in the paged list held by WaitReceivingModel. It maps many of
 * the same keys as ShowOrderModel but has no goods lines. isDiscard turns the is_delete flag into
 * a boolean.
 */
package com.renrimex.sytplus.module.order.model;

import com.google.gson.annotations.SerializedName;
import com.renrimex.sytplus.common.CanCopyModel;

public class WaitReceivingListModel extends CanCopyModel {

    @SerializedName("total_price")
    public float totalPrice;
    @SerializedName("goods_count")
    public int goodsCount;
    @SerializedName("create_time")
    public String createTime;
    @SerializedName("user_id")
    public int userId;
    @SerializedName("money_remarks")
    public String moneyRemarks;
    @SerializedName("address")
    public String address;
    @SerializedName("goods_number")
    public int goodsNumber;
    /**
     * These money totals are double here, while totalPrice stays float; ShowOrderModel reads the
     * same keys as float.
     */
    @SerializedName("total_cost_price")
    public double totalCostPrice;
    @SerializedName("now_all_money")
    public double nowAllMoney;
    @SerializedName("order_type")
    public int orderType;
    @SerializedName("is_delete")
    public int isDelete;
    @SerializedName("printer_remark")
    public String printerRemark;
    /**
     * An int here, so a JSON null leaves 0 and a non-numeric value makes Gson fail; ShowOrderModel
     * reads the same key as Object.
     */
    @SerializedName("msg_id")
    public int msgId;
    @SerializedName("receipt_url")
    public Object receiptUrl;
    @SerializedName("status")
    public int status;
    @SerializedName("phone")
    public String phone;
    @SerializedName("name")
    public String name;
    @SerializedName("df_type")
    public int dfType;
    @SerializedName("id")
    public int id;
    @SerializedName("head_url")
    public String headUrl;
    @SerializedName("order_number")
    public String orderNumber;
    @SerializedName("type")
    public int type; // 订单类型
    @SerializedName("gender")
    public String gender;
    @SerializedName("to_user_id")
    public int toUserId;
    @SerializedName("create_user_id")
    public int createUserId;
    @SerializedName("payStatus")
    public int payStatus;
    @SerializedName("accountSet_id")
    public String accountSetId;
    @SerializedName("deliver_time")
    public String deliverTime;

    /**
     * Any value other than 1, such as 0 or 2, gives false.
     */
    public boolean isDiscard() { // is_delete 为 1 时视为废弃
        return this.isDelete == 1;
    }
}
