/*
 * Carries a profit statistics payload, made of the goods rows plus money, payment and profit
 * totals, which Gson fills from the JSON keys named in the annotations.
 */
package com.renrimex.sytplus.module.statistic.model;

import com.google.gson.annotations.SerializedName;
import com.renrimex.sytplus.common.CanCopyModel;
import com.renrimex.sytplus.module.goods.model.GoodsModel;

import java.util.ArrayList;
import java.util.List;

//利润统计界面的models

public class ProfitStatisticsModel extends CanCopyModel {
    /**
     * Starts empty, so a response without "list" still yields an iterable list.
     */
    @SerializedName("list")
    public List<GoodsModel> list = new ArrayList<>();
    @SerializedName("factProfit")
    public double factProfit;
    @SerializedName("moneyNum")
    public double moneyNum;
    @SerializedName("payNum")
    public double payNum;
    @SerializedName("profit")
    public double profit;
    @SerializedName("profitRate")
    public double profitRate;
    @SerializedName("saleMoney")
    public double saleMoney;
    @SerializedName("saleNum")
    public String saleNum;
}
