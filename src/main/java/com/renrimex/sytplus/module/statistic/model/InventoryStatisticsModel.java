/*
 * Gson model for inventory statistics: summary counts as strings, the stock value as a double, and
 * the goods list, which starts empty.
 */
package com.renrimex.sytplus.module.statistic.model;

import com.google.gson.annotations.SerializedName;
import com.renrimex.sytplus.common.CanCopyModel;
import com.renrimex.sytplus.module.goods.model.GoodsModel;

import java.util.ArrayList;
import java.util.List;

public class InventoryStatisticsModel extends CanCopyModel {
    /**
     * The counts are strings, so callers parse them before doing arithmetic; stockMoney is the
     * only numeric figure.
     */
    @SerializedName("typeNum")
    public String typeNum; // 商品种类
    @SerializedName("stockNum")
    public String stockNum; // 商品库存
    @SerializedName("saleNum")
    public String saleNum; // 商品售卖量
    @SerializedName("yield")
    public String yield; // 生产量
    @SerializedName("stockMoney")
    public double stockMoney; // 库存金额
    @SerializedName("list")
    public List<GoodsModel> list = new ArrayList<>();
}
