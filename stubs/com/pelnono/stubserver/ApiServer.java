// Stand-in for the app's HTTP API server (Retrofit base URL from ServerEnv): routes answer from the Store.
package com.pelnono.stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

/** Routes are "METHOD path" (path without the leading slash, e.g. "POST account/Login/Login"), or "METHOD prefix/*" for paths that carry ids; each part adds its own. */
public class ApiServer {

    /** What a route sees of a request. */
    public static class Call {
        public final String method;
        public final String path;
        public final String query;
        public final Map<String, String> headers = new ConcurrentHashMap<>();
        public final JsonElement body;
        public final Store store;

        Call(String method, String path, String query, JsonElement body, Store store) {
            this.method = method;
            this.path = path;
            this.query = query;
            this.body = body;
            this.store = store;
        }

        public JsonObject json() {
            return body != null && body.isJsonObject() ? body.getAsJsonObject() : new JsonObject();
        }

        /** The field as the newer version names it, or as the older one does (capitalised). */
        public String text(String field) {
            JsonObject o = json();
            if (!o.has(field)) field = Character.toUpperCase(field.charAt(0)) + field.substring(1);
            return o.has(field) && !o.get(field).isJsonNull() ? o.get(field).getAsString() : null;
        }

        /** The signed-in account named by the Authorization header ("Bearer key"), or null. */
        public JsonObject user() {
            String auth = headers.get("authorization");
            if (auth == null) return null;
            JsonObject session = store.find("sessions", "key", auth.replace("Bearer ", ""));
            return session == null ? null : store.find("accounts", "userId", session.get("userId").getAsString());
        }
    }

    /** A route answers with the Data of the app's HttpResult envelope (a byte[] goes out as it is), or throws Refused. */
    public interface Route {
        Object answer(Call call) throws Refused;
    }

    public static class Refused extends Exception {
        final int code;

        public Refused(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    private final Map<String, Route> routes = new ConcurrentHashMap<>();
    private final Store store;
    private HttpServer server;

    public ApiServer(Store store) {
        this.store = store;
    }

    public void route(String key, Route route) {
        routes.put(key, route);
    }

    public int start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
        return server.getAddress().getPort();
    }

    public void stop() {
        if (server != null) server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().replaceAll("^/+", "");
        String raw = read(exchange.getRequestBody());
        JsonElement body;
        try {
            body = raw.isEmpty() ? JsonNull.INSTANCE : JsonParser.parseString(raw);
        } catch (Exception e) {
            body = JsonNull.INSTANCE;
        }
        Call call = new Call(exchange.getRequestMethod(), path, exchange.getRequestURI().getQuery(), body, store);
        exchange.getRequestHeaders().forEach((k, v) -> call.headers.put(k.toLowerCase(), v.get(0)));
        store.add("requests", request(call, raw));
        Route route = routes.get(call.method + " " + path);
        for (int cut = path.lastIndexOf('/'); route == null && cut > 0; cut = path.lastIndexOf('/', cut - 1)) {
            route = routes.get(call.method + " " + path.substring(0, cut) + "/*");
        }
        JsonObject result = new JsonObject();
        int status = 200;
        if (route == null) {
            status = 404;
            result.addProperty("Code", 404);
            result.addProperty("Success", false);
            result.addProperty("Message", "no route " + call.method + " " + path);
        } else {
            try {
                Object data = route.answer(call);
                if (data instanceof byte[]) {
                    byte[] bytes = (byte[]) data;
                    exchange.getResponseHeaders().add("Content-Type", "application/octet-stream");
                    exchange.sendResponseHeaders(200, bytes.length == 0 ? -1 : bytes.length);
                    try (OutputStream os = exchange.getResponseBody()) {
                        os.write(bytes);
                    }
                    return;
                }
                result.addProperty("Code", 200);
                result.addProperty("Success", true);
                result.addProperty("Message", "");
                result.add("Data", Store.GSON.toJsonTree(data));
            } catch (Refused r) {
                result.addProperty("Code", r.code);
                result.addProperty("Success", false);
                result.addProperty("Message", r.getMessage());
            } catch (RuntimeException e) {
                status = 500;
                result.addProperty("Code", 500);
                result.addProperty("Success", false);
                result.addProperty("Message", String.valueOf(e));
            }
        }
        byte[] out = Store.GSON.toJson(result).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    private static JsonObject request(Call call, String raw) {
        JsonObject o = new JsonObject();
        o.addProperty("method", call.method);
        o.addProperty("path", call.path);
        o.addProperty("body", raw);
        return o;
    }

    static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toString("UTF-8");
    }
}
