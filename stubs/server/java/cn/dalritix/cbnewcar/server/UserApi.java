// Backend stand-in: a test-side replacement for the app's server, answering on 127.0.0.1.
package cn.dalritix.cbnewcar.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.UUID;

import static cn.dalritix.cbnewcar.server.StubServer.str;

/** Sign-in: SMS code, login with it, user info by token. Users come from users.json or are made on first login. */
final class UserApi {

    private UserApi() {
    }

    static void register(StubServer s) {
        JsonObject data = StubServer.data("users").getAsJsonObject();
        JsonObject template = data.getAsJsonObject("newUser");
        for (JsonElement u : data.getAsJsonArray("users")) {
            s.users.put(str(u.getAsJsonObject(), "mobile"), u.getAsJsonObject());
        }

        s.register("api/user/smsCode", d -> {
            String phone = phone(d);
            if (phone.isEmpty()) {
                throw new StubServer.Refusal("请输入手机号");
            }
            s.sendSmsCode(phone);
            return null;
        });

        s.register("api/user/login", d -> {
            String phone = phone(d);
            String code = str(d, "verCode");
            if (code.isEmpty() || !code.equals(s.smsCodes.get(phone))) {
                throw new StubServer.Refusal("验证码错误");
            }
            s.smsCodes.remove(phone);
            JsonObject user = s.users.computeIfAbsent(phone, p -> {
                JsonObject u = template.deepCopy();
                u.addProperty("userId", 10000 + s.users.size() + 1);
                u.addProperty("mobile", p);
                u.addProperty("username", p);
                return u;
            });
            String token = UUID.randomUUID().toString().replace("-", "");
            s.tokens.put(token, phone);
            return withToken(user, token);
        });

        s.register("api/user/info", d -> withToken(s.userOf(d), str(d, "token")));
    }

    /** The models send "mobile"; "phone" is taken too. */
    private static String phone(JsonObject d) {
        String mobile = str(d, "mobile");
        return mobile.isEmpty() ? str(d, "phone").trim() : mobile.trim();
    }

    private static JsonObject withToken(JsonObject user, String token) {
        JsonObject answer = user.deepCopy();
        answer.addProperty("token", token);
        return answer;
    }
}
