/*
 * Entry for the unit or classify lists that SotrManageMentAdapter loads, mapped from JSON by Gson
 * through the SerializedName keys.
 */
package com.renrimex.sytplus.module.manage.model;

import com.google.gson.annotations.SerializedName;
import com.renrimex.sytplus.common.CanCopyModel;

public class UnitModel extends CanCopyModel {

    @SerializedName("user_id")
    public String user_id;
    @SerializedName("name")
    public String name;
    @SerializedName("sort")
    public String sort;
    @SerializedName("id")
    public String id;

    @SerializedName("select")
    public boolean select;

    public UnitModel(String name) {
        this.name = name;
    }

    public UnitModel() {
    }

    @SerializedName("is_add")
    public boolean isAdd;
    @SerializedName("status")
    public String status;


    @SerializedName("create_time")
    public String create_time;

    @Override
    public String toString() {
        return name;
    }
}
