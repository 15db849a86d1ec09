// Backend stand-in: a test-side replacement for the app's server, answering on 127.0.0.1.
package cn.dalritix.cbnewcar.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.ZoneId;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import static cn.dalritix.cbnewcar.server.StubServer.own;
import static cn.dalritix.cbnewcar.server.StubServer.str;

/**
 * Loans and bank cards: the user's cases (paged), their unpaid and paid cash flows (paged), repayment orders for the
 * payment service, renewal (plans, SMS code, order with its contract, confirmation) and the bank cards (list, bind,
 * unbind; an unbound card keeps its signed agreement, so binding it again needs no token signing). Data: repay.json.
 */
final class RepayApi {
    private static final int PAGE = 10;

    private RepayApi() {
    }

    static void register(StubServer s) {
        JsonObject data = StubServer.data("repay").getAsJsonObject();
        String oidPartner = str(data, "oidPartner");
        Map<String, String> banks = new ConcurrentHashMap<>();
        for (JsonElement b : data.getAsJsonArray("banks")) {
            banks.put(str(b.getAsJsonObject(), "bankCode"), str(b.getAsJsonObject(), "bankName"));
        }
        List<JsonObject> cards = new ArrayList<>();
        for (JsonElement c : data.getAsJsonArray("cards")) {
            cards.add(c.getAsJsonObject());
        }
        JsonArray cases = data.getAsJsonArray("cases");
        JsonArray plans = data.getAsJsonArray("plans");
        Map<String, JsonObject> orders = new ConcurrentHashMap<>();   // repayment, signing and renewal orders by number
        AtomicInteger seq = new AtomicInteger(1);

        s.register("api/user/cases", d -> {
            List<JsonObject> own = own(cases, s.userOf(d));
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject c : page(own, d)) {
                JsonObject row = new JsonObject();
                for (String f : new String[]{"serialNumber", "name", "plateNumber", "status"}) {
                    row.add(f, c.get(f));
                }
                row.addProperty("dueDate", due(c, periods(c)).toString());
                row.addProperty("isDisplay", renewable(c));
                rows.add(row);
            }
            JsonObject result = new JsonObject();
            result.add("cases", StubServer.GSON.toJsonTree(rows));
            return result;
        });

        s.register("api/user/cashflows", d -> {
            JsonObject c = ownCase(cases, s.userOf(d), str(d, "caseSerialNumber"));
            boolean paid = "2".equals(str(d, "type"));
            List<JsonObject> flows = new ArrayList<>();
            for (JsonObject f : flows(c)) {
                if ("2".equals(str(f, "status")) == paid) {
                    flows.add(f);
                }
            }
            List<JsonObject> page = page(flows, d);
            JsonObject result = new JsonObject();
            result.addProperty("count", String.valueOf(flows.size()));
            result.addProperty("hasNext", (pageNo(d) + 1) * PAGE < flows.size());
            result.add("cashFlows", StubServer.GSON.toJsonTree(page));
            return result;
        });

        s.register("api/trade/repay", d -> {
            JsonObject user = s.userOf(d);
            JsonObject flow = null;
            for (JsonObject c : own(cases, user)) {
                for (JsonObject f : flows(c)) {
                    if (str(f, "cashFlowId").equals(str(d, "cashFlowId"))) {
                        flow = f;
                    }
                }
            }
            if (flow == null) {
                throw new StubServer.Refusal("账单不存在");
            }
            if ("2".equals(str(flow, "status"))) {
                throw new StubServer.Refusal("该期账单已还清");
            }
            long owed = flow.get("payAmount").getAsLong() + flow.get("amerceAmount").getAsLong() - flow.get("realAmount").getAsLong();
            if (!String.valueOf(owed).equals(str(d, "amount"))) {
                throw new StubServer.Refusal("还款金额与账单不符");
            }
            if (boundCards(cards, user).isEmpty()) {
                throw new StubServer.Refusal("请先绑定银行卡");
            }
            JsonObject order = payOrder(oidPartner, user, "RP" + LocalDate.now().toString().replace("-", "") + String.format("%04d", seq.getAndIncrement()));
            order.add("cashFlowId", flow.get("cashFlowId"));
            order.addProperty("amount", owed);
            orders.put(str(order, "repaymentNo"), order);
            JsonObject result = new JsonObject();
            for (String f : new String[]{"oidPartner", "userId", "token", "repaymentNo"}) {
                result.add(f, order.get(f));
            }
            return result;
        });

