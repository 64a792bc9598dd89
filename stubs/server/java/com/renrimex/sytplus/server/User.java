package com.renrimex.sytplus.server;

/**
 * An account as the server keeps it. Fields are public so test code can read and change a user (for
 * example give it a paid level: payd, payd_start_time, payd_end_time); no endpoint does that.
 */
public class User {
    public long id;
    /** 0 = main account, 1 = sub-account acting on the main account pid. */
    public int type;
    public long pid;
    public String phone = "";
    public String passwd;
    public String user_name;
    public String nick_name;
    public String head_url;
    /** 0 male, 1 female. */
    public int gender;
    public String company;
    public String address;
    public long city_id;
    public String city_name;
    public long location_id;
    public String location_name;
    public String bis_area;
    public String phone_num;
    public String license_pic;
    public String store_pic;
    public int factory_flag;
    /** Membership level 0–4; changes only through a payment, which never succeeds here. */
    public int payd;
    /** yyyy-MM-dd, or null. */
    public String payd_start_time;
    /** yyyy-MM-dd, or null; once it has passed, token-checked calls answer code 3. */
    public String payd_end_time;
    public double money;
    /** 0 none, 1 applied, 2 approved. */
    public int is_reseller;
    /** This user's own invite code. */
    public String invite_code;
    /** The invite code of the user who invited this one, or null. */
    public String relate_code;
    /** Sub-account permission ids, the text "[1,5,9]". */
    public String privileges_json = "[]";
    /** The saved home menu JSON, or null. */
    public String config_json;
    /** JSON text {"onSale":[ids],"news":[ids],"tailCargo":0}. */
    public String show_config = "{\"onSale\":[],\"news\":[],\"tailCargo\":0}";
    public int warning_num;
    /** yyyy-MM-dd HH:mm:ss */
    public String create_time;
    public String update_time;

    /** The WeChat openid bound to this account, or null. */
    public String openid;
    /** A guest account from guestLogin. */
    public boolean guest;
    /** Closed through logoutUser: it can no longer log in. */
    public boolean closed;
    public String close_remark;
}
