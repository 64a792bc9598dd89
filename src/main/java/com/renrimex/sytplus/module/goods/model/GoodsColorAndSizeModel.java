package com.renrimex.sytplus.module.goods.model;

import com.google.gson.annotations.SerializedName;
import com.renrimex.sytplus.common.CanCopyModel;

/**
 * 一个颜色×尺码的库存行 (csList entry). The whole list is serialised for modifyGoodsStock.
 */
public class GoodsColorAndSizeModel extends CanCopyModel {

    @SerializedName("id")
    public String id; // 库存项id (inventory_item_id)
    @SerializedName("inventory_id")
    public long inventory_id; // 商品id
    @SerializedName("color_id")
    public String color_id;
    @SerializedName("color_name")
    public String color_name;
    @SerializedName("size_id")
    public String size_id;
    @SerializedName("size_name")
    public String size_name;
    @SerializedName("quantity")
    public int quantity; // 库存
    @SerializedName("sales_quantity")
    public String sales_quantity;
    @SerializedName("status")
    public String status;

    // 客户端
    public int singleAddCount; // 单个尺码的增减数/下单数
    public int allAddCount; // 整个颜色统一的增减数
    public int nowNum; // 当前订单里的数量
    public String firstUnit; // 由 GoodsUtils.getColorAndSize 填入
    public String secondUnit;
    public int unitNum;
}
