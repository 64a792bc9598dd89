/*
 * Holds one order header as read from the server: customer, totals, payment, location and delivery
 * details, plus status codes. Its goods rows are ShowOrderListModel entries in itemList, with a
 * separate updateList of the same type. Codes such as status, type, orderType, dfType and
 * payStatus are kept as raw ints, and this class gives them no meaning.
 */
package com.renrimex.sytplus.module.order.model;

import com.google.gson.annotations.SerializedName;
import com.renrimex.sytplus.common.CanCopyModel;

import java.util.List;

public class ShowOrderModel extends CanCopyModel {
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
    @SerializedName("total_cost_price")
    public float totalCostPrice;
    @SerializedName("now_all_money")
    public float nowAllMoney;
    @SerializedName("order_type")
    public int orderType;
    @SerializedName("is_delete")
    public int isDelete;
    @SerializedName("printer_remark")
    public String printerRemark;
    /**
     * Typed Object, so any JSON value or null is accepted without a type mismatch.
     */
    @SerializedName("msg_id")
    public Object msgId;
    /**
     * The keys payMoney, saleMan, payStatus, itemList and updateList are camelCase unlike the
     * rest, so the JSON must use exactly these spellings.
     */
    @SerializedName("payMoney")
    public float payMoney;
    @SerializedName("receipt_url")
    public String receiptUrl;
    @SerializedName("status")
    public int status;
    @SerializedName("phone")
    public String phone;
    @SerializedName("name")
    public String name; // 用户昵称
    @SerializedName("df_type")
    public int dfType;
    @SerializedName("first_unit")
    public String firstUnit;
    @SerializedName("id")
    public int id;
    @SerializedName("head_url")
    public String headUrl;
    @SerializedName("order_number")
    public String orderNumber;
    @SerializedName("type")
    public int type; // 订单类型
    @SerializedName("saleMan")
    public String saleMan;
    @SerializedName("location_id")
    public long locationId;
    @SerializedName("location_name")
    public String locationName;
    @SerializedName("deliver_time")
    public String deliverTime;
    @SerializedName("gender")
    public String gender;
    @SerializedName("to_user_id")
    public long toUserId;
    @SerializedName("receive_time")
    public String receiveTime;
    @SerializedName("create_user_id")
    public int createUserId;
    @SerializedName("payStatus")
    public int payStatus;
    /**
     * ShowOrderListModel maps this same first_unit_id key to an Object field; here it is read as a
     * String.
     */
    @SerializedName("first_unit_id")
    public String first_unit_id;
    @SerializedName("accountSet_id")
    public String accountSetId;
    /**
     * No default list is assigned, so itemList and updateList stay null when their keys are
     * missing.
     */
    @SerializedName("itemList")
    public List<ShowOrderListModel> itemList;
    @SerializedName("updateList")
    public List<ShowOrderListModel> updateList;
}
