/*
 * Stands in for the app's back-end server, which cannot be had here. A small HTTP server on the
 * loopback address answers every path the app calls, under the app's base URL
 * http://127.0.0.1:<port>/bc/ (paths the app writes as "/bc/..." or "/outer/..." resolve to the
 * same handlers), with the envelope the app reads: {"code":1,"msg":"","data":...}. Its answers
 * come from the seed data file stubserver/seed.json (class path) and from what the app uploads.
 * Files (signed upload URLs, intercept lists) are served under /oss/.
 * System properties: stub.port (default 18080), stub.data (optional directory that keeps the
 * stored uploads, tokens and files between runs).
 */
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The stand-in server: routes each request to the handler of its path, checks the login token,
 * and wraps the handler's data in the app's envelope.
 */
public class StubServer {
    /** HttpResult code for success. */
    static final int OK = 1;
    /** HttpResult code the app reads as "login token invalid" (re-login dialog). */
    static final int TOKEN_INVALID = 135010037;

    /** Work of one path: returns the envelope's data (null for none). */
    interface Handler {
        JsonElement handle(Req r) throws Exception;
    }

    /** A refusal: the envelope carries this code (not 1) and message. */
    static class Fail extends RuntimeException {
        final int code;

        Fail(String msg) {
            this(0, msg);
        }

        Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** One request: method, path below the prefix, query, body, headers and the logged-in user. */
    static class Req {
        String method;
        String path;
        Map<String, List<String>> query = new LinkedHashMap<>();
        byte[] body;
        Map<String, List<String>> headers;
        /** "http://host:port" as the client addressed the server. */
        String root;
        /** The seed user of the token, or null (login only). */
        JsonObject user;

        String q(String name) {
            List<String> v = query.get(name);
            return v == null || v.isEmpty() ? "" : v.get(0);
        }

        List<String> qs(String name) {
            List<String> v = query.get(name);
            return v == null ? new ArrayList<>() : v;
        }

        JsonElement json() {
            String text = new String(body, StandardCharsets.UTF_8).trim();
            return text.isEmpty() ? JsonNull.INSTANCE : new JsonParser().parse(text);
        }

        /** The body as an object (an empty one when the body is not an object). */
        JsonObject obj() {
            JsonElement e = json();
            return e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
        }
    }

    final Store store;
    private final HttpServer http;
    private final ExecutorService pool;
    private final Map<String, Handler> routes = new HashMap<>();
    private final Set<String> open = new HashSet<>();

    private StubServer(int port, Store store) throws IOException {
        this.store = store;
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        pool = Executors.newFixedThreadPool(4);
        http.setExecutor(pool);
        http.createContext("/", this::serve);
        AccountApi.register(this);
        ScanApi.register(this);
        DataApi.register(this);
        QueryApi.register(this);
    }

    public static void main(String[] args) throws IOException {
        StubServer s = start(Integer.getInteger("stub.port", 18080));
        System.out.println("stand-in server: BASE_URL http://127.0.0.1:" + s.port() + "/bc/");
    }

