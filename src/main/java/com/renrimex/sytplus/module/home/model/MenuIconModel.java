/*
 * Gson-mapped menu icon entry with the same keys and types as BannerModel: id, name, url, pic_url
 * and create_time as strings, and type as int.
 */
package com.renrimex.sytplus.module.home.model;

import com.google.gson.annotations.SerializedName;
import com.renrimex.sytplus.common.CanCopyModel;

public class MenuIconModel extends CanCopyModel {
    @SerializedName("id")
    public String id;
    @SerializedName("name")
    public String name;
    @SerializedName("url")
    public String url;
    @SerializedName("pic_url")
    public String pic_url;
    @SerializedName("create_time")
    public String create_time;
    @SerializedName("type")
    public int  type;
}
