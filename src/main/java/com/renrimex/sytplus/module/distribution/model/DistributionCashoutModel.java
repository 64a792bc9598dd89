/*
 * Maps a withdrawal-history response from JSON through Gson into a page of records plus one totals
 * object, read from the withdrawView key.
 */
package com.renrimex.sytplus.module.distribution.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * 分销中心-提现记录
 */
public class DistributionCashoutModel {

    /**
     * Starts empty, so a response without a list key leaves an empty list instead of null.
     */
    @SerializedName(value = "list")
    public List<CashoutItemModel> list = new ArrayList<>();

    @SerializedName(value = "withdrawView")
    public CashoutTotalModel cashoutTotalModel;

    /**
     * 提现总信息
     */
    public class CashoutTotalModel {

        /**
         * The totals use boxed types, so a missing key stays null, while the primitive fields of
         * CashoutItemModel default to zero.
         */
        @SerializedName("toDraw")
        public Integer toDraw;

        @SerializedName("noAvail")
        public Integer noAvail;

        @SerializedName("drew")
        public Integer drew;

        @SerializedName("noAdmit")
        public Integer noAdmit;

        @SerializedName("toDrawMoney")
        public Double toDrawMoney;

        //待提现
        @SerializedName("unDrew")
        public Double unDrew;

        //已提现
        @SerializedName("allDrew")
        public Double allDrew;
    }

    /**
     * 提现记录
     */
    public class CashoutItemModel {

        //钱
        @SerializedName("money")
        public double money;

        //状态
        @SerializedName("status")
        public int status;

        //申请时间
        @SerializedName("apply_time")
        public String apply_time;

        //审核时间
        @SerializedName("create_time")
        public String create_time;
    }
}