    /** Starts the server on 127.0.0.1:port (0 = any free port), data dir from stub.data. */
    public static StubServer start(int port) throws IOException {
        String dir = System.getProperty("stub.data");
        StubServer s = new StubServer(port, new Store(dir == null || dir.isEmpty() ? null : new File(dir)));
        s.http.start();
        return s;
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The stored uploads of one kind (e.g. "arrival"), as JSON text each, in arrival order. */
    public List<String> stored(String kind) {
        List<String> out = new ArrayList<>();
        synchronized (store) {
            for (JsonObject row : store.rows(r -> kind.equals(Json.s(r, "_kind")))) {
                out.add(row.toString());
            }
        }
        return out;
    }

    /** Registers the handler of "METHOD path" (path below the /bc/ prefix). */
    void on(String method, String path, Handler h) {
        routes.put(method + " " + path, h);
    }

    /** Same, for a path that needs no login token. */
    void onOpen(String method, String path, Handler h) {
        on(method, path, h);
        open.add(method + " " + path);
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            String raw = ex.getRequestURI().getPath().trim();
            Req r = new Req();
            r.method = ex.getRequestMethod();
            r.headers = ex.getRequestHeaders();
            String host = ex.getRequestHeaders().getFirst("Host");
            r.root = "http://" + (host == null ? "127.0.0.1:" + port() : host);
            r.body = readAll(ex.getRequestBody());
            if (raw.startsWith("/oss/")) {
                serveFile(ex, r, raw.substring(5));
                return;
            }
            String auth = ex.getRequestHeaders().getFirst("Authorization");
            if (auth != null && auth.startsWith("OSS ")) {
                // a cloud storage request (signed "OSS <key id>:<signature>"), the app's log
                // backups: this server is the bucket's own domain, so the path is the object key
                AccountApi.logObject(store, r, raw.substring(1));
                serveFile(ex, r, AccountApi.LOG_BUCKET + raw);
                return;
            }
            r.path = raw.startsWith("/bc/") ? raw.substring(4) : raw.startsWith("/outer/") ? raw.substring(7) : raw.substring(1);
            parseQuery(ex.getRequestURI().getRawQuery(), r.query);
            String key = r.method + " " + r.path;
            Handler h = routes.get(key);
            if (h == null) {
                send(ex, 404, "application/json;charset=UTF-8", envelope(404, "接口不存在: " + raw, null));
                return;
            }
            JsonObject answer;
            synchronized (store) {
                r.user = store.userOfToken(tokens(r));
                if (r.user == null && !open.contains(key)) {
                    answer = envelope(TOKEN_INVALID, "登录已失效，请重新登录", null);
                } else if (!signed(r)) {
                    answer = envelope(0, "请求签名校验失败", null);
                } else {
                    try {
                        answer = envelope(OK, "", h.handle(r));
                    } catch (Fail f) {
                        answer = envelope(f.code, f.getMessage(), null);
                    }
                }
            }
            send(ex, 200, "application/json;charset=UTF-8", answer);
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "application/json;charset=UTF-8", envelope(0, "服务器异常: " + e, null));
        } finally {
            ex.close();
        }
    }

    /**
     * A POST that carries a digest must be signed with its token's secret: digestv is the MD5 of
     * the body, timeEpoch and the secret, as the app's HTTP layer computes it.
     */
    private boolean signed(Req r) {
        String digest = header(r, "digestv");
        if (!"POST".equals(r.method) || digest == null || r.user == null) {
            return true;
        }
        for (String token : tokens(r)) {
            String secret = store.secretOf(token);
            if (secret != null) {
                String body = new String(r.body, java.nio.charset.StandardCharsets.UTF_8);
                return Store.md5(body + header(r, "timeEpoch") + secret).equalsIgnoreCase(digest);
            }
        }
        return false;
    }

    private static String header(Req r, String name) {
        List<String> v = r.headers.get(name);
        return v == null || v.isEmpty() ? null : v.get(0);
    }

    /** PUT stores the body at the path; GET gives it back with the stored content type. */
    private void serveFile(HttpExchange ex, Req r, String path) throws IOException {
        synchronized (store) {
            if (r.method.equals("PUT")) {
                String type = ex.getRequestHeaders().getFirst("Content-Type");
                store.putFile(path, r.body, type);
                ex.sendResponseHeaders(200, -1);
                return;
            }
            byte[] data = store.file(path);
            if (data == null) {
                ex.sendResponseHeaders(404, -1);
                return;
            }
            ex.getResponseHeaders().set("Content-Type", store.fileType(path));
            ex.sendResponseHeaders(200, data.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(data);
            }
        }
    }

    private static List<String> tokens(Req r) {
        List<String> v = r.headers.get("authToken");
        return v == null ? new ArrayList<>() : v;
    }

    static JsonObject envelope(int code, String msg, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        o.add("data", data == null ? JsonNull.INSTANCE : data);
        return o;
    }

    private static void send(HttpExchange ex, int status, String type, JsonObject body) throws IOException {
        byte[] bytes = body.toString().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) != -1) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static void parseQuery(String raw, Map<String, List<String>> into) throws IOException {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String pair : raw.split("&")) {
            int i = pair.indexOf('=');
            String k = URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), "UTF-8");
            String v = i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), "UTF-8");
            into.computeIfAbsent(k, x -> new ArrayList<>()).add(v);
        }
    }
}
