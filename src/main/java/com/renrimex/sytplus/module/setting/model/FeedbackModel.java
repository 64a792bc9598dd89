/*
 * Holds a feedback record read by Gson, and both timestamps are kept as the raw strings from the
 * JSON.
 */
package com.renrimex.sytplus.module.setting.model;

import com.google.gson.annotations.SerializedName;
import com.renrimex.sytplus.common.CanCopyModel;

public class FeedbackModel extends CanCopyModel {

    @SerializedName("id")
    public Long id;

    @SerializedName("type")
    public Long type;

    @SerializedName("title")
    public String title;

    @SerializedName("content")
    public String content;

    /**
     * The JSON keys mix camelCase createTime with snake_case update_time, and each key must match
     * the server exactly.
     */
    @SerializedName("createTime")
    public String createTime;

    @SerializedName("update_time")
    public String updateTime;

}
