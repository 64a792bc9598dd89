/*
 * Gson model for a reconciliation record in a history list. It has the core fields of BillHistory,
 * keeps ids and create_time as strings, adds the creating user's id, and has no customer name,
 * type or phone.
 */
package com.renrimex.sytplus.module.statistic.model;

import com.google.gson.annotations.SerializedName;
import com.renrimex.sytplus.common.CanCopyModel;

public class BillHistoryListItem extends CanCopyModel {
    @SerializedName("id")
    public String id;                       // 主键id
    @SerializedName("user_id")
    public String user_id;                     // 用户id
    @SerializedName("friend_id")
    public String friend_id;                   // 对账客户id
    @SerializedName("bill_num")
    public double bill_num;                 // 本次对账单量
    /**
     * A primitive int, so a missing status reads as 0 here, whereas BillHistory gives null.
     */
    @SerializedName("status")
    public int status;                  // 对账状态
    @SerializedName("create_time")
    public String create_time;                // 创建时间
    @SerializedName("create_user_id")
    public String create_user_id;                // 创建用户id
    @SerializedName("begin_time")
    public String begin_time;               // 开始时间
    @SerializedName("end_time")
    public String end_time;                 // 结束时间
}
