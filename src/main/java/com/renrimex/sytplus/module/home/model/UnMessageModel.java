/*
 * Gson-mapped unread message counts for order, official and produce messages; each is an int that
 * stays 0 if absent.
 */
package com.renrimex.sytplus.module.home.model;

import com.google.gson.annotations.SerializedName;
import com.renrimex.sytplus.common.CanCopyModel;

public class UnMessageModel extends CanCopyModel {
    @SerializedName("orderMsgNum")
    public int orderMsgNum;
    @SerializedName("officalMsgNum")
    public int officalMsgNum;
    @SerializedName("produceMsgNum")
    public int produceMsgNum;
}
