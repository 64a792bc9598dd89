/*
 * Carries the sales statistics totals that Gson reads from the annotated keys; a numeric JSON
 * value for saleNum is kept as its text.
 */
package com.renrimex.sytplus.module.statistic.model;

import com.google.gson.annotations.SerializedName;
import com.renrimex.sytplus.common.CanCopyModel;

//销售统计界面的models

public class SaleCountModel extends CanCopyModel {
    @SerializedName("profit")
    public float profit;
    @SerializedName("profitRate")
    public double profitRate;
    @SerializedName("saleMoney")
    public double saleMoney;
    @SerializedName("saleNum")
    public String saleNum;
    @SerializedName("typeCount")
    public int typeCount;
}
