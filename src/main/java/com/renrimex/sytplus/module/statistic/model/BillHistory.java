/*
 * Gson model for one reconciliation record with a customer, holding the counted bill amount, the
 * status and the period it covers.
 */
package com.renrimex.sytplus.module.statistic.model;

import com.google.gson.annotations.SerializedName;
import com.renrimex.sytplus.common.CanCopyModel;

// 对账记录
public class BillHistory extends CanCopyModel {
    @SerializedName("id")
    public String id;                       // 主键id
    @SerializedName("user_id")
    public int user_id;                     // 用户id
    @SerializedName("friend_id")
    public int friend_id;                   // 对账客户id
    @SerializedName("friend_type")
    public int friend_type;                 // 对账客户类型
    @SerializedName("friend_name")
    public String friend_name;              // 对账客户名称
    /**
     * Held as a long, so a leading zero or any non-digit character in the phone number cannot be
     * kept.
     */
    @SerializedName("friend_phone")
    public long friend_phone;               // 对账客户手机号
    @SerializedName("bill_num")
    public double bill_num;                 // 本次对账单量
    /**
     * A boxed Integer, so it is null when the JSON omits status, unlike the int fields, which read
     * as 0.
     */
    @SerializedName("status")
    public Integer status;                  // 对账状态
    /**
     * A numeric timestamp, while begin_time and end_time stay as strings in whatever form the
     * server sends.
     */
    @SerializedName("create_time")
    public long create_time;                // 创建时间
    @SerializedName("begin_time")
    public String begin_time;               // 开始时间
    @SerializedName("end_time")
    public String end_time;                 // 结束时间
}
