/*
 * A Gson model for one location entry: the numeric id, and a name read from the position_name JSON
 * field.
 */
package com.renrimex.sytplus.module.addressselection.bean;

import com.google.gson.annotations.SerializedName;
import com.renrimex.sytplus.common.CanCopyModel;

/**
 * 地区（comApi/getAllLocation 返回的一项）。
 */
public class City extends CanCopyModel {

    @SerializedName("id")
    public Long id;

    @SerializedName("position_name")
    public String name;
}
