/*
 * Gson-mapped titled group of permission entries; unlike its siblings, it does not extend
 * CanCopyModel.
 */
package com.renrimex.sytplus.module.contact.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SubAccountListModel {

    @SerializedName("sub_title")
    public String subTitle;
    @SerializedName("sub_pitch")
    public boolean subPitch;
    @SerializedName("sub_list")
    public List<SubAccountModel> subList;
}
