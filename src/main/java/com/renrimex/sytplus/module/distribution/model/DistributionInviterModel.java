package com.renrimex.sytplus.module.distribution.model;

import com.google.gson.annotations.SerializedName;

/**
 * 查询上级推荐人
 */
public class DistributionInviterModel {

    //姓名
    @SerializedName(value = "user_name")
    public String user_name;

    //电话
    @SerializedName(value = "phone")
    public String phone;

}
