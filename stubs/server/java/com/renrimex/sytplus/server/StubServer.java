/*
 * Stands in for the app's own backend, which can't be had: the HTTP API that RetrofitService declares
 * (base URL ".../api/", set in the app through the system property "sytplus.api"). Data is kept in
 * memory; nothing is sent anywhere (an SMS code is written to the log instead).
 */
package com.renrimex.sytplus.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

/**
 * The server core: binds 127.0.0.1, routes "/api/&lt;path&gt;" to the handler an area registered for
 * that path, wraps what the handler returns in the envelope {code, message, data, is_next} (always
 * HTTP 200), and serves stored files under "/files/". Each area (AccountApi, AppInfoApi, PayApi, …)
 * registers its routes in its own class; add one line for a new area in the constructor.
 */
public final class StubServer {

    /** Gson for the wire: nulls are written, so "data":null is explicit. */
    public static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    /** Code 2 with this message answers a path no area handles yet. */
    public static final String NOT_DONE = "未实现";

    private final Map<String, Route> routes = new LinkedHashMap<>();
    private final Store store = new Store();
    private HttpServer http;
    private String origin;

    public StubServer() {
        new AccountApi().register(this);
        new AppInfoApi().register(this);
        new PayApi().register(this);
        new HomeApi().register(this);
        new GoodsApi().register(this);
        new ProfileApi().register(this);
        new ContactApi().register(this);
        new SubAccountApi().register(this);
        new MemberApi().register(this);
        new OrderApi().register(this);
        new StatisticApi().register(this);
        new DistributionApi().register(this);
        new ExhibitionApi().register(this);
        new ShowConfigApi().register(this);
    }

    /** Starts it on the port in args[0] (default 8080) and prints the base URL the app must use. */
    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0].trim()) : 8080;
        StubServer server = new StubServer();
        server.start(port);
        System.out.println("Stub server: " + server.getBaseUrl() + "  (run the app with -Dsytplus.api="
                + server.getBaseUrl() + ")");
        new CountDownLatch(1).await();
    }

    /** Binds 127.0.0.1:port (0 = any free port) and loads the data files. */
    public synchronized void start(int port) throws IOException {
        if (http != null) {
            throw new IllegalStateException("already started");
        }
        System.setProperty("java.awt.headless", "true");
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        origin = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
        http.createContext("/api/", this::serveApi);
        http.createContext("/files/", this::serveFile);
        http.setExecutor(null);
        reset();
        http.start();
    }

    /** The base URL of the API, e.g. http://127.0.0.1:8080/api/ — the app's "sytplus.api" setting. */
    public String getBaseUrl() {
        return origin + "api/";
    }

    /** The server's own address, e.g. http://127.0.0.1:8080/ (files are served under "files/"). */
    public String getOrigin() {
        return origin;
    }

    public synchronized void stop() {
        if (http != null) {
            http.stop(0);
            http = null;
        }
    }

    /** Empties all data and reloads the data files (update.json, adverts.json). */
    public void reset() {
        synchronized (store) {
            store.clear();
        }
    }

    /** The data, for test code: read an SMS code the server "sent", read or change users. */
    public Store store() {
        return store;
    }

    /** The last SMS code sent to a phone, or null. */
    public String lastSmsCode(String phone) {
        return store.lastSmsCode(phone);
    }

    /** What an area gives for one path: the data of the envelope, or an ApiError. */
    public interface Handler {
        Object handle(Req req) throws Exception;
    }

    /** Registers a path (as written in RetrofitService, e.g. "sytApi/user/login") that needs no token. */
    public void open(String path, Handler handler) {
        add(path, false, handler);
    }

    /**
     * Registers a path that needs a valid token: a missing or superseded one gets code 1, an account
     * whose paid membership has ended gets code 3. The handler then has req.user and req.owner().
     */
    public void auth(String path, Handler handler) {
        add(path, true, handler);
    }

    private void add(String path, boolean needsToken, Handler handler) {
        if (routes.put(path, new Route(needsToken, handler)) != null) {
            throw new IllegalStateException("two areas register " + path);
        }
    }

    private static final class Route {
        final boolean needsToken;
        final Handler handler;

        Route(boolean needsToken, Handler handler) {
            this.needsToken = needsToken;
            this.handler = handler;
        }
    }

    /** The envelope every API answer has. */
    static final class Envelope {
        int code;
        String message;
        Object data;
        int is_next;

        Envelope(int code, String message, Object data, int isNext) {
            this.code = code;
            this.message = message == null ? "" : message;
            this.data = data;
            this.is_next = isNext;
        }
    }

    private void serveApi(HttpExchange exchange) throws IOException {
        Envelope answer;
        String path = exchange.getRequestURI().getPath().substring("/api/".length());
        try {
            Req req = new Req(this, exchange);
            Route route = routes.get(path);
            synchronized (store) {
                answer = route == null ? new Envelope(2, NOT_DONE, null, 0) : call(route, req);
            }
            log(exchange.getRequestMethod() + " " + path + " -> " + answer.code
                    + (answer.code == 0 ? "" : " " + answer.message));
        } catch (ApiError e) {
            answer = new Envelope(e.code, e.getMessage(), null, 0);
        } catch (Exception e) {
            e.printStackTrace();
            answer = new Envelope(2, "服务器错误: " + e, null, 0);
        }
        send(exchange, 200, "application/json; charset=utf-8",
                GSON.toJson(answer).getBytes(StandardCharsets.UTF_8));
    }

    private Envelope call(Route route, Req req) throws Exception {
        req.user = store.userByToken(req.param("token"));
        try {
            if (route.needsToken) {
                if (req.user == null) {
                    throw new ApiError(1, "登录已失效，请重新登录");
                }
                if (store.membershipEnded(req.owner())) {
                    throw new ApiError(3, "会员已到期!");
                }
            }
            Object data = route.handler.handle(req);
            return new Envelope(0, req.message, data, req.isNext);
        } catch (ApiError e) {
            return new Envelope(e.code, e.getMessage(), e.data, 0);
        }
    }

    private void serveFile(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().substring("/files/".length());
        Store.StoredFile file;
        synchronized (store) {
            file = store.files.get(name);
        }
        if (file == null) {
            send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        } else {
            send(exchange, 200, file.contentType, file.bytes);
        }
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        boolean head = "HEAD".equals(exchange.getRequestMethod());
        exchange.sendResponseHeaders(status, head ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            if (!head) {
                out.write(body);
            }
        }
    }

    /** The server's log (standard output). */
    public static void log(String line) {
        System.out.println("[stub-server] " + line);
    }
}
