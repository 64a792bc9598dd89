/*
 * Gson model for one bill entry with its amounts, goods counts, customer and date. The int
 * constants name the codes the type and status fields carry, and isDiscard tests status against
 * the discard code.
 */
package com.renrimex.sytplus.module.statistic.model;

import com.google.gson.annotations.SerializedName;

public class BillListItem {
    /**
     * Codes for the type field, numbered 1 to 4.
     */
    public static final int BillInfoTypeDeliver = 1; // 发货
    public static final int BillInfoTypeCollection = 2; // 收款
    public static final int BillInfoTypeRefundGoods = 3; // 退货
    public static final int BillInfoTypeRefundMoney = 4; // 退款

    /**
     * Codes for the status field. isDiscard checks only for 2, so any other value, including a
     * missing status read as 0, counts as not discarded.
     */
    public static final int BillInfoStatusNone = 1; // 正常
    public static final int BillInfoStatusDiscard = 2; // 废单

    @SerializedName("billId")
    public long billId;
    @SerializedName("orderId")
    public long orderId;
    @SerializedName("billYingfu")
    public double billYingfu; // 帐单总金额(应付)
    @SerializedName("realMoney")
    public double realMoney;
    @SerializedName("billYifu")
    public double billYifu; // 帐单实付总金额
    @SerializedName("billDaifu")
    public double billDaifu; // 帐单待付总金额
    @SerializedName("goodsNum")
    public int goodsNum; // 帐单出货总数
    @SerializedName("typeName")
    public String typeName; // 帐单明细中商品类型名称
    @SerializedName("cusName")
    public String cusName; // 帐单对应客户名称
    @SerializedName("headUrl")
    public String headUrl; // 客户头像地址
    @SerializedName("gender")
    public String gender; // 男:male 女: female
    @SerializedName("type")
    public int type; // 1 出货 2 收款 3 退货
    @SerializedName("status")
    public int status; // 1 正常 2 废单
    /**
     * Parsed as a number, so the server must send the date as a numeric value, not as formatted
     * text.
     */
    @SerializedName("billTime")
    public long billTime; // 帐单日期
    @SerializedName("friend_status")
    public double friendStatus;
    @SerializedName("goodsSaleNum")
    public int goodsSaleNum;

    public boolean isDiscard() {
        return this.status == BillInfoStatusDiscard;
    }
}