        s.register("api/product/renting/plans", d -> {
            JsonObject c = ownCase(cases, s.userOf(d), str(d, "serialNumber"));
            if (!renewable(c)) {
                throw new StubServer.Refusal("该案件暂不支持续期");
            }
            return plans;
        });

        s.register("api/trade/renewRent/verCode", d -> {
            String mobile = mobileOf(s.userOf(d), d);
            s.sendSmsCode(mobile);
            return null;
        });

        s.register("api/trade/renewRent", d -> {
            JsonObject user = s.userOf(d);
            String mobile = mobileOf(user, d);
            JsonObject c = ownCase(cases, user, str(d, "serialNumber"));
            if (!renewable(c)) {
                throw new StubServer.Refusal("该案件暂不支持续期");
            }
            JsonObject plan = null;
            for (JsonElement p : plans) {
                if (str(p.getAsJsonObject(), "vehiclePlanId").equals(str(d, "vehiclePlanId"))) {
                    plan = p.getAsJsonObject();
                }
            }
            if (plan == null) {
                throw new StubServer.Refusal("请选择续期方案");
            }
            String code = str(d, "verCode");
            if (code.isEmpty() || !code.equals(s.smsCodes.get(mobile))) {
                throw new StubServer.Refusal("验证码错误");
            }
            s.smsCodes.remove(mobile);
            String orderNo = "RN" + LocalDate.now().toString().replace("-", "") + String.format("%04d", seq.getAndIncrement());
            JsonObject order = new JsonObject();
            order.addProperty("mobile", str(user, "mobile"));
            order.addProperty("orderNo", orderNo);
            order.addProperty("serialNumber", str(c, "serialNumber"));
            order.add("plan", plan);
            order.addProperty("contractFile", s.baseUrl() + "h5/contract/renewRent.html?orderNo=" + orderNo);
            orders.put(orderNo, order);
            JsonObject result = new JsonObject();
            result.addProperty("orderNo", orderNo);
            result.add("contractFile", order.get("contractFile"));
            return result;
        });

        s.register("api/trade/renewRent/confirm", d -> {
            JsonObject user = s.userOf(d);
            JsonObject order = orders.get(str(d, "orderNo"));
            if (order == null || !order.has("plan") || !str(order, "mobile").equals(str(user, "mobile"))) {
                throw new StubServer.Refusal("续期订单不存在");
            }
            JsonObject c = ownCase(cases, user, str(order, "serialNumber"));
            if (c.has("renewal")) {
                throw new StubServer.Refusal("该案件已续期");
            }
            c.add("renewal", order.get("plan"));
            order.addProperty("confirmed", true);
            return null;
        });

