// Stand-in for the app's file server: upload check, resumable (tus 1.0.0) uploads, prefix files and ranged downloads.
package com.pelnono.stubserver;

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
import java.security.MessageDigest;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Upload/Check answers Status 1 with the stored file's Id when a finished file has the same hash,
 * else Status 6 (upload it). POST .../files/ creates an upload (Upload-Length, Upload-Metadata) and
 * answers its Location; HEAD gives Upload-Offset; PATCH (or POST with X-HTTP-Method-Override)
 * appends at the given offset. Upload/UploadPrefixFile keeps a multipart file under its master id.
 * GET of a path whose last segment is a file id serves it, honouring "Range: bytes=N-". Any other
 * PUT/POST keeps its body under the path, and GET of that path returns it.
 */
public class FileServer {
    /** One upload: the bytes so far, the declared length and the metadata the app sent. */
    public static class Upload {
        public final String id;
        public final long length;
        public final Map<String, String> metadata;
        public final ByteArrayOutputStream data = new ByteArrayOutputStream();

        Upload(String id, long length, Map<String, String> metadata) {
            this.id = id;
            this.length = length;
            this.metadata = metadata;
        }

        public synchronized boolean done() {
            return data.size() == length;
        }

        public synchronized byte[] bytes() {
            return data.toByteArray();
        }
    }

    private final Map<String, Upload> uploads = new ConcurrentHashMap<>();
    private final Map<String, byte[]> files = new ConcurrentHashMap<>();
    private final AtomicLong ids = new AtomicLong(1000);
    private HttpServer server;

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

    public byte[] file(String path) {
        return files.get(path);
    }

    public Upload upload(String id) {
        return uploads.get(id);
    }

