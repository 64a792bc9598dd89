/*
 * Gson-mapped user record holding a name, phone, verify code, password and a list of privilege
 * ids.
 */
package com.renrimex.sytplus.module.contact.model;

import com.google.gson.annotations.SerializedName;
import com.renrimex.sytplus.common.CanCopyModel;

import java.util.List;

public class AddSonUserModel extends CanCopyModel {
    @SerializedName("id")
    public long id;
    @SerializedName("user_name")
    public String userName;
    @SerializedName("phone")
    public String phone;
    @SerializedName("verify_code")
    public String verifyCode;
    @SerializedName("passwd")
    public String passwd;
    /**
     * Read here as a JSON array of numbers, whereas SubAccountContentModel reads the same key as a
     * string.
     */
    @SerializedName("privileges_json")
    public List<Long> privilegesJson;
}
