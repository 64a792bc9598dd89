/*
 * Holds one goods line of an order detail, read by Gson from the real_number and size_name keys.
 */
package com.renrimex.sytplus.module.order.model;

import com.google.gson.annotations.SerializedName;
import com.renrimex.sytplus.common.CanCopyModel;

public  class OrderDetailGoodsItem extends CanCopyModel {

    @SerializedName("real_number")
    public int realNumber;
    @SerializedName("size_name")
    public String sizeName;
}
