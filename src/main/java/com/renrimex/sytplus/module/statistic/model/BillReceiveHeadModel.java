/*
 * Gson model for the summary figures above a receivable statistics list: delivered and returned
 * quantities and money, discounts, refunds, money received, the opening balance and the
 * receivables. The receivable statistics models extend it and add their row lists.
 */
package com.renrimex.sytplus.module.statistic.model;

import com.google.gson.annotations.SerializedName;
import com.renrimex.sytplus.common.CanCopyModel;

public class BillReceiveHeadModel extends CanCopyModel {
    @SerializedName("deliveryNum")
    public double deliveryNum;
    @SerializedName("deliveryMoney")
    public double deliveryMoney;
    @SerializedName("reDeliveryNum")
    public double reDeliveryNum;
    @SerializedName("reDeliveryMoney")
    public double reDeliveryMoney;
    @SerializedName("discountMoney")
    public double discountMoney;
    @SerializedName("refundMoney")
    public double refundMoney;
    @SerializedName("receiveMoney")
    public double receiveMoney;
    /**
     * Like every figure here it is a primitive double, so a missing key reads as 0.0.
     */
    @SerializedName("baseDue")
    public double baseDue;
    @SerializedName("receivable")
    public double receivable;
    @SerializedName("allReceivable")
    public double allReceivable;
}
