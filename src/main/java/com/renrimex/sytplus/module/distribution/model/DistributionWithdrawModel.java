package com.renrimex.sytplus.module.distribution.model;

import com.google.gson.annotations.SerializedName;

/**
 * 提现页面
 */
public class DistributionWithdrawModel {

    //每笔提现的最小金额
    @SerializedName(value = "lessWithdraw")
    public Double lessWithdraw;

    //服务费比例
    @SerializedName(value = "withdrawPercent")
    public Double withdrawPercent;

    //每日最大提现额度
    @SerializedName(value = "dayMaxWithdraw")
    public Double dayMaxWithdraw;

    //提现协议
    @SerializedName(value = "agreement")
    public String agreement;
}
