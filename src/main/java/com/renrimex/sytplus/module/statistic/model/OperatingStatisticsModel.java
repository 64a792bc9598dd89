/*
 * Gson model for operating statistics: goods counts as strings, and stock value, sales amount and
 * gross profit as doubles.
 */
package com.renrimex.sytplus.module.statistic.model;

import com.google.gson.annotations.SerializedName;
import com.renrimex.sytplus.common.CanCopyModel;

public class OperatingStatisticsModel extends CanCopyModel {
    /**
     * Read from the key typeCount, whereas InventoryStatisticsModel reads its goods type count
     * from typeNum.
     */
    @SerializedName("typeCount")
    public String typeCount; // 商品类型量
    @SerializedName("stockNum")
    public String stockNum; // 商品库存量
    @SerializedName("saleNum")
    public String saleNum; // 商品售卖量
    @SerializedName("yield")
    public String yield; // 生产量
    @SerializedName("stockMoney")
    public double stockMoney; // 库存金额
    @SerializedName("saleMoney")
    public double saleMoney; // 销售金额
    @SerializedName("profit")
    public double profit; // 毛利润
}
