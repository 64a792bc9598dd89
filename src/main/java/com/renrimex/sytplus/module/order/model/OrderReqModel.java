/*
 * Carries one order line's identifiers, prices and quantities under the JSON keys named by each
 * SerializedName.
 */
package com.renrimex.sytplus.module.order.model;

import com.google.gson.annotations.SerializedName;
import com.renrimex.sytplus.common.CanCopyModel;

public  class OrderReqModel extends CanCopyModel{
    @SerializedName("order_item_id")
    public String orderItemId; // 订单商品条目号
    @SerializedName("inventory_id")
    public String inventoryId;
    @SerializedName("inventory_item_id")
    public String inventoryItemId;// 商品ID
    @SerializedName("cost_price")
    public float costPrice;//  此处为进价
    @SerializedName("goods_price")
    public float goodsPrice;
    /**
     * Quantities are Integer rather than int, so they can be left null when not set, while the
     * float prices default to 0.
     */
    @SerializedName("need_number")
    public Integer needNumber;//   订货量
    @SerializedName("real_number")
    public Integer realNumber;//   实发量
    @SerializedName("real_price")
    public float realPrice;//  实际价格
}
