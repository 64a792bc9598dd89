/*
 * Gson-mapped price type entry with its name, related ids, a float price and a status.
 */
package com.renrimex.sytplus.module.contact.model;

import com.google.gson.annotations.SerializedName;
import com.renrimex.sytplus.common.CanCopyModel;

public class PriceTypeModel extends CanCopyModel {

    @SerializedName("id")
    public String id;
    @SerializedName("user_id")
    public String user_id;
    @SerializedName("name")
    public String name;
    @SerializedName("price_type_id")
    public String price_type_id;
    @SerializedName("price")
    public float price;

    /**
     * Starts at 1 for models built in code; Gson overwrites it when the status key is present.
     */
    @SerializedName("status")
    public int status = 1;
    @SerializedName("create_time")
    public String create_time;
    @SerializedName("inventory_id")
    public String inventory_id;

    public PriceTypeModel() {
    }

    /**
     * Builds a local entry from a name and price_type_id only; id stays null, price 0 and status
     * 1.
     */
    public PriceTypeModel(String name, String price_type_id) {
        this.name = name;
        this.price_type_id = price_type_id;
    }
}
