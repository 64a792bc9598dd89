/*
 * Gson-mapped bank account entry for a user, holding the bank name, account number, holder name,
 * account type and status.
 */
package com.renrimex.sytplus.module.login.model;

import com.google.gson.annotations.SerializedName;
import com.renrimex.sytplus.common.CanCopyModel;

public class UserBankBean extends CanCopyModel {
    @SerializedName("id")
    public int id;
    @SerializedName("user_id")
    public int user_id;
    @SerializedName("account_type")
    public int account_type;
    @SerializedName("bank_name")
    public String bank_name;
    @SerializedName("bank_account")
    public String bank_account;
    @SerializedName("bank_account_name")
    public String bank_account_name;
    /**
     * Both times here are numeric longs, unlike the string timestamps in Account, so the JSON must
     * carry numbers for them.
     */
    @SerializedName("create_time")
    public long create_time;
    @SerializedName("update_time")
    public long update_time;
    @SerializedName("status")
    public int status;
}
