/*
 * Gson-mapped result of submitting an invite code, holding a level and the number of days granted.
 */
package com.renrimex.sytplus.module.login.model;

import com.google.gson.annotations.SerializedName;
import com.renrimex.sytplus.common.CanCopyModel;

public class WriteInviteCodeModel extends CanCopyModel {
    @SerializedName("level")
    public int level;
    @SerializedName("days")
    public int days;  // 赠送天数 单位 天
}
