/*
 * Stand-in for the app's backend (ApiConstants.BASE_URL), which can't be had here: a small HTTP
 * server on 127.0.0.1 over the JDK's com.sun.net.httpserver. Every path in ApiConstants answers with
 * the envelope ApiResponse reads ({code, msg, data}); Backend does the work over in-memory state
 * seeded from data.json. Run alone with main(port), or start(port)/stop() in-process.
 */
package com.mellador.tiptoe.stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HexFormat;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class StubServer {
    public static final int OK = 200;

    private static HttpServer server;
    private static ExecutorService pool;
    private static Backend backend;
    private static final Gson GSON = new GsonBuilder().serializeNulls().create();

    private StubServer() {
    }

    /** Starts on 127.0.0.1; port 0 picks a free one. Returns the port in use. */
    public static synchronized int start(int port) throws IOException {
        if (server != null) return server.getAddress().getPort();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        try (InputStream in = StubServer.class.getResourceAsStream("data.json")) {
            // The seed's links name http://127.0.0.1/: they point at this server, on its own port.
            String seed = new String(in.readAllBytes(), StandardCharsets.UTF_8)
                    .replace("http://127.0.0.1/", baseUrl() + "/");
            backend = new Backend(JsonParser.parseString(seed).getAsJsonObject());
        }
        server.createContext("/", StubServer::handle);
        server.createContext("/oss/", StubServer::handleFile);
        pool = Executors.newFixedThreadPool(4);
        server.setExecutor(pool);
        server.start();
        return server.getAddress().getPort();
    }

    public static synchronized void stop() {
        if (server == null) return;
        server.stop(0);
        pool.shutdown();
        server = null;
        backend = null;
    }

    /** Base URL for the app's BASE_URL setting, without a trailing slash. */
    public static synchronized String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /**
     * Test-only: the payment side confirms an order, which makes its user VIP. No HTTP path reaches
     * this; the billing stand-in otherwise leaves every order unpaid.
     */
    public static synchronized boolean markOrderPaid(String orderId) {
        return backend != null && backend.markPaid(orderId);
    }

    /** Test-only: the SMS code last sent to a phone (the console shows it too). */
    public static synchronized String lastSmsCode(String phone) {
        return backend == null ? null : backend.smsCode(phone);
    }

    private static void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().replaceFirst("^/+", "");
        JsonObject res = new JsonObject();
        int status = 200;
        try {
            JsonObject body = readBody(ex);
            String token = ex.getRequestHeaders().getFirst("userToken");
            if (token == null || token.isEmpty()) token = Backend.str(body, "userToken");
            String header = ex.getRequestHeaders().getFirst("appHeader");
            JsonElement app = header == null ? null : JsonParser.parseString(header);
            JsonElement data = backend.call(path, token, body,
                    app != null && app.isJsonObject() ? app.getAsJsonObject() : new JsonObject());
            res.addProperty("code", OK);
            res.addProperty("msg", "success");
            res.add("data", data);
        } catch (Backend.ApiError e) {
            if (e.code == 404) status = 404;
            res.addProperty("code", e.code);
            res.addProperty("msg", e.getMessage());
            res.add("data", null);
        } catch (RuntimeException e) {
            res.addProperty("code", 500);
            res.addProperty("msg", String.valueOf(e));
            res.add("data", null);
        }
        byte[] out = GSON.toJson(res).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    /** Uploaded pictures (the OSS stand-in posts them here), served back at their URL. */
    private static final Map<String, byte[]> FILES = new ConcurrentHashMap<>();

    private static void handleFile(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        byte[] out;
        int status = 200;
        if (path.equals("/oss/upload")) {
            String query = String.valueOf(ex.getRequestURI().getQuery());
            String name = FILES.size() + "-" + query.replaceAll(".*name=([^&]*).*", "$1");
            FILES.put(name, ex.getRequestBody().readAllBytes());
            JsonObject res = new JsonObject();
            res.addProperty("code", OK);
            res.addProperty("msg", "success");
            res.addProperty("data", baseUrl() + "/oss/files/" + name);
            out = GSON.toJson(res).getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        } else {
            out = FILES.getOrDefault(path.replaceFirst("^/oss/files/", ""), new byte[0]);
            if (out.length == 0) status = 404;
        }
        ex.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private static final Pattern SIGN = Pattern.compile(",?\\s*\"sign\"\\s*:\\s*\"([0-9a-f]{64})\"\\s*}$");

    /**
     * The app signs each body (APISecurity.sign): the JSON with a last member "sign", the SHA-256
     * hex of the body as it was before. A body without a good signature is refused.
     */
    static JsonObject readBody(HttpExchange ex) throws IOException {
        String raw = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).trim();
        Matcher m = SIGN.matcher(raw);
        String body = m.find() ? raw.substring(0, m.start()) + "}" : null;
        if (body == null || !m.group(1).equals(sha256(body))) throw new Backend.ApiError(403, "签名错误");
        JsonElement e = JsonParser.parseString(body);
        return e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
    }

    private static String sha256(String text) {
        try {
            return HexFormat.of().formatHex(MessageDigest.getInstance("SHA-256")
                    .digest(text.getBytes(StandardCharsets.UTF_8)));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    public static void main(String[] args) throws IOException {
        int port = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Stand-in backend on http://127.0.0.1:" + port + " (Ctrl-C stops it)");
    }
}
