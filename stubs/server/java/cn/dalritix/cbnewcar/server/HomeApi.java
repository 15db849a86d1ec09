// Backend stand-in: a test-side replacement for the app's server, answering on 127.0.0.1.
package cn.dalritix.cbnewcar.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import static cn.dalritix.cbnewcar.server.StubServer.number;
import static cn.dalritix.cbnewcar.server.StubServer.str;

/**
 * The start and the home tab: startup config, city list, specials of the request's area, version check
 * against the request's appVersion. Data from home.json; brands and banners are CarApi's.
 */
final class HomeApi {
    private HomeApi() {
    }

    static void register(StubServer s) {
        JsonObject data = StubServer.data("home").getAsJsonObject();

        s.register("api/message/appStartupConfig", d -> data.get("startup"));

        s.register("api/message/areas", d -> data.get("areas"));

        s.register("api/product/specials", d -> {
            JsonElement list = data.getAsJsonObject("specials").get(str(d, "areaId"));
            return list == null ? new JsonArray() : list;
        });

        s.register("api/message/checkVersion", d -> {
            JsonObject latest = data.getAsJsonObject("version").deepCopy();
            latest.addProperty("update", older(str(d, "appVersion"), str(latest, "versionName")));
            latest.addProperty("url", s.baseUrl() + str(latest, "url"));
            return latest;
        });
    }

    /** Dotted versions compared part by part: "1.0" is older than "1.1"; an empty version is older than any. */
    private static boolean older(String version, String latest) {
        String[] a = version.split("\\.");
        String[] b = latest.split("\\.");
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            int x = i < a.length ? number(a[i], 0) : 0;
            int y = i < b.length ? number(b[i], 0) : 0;
            if (x != y) {
                return x < y;
            }
        }
        return false;
    }
}
