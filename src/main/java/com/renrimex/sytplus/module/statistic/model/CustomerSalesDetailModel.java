/*
 * Gson model for one page of a customer's sales detail: the rows in list and a total count read
 * separately from the JSON.
 */
package com.renrimex.sytplus.module.statistic.model;

import com.google.gson.annotations.SerializedName;
import com.renrimex.sytplus.common.CanCopyModel;

import java.util.ArrayList;
import java.util.List;

// 客户销售明细
public class CustomerSalesDetailModel extends CanCopyModel {
    @SerializedName("list")
    public List<DetailModel> list = new ArrayList<>();
    /**
     * Read from its own total key, independently of how many rows list holds.
     */
    @SerializedName("total")
    public int total;

    /**
     * A non-static inner class. Every field, including prices, quantities and the delivery time,
     * is a string, so callers must parse the values before doing any arithmetic.
     */
    public class DetailModel {
        @SerializedName("id")
        public String id;
        @SerializedName("deliver_time")
        public String deliver_time;
        @SerializedName("order_id")
        public String order_id;
        @SerializedName("inventory_id")
        public String inventory_id;
        @SerializedName("inventory_item_id")
        public String inventory_item_id;
        @SerializedName("cost_price")
        public String cost_price;
        @SerializedName("need_number")
        public String need_number;
        @SerializedName("first_unit")
        public String real_price;
        @SerializedName("real_number")
        public String real_number;
    }
}
