/*
 * Gson model for the summary figures above a payable statistics list: received, returned,
 * refunded, delivered and discounted amounts, the opening balance and the receivables. The two
 * payable statistics models extend it and add their row lists.
 */
package com.renrimex.sytplus.module.statistic.model;

import com.google.gson.annotations.SerializedName;
import com.renrimex.sytplus.common.CanCopyModel;

public class BillPayHeadModel extends CanCopyModel {
    @SerializedName("receiveNum")
    public double receiveNum;
    @SerializedName("receiveMoney")
    public double receiveMoney;
    @SerializedName("refundMoney")
    public double refundMoney;
    @SerializedName("deliveryMoney")
    public double deliveryMoney;
    @SerializedName("discountMoney")
    public double discountMoney;
    /**
     * Every figure is a primitive double, so any key missing from the JSON reads as 0.0.
     */
    @SerializedName("baseDue")
    public double baseDue;
    @SerializedName("reReceiveNum")
    public double reReceiveNum;
    @SerializedName("reReceiveMoney")
    public double reReceiveMoney;
    @SerializedName("receivable")
    public double receivable;
    @SerializedName("allReceivable")
    public double allReceivable;
}
