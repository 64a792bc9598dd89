/*
 * Holds a city entry read by Gson: the id, a display name taken from position_name, a url and a
 * level. key has no SerializedName, so Gson maps it by its field name.
 */
package com.renrimex.sytplus.module.setting.model;

import com.google.gson.annotations.SerializedName;
import com.renrimex.sytplus.common.CanCopyModel;

/**
 * 城市选择
 */

public class CityModel extends CanCopyModel {

    @SerializedName("id")
    public Long id;

    public String key;
    public String getKey() {
        return key;
    }

    @SerializedName("position_name")
    public String name;
    public String getName() {
        return name;
    }

    @SerializedName("url")
    public String url;

    @SerializedName("level")
    public Integer level;

    /**
     * Only the name is set, and every other field stays null.
     */
    public CityModel(String name){
        this.name = name;
    }
}
