package com.renrimex.sytplus.server;

import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * One API call: its parameters (query and form merged; the form wins), its multipart
 * parts, the user its token names and what the handler sets for the envelope (message, is_next).
 */
public final class Req {
    public final StubServer server;
    public final Store store;
    public final String method;
    public final String path;
    private final Map<String, String> params = new LinkedHashMap<>();
    private final Map<String, Part> parts = new HashMap<>();

    /** The user of the token, or null (always set on routes registered with auth). */
    public User user;
    /** The envelope's message on success; the app toasts anything but "success". */
    public String message = "success";
    /** The envelope's is_next (1 when another page follows). */
    public int isNext;

    /** A multipart part: its name, file name, content type and bytes. */
    public static final class Part {
        public final String name;
        public final String filename;
        public final String contentType;
        public final byte[] bytes;

        Part(String name, String filename, String contentType, byte[] bytes) {
            this.name = name;
            this.filename = filename;
            this.contentType = contentType;
            this.bytes = bytes;
        }
    }

    Req(StubServer server, HttpExchange exchange) throws IOException, ApiError {
        this.server = server;
        this.store = server.store();
        this.method = exchange.getRequestMethod();
        this.path = exchange.getRequestURI().getPath().substring("/api/".length());
        parseUrlEncoded(exchange.getRequestURI().getRawQuery());
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        byte[] body = readAll(exchange.getRequestBody());
        if (type != null && body.length > 0) {
            String lower = type.toLowerCase();
            if (lower.startsWith("application/x-www-form-urlencoded")) {
                parseUrlEncoded(new String(body, StandardCharsets.UTF_8));
            } else if (lower.startsWith("multipart/")) {
                parseMultipart(type, body);
            }
        }
    }

    /** The main account whose data this user acts on: the pid's user for a sub-account (type 1). */
    public User owner() {
        return store.owner(user);
    }

    /** The parameter, or null when it was not sent. */
    public String param(String name) {
        return params.get(name);
    }

    /** The parameter trimmed, "" when it was not sent. */
    public String str(String name) {
        String value = params.get(name);
        return value == null ? "" : value.trim();
    }

    public boolean has(String name) {
        return !str(name).isEmpty();
    }

    /** A non-empty parameter, or code 2 with the message. */
    public String required(String name, String message) throws ApiError {
        String value = str(name);
        if (value.isEmpty()) {
            throw ApiError.fail(message);
        }
        return value;
    }

    /** A numeric parameter; the default when it is missing or empty, code 2 when it is not a number. */
    public long longParam(String name, long def) throws ApiError {
        String value = str(name);
        if (value.isEmpty()) {
            return def;
        }
        try {
            return Long.parseLong(value);
        } catch (NumberFormatException e) {
            try {
                return (long) Double.parseDouble(value);
            } catch (NumberFormatException e2) {
                throw ApiError.fail("参数错误: " + name);
            }
        }
    }

    public int intParam(String name, int def) throws ApiError {
        return (int) longParam(name, def);
    }

    public double doubleParam(String name, double def) throws ApiError {
        String value = str(name);
        if (value.isEmpty()) {
            return def;
        }
        try {
            return Double.parseDouble(value);
        } catch (NumberFormatException e) {
            throw ApiError.fail("参数错误: " + name);
        }
    }

    /** All parameters. */
    public Map<String, String> params() {
        return Collections.unmodifiableMap(params);
    }

    /** A multipart part by name, or null. */
    public Part part(String name) {
        return parts.get(name);
    }

    /** The 1-based "page" parameter (default 1). */
    public int page() throws ApiError {
        return Math.max(1, intParam("page", 1));
    }

    /** The "limit" parameter, or the default. */
    public int limit(int def) throws ApiError {
        int limit = intParam("limit", def);
        return limit > 0 ? limit : def;
    }

