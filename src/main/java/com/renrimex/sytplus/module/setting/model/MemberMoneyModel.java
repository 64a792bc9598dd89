/*
 * Holds one membership price option read by Gson; MemberMoneyAdapter shows these options as rows.
 */
package com.renrimex.sytplus.module.setting.model;

import com.google.gson.annotations.SerializedName;
import com.renrimex.sytplus.common.CanCopyModel;

public class MemberMoneyModel extends CanCopyModel {

    @SerializedName("days")
    public int days; // 开通多少天
    /**
     * Stored as an int flag rather than a boolean, so callers must compare it against a number.
     */
    @SerializedName("isReduct")
    public int isReduct; // 是否折扣
    @SerializedName("level")
    public int level;
    @SerializedName("money")
    public double money; // 支付金额
    @SerializedName("reduction")
    public double reduction; // 折扣
    @SerializedName("type")
    public int type; // 会员类型
}
