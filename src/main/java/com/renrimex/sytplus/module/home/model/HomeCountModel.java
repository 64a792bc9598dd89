/*
 * Gson-mapped home summary figures. realMoneyNum, payNum, discountNum and moneyNum are doubles,
 * while orderNum, receiveNum and deliveryNum are kept as strings, so they stay null, not 0, when
 * missing.
 */
package com.renrimex.sytplus.module.home.model;

import com.google.gson.annotations.SerializedName;
import com.renrimex.sytplus.common.CanCopyModel;

public class HomeCountModel extends CanCopyModel{
    @SerializedName("realMoneyNum")
    public double realMoneyNum;
    @SerializedName("orderNum")
    public String orderNum;
    @SerializedName("receiveNum")
    public String receiveNum;
    @SerializedName("deliveryNum")
    public String deliveryNum;
    @SerializedName("payNum")
    public double payNum;
    @SerializedName("discountNum")
    public double discountNum;
    @SerializedName("moneyNum")
    public double moneyNum;
}
