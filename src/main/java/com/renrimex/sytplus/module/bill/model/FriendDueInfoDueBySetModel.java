/*
 * Gson-mapped entry giving the amount due, as a float, under one named account set.
 */
package com.renrimex.sytplus.module.bill.model;

import com.google.gson.annotations.SerializedName;

public class FriendDueInfoDueBySetModel {

    @SerializedName("accountSetName")
    public String accountSetName;

    @SerializedName("dueMoney")
    public float dueMoney;

}
