/*
 * Gson-mapped user profile from the server, holding identity, token, location, payment period,
 * business details and display settings. Several Java field names differ from their JSON keys, so
 * a rename must keep the @SerializedName value. The helper methods work from these fields. A
 * non-empty user name marks the account as loaded, gender 0 reads as male, and show_config is
 * parsed from its embedded JSON on each call.
 */
package com.renrimex.sytplus.module.login.model;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.renrimex.sytplus.module.contact.model.ShowConfigModel;

public class Account {
    @SerializedName("id")
    public long id;
    @SerializedName("token")
    public String token;
    @SerializedName("type")
    public int type;
    @SerializedName("city_id")
    public long cityId;
    @SerializedName("city_name")
    public String cityName;
    @SerializedName("location_id")
    public long locationId;
    @SerializedName("location_name")
    public String location_name;
    @SerializedName("factory_flag")
    public int factory_flag;
    @SerializedName("unit")
    public String unit;
    @SerializedName("nick_name")
    public String nick_name;
    @SerializedName("user_name")
    public String userName;
    @SerializedName("phone")
    public String phone;
    @SerializedName("bis_scope")
    public String bis_scope;
    @SerializedName("store_pic")
    public String store_pic;
    @SerializedName("license_pic")
    public String license_pic;
    @SerializedName("status")
    public String status;
    @SerializedName("new_message_flag")
    public int new_message_flag;
    @SerializedName("account_type")
    public String account_type;
    /**
     * Filled from the privileges_json key and kept as raw text; nothing here parses it.
     */
    @SerializedName("privileges_json")
    public String privileges;
    /**
     * Read by isMale, where 0 means male and any other value means not male.
     */
    @SerializedName("gender")
    public long gender;
    @SerializedName("payd")
    public int payd;
    @SerializedName("payd_start_time")
    public String payd_start_time;
    @SerializedName("payd_end_time")
    public String payd_end_time;
    @SerializedName("money")
    public double money;
    @SerializedName("head_url")
    public String head_url;
    @SerializedName("bis_area")
    public String bisArea;
    @SerializedName("phone_num")
    public String phoneNum;
    // 公司
    @SerializedName("company")
    public String company;
    @SerializedName("address")
    public String address;
    // 负责人
    @SerializedName("mainName")
    public String mainName;
    @SerializedName("mainPhone")
    public String mainPhone;
    @SerializedName("contract_num")
    public String contract_num;
    @SerializedName("pid")
    public String pid;
    @SerializedName("warning_num")
    public int warning_num;
    // 是否供应商
    @SerializedName("is_reseller")
    public int is_reseller;
    /**
     * Raw text from the config_json key, stored unparsed.
     */
    @SerializedName("config_json")
    public String configJson;
    @SerializedName("create_time")
    public String create_time;
    // 推荐码
    @SerializedName("invite_code")
    public String invite_code;
    // 上线推荐码
    @SerializedName("relate_code")
    public String relate_code;
    @SerializedName("uuid")
    public String uuid;
    @SerializedName("shop_name")
    public String shop_name;
    // 更新时间
    @SerializedName("update_time")
    public String update_time;
    // 密码
    @SerializedName("passwd")
    public String passwd;
    // 显示字段
    @SerializedName("show_config")
    public String show_config;

    /**
     * True only when userName is neither null nor empty, so an account built from a response
     * without user_name counts as not initialised.
     */
    public boolean isInited() {
        return !TextUtils.isEmpty(userName);
    }

    public boolean isMale() {
        return gender == 0;
    }

    /**
     * Never returns null: a null or empty userName gives the empty string.
     */
    public String getShowName() {
        if (!TextUtils.isEmpty(userName)) {
            return userName;
        } else {
            return "";
        }
    }

    /**
     * Parses show_config with a new Gson on every call, so a changed string is seen on the next
     * call. A null show_config yields null, and malformed JSON makes Gson throw
     * JsonSyntaxException.
     */
    public ShowConfigModel getShow_config() {
        Gson gson = new Gson();
        return gson.fromJson(show_config, ShowConfigModel.class);
    }
}
