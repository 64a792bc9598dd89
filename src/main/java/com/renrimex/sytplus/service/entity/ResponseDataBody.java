package com.renrimex.sytplus.service.entity;

import com.google.gson.annotations.SerializedName;

/**
 * Envelope of every API response: {"code":int,"message":String,"data":T,"is_next":int}. Code 0
 * is success. Only the showroom list reads is_next, where 1 means the viewer may see tail goods only
 * (its grid then shows the permission notice).
 */
public class ResponseDataBody<T> {
    @SerializedName("code")
    private int code;

    @SerializedName("message")
    private String message;

    @SerializedName("data")
    private T data;

    @SerializedName("is_next")
    private int is_next;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }

    public int getIs_next() {
        return is_next;
    }
}
