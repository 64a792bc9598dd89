/*
 * Describes one goods row or goods-spec row in an order list, mixing fields read by Gson with
 * local flags such as isSelected and selectable. A row can hold its own spec rows in goodsItems,
 * giving a two-level tree built from the same type. Several quantity fields sit side by side:
 * stock, ordered, needed and actually sent amounts, plus several price fields.
 */
package com.renrimex.sytplus.module.order.model;

import com.google.gson.annotations.SerializedName;
import com.renrimex.sytplus.common.CanCopyModel;

import java.util.ArrayList;
import java.util.List;

public class ShowOrderListModel extends CanCopyModel {

    @SerializedName("id")
    public String id;
    @SerializedName("user_id")
    public long userId;
    @SerializedName("name")
    public String name;
    @SerializedName("number")
    public String number;
    @SerializedName("pic_urls")
    public String picUrls;
    @SerializedName("price")
    public float price;
    @SerializedName("wholesale_price")
    public float wholesalePrice;
    @SerializedName("classify_id")
    public long classifyId;
    @SerializedName("status")
    public int status;
    @SerializedName("create_time")
    public String createTime;
    @SerializedName("update_time")
    public String updateTime;
    @SerializedName("description")
    public String description;
    @SerializedName("vip_price")
    public float vipPrice;
    @SerializedName("cost_price")
    public float costPrice;
    @SerializedName("quantity")
    public int quantity;
    @SerializedName("first_unit")
    public String firstUnit;
    /**
     * Typed Object, so Gson accepts whatever JSON value arrives: a string stays a String, a number
     * becomes a Double, and null stays null.
     */
    @SerializedName("first_unit_id")
    public Object firstUnitId;
    @SerializedName("second_unit")
    public String secondUnit;
    @SerializedName("second_unit_id")
    public String secondUnitId;
    @SerializedName("inventory_item_id")
    public String inventoryItemId;
    @SerializedName("color_id")
    public String colorId;
    @SerializedName("color_name")
    public String colorName;
    @SerializedName("size_name")
    public String sizeName;
    /**
     * The field keeps the underscore spelling size_id, so other code must refer to it by that
     * name.
     */
    @SerializedName("size_id")
    public String size_id;
    @SerializedName("color_number")
    public int colorNumber;
    @SerializedName("unit_num")
    public int unitNum;
    @SerializedName("order_number")
    public int orderNumber;
    @SerializedName("qrcode_url")
    public String qrcodeUrl;
    @SerializedName("inventor_base_id")
    public int inventorBaseId;
    public boolean isSelected;
    /**
     * real_num and real_number are separate keys mapped to separate fields, and nothing here keeps
     * realNum and realNumber in step.
     */
    @SerializedName("real_num")
    public int realNum;
    @SerializedName("sort_num")
    public String sortNum;
    @SerializedName("order_item_id")
    public String orderItemId; // 订单商品条目号
    @SerializedName("need_number")
    public int needNumber; // 需要量
    @SerializedName("real_number")
    public int realNumber; // 实际量
    @SerializedName("last_deliver_time")
    public String lastDeliverTime; // 上次发过时间
    @SerializedName("thisPrice") // 这个是用来记录当前价格的
    public float thisPrice;
    @SerializedName("real_price")
    public float realPrice;   // 实际的价格


    /**
     * Starts as an empty list, so a row built without goodsItems has no specs rather than a null
     * list.
     */
    @SerializedName("goodsItems")
    public List<ShowOrderListModel> goodsItems = new ArrayList<>(); //当前商品的规格列表

    @SerializedName("expand")
    public boolean expand;
    public boolean selectable = false;
    @SerializedName("sales_quantity")
    public int salesQuantity;
}
