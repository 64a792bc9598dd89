package com.renrimex.sytplus.service.entity;

import com.google.gson.annotations.SerializedName;

/**
 * Envelope of every API response: {"code":int,"message":String,"data":T,"is_next":int}. Code 0
 * is success; is_next is 1 when another page follows.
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