    /** Keeps a finished file under a new id, as if uploaded; returns the id. */
    public String put(String name, byte[] bytes) {
        Upload upload = new Upload(String.valueOf(ids.incrementAndGet()), bytes.length, new HashMap<>());
        upload.metadata.put("name", name);
        upload.metadata.put("hash", md5(bytes));
        upload.data.write(bytes, 0, bytes.length);
        uploads.put(upload.id, upload);
        return upload.id;
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            String method = ex.getRequestMethod();
            String override = ex.getRequestHeaders().getFirst("X-HTTP-Method-Override");
            if (override != null) method = override;
            String last = path.substring(path.lastIndexOf('/') + 1);
            ex.getResponseHeaders().add("Tus-Resumable", "1.0.0");
            if (path.endsWith("Upload/Check")) {
                check(ex);
            } else if (path.endsWith("Upload/UploadPrefixFile")) {
                prefixFile(ex);
            } else if ("POST".equals(method) && (path.endsWith("/files/") || path.endsWith("/files"))) {
                create(ex, path);
            } else if ("HEAD".equals(method) && uploads.containsKey(last)) {
                Upload upload = uploads.get(last);
                ex.getResponseHeaders().add("Upload-Offset", String.valueOf(upload.data.size()));
                ex.getResponseHeaders().add("Upload-Length", String.valueOf(upload.length));
                ex.sendResponseHeaders(200, -1);
            } else if ("HEAD".equals(method) && path.contains("/files/")) {
                ex.sendResponseHeaders(404, -1);
            } else if ("PATCH".equals(method) && uploads.containsKey(last)) {
                patch(ex, uploads.get(last));
            } else if ("GET".equals(method) && uploads.containsKey(last) && uploads.get(last).done()) {
                download(ex, uploads.get(last).bytes());
            } else if ("GET".equals(method)) {
                byte[] out = files.get(path);
                if (out == null) ex.sendResponseHeaders(404, -1);
                else download(ex, out);
            } else {
                files.put(path, read(ex.getRequestBody()));
                json(ex, 200, "{\"Code\":200,\"Success\":true,\"Data\":\"" + path + "\"}");
            }
        } catch (RuntimeException e) {
            json(ex, 400, "{\"Code\":400,\"Success\":false,\"Message\":\"" + e.getMessage() + "\"}");
        } finally {
            ex.close();
        }
    }

    private void check(HttpExchange ex) throws IOException {
        JsonObject body = JsonParser.parseString(new String(read(ex.getRequestBody()), StandardCharsets.UTF_8)).getAsJsonObject();
        String hash = body.has("Hash") && !body.get("Hash").isJsonNull() ? body.get("Hash").getAsString() : "";
        JsonObject data = new JsonObject();
        data.add("Name", body.get("Name"));
        data.add("Size", body.get("Size"));
        int status = 6;
        for (Upload upload : uploads.values()) {
            if (upload.done() && hash.equalsIgnoreCase(upload.metadata.get("hash"))) {
                status = 1;
                data.addProperty("Id", upload.id);
                break;
            }
        }
        JsonObject result = new JsonObject();
        result.addProperty("Code", 200);
        result.addProperty("Success", true);
        result.addProperty("Status", status);
        result.addProperty("Message", status == 1 ? "exists" : "upload");
        result.add("Data", data);
        json(ex, 200, result.toString());
    }

    private void create(HttpExchange ex, String path) throws IOException {
        read(ex.getRequestBody());
        String length = ex.getRequestHeaders().getFirst("Upload-Length");
        if (length == null) {
            ex.sendResponseHeaders(400, -1);
            return;
        }
        Map<String, String> metadata = new HashMap<>();
        String header = ex.getRequestHeaders().getFirst("Upload-Metadata");
        if (header != null) {
            for (String pair : header.split(",")) {
                String[] kv = pair.trim().split(" ");
                metadata.put(kv[0], kv.length > 1 ? new String(Base64.getDecoder().decode(kv[1]), StandardCharsets.UTF_8) : "");
            }
        }
        Upload upload = new Upload(String.valueOf(ids.incrementAndGet()), Long.parseLong(length), metadata);
        uploads.put(upload.id, upload);
        ex.getResponseHeaders().add("Location", (path.endsWith("/") ? path : path + "/") + upload.id);
        ex.sendResponseHeaders(201, -1);
    }

    private void patch(HttpExchange ex, Upload upload) throws IOException {
        byte[] body = read(ex.getRequestBody());
        long offset = Long.parseLong(ex.getRequestHeaders().getFirst("Upload-Offset"));
        synchronized (upload) {
            if (offset != upload.data.size() || offset + body.length > upload.length) {
                ex.sendResponseHeaders(409, -1);
                return;
            }
            upload.data.write(body, 0, body.length);
            ex.getResponseHeaders().add("Upload-Offset", String.valueOf(upload.data.size()));
        }
        ex.sendResponseHeaders(204, -1);
    }

    /** Multipart form: keeps the "file" part as a finished upload; answers its entity. */
    private void prefixFile(HttpExchange ex) throws IOException {
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        byte[] body = read(ex.getRequestBody());
        String boundary = "--" + type.substring(type.indexOf("boundary=") + 9);
        String text = new String(body, StandardCharsets.ISO_8859_1);
        Map<String, String> fields = new HashMap<>();
        byte[] file = null;
        String fileName = null;
        for (String part : text.split(boundary)) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) continue;
            String head = part.substring(0, split);
            String value = part.substring(split + 4, part.length() - 2);
            String name = head.replaceAll("(?s).*name=\"([^\"]*)\".*", "$1");
            if (head.contains("filename=")) {
                file = value.getBytes(StandardCharsets.ISO_8859_1);
                fileName = head.replaceAll("(?s).*filename=\"([^\"]*)\".*", "$1");
            } else {
                fields.put(name, value);
            }
        }
        if (file == null) {
            ex.sendResponseHeaders(400, -1);
            return;
        }
        String id = put(fileName, file);
        uploads.get(id).metadata.putAll(fields);
        JsonObject entity = new JsonObject();
        entity.addProperty("Id", id);
        entity.addProperty("Name", fileName);
        entity.addProperty("Size", file.length);
        json(ex, 200, entity.toString());
    }

    private void download(HttpExchange ex, byte[] bytes) throws IOException {
        String range = ex.getRequestHeaders().getFirst("Range");
        int from = 0;
        if (range != null && range.startsWith("bytes=")) {
            String start = range.substring(6, range.indexOf('-'));
            from = start.isEmpty() ? 0 : (int) Math.min(Long.parseLong(start), bytes.length);
        }
        ex.getResponseHeaders().add("Content-Type", "application/octet-stream");
        if (from > 0) {
            ex.getResponseHeaders().add("Content-Range", "bytes " + from + "-" + (bytes.length - 1) + "/" + bytes.length);
        }
        int length = bytes.length - from;
        ex.sendResponseHeaders(from > 0 ? 206 : 200, length == 0 ? -1 : length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes, from, length);
        }
    }

    private static void json(HttpExchange ex, int status, String text) throws IOException {
        byte[] out = text.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().add("Content-Type", "application/json;charset=UTF-8");
        ex.sendResponseHeaders(status, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    static String md5(byte[] bytes) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(bytes)) sb.append(String.format("%02x", b));
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }
}
