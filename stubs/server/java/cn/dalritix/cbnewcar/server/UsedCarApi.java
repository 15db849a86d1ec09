// Backend stand-in: a test-side replacement for the app's server, answering on 127.0.0.1.
package cn.dalritix.cbnewcar.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import static cn.dalritix.cbnewcar.server.StubServer.number;
import static cn.dalritix.cbnewcar.server.StubServer.str;

/**
 * Used cars (usedcars.json): the search with city, keyword, brand, type, age, mileage, colour, plate
 * and sort fields and paging ({@code start} = page index, {@code hits} rows a page), vehicle types,
 * hot brands and the filter options.
 */
final class UsedCarApi {
    private static final long MONTH_MS = 30L * 24 * 3600 * 1000;

    private UsedCarApi() {
    }

    static void register(StubServer s) {
        JsonObject data = StubServer.data("usedcars").getAsJsonObject();
        String allAreas = str(data, "allAreasId");
        long now = System.currentTimeMillis();
        List<JsonObject> vehicles = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("vehicles")) {
            JsonObject v = e.getAsJsonObject().deepCopy();
            v.addProperty("registerTime", now - v.get("ageMonths").getAsLong() * MONTH_MS);
            vehicles.add(v);
        }

        s.register("api/message/vehicletypes", d -> data.get("vehicleTypes"));
        s.register("api/message/brands/hot", d -> data.get("hotBrands"));
        s.register("api/message/broken/filterconditions", d -> {
            JsonObject result = new JsonObject();
            result.add("fcolors", data.get("fcolors"));
            result.add("flocation", data.get("flocation"));
            return result;
        });

        s.register("api/product/brokensupply/search", d -> {
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject v : vehicles) {
                if (matches(v, d, allAreas)) {
                    found.add(v);
                }
            }
            Comparator<JsonObject> order = order(d);
            if (order != null) {
                found.sort(order);
            }
            int page = number(str(d, "start"), 0);
            int hits = number(str(d, "hits"), 20);
            JsonArray rows = new JsonArray();
            for (int i = page * hits; i < Math.min(found.size(), (page + 1) * hits); i++) {
                rows.add(found.get(i));
            }
            JsonObject result = new JsonObject();
            result.addProperty("hasNext", (page + 1) * hits < found.size());
            result.addProperty("total", found.size());
            result.add("vehicles", rows);
            return result;
        });
    }

    private static boolean matches(JsonObject v, JsonObject d, String allAreas) {
        String area = str(d, "areaId");
        if (!area.isEmpty() && !area.equals(allAreas) && !area.equals(str(v, "areaId"))) {
            return false;
        }
        // The keyword (typed text, a chosen "brand+series+name" or a brand) decides; the id is for
        // a request that names a car by id only.
        String keyword = str(d, "vehicle").trim();
        String id = str(d, "vehicleId").isEmpty() ? str(d, "vehicleid") : str(d, "vehicleId");
        if (!keyword.isEmpty()) {
            if (!(str(v, "brand") + str(v, "carType") + str(v, "name")).contains(keyword)) {
                return false;
            }
        } else if (!id.isEmpty() && !id.equals(str(v, "vehicleId"))) {
            return false;
        }
        if (!same(d, "brandId", v) || !same(d, "carTypeId", v) || !same(d, "colorId", v) || !same(d, "locationId", v)) {
            return false;
        }
        long ageYears = v.get("ageMonths").getAsLong() / 12;
        long km = v.get("kilometers").getAsLong();
        return within(d, "mixAge", "maxAge", ageYears) && within(d, "minKilometers", "maxKilometers", km);
    }

    /** An absent, empty or "0" (不限) id field lets every car through. */
    private static boolean same(JsonObject d, String field, JsonObject v) {
        String want = str(d, field);
        return want.isEmpty() || "0".equals(want) || want.equals(str(v, field));
    }

    private static boolean within(JsonObject d, String minField, String maxField, long value) {
        String min = str(d, minField);
        String max = str(d, maxField);
        return (min.isEmpty() || value >= Long.parseLong(min)) && (max.isEmpty() || value <= Long.parseLong(max));
    }

    /** 车龄最短 = newest first; mileage, down payment and monthly payment lowest first. */
    private static Comparator<JsonObject> order(JsonObject d) {
        if (!str(d, "registerTimeSort").isEmpty()) {
            return Comparator.comparingLong((JsonObject v) -> v.get("registerTime").getAsLong()).reversed();
        }
        for (String[] sort : new String[][]{{"kilometersSort", "kilometers"}, {"downPaySort", "downPay"},
                {"monthPaySort", "rentPay"}, {"priceSort", "price"}}) {
            if (!str(d, sort[0]).isEmpty()) {
                return Comparator.comparingLong(v -> v.get(sort[1]).getAsLong());
            }
        }
        return null;
    }
}
