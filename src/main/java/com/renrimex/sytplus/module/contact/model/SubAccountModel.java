/*
 * Gson-mapped permission entry with a name, id, type and status.
 */
package com.renrimex.sytplus.module.contact.model;

import com.google.gson.annotations.SerializedName;
import com.renrimex.sytplus.common.CanCopyModel;

public class SubAccountModel extends CanCopyModel {

    /**
     * isOn is a long, while isPitch below is a boolean.
     */
    @SerializedName("isOn")
    public long isOn;
    @SerializedName("name")
    public String name;
    @SerializedName("status")
    public long status;
    @SerializedName("isPitch")
    public boolean isPitch;
    @SerializedName("type")
    public long type;
    @SerializedName("id")
    public long id;
}
