/*
 * Gson model for production goods detail, shaped as a three-level tree: each goods row holds
 * colour groups, and each colour group holds quantities per size. Rows also carry the unit, the
 * produced and delivered quantities, and the times as strings. Rows and colour groups each carry
 * an isShow flag read from the JSON.
 */
package com.renrimex.sytplus.module.statistic.model;

import com.google.gson.annotations.SerializedName;
import com.renrimex.sytplus.common.CanCopyModel;

import java.util.ArrayList;
import java.util.List;

public class ProductionGoodsDetailModel extends CanCopyModel {
    @SerializedName("list")
    public List<DetailGoodsModel> list = new ArrayList<>();
    /**
     * The field is named totalRow but is filled from the JSON key total.
     */
    @SerializedName("total")
    public int totalRow;

    public class DetailGoodsModel {
        @SerializedName("id")
        public String id;
        @SerializedName("inventory_id")
        public String inventory_id;
        @SerializedName("first_unit_id")
        public String first_unit_id;
        @SerializedName("first_unit")
        public String firstUnit;
        @SerializedName("number")
        public String number;
        @SerializedName("create_time")
        public String create_time;
        @SerializedName("real_number")
        public String realNumber;
        @SerializedName("deliver_time")
        public String deliverTime;

        /**
         * When built with new, isShow starts false on goods rows and true on colour groups.
         */
        @SerializedName("isShow")
        public boolean isShow = false;
        @SerializedName("colorList")
        public List<ColorGoodsModel> colorList = new ArrayList<>();

        public class ColorGoodsModel {
            @SerializedName("colorId")
            public String colorId;
            /**
             * The colour quantity and each size quantity are read from the JSON separately, and
             * nothing here keeps the colour total equal to the sum of its sizes.
             */
            @SerializedName("quantity")
            public long quantity;
            @SerializedName("isShow")
            public boolean isShow = true;
            @SerializedName("color_name")
            public String colorName;
            @SerializedName("sizeList")
            public List<SizeGoodsModel> sizeList = new ArrayList<>();

            /**
             * The innermost level of the tree: a size name with its quantity, stored as a long.
             */
            public class SizeGoodsModel {
                @SerializedName("size_name")
                public String sizeName;
                @SerializedName("quantity")
                public long quantity;
            }
        }
    }
}
