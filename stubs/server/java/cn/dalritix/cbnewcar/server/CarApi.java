// Backend stand-in: a test-side replacement for the app's server, answering on 127.0.0.1.
package cn.dalritix.cbnewcar.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import static cn.dalritix.cbnewcar.server.StubServer.number;
import static cn.dalritix.cbnewcar.server.StubServer.str;

/**
 * New cars: brands, banners by position, the car search (filters, sort, paging), bookings of new (type 1) and
 * used (type 2, usedcars.json) cars kept per user and listed back. Data from cars.json; money in fen.
 */
final class CarApi {
    private CarApi() {
    }

    static void register(StubServer s) {
        JsonObject data = StubServer.data("cars").getAsJsonObject();
        JsonArray vehicles = data.getAsJsonArray("vehicles");
        JsonArray usedCars = StubServer.data("usedcars").getAsJsonObject().getAsJsonArray("vehicles");
        Map<String, List<JsonObject>> orders = new ConcurrentHashMap<>(); // mobile -> bookings, newest first

        s.register("api/message/brands", d -> data.get("brands"));

        s.register("api/message/banners", d -> {
            JsonElement list = data.getAsJsonObject("banners").get(str(d, "position"));
            return list == null ? new JsonArray() : list;
        });

        s.register("api/product/search", d -> search(vehicles, d));

        s.register("api/trade/order", d -> {
            JsonObject user = s.userOf(d);
            if (!str(d, "mobile").matches("1\\d{10}")) {
                throw new StubServer.Refusal("请输入正确的手机号");
            }
            String type = str(d, "type");
            JsonObject car = find("2".equals(type) ? usedCars : "1".equals(type) ? vehicles : new JsonArray(), str(d, "vehicleId"));
            if (car == null) {
                throw new StubServer.Refusal("车辆不存在");
            }
            String color = str(d, "color");
            if (car.has("colors") && !car.getAsJsonArray("colors").toString().contains("\"" + color + "\"")) {
                throw new StubServer.Refusal("请选择车辆颜色");
            }
            List<JsonObject> mine = orders.computeIfAbsent(str(user, "mobile"), k -> new ArrayList<>());
            synchronized (mine) {
                for (JsonObject o : mine) {
                    if (str(o, "vehicleId").equals(str(car, "vehicleId"))) {
                        throw new StubServer.Refusal("您已预约过该车辆");
                    }
                }
                JsonObject order = new JsonObject();
                order.addProperty("listImage", str(car, "image"));
                order.addProperty("vehicleName", str(car, "brand") + str(car, "carType") + " " + str(car, "name"));
                order.addProperty("time", new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date()));
                order.addProperty("color", color);
                order.addProperty("type", Integer.parseInt(type));
                order.addProperty("vehicleId", Integer.parseInt(str(car, "vehicleId")));
                order.addProperty("mobile", str(d, "mobile"));
                order.addProperty("receiveAreaId", str(d, "receiveAreaId").isEmpty() ? str(d, "areaId") : str(d, "receiveAreaId"));
                mine.add(0, order);
            }
            return null;
        });

        s.register("api/user/orders", d -> {
            List<JsonObject> mine = orders.getOrDefault(str(s.userOf(d), "mobile"), new ArrayList<>());
            synchronized (mine) {
                return new ArrayList<>(mine);
            }
        });
    }

    private static JsonObject find(JsonArray vehicles, String vehicleId) {
        for (JsonElement v : vehicles) {
            if (str(v.getAsJsonObject(), "vehicleId").equals(vehicleId)) {
                return v.getAsJsonObject();
            }
        }
        return null;
    }

    /** Filters by brandId, vehicleid, vehicle (text in brand+type+name), price and month-pay bounds; sorts; pages. */
    private static JsonObject search(JsonArray vehicles, JsonObject d) {
        String text = str(d, "vehicle").replace(" ", "");
        List<JsonObject> hits = new ArrayList<>();
        for (JsonElement e : vehicles) {
            JsonObject v = e.getAsJsonObject();
            String full = (str(v, "brand") + str(v, "carType") + str(v, "name")).replace(" ", "");
            if ((str(d, "brandId").isEmpty() || str(d, "brandId").equals(str(v, "brandId")))
                    && (str(d, "vehicleid").isEmpty() || str(d, "vehicleid").equals(str(v, "vehicleId")))
                    && full.contains(text)
                    && within(v.get("price").getAsLong(), d, "minPrice", "maxPrice")
                    && within(v.get("monthPay").getAsLong(), d, "minMonthPay", "maxMonthPay")) {
                hits.add(v);
            }
        }
        sort(hits, str(d, "monthPaySort"), "monthPay");
        sort(hits, str(d, "downPaySort"), "downPay");
        int start = number(str(d, "start"), 0);
        int count = number(str(d, "hits"), hits.size());
        List<JsonObject> page = hits.subList(Math.min(start, hits.size()), Math.min(start + count, hits.size()));
        JsonObject result = new JsonObject();
        result.addProperty("hasNext", start + count < hits.size());
        result.add("vehicles", StubServer.GSON.toJsonTree(page));
        return result;
    }

    private static boolean within(long value, JsonObject d, String min, String max) {
        return value >= number(str(d, min), 0) && value <= number(str(d, max), Integer.MAX_VALUE);
    }

    /** "1" ascending, "2" descending, anything else keeps the order. */
    private static void sort(List<JsonObject> list, String order, String field) {
        Comparator<JsonObject> byField = Comparator.comparingLong(v -> v.get(field).getAsLong());
        if ("1".equals(order)) {
            list.sort(byField);
        } else if ("2".equals(order)) {
            list.sort(byField.reversed());
        }
    }
}
