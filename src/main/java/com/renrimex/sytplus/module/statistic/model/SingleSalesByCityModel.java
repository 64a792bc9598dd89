/*
 * Carries one per-delivery-address sales row read by Gson; every value but saleSum is a String, so
 * numeric JSON amounts arrive as text and must be parsed before arithmetic.
 */
package com.renrimex.sytplus.module.statistic.model;

import com.google.gson.annotations.SerializedName;
import com.renrimex.sytplus.common.CanCopyModel;

//按到货地址查看界面的models

public class SingleSalesByCityModel extends CanCopyModel {
    @SerializedName("first_unit")
    public String first_unit;
    @SerializedName("id")
    public String id;
    @SerializedName("moneySum")
    public String moneySum;
    @SerializedName("position_name")
    public String position_name;
    @SerializedName("profit")
    public String profit;
    @SerializedName("saleSum")
    public int saleSum;
}
