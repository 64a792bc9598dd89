/*
 * Gson-mapped advert record; each field is filled from the JSON key named in its annotation.
 */
package com.renrimex.sytplus.module.home.model;

import com.google.gson.annotations.SerializedName;
import com.renrimex.sytplus.common.CanCopyModel;

public class AdvertModel extends CanCopyModel {
    @SerializedName("name")
    public String name;
    @SerializedName("url")
    public String url;
    @SerializedName("pic_url")
    public String pic_url;
    /**
     * Filled from the JSON key location_url, not from a key called time.
     */
    @SerializedName("location_url")
    public String time;

    /**
     * Prints all four fields, quoting each value as-is; null fields print as null.
     */
    @Override
    public String toString() {
        return "AdvertModel{" +
                "name='" + name + '\'' +
                ", url='" + url + '\'' +
                ", pic_url='" + pic_url + '\'' +
                ", time='" + time + '\'' +
                '}';
    }
}
