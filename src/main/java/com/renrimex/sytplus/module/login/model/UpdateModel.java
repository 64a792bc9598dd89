/*
 * Gson-mapped update record: an id, a type label, a url, an integer status and the remarks text,
 * each bound by its JSON key.
 */
package com.renrimex.sytplus.module.login.model;

import com.google.gson.annotations.SerializedName;
import com.renrimex.sytplus.common.CanCopyModel;

public class UpdateModel extends CanCopyModel {
    @SerializedName("id")
    public long id;
    @SerializedName("type")
    public String type;
    @SerializedName("url")
    public String url;
    @SerializedName("status")
    public int status;
    @SerializedName("remarks")
    public String remarks; // 更新文案
}
