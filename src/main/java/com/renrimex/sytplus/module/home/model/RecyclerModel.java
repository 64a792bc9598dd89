/*
 * Gson-mapped pair of an image string and a text label.
 */
package com.renrimex.sytplus.module.home.model;

import com.google.gson.annotations.SerializedName;

public class RecyclerModel {
    @SerializedName("img")
    public String img;
    @SerializedName("text")
    public String text;
}
