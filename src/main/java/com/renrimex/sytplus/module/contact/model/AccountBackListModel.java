/*
 * Gson-mapped record of one bank account entry, each field bound to the JSON key named in its
 * annotation. It extends CanCopyModel.
 */
package com.renrimex.sytplus.module.contact.model;

import com.google.gson.annotations.SerializedName;
import com.renrimex.sytplus.common.CanCopyModel;

public class AccountBackListModel extends CanCopyModel {

    @SerializedName("id")
    public long id;
    @SerializedName("user_id")
    public long userId;
    @SerializedName("bank_account")
    public String bankAccount;
    @SerializedName("bank_account_name")
    public String bankAccountName;
    @SerializedName("bank_name")
    public String bankName;
    @SerializedName("account_type")
    public int accountType;
    /**
     * status is read as a long, while accountType is an int.
     */
    @SerializedName("status")
    public long status;
    /**
     * Both timestamps stay as the raw strings the JSON holds; nothing here parses them.
     */
    @SerializedName("create_time")
    public String createTime;
    @SerializedName("update_time")
    public String updateTime;
}
