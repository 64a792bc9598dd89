package com.renrimex.sytplus.server;

/**
 * An answer other than success: the code and message go into the envelope (HTTP stays 200). Code 2
 * is the plain failure the app toasts; 1 = bad token, 3 = membership ended, 6 = picture code needed,
 * 111 = the phone is another account's sub-account.
 */
public class ApiError extends Exception {
    private static final long serialVersionUID = 1L;

    public final int code;
    public final Object data;

    public ApiError(int code, String message) {
        this(code, message, null);
    }

    public ApiError(int code, String message, Object data) {
        super(message);
        this.code = code;
        this.data = data;
    }

    /** Code 2 with a message. */
    public static ApiError fail(String message) {
        return new ApiError(2, message);
    }
}