        s.register("api/user/bank", d -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject card : boundCards(cards, s.userOf(d))) {
                String no = str(card, "bankCardNo");
                JsonObject row = new JsonObject();
                row.addProperty("bankName", banks.get(str(card, "bankCode")));
                row.addProperty("bankCardNo", no.substring(0, 4) + " **** **** " + no.substring(no.length() - 4));
                row.add("bindId", card.get("bindId"));
                list.add(row);
            }
            return list;
        });

        s.register("api/user/unbindbank", d -> {
            for (JsonObject card : boundCards(cards, s.userOf(d))) {
                if (str(card, "bindId").equals(str(d, "bindId"))) {
                    card.addProperty("bound", false);
                    return null;
                }
            }
            throw new StubServer.Refusal("银行卡不存在或已解绑");
        });

        s.register("api/user/bindbankcard", d -> {
            JsonObject user = s.userOf(d);
            String name = str(d, "name").trim();
            String idNo = str(d, "idNo").trim();
            String cardNo = str(d, "bankCardNo").replace(" ", "");
            String bankCode = str(d, "bankCode");
            if (name.isEmpty() || !idNo.matches("\\d{17}[\\dXx]") || !cardNo.matches("\\d{16,19}")
                    || !str(d, "mobile").matches("1\\d{10}")) {
                throw new StubServer.Refusal("请填写正确的持卡人信息");
            }
            if (!banks.containsKey(bankCode)) {
                throw new StubServer.Refusal("暂不支持该银行");
            }
            if ("1".equals(str(user, "realNameAuth"))
                    && (!name.equals(str(user, "realName")) || !idNo.equalsIgnoreCase(str(user, "idCard")))) {
                throw new StubServer.Refusal("持卡人信息与实名认证信息不一致");
            }
            JsonObject card = null;
            synchronized (cards) {
                for (JsonObject c : cards) {
                    if (str(c, "bankCardNo").equals(cardNo)) {
                        if (!str(c, "mobile").equals(str(user, "mobile"))) {
                            throw new StubServer.Refusal("该银行卡已被其他用户绑定");
                        }
                        card = c;
                    }
                }
                if (card != null && card.get("bound").getAsBoolean()) {
                    throw new StubServer.Refusal("该银行卡已绑定");
                }
                if (card != null && !bankCode.equals(str(card, "bankCode"))) {
                    throw new StubServer.Refusal("银行卡与所选银行不符");
                }
                if (card == null) {
                    // a new card: kept unsigned until the payment service's signing confirms it
                    card = new JsonObject();
                    card.addProperty("mobile", str(user, "mobile"));
                    card.addProperty("bindId", String.valueOf(3_000_000_000_000L + seq.getAndIncrement()));
                    card.addProperty("bankCode", bankCode);
                    card.addProperty("bankCardNo", cardNo);
                    card.addProperty("bound", false);
                    card.addProperty("unsigned", true);
                    cards.add(card);
                }
            }
            JsonObject result = new JsonObject();
            if (card.has("unsigned")) {
                JsonObject order = payOrder(oidPartner, user, "SG" + LocalDate.now().toString().replace("-", "") + String.format("%04d", seq.getAndIncrement()));
                order.add("bindId", card.get("bindId"));
                orders.put(str(order, "repaymentNo"), order);
                result.addProperty("isNew", "1");
                for (String f : new String[]{"oidPartner", "userId", "token"}) {
                    result.add(f, order.get(f));
                }
                result.add("orderNo", order.get("repaymentNo"));
                return result;
            }
            card.addProperty("bound", true);
            user.addProperty("realName", name);
            user.addProperty("idCard", idNo);
            user.addProperty("realNameAuth", 1);
            result.addProperty("isNew", "0");
            return result;
        });
    }

    /** An order for the payment service: partner, the user's id there and a one-time token. */
    private static JsonObject payOrder(String oidPartner, JsonObject user, String no) {
        JsonObject order = new JsonObject();
        order.addProperty("mobile", str(user, "mobile"));
        order.addProperty("oidPartner", oidPartner);
        order.addProperty("userId", str(user, "userId"));
        order.addProperty("token", UUID.randomUUID().toString().replace("-", ""));
        order.addProperty("repaymentNo", no);
        return order;
    }

    private static String mobileOf(JsonObject user, JsonObject d) throws StubServer.Refusal {
        if (!str(d, "mobile").equals(str(user, "mobile"))) {
            throw new StubServer.Refusal("手机号与当前账户不符");
        }
        return str(d, "mobile");
    }

    private static List<JsonObject> boundCards(List<JsonObject> cards, JsonObject user) {
        List<JsonObject> list = new ArrayList<>();
        synchronized (cards) {
            for (JsonObject c : cards) {
                if (str(c, "mobile").equals(str(user, "mobile")) && c.get("bound").getAsBoolean()) {
                    list.add(c);
                }
            }
        }
        return list;
    }

    private static JsonObject ownCase(JsonArray cases, JsonObject user, String serialNumber) throws StubServer.Refusal {
        for (JsonObject c : own(cases, user)) {
            if (str(c, "serialNumber").equals(serialNumber)) {
                return c;
            }
        }
        throw new StubServer.Refusal("案件不存在");
    }

    /** "start" is the page index. */
    private static int pageNo(JsonObject d) {
        String start = str(d, "start");
        return start.isEmpty() ? 0 : Math.max(0, Integer.parseInt(start));
    }

    private static List<JsonObject> page(List<JsonObject> all, JsonObject d) {
        int from = Math.min(all.size(), pageNo(d) * PAGE);
        return all.subList(from, Math.min(all.size(), from + PAGE));
    }

    /** Rent phase k falls due k months after the start; counted from the phase due startDaysAgo days ago. */
    private static LocalDate due(JsonObject c, int k) {
        return LocalDate.now().minusDays(c.get("startDaysAgo").getAsInt()).plusMonths(k - c.get("startMonthsAgo").getAsInt());
    }

    private static LocalDate start(JsonObject c) {
        return due(c, 0);
    }

    private static int periods(JsonObject c) {
        int periods = c.get("periods").getAsInt();
        return c.has("renewal") ? periods + c.getAsJsonObject("renewal").get("rentPeriods").getAsInt() : periods;
    }

    private static boolean renewable(JsonObject c) {
        return c.get("renewable").getAsBoolean() && !c.has("renewal");
    }

    /** The case's cash flows, due date ascending: down payment and deposit at the start, then the rent phases. */
    private static List<JsonObject> flows(JsonObject c) {
        LocalDate start = start(c);
        List<JsonObject> flows = new ArrayList<>();
        if (c.has("downPayment")) {
            JsonObject p = c.getAsJsonObject("downPayment");
            flows.add(flow(str(p, "cashFlowId"), "1", "0", start, p.get("amount").getAsLong(), p.get("paid").getAsBoolean()));
        }
        if (c.has("deposit")) {
            JsonObject p = c.getAsJsonObject("deposit");
            flows.add(flow(str(p, "cashFlowId"), "10", "0", start, p.get("amount").getAsLong(), p.get("paid").getAsBoolean()));
        }
        if (c.has("rent")) {
            JsonObject rent = c.getAsJsonObject("rent");
            int periods = c.get("periods").getAsInt();
            for (int k = 1; k <= periods(c); k++) {
                long amount = k <= periods ? rent.get("amount").getAsLong() : c.getAsJsonObject("renewal").get("rentPay").getAsLong();
                flows.add(flow(String.format("%s-%02d", str(c, "serialNumber"), k), "2", String.valueOf(k),
                        due(c, k), amount, k <= rent.get("paid").getAsInt()));
            }
        }
        return flows;
    }

    /** Rent unpaid and past due: a penalty of 0.05% of the amount a day. */
    private static JsonObject flow(String id, String type, String phase, LocalDate due, long amount, boolean paid) {
        long dueMs = due.atTime(12, 0).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
        long daysLate = paid || !"2".equals(type) ? 0 : Math.max(0, ChronoUnit.DAYS.between(due, LocalDate.now()));
        JsonObject f = new JsonObject();
        f.addProperty("cashFlowId", id);
        f.addProperty("type", type);
        f.addProperty("phase", phase);
        f.addProperty("payTime", String.valueOf(dueMs));
        f.addProperty("payAmount", amount);
        f.addProperty("amerceAmount", amount * 5 * daysLate / 10000);
        f.addProperty("realAmount", paid ? amount : 0);
        if (paid) {
            f.addProperty("realTime", String.valueOf(dueMs));
        }
        f.addProperty("status", paid ? "2" : "1");
        f.addProperty("beOverdue", daysLate > 0 ? "1" : "0");
        return f;
    }
}
