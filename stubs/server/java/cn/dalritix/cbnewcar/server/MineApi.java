// Backend stand-in: a test-side replacement for the app's server, answering on 127.0.0.1.
package cn.dalritix.cbnewcar.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import static cn.dalritix.cbnewcar.server.StubServer.str;

/**
 * Mine tab and account: the user's case card, log out, OSS temporary credentials, the object store
 * they upload to (PUT /bucket/key, signed as OSS signs), and saving the uploaded avatar.
 */
final class MineApi {
    private static final SecureRandom RANDOM = new SecureRandom();

    private MineApi() {
    }

    static void register(StubServer s) {
        JsonObject cases = StubServer.data("mine").getAsJsonObject().getAsJsonObject("cases");
        Map<String, String[]> credentials = new ConcurrentHashMap<>(); // accessKeyId -> {secret, securityToken}
        Map<String, byte[]> objects = new ConcurrentHashMap<>();       // "bucket/key" -> bytes

        s.register("api/trade/caseQuery", d -> {
            JsonArray list = cases.getAsJsonArray(str(s.userOf(d), "mobile"));
            return list == null ? new JsonArray() : list;
        });

        s.register("api/user/logout", d -> {
            s.userOf(d);
            s.tokens.remove(str(d, "token"));
            return null;
        });

        s.register("api/message/oss/tempaccess", d -> {
            s.userOf(d);
            String id = "STS." + random(12);
            String[] secret = {random(24), random(32)};
            credentials.put(id, secret);
            SimpleDateFormat iso = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
            iso.setTimeZone(TimeZone.getTimeZone("GMT"));
            JsonObject answer = new JsonObject();
            answer.addProperty("accessKeyId", id);
            answer.addProperty("accessKeySecret", secret[0]);
            answer.addProperty("securityToken", secret[1]);
            // Expiry is only reported: check never reads it, so these credentials keep working
            // after it. OSS refuses requests signed with expired STS credentials.
            answer.addProperty("expiration", iso.format(new Date(System.currentTimeMillis() + 3600_000L)));
            return answer;
        });

        s.register("api/user/info/save", d -> {
            JsonObject user = s.userOf(d);
            String avatar = str(d, "avatar");
            if (!objects.containsKey("vehicle-mall/" + avatar)) {
                throw new StubServer.Refusal("头像未上传");
            }
            user.addProperty("avatar", avatar);
            return null;
        });

        s.uploads = ex -> {
            try {
                String object = ex.getRequestURI().getRawPath().replaceFirst("^/+", "");
                byte[] body = readAll(ex.getRequestBody());
                String error = check(ex, object, body, credentials);
                if (error != null) {
                    ossReply(ex, 403, error, null);
                    return;
                }
                objects.put(object, body);
                StringBuilder etag = new StringBuilder();
                for (byte b : MessageDigest.getInstance("MD5").digest(body)) {
                    etag.append(String.format("%02X", b));
                }
                ossReply(ex, 200, null, etag.toString());
            } catch (Exception e) {
                e.printStackTrace();
                ossReply(ex, 500, "InternalError", null);
            }
        };
    }

    /** The OSS error code of a refused upload, or null: signature (header form), token and Content-MD5 must match. */
    private static String check(HttpExchange ex, String object, byte[] body, Map<String, String[]> credentials) throws Exception {
        // Only the header form of signing is accepted. OSS also takes a signature in the URL query
        // (OSSAccessKeyId and Signature), and such a request gets AccessDenied here because it has
        // no Authorization header.
        String auth = header(ex, "Authorization");
        int colon = auth.lastIndexOf(':');
        if (!auth.startsWith("OSS ") || colon < 0) {
            return "AccessDenied";
        }
        String[] secret = credentials.get(auth.substring(4, colon));
        if (secret == null) {
            return "InvalidAccessKeyId";
        }
        if (!secret[1].equals(header(ex, "x-oss-security-token"))) {
            return "InvalidSecurityToken";
        }
        TreeMap<String, String> ossHeaders = new TreeMap<>();
        for (Map.Entry<String, java.util.List<String>> h : ex.getRequestHeaders().entrySet()) {
            String name = h.getKey().toLowerCase(Locale.US);
            if (name.startsWith("x-oss-")) {
                ossHeaders.put(name, h.getValue().get(0).trim());
            }
        }
        StringBuilder toSign = new StringBuilder(ex.getRequestMethod()).append('\n')
                .append(header(ex, "Content-MD5")).append('\n')
                .append(header(ex, "Content-Type")).append('\n')
                .append(header(ex, "Date")).append('\n');
        for (Map.Entry<String, String> h : ossHeaders.entrySet()) {
            toSign.append(h.getKey()).append(':').append(h.getValue()).append('\n');
        }
        // The signed resource is only /bucket/key. OSS also adds sub-resources such as ?acl to it,
        // and this code never sees those because getRawPath drops the query.
        toSign.append('/').append(java.net.URLDecoder.decode(object, "UTF-8"));
        Mac mac = Mac.getInstance("HmacSHA1");
        mac.init(new SecretKeySpec(secret[0].getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
        String signature = Base64.getEncoder().encodeToString(mac.doFinal(toSign.toString().getBytes(StandardCharsets.UTF_8)));
        if (!signature.equals(auth.substring(colon + 1))) {
            return "SignatureDoesNotMatch";
        }
        String md5 = Base64.getEncoder().encodeToString(MessageDigest.getInstance("MD5").digest(body));
        String sent = header(ex, "Content-MD5");
        if (!sent.isEmpty() && !sent.equals(md5)) {
            return "InvalidDigest";
        }
        return null;
    }

    private static String header(HttpExchange ex, String name) {
        String value = ex.getRequestHeaders().getFirst(name);
        return value == null ? "" : value;
    }

    /** 200 with the ETag (hex MD5) and request id the SDK reads, or OSS's XML error body. */
    private static void ossReply(HttpExchange ex, int status, String code, String etag) throws IOException {
        String requestId = random(24);
        ex.getResponseHeaders().set("x-oss-request-id", requestId);
        byte[] bytes = new byte[0];
        if (code != null) {
            bytes = ("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<Error><Code>" + code + "</Code><Message>" + code
                    + "</Message><RequestId>" + requestId + "</RequestId><HostId>127.0.0.1</HostId></Error>")
                    .getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "application/xml");
        } else {
            ex.getResponseHeaders().set("ETag", "\"" + etag + "\"");
        }
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toByteArray();
    }

    private static String random(int length) {
        String chars = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < length; i++) {
            b.append(chars.charAt(RANDOM.nextInt(chars.length())));
        }
        return b.toString();
    }
}
