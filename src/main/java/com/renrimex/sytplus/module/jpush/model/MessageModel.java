/*
 * Gson model for one pushed message, mapping the JSON keys id, msg and create_time onto plain
 * string fields.
 */
package com.renrimex.sytplus.module.jpush.model;

import com.google.gson.annotations.SerializedName;
import com.renrimex.sytplus.common.CanCopyModel;

public class MessageModel extends CanCopyModel {

    @SerializedName("id")
    public String id;
    @SerializedName("msg")
    public String msg;
    @SerializedName("create_time")
    public String createTime;

}
