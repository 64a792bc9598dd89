/*
 * Gson-mapped due summary: a float total dueMoney plus a dueBySet list of per-account-set amounts,
 * built on CanCopyModel.
 */
package com.renrimex.sytplus.module.bill.model;

import com.google.gson.annotations.SerializedName;
import com.renrimex.sytplus.common.CanCopyModel;

import java.util.List;

public class FriendDueInfoModel extends CanCopyModel {

    @SerializedName("dueMoney")
    public float dueMoney;

    @SerializedName("dueBySet")
    public List<FriendDueInfoDueBySetModel> dueBySet;

}
