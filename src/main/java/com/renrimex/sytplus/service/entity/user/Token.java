package com.renrimex.sytplus.service.entity.user;

import com.google.gson.annotations.SerializedName;

/**
 * Login answer ({"token"}) and picture-code answer ({"code","url"}: the characters and the URL
 * of their image).
 */
public class Token {
    @SerializedName("token")
    public String token;

    @SerializedName("code")
    public String code;

    @SerializedName("url")
    public String url;
}
