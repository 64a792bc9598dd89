/*
 * Gson-mapped full record for one sub-account, covering profile, location, company, token,
 * password and configuration fields.
 */
package com.renrimex.sytplus.module.contact.model;

import com.google.gson.annotations.SerializedName;
import com.renrimex.sytplus.common.CanCopyModel;

public class SubAccountContentModel extends CanCopyModel {

    @SerializedName("pid")
    public int pid;
    /**
     * Boxed Integer, so a missing id stays null, while pid is a primitive that defaults to 0.
     */
    @SerializedName("id")
    public Integer id;
    /**
     * Fields typed Object take whatever Gson builds for the JSON value, such as a String, a
     * Double, a List or a map. Check the type before using them.
     */
    @SerializedName("uuid")
    public Object uuid;
    @SerializedName("user_name")
    public String userName;
    @SerializedName("nick_name")
    public String nickName;
    @SerializedName("phone")
    public String phone;
    @SerializedName("type")
    public int type;
    @SerializedName("show_config")
    public Object showConfig;
    @SerializedName("msg_config")
    public Object msgConfig;
    @SerializedName("open_id")
    public Object openId;
    @SerializedName("token")
    public String token;
    @SerializedName("payd")
    public int payd;
    @SerializedName("head_url")
    public String headUrl;
    @SerializedName("address")
    public String address;
    @SerializedName("gender")
    public String gender;
    @SerializedName("factory_flag")
    public int factoryFlag;
    @SerializedName("status")
    public int status;
    /**
     * City and location ids are strings here but longs in ContactModel.
     */
    @SerializedName("city_id")
    public String cityId;
    @SerializedName("city_name")
    public String cityName;
    @SerializedName("location_id")
    public String locationId;
    @SerializedName("location_name")
    public String locationName;
    @SerializedName("company")
    public String company;
    @SerializedName("shop_name")
    public Object shopName;
    @SerializedName("bis_scope")
    public Object bisScope;
    @SerializedName("bis_area")
    public Object bisArea;
    @SerializedName("create_time")
    public String createTime;
    @SerializedName("update_time")
    public String updateTime;
    @SerializedName("warning_num")
    public int warningNum;
    @SerializedName("unit")
    public String unit;
    @SerializedName("phone_num")
    public Object phoneNum;
    @SerializedName("new_message_flag")
    public int new_messageFlag;
    @SerializedName("payd_end_time")
    public Object paydEndTime;
    @SerializedName("passwd")
    public String passwd;
    @SerializedName("config_json")
    public Object configJson;
    @SerializedName("contract_num")
    public Object contractNum;
    /**
     * Read as a raw string here, not as the number list AddSonUserModel maps to the same key.
     */
    @SerializedName("privileges_json")
    public String privilegesJson;
}
