// Backend stand-in: a test-side replacement for the app's server, answering on 127.0.0.1.
package cn.dalritix.cbnewcar.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import javax.crypto.Cipher;

/**
 * Serves POST {@code <base>/<apiName>} with the form field {@code data} (a JSON object) and answers
 * {@code {"isEnc":"Y","resText":<inner JSON encrypted with the private key of vehicle.pfx>}}.
 * Areas register their api names in the constructor; state lives in this instance.
 */
public class StubServer {
    /** One api name's handler: returns the {@code result} (any Gson-serialisable value, or null). */
    public interface Api {
        Object handle(JsonObject data) throws Refusal;
    }

    /** A refusal answer: code "1", success false, errorMsg = the message. */
    public static class Refusal extends Exception {
        public Refusal(String message) {
            super(message);
        }
    }

    static final Gson GSON = new Gson();
    private static final SecureRandom RANDOM = new SecureRandom();

    private final Map<String, Api> apis = new ConcurrentHashMap<>();
    private final PrivateKey key;
    private final int requestedPort;
    private HttpServer http;

    /** State shared by the areas. */
    final Map<String, String> smsCodes = new ConcurrentHashMap<>();   // phone -> code
    final Map<String, JsonObject> users = new ConcurrentHashMap<>();  // phone -> user
    final Map<String, String> tokens = new ConcurrentHashMap<>();     // token -> phone
    /** PUT requests: the OSS object uploads (MineApi); the app reads this address from cbnewcar.oss.url. */
    HttpHandler uploads;

    public StubServer() {
        this(0);
    }

    public StubServer(int port) {
        requestedPort = port;
        key = loadKey();
        UserApi.register(this);
        MineApi.register(this);
        UsedCarApi.register(this);
        OrderApi.register(this);
        CarApi.register(this);
        RepayApi.register(this);
        PolicyApi.register(this);
        HomeApi.register(this);
    }

    public void register(String apiName, Api api) {
        apis.put(apiName, api);
    }

    /** The handler registered for the api name so far, or null. */
    Api api(String apiName) {
        return apis.get(apiName);
    }

    public StubServer start() throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), requestedPort), 0);
        http.createContext("/", this::serve);
        http.start();
        System.setProperty("cbnewcar.api.url", baseUrl());
        System.setProperty("cbnewcar.oss.url", "http://127.0.0.1:" + port());
        return this;
    }

    public void stop() {
        if (http != null) {
            http.stop(0);
            http = null;
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    /** The last SMS code made for the phone, or null. */
    public String smsCodeFor(String phone) {
        return smsCodes.get(phone);
    }

    /** The user the request's token belongs to. */
    JsonObject userOf(JsonObject data) throws Refusal {
        String phone = tokens.get(str(data, "token"));
        if (phone == null) {
            throw new Refusal("登录已失效，请重新登录");
        }
        return users.get(phone);
    }

    /** Makes a six-digit SMS code for the phone, keeps it and prints it (no message is sent). */
    void sendSmsCode(String phone) {
        String code = String.format("%06d", RANDOM.nextInt(1_000_000));
        smsCodes.put(phone, code);
        System.out.println("SMS code for " + phone + ": " + code);
    }

    /** The rows of the user (same mobile), in data order. */
    static List<JsonObject> own(JsonArray rows, JsonObject user) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : rows) {
            if (str(e.getAsJsonObject(), "mobile").equals(str(user, "mobile"))) {
                list.add(e.getAsJsonObject());
            }
        }
        return list;
    }

    /** The whole number in the text, or otherwise when there is none. */
    static int number(String text, int otherwise) {
        try {
            return Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }

    /** The string value of the field, "" when absent or null. */
    static String str(JsonObject data, String field) {
        JsonElement e = data.get(field);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    /** Data file {@code /server/<name>.json} from the classpath. */
    static JsonElement data(String name) {
        try (Reader r = new InputStreamReader(resource(name + ".json"), StandardCharsets.UTF_8)) {
            return new JsonParser().parse(r);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static InputStream resource(String name) {
        InputStream in = StubServer.class.getResourceAsStream("/server/" + name);
        if (in == null) {
            throw new IllegalStateException("missing /server/" + name + " on the classpath");
        }
        return in;
    }

    private static PrivateKey loadKey() {
        try (InputStream in = resource("vehicle.pfx")) {
            char[] password = "cbnewcar".toCharArray();
            KeyStore store = KeyStore.getInstance("PKCS12");
            store.load(in, password);
            return (PrivateKey) store.getKey("vehicle", password);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            if ("PUT".equals(ex.getRequestMethod()) && uploads != null) {
                uploads.handle(ex);
                return;
            }
            // The raw target keeps a leading "//" that URI parsing would read as an authority.
            String name = ex.getRequestURI().toString();
            int q = name.indexOf('?');
            name = (q < 0 ? name : name.substring(0, q)).replaceFirst("^/+", "");
            Api api = apis.get(name);
            if (api == null) {
                reply(ex, 404, "text/plain", "no such api: " + name);
                return;
            }
            JsonObject inner = new JsonObject();
            try {
                Object result = api.handle(parseData(readBody(ex)));
                inner.addProperty("code", "0");
                inner.addProperty("errorMsg", "成功");
                inner.addProperty("success", true);
                if (result != null) {
                    inner.add("result", GSON.toJsonTree(result));
                }
            } catch (Refusal r) {
                inner.addProperty("code", "1");
                inner.addProperty("errorMsg", r.getMessage());
                inner.addProperty("success", false);
            }
            JsonObject outer = new JsonObject();
            outer.addProperty("isEnc", "Y");
            outer.addProperty("resText", encrypt(inner.toString()));
            reply(ex, 200, "application/json; charset=utf-8", outer.toString());
        } catch (Exception e) {
            e.printStackTrace();
            reply(ex, 500, "text/plain", String.valueOf(e));
        }
    }

    private static String readBody(HttpExchange ex) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (InputStream in = ex.getRequestBody()) {
            in.transferTo(out);
        }
        return out.toString(StandardCharsets.UTF_8);
    }

    /** The form field "data" as a JSON object; absent gives an empty object. */
    private static JsonObject parseData(String form) throws Refusal {
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0 && URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8).equals("data")) {
                String value = URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
                try {
                    return new JsonParser().parse(value).getAsJsonObject();
                } catch (RuntimeException e) {
                    throw new Refusal("请求数据无法转换");
                }
            }
        }
        return new JsonObject();
    }

    /** UTF-8 bytes in chunks of at most 245, each RSA/PKCS1 encrypted with the private key, Base64. */
    private String encrypt(String text) throws Exception {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, key);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int i = 0; i < bytes.length; i += 245) {
            out.write(cipher.doFinal(bytes, i, Math.min(245, bytes.length - i)));
        }
        return Base64.getEncoder().encodeToString(out.toByteArray());
    }

    private static void reply(HttpExchange ex, int status, String type, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** Starts the stand-in on the port given (default 8686) and keeps running. */
    public static void main(String[] args) throws IOException {
        StubServer server = new StubServer(args.length > 0 ? Integer.parseInt(args[0]) : 8686).start();
        System.out.println("Backend stand-in on " + server.baseUrl());
    }
}