    /**
     * The requested page of a list (page and limit from the parameters); sets is_next. Past the end it
     * is empty, never clamped.
     */
    public <T> List<T> page(List<T> all, int defaultLimit) throws ApiError {
        int page = page();
        int limit = limit(defaultLimit);
        isNext = Paging.hasNext(all.size(), page, limit) ? 1 : 0;
        return Paging.slice(all, page, limit);
    }

    /** A URL this server serves: absolute URLs stay, a relative one is resolved against the server. */
    public String absolute(String url) {
        if (url == null || url.isEmpty() || url.contains("://")) {
            return url;
        }
        return server.getOrigin() + (url.startsWith("/") ? url.substring(1) : url);
    }

    private void parseUrlEncoded(String text) {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = decode(eq < 0 ? pair : pair.substring(0, eq));
            String value = eq < 0 ? "" : decode(pair.substring(eq + 1));
            params.put(key, value);
        }
    }

    private static String decode(String text) {
        try {
            return URLDecoder.decode(text, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return text;
        }
    }

    private void parseMultipart(String contentType, byte[] body) throws ApiError {
        String boundary = null;
        for (String piece : contentType.split(";")) {
            piece = piece.trim();
            if (piece.toLowerCase().startsWith("boundary=")) {
                boundary = unquote(piece.substring("boundary=".length()));
            }
        }
        if (boundary == null) {
            throw ApiError.fail("multipart without boundary");
        }
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int at = indexOf(body, delimiter, 0);
        while (at >= 0) {
            int start = at + delimiter.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                break; // closing delimiter
            }
            start = skipLineEnd(body, start);
            int next = indexOf(body, delimiter, start);
            if (next < 0) {
                break;
            }
            int end = next;
            if (end >= 2 && body[end - 2] == '\r' && body[end - 1] == '\n') {
                end -= 2;
            } else if (end >= 1 && body[end - 1] == '\n') {
                end -= 1;
            }
            addPart(body, start, end);
            at = next;
        }
    }

    private void addPart(byte[] body, int start, int end) {
        byte[] blank = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        int headersEnd = indexOf(body, blank, start);
        if (headersEnd < 0 || headersEnd > end) {
            return;
        }
        String headers = new String(body, start, headersEnd - start, StandardCharsets.UTF_8);
        String name = null;
        String filename = null;
        String type = "application/octet-stream";
        for (String line : headers.split("\r\n")) {
            int colon = line.indexOf(':');
            if (colon < 0) {
                continue;
            }
            String header = line.substring(0, colon).trim().toLowerCase();
            String value = line.substring(colon + 1).trim();
            if (header.equals("content-disposition")) {
                name = attribute(value, "name");
                filename = attribute(value, "filename");
            } else if (header.equals("content-type")) {
                type = value;
            }
        }
        if (name == null) {
            return;
        }
        int from = headersEnd + blank.length;
        byte[] bytes = new byte[Math.max(0, end - from)];
        System.arraycopy(body, from, bytes, 0, bytes.length);
        if (filename == null) {
            params.put(name, new String(bytes, StandardCharsets.UTF_8));
        }
        parts.put(name, new Part(name, filename, type, bytes));
    }

    /** name="x" in a Content-Disposition value (quoted or not). */
    private static String attribute(String value, String attribute) {
        for (String piece : value.split(";")) {
            piece = piece.trim();
            int eq = piece.indexOf('=');
            if (eq > 0 && piece.substring(0, eq).trim().equalsIgnoreCase(attribute)) {
                return unquote(piece.substring(eq + 1).trim());
            }
        }
        return null;
    }

    private static String unquote(String text) {
        if (text.length() >= 2 && text.startsWith("\"") && text.endsWith("\"")) {
            return text.substring(1, text.length() - 1);
        }
        return text;
    }

    private static int skipLineEnd(byte[] body, int at) {
        if (at < body.length && body[at] == '\r') {
            at++;
        }
        if (at < body.length && body[at] == '\n') {
            at++;
        }
        return at;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
