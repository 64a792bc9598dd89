/*
 * One size or color entry mapped by Gson; SizeItemView fills size_name or color_name depending on
 * its manage type, and select marks the entry as chosen.
 */
package com.renrimex.sytplus.module.manage.model;

import com.google.gson.annotations.SerializedName;
import com.renrimex.sytplus.common.CanCopyModel;

public class SizeModel extends CanCopyModel {

    @SerializedName("user_id")
    public String user_id;
    @SerializedName("id")
    public String id;
    @SerializedName("is_add")
    public boolean isAdd;
    @SerializedName("size_name")
    public String size_name;
    @SerializedName("status")
    public int status;
    @SerializedName("create_time")
    public String create_time;
    @SerializedName("select")
    public boolean select;
    @SerializedName("color_name")
    public String color_name;

    @SerializedName("canDelete")
    public boolean canDelete=true;
}
