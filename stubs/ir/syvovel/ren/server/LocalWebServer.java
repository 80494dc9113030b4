package ir.syvovel.ren.server;

import android.content.Context;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import ir.syvovel.ren.helper.NativeStrings;
import ir.syvovel.ren.helper.WebServiceHandler;
import unnamed.AesCipher;

/**
 * Stand-in for the app's web service, whose servers cannot be had here: a small HTTP server on
 * 127.0.0.1 that answers the calls the app makes, computing each answer from the request and the
 * data it ships. Each area registers its endpoints under the names the app's endpoint table uses;
 * {@link #applyTo(Context)} points those names at this server through the app's own config hook,
 * WebServiceHandler.applyConfig.
 */
public final class LocalWebServer {

    /** Answers one call: the decoded query parameters and the request body give the JSON text. */
    public interface Endpoint {
        String answer(Map<String, String> query, byte[] body) throws Exception;
    }

    private final HttpServer server;
    private final Map<String, String> urls = new LinkedHashMap<>();

    private LocalWebServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.start();
    }

    /** Starts a server with every area's endpoints and points the app at it. */
    public static LocalWebServer start(Context context) throws Exception {
        LocalWebServer web = new LocalWebServer();
        // Each area's endpoints register here, one line each.
        AccountEndpoints.register(web);
        SearchEndpoints.register(web);
        RouteEndpoints.register(web);
        TileEndpoints.register(web, context);
        MapPackageEndpoints.register(web, context);
        ReportEndpoints.register(web);
        // The app's start fetches the endpoint table (the names served here) and the configuration:
        // routes from "route", whose request carries the travel mode, searches from "n_search_short".
        web.add("api_urls", "", (query, body) -> envelope("{\"status\":\"success\",\"urls\":" + new com.google.gson.Gson().toJson(web.urls) + "}"));
        web.add("config", "", (query, body) -> envelope("{\"status\":\"success\",\"direction_provider\":\"sws\",\"search_provider\":\"nws\","
                + "\"tile_provider\":\"nws\",\"direction_encrypt\":\"false\",\"search_encrypt\":\"false\"}"));
        web.applyTo(context);
        return web;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /**
     * Serves the endpoint named key at /key; urlTail is what the app's URL template keeps after
     * the path (a query template with its $...$ placeholders, or "").
     */
    public void add(String key, String urlTail, final Endpoint endpoint) {
        add(key, urlTail, "application/json; charset=utf-8", endpoint);
    }

    /** As add, for an endpoint whose text is of another content type (a web page, say). */
    public void add(String key, String urlTail, final String contentType, final Endpoint endpoint) {
        urls.put(key, baseUrl() + "/" + key + urlTail);
        server.createContext("/" + key, exchange -> respond(exchange, contentType, endpoint));
    }

    /** Answers one call with raw bytes (an image, say): the path after the prefix gives them; null is 404. */
    public interface ByteEndpoint {
        byte[] answer(String path) throws Exception;
    }

    /** Serves raw bytes of one content type under /prefix/. */
    public void addBytes(String prefix, final String contentType, final ByteEndpoint endpoint) {
        final String root = "/" + prefix + "/";
        server.createContext(root, exchange -> {
            try {
                byte[] bytes = endpoint.answer(exchange.getRequestURI().getPath().substring(root.length()));
                if (bytes == null) {
                    exchange.sendResponseHeaders(404, -1);
                } else {
                    exchange.getResponseHeaders().add("Content-Type", contentType);
                    exchange.sendResponseHeaders(200, bytes.length);
                    try (OutputStream out = exchange.getResponseBody()) {
                        out.write(bytes);
                    }
                }
            } catch (Exception e) {
                exchange.sendResponseHeaders(500, -1);
            } finally {
                exchange.close();
            }
        });
    }

    /** Points the app's endpoint names at this server (names not served keep their defaults). */
    public void applyTo(Context context) {
        JsonObject config = new JsonObject();
        for (Map.Entry<String, String> url : urls.entrySet()) {
            config.addProperty(url.getKey(), url.getValue());
        }
        // The app takes a table only when it has more than two names.
        for (int i = config.size(); i <= 2; i++) {
            config.addProperty("unused_" + i, baseUrl() + "/unused");
        }
        WebServiceHandler.applyConfig(context, config.toString());
    }

    public void stop() {
        server.stop(0);
    }

    /** The encrypted envelope the app decrypts: {"data": "hexCipher:hexEncryptedIv"}. */
    public static String envelope(String json) throws Exception {
        byte[] key = AesCipher.fromHex(NativeStrings.getSecond());
        byte[] keyIv = AesCipher.fromHex(new String(NativeStrings.getFirst(), StandardCharsets.UTF_8));
        byte[] iv = new byte[16];
        new java.security.SecureRandom().nextBytes(iv);
        String ivHex = AesCipher.toHex(iv);
        JsonObject wrapped = new JsonObject();
        wrapped.addProperty("data", AesCipher.toHex(aes(key, iv, json.getBytes(StandardCharsets.UTF_8)))
                + ":" + AesCipher.toHex(aes(key, keyIv, ivHex.getBytes(StandardCharsets.UTF_8))));
        return wrapped.toString();
    }

    private static byte[] aes(byte[] key, byte[] iv, byte[] data) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(iv));
        return cipher.doFinal(data);
    }

    private static void respond(HttpExchange exchange, String contentType, Endpoint endpoint) {
        try {
            byte[] body = unnamed.MapHelper.readAll(exchange.getRequestBody());
            String answer;
            int status = 200;
            try {
                answer = endpoint.answer(parseQuery(exchange.getRequestURI().getRawQuery()), body);
            } catch (Exception e) {
                status = 500;
                answer = "{\"status\":\"error\",\"message\":\"" + e.getClass().getSimpleName() + "\"}";
            }
            byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", contentType);
            exchange.sendResponseHeaders(status, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        } catch (Exception e) {
            exchange.close();
        }
    }

    public static Map<String, String> parseQuery(String rawQuery) throws Exception {
        Map<String, String> query = new LinkedHashMap<>();
        if (rawQuery == null || rawQuery.isEmpty()) {
            return query;
        }
        for (String pair : rawQuery.split("&")) {
            int eq = pair.indexOf('=');
            String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            query.merge(name, value, (a, b) -> a + "\n" + b);
        }
        return query;
    }
}
