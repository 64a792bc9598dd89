/*
 * Wraps each call in the OkHttp chain: intercept logs the request, times chain.proceed, then logs
 * the response and returns it unchanged. logRequest and logResponse each build one log entry and
 * catch their own exceptions, so a logging failure is logged at error level but never fails the
 * call. isText decides for both whether a body is printed or only summarised.
 */
package com.renrimex.sytplus.service.entity;

import android.util.Log;

import java.io.IOException;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;

/**
 * OkHttp 日志拦截器：在 tag 下打印每个请求（方法、地址、头、文本请求体）和响应
 * （状态码、地址、耗时；showResponse 时还有文本响应体）。请求与响应原样传递。
 */
public class LoggerInterceptor implements Interceptor {
    /**
     * Response bodies are peeked up to this many bytes, so the body the caller reads stays whole.
     */
    private static final long MAX_PEEK = 1024 * 1024;

    private final String tag;
    private final boolean showResponse;

    public LoggerInterceptor(String tag, boolean showResponse) {
        this.tag = tag;
        this.showResponse = showResponse;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        logRequest(request);
        // nanoTime is monotonic, so wall-clock changes don't affect the duration; dividing by
        // 1000000 turns 250000000 ns into 250 ms.
        long start = System.nanoTime();
        Response response;
        try {
            response = chain.proceed(request);
        } catch (IOException e) {
            Log.e(tag, "<-- HTTP FAILED: " + request.url() + " " + e);
            throw e;
        }
        logResponse(response, (System.nanoTime() - start) / 1000000);
        return response;
    }

    private void logRequest(Request request) {
        try {
            StringBuilder sb = new StringBuilder();
            sb.append("--> ").append(request.method()).append(' ').append(request.url());
            Headers headers = request.headers();
            if (headers.size() > 0) {
                // Headers.toString ends with a newline, and trim drops it so the entry has no
                // blank line.
                sb.append('\n').append(headers.toString().trim());
            }
            RequestBody body = request.body();
            if (body != null) {
                MediaType type = body.contentType();
                if (type != null) {
                    sb.append("\nContent-Type: ").append(type);
                }
                if (isText(type)) {
                    // The body is written into a throwaway buffer so it can be read as UTF-8 text.
                    Buffer buffer = new Buffer();
                    body.writeTo(buffer);
                    sb.append('\n').append(buffer.readUtf8());
                } else {
                    // contentLength is -1 when the length is unknown, which prints "(-1-byte
                    // body)".
                    sb.append("\n(").append(body.contentLength()).append("-byte body)");
                }
            }
            Log.d(tag, sb.toString());
        } catch (Exception e) {
            Log.e(tag, "request log failed: " + e);
        }
    }

    private void logResponse(Response response, long tookMs) {
        try {
            StringBuilder sb = new StringBuilder();
            sb.append("<-- ").append(response.code()).append(' ').append(response.message())
                    .append(' ').append(response.request().url())
                    .append(" (").append(tookMs).append("ms)");
            ResponseBody body = response.body();
            if (showResponse && body != null) {
                MediaType type = body.contentType();
                if (isText(type)) {
                    // A body longer than MAX_PEEK appears cut off in the log.
                    sb.append('\n').append(response.peekBody(MAX_PEEK).string());
                } else if (type != null) {
                    // Non-text bodies are named by their type only, and a body with no type adds
                    // nothing.
                    sb.append("\n(").append(type).append(" body)");
                }
            }
            Log.d(tag, sb.toString());
        } catch (Exception e) {
            Log.e(tag, "response log failed: " + e);
        }
    }

    /**
     * Text, JSON, XML, HTML and form bodies are printed; anything else (images, files) is not.
     */
    private static boolean isText(MediaType type) {
        if (type == null) {
            return false;
        }
        if ("text".equals(type.type())) {
            return true;
        }
        // Suffixes and vendor types match too: "application/json; charset=utf-8" and
        // "application/problem+json" pass, but "image/png" does not.
        String subtype = type.subtype().toLowerCase();
        return subtype.contains("json") || subtype.contains("xml") || subtype.contains("html")
                || subtype.contains("x-www-form-urlencoded");
    }
}
