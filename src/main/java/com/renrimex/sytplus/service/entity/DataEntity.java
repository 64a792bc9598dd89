/*
 * A Gson model holding one boolean read from the JSON key "flag".
 */
package com.renrimex.sytplus.service.entity;

import com.google.gson.annotations.SerializedName;

public class DataEntity {
    @SerializedName("flag")
    public boolean flag;
}
