/*
 * Maps a commission-list response through Gson into a page of records and a totals object, read
 * from the resellerTotalView key.
 */
package com.renrimex.sytplus.module.distribution.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * 佣金列表返回
 */
public class DistributionCommissionModel {

    @SerializedName(value = "list")
    public List<DistributionCommissionModel.CommissionItemModel> list = new ArrayList<>();

    /**
     * Holds a CommissionTotalModel despite its name, and DistributionCommissionAdapter reads it by
     * this name.
     */
    @SerializedName(value = "resellerTotalView")
    public DistributionCommissionModel.CommissionTotalModel cashoutTotalModel;

    /**
     * 佣金总信息
     */
    public class CommissionTotalModel {

        /**
         * Boxed, so an absent key leaves null rather than zero.
         */
        @SerializedName("totalNum")
        public Integer totalNum;

        @SerializedName("allMoney")
        public Double allMoney;
    }

    /**
     * 佣金记录
     */
    public class CommissionItemModel {

        //用户
        @SerializedName("userName")
        public String userName;

        //等级
        @SerializedName("levelName")
        public String levelName;

        //佣金
        @SerializedName("commission")
        public double commission;

        //时间
        @SerializedName("create_time")
        public String create_time;
    }
}
