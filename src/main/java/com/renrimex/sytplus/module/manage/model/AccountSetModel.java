/*
 * Account set record mapped from JSON by Gson through the SerializedName keys, with the received
 * and delivered amounts held as doubles; the no-argument constructor lets Gson create instances.
 */
package com.renrimex.sytplus.module.manage.model;

import com.google.gson.annotations.SerializedName;
import com.renrimex.sytplus.common.CanCopyModel;

public class AccountSetModel extends CanCopyModel {

    @SerializedName("user_id")
    public String user_id;
    @SerializedName("name")
    public String name;
    @SerializedName("id")
    public String id;
    @SerializedName("status")
    public String status;
    @SerializedName("create_time")
    public String create_time;
    @SerializedName("receiveMoney")
    public double receiveMoney;
    @SerializedName("deliverMoney")
    public double deliverMoney;
    @SerializedName("type")
    public int type;

    public AccountSetModel(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }

    public AccountSetModel() {
    }
}
