/*
 * Carries one per-customer sales row read by Gson: customer identity and avatar fields together
 * with the money, profit and quantity sums for that customer.
 */
package com.renrimex.sytplus.module.statistic.model;

import com.google.gson.annotations.SerializedName;
import com.renrimex.sytplus.common.CanCopyModel;

//按客户查看界面的models

public class SingleSalesByCustomerModel extends CanCopyModel {
    @SerializedName("first_unit")
    public String first_unit;
    @SerializedName("friend_user_id")
    public String friend_user_id;
    /**
     * Primitive int, so a missing or null gender reads as 0.
     */
    @SerializedName("gender")
    public int gender;
    @SerializedName("head_url")
    public String head_url;
    @SerializedName("id")
    public String id;
    @SerializedName("moneySum")
    public double moneySum;
    @SerializedName("nick_name")
    public String nick_name;
    @SerializedName("profit")
    public double profit;
    @SerializedName("saleSum")
    public int saleSum;
    @SerializedName("unit")
    public String unit;
    @SerializedName("user_id")
    public String user_id;
}
