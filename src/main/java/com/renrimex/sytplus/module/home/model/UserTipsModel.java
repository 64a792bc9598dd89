/*
 * Gson-mapped int tip counters for stock, deliver and receive, read from the JSON keys of the same
 * names.
 */
package com.renrimex.sytplus.module.home.model;

import com.google.gson.annotations.SerializedName;
import com.renrimex.sytplus.common.CanCopyModel;

public class UserTipsModel extends CanCopyModel{
    @SerializedName("stockTip")
    public int stockTip;
    @SerializedName("deliverTip")
    public int deliverTip;
    @SerializedName("receiveTip")
    public int receiveTip;
}
