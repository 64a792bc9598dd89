package com.renrimex.sytplus.service.entity;

/**
 * An error answer from the API, with its response code and message.
 */
public class ApiException extends RuntimeException {
    public final int code;

    public ApiException(int code, String message) {
        super(message);
        this.code = code;
    }
}
