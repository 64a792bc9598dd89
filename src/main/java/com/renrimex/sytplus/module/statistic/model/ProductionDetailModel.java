/*
 * Gson model for a page of production records: the rows in list and a row count read from
 * totalRow.
 */
package com.renrimex.sytplus.module.statistic.model;

import com.google.gson.annotations.SerializedName;
import com.renrimex.sytplus.common.CanCopyModel;

import java.util.ArrayList;
import java.util.List;

public class ProductionDetailModel extends CanCopyModel {
    @SerializedName("list")
    public List<DetailModel> list = new ArrayList<>();
    /**
     * Read from the key totalRow, whereas ProductionGoodsDetailModel maps a field of the same name
     * to the key total.
     */
    @SerializedName("totalRow")
    public int totalRow;

    /**
     * A non-static inner class whose fields are all strings, including the produced quantity in
     * number.
     */
    public class DetailModel {
        @SerializedName("id")
        public String id;
        @SerializedName("create_time")
        public String create_time;
        @SerializedName("inventory_id")
        public String inventory_id;
        @SerializedName("first_unit_id")
        public String first_unit_id;
        @SerializedName("first_unit")
        public String firstUnit;
        @SerializedName("number")
        public String number;
    }
}
