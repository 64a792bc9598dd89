/*
 * Carries a production statistics payload that Gson fills from JSON by the key named in each
 * field's annotation.
 */
package com.renrimex.sytplus.module.statistic.model;

import com.google.gson.annotations.SerializedName;
import com.renrimex.sytplus.common.CanCopyModel;
import com.renrimex.sytplus.module.goods.model.GoodsModel;

import java.util.ArrayList;
import java.util.List;

//生成统计界面的models

public class ProductionStatisticsModel extends CanCopyModel {
    /**
     * A missing "list" key keeps this empty list, so it can be iterated without a null check.
     */
    @SerializedName("list")
    public List<GoodsModel> list = new ArrayList<>();
    @SerializedName("moneySum")
    public double moneySum;
    @SerializedName("typeCount")
    public String typeCount;
    @SerializedName("yield")
    public String yield;
}
