// Backend stand-in: a test-side replacement for the app's server, answering on 127.0.0.1.
package cn.dalritix.cbnewcar.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

import static cn.dalritix.cbnewcar.server.StubServer.own;
import static cn.dalritix.cbnewcar.server.StubServer.str;

/**
 * Insurance premium financing: the user's policies (paged), the instalment plans for a capital, choosing one (kept
 * on the policy, which then has its bills), the policy's unpaid and paid bills (paged), a bill's detail, its details,
 * and the repayment order of a bill for the payment service (api/trade/repay with prodType "2", for a user with a
 * bound card as api/user/bank lists them; other repayments go to the handler registered before, so this area
 * registers after the loans area). Data: policies.json.
 */
final class PolicyApi {
    private static final String UNPAID = "100";
    private static final String PAID = "3";

    private PolicyApi() {
    }

    static void register(StubServer s) {
        JsonObject data = StubServer.data("policies").getAsJsonObject();
        String oidPartner = str(data, "oidPartner");
        JsonArray plans = data.getAsJsonArray("plans");
        JsonArray policies = data.getAsJsonArray("policies");
        AtomicInteger seq = new AtomicInteger(1);

        s.register("api/financialProduct/listUserFinancialProducts", d -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject p : own(policies, s.userOf(d))) {
                JsonObject ext = new JsonObject();
                ext.add("insureCompany", p.get("insureCompany"));
                ext.addProperty("insuranceEndTime", endTime(p));
                JsonObject row = new JsonObject();
                row.add("id", p.get("id"));
                row.add("carIdCard", p.get("carIdCard"));
                row.addProperty("capital", capital(p) / 100.0);
                row.add("status", p.get("status"));
                row.add("insuranceExt", ext);
                rows.add(row);
            }
            return list(page(rows, d));
        });

        s.register("api/installment/getInstallmentPlan", d -> {
            s.userOf(d);
            long capital = Math.round(num(d, "capital") * 100);
            if (capital <= 0) {
                throw new StubServer.Refusal("本金有误");
            }
            List<JsonObject> rows = new ArrayList<>();
            for (JsonElement e : plans) {
                JsonObject plan = e.getAsJsonObject();
                long total = total(plan, capital);
                JsonObject row = new JsonObject();
                row.add("id", plan.get("id"));
                row.add("periods", plan.get("periods"));
                row.addProperty("totalInterest", total - capital);
                row.addProperty("monthAmount", monthAmount(plan, total));
                row.addProperty("totalAmount", total);
                rows.add(row);
            }
            return rows;
        });

        s.register("api/installment/createInstallmentPlan", d -> {
            JsonObject p = ownPolicy(policies, s.userOf(d), str(d, "financialProductId"));
            JsonObject plan = plan(plans, str(d, "installmentPlanId"));
            if (plan == null) {
                throw new StubServer.Refusal("请选择还款方案");
            }
            synchronized (p) {
                if (!UNPAID.equals(str(p, "status"))) {
                    throw new StubServer.Refusal("该保单已选择还款方案");
                }
                p.add("planId", plan.get("id"));
                p.addProperty("planMonthsAgo", 0);
                p.addProperty("paid", 0);
                p.addProperty("status", Integer.parseInt(PAID));
            }
            return null;
        });

        s.register("api/financialProduct/listUserFinancialProductBills", d -> {
            JsonObject p = ownPolicy(policies, s.userOf(d), str(d, "prodId"));
            boolean paid = "2".equals(str(d, "queryType"));
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject bill : bills(p, plans)) {
                if (PAID.equals(str(bill, "status")) == paid) {
                    JsonObject row = new JsonObject();
                    for (String f : new String[]{"id", "period", "status", "amount", "realPayAmount"}) {
                        row.add(f, bill.get(f));
                    }
                    row.addProperty("payTime", Long.parseLong(str(bill, "repaymentTime")));
                    rows.add(row);
                }
            }
            return list(page(rows, d));
        });

        s.register("api/financialProduct/billDetail", d -> ownBill(policies, plans, s.userOf(d), str(d, "prodBillId")));

        s.register("api/financialProduct/detail", d -> {
            JsonObject p = ownPolicy(policies, s.userOf(d), str(d, "prodId"));
            JsonObject plan = p.has("planId") ? plan(plans, str(p, "planId")) : null;
            JsonObject ext = new JsonObject();
            for (String f : new String[]{"insureCompany", "insureNo", "commercialInsuranceNo"}) {
                ext.add(f, p.get(f));
            }
            ext.add("forceInsuranceAmount", p.get("force"));
            ext.add("commercialInsuranceAmount", p.get("commercial"));
            ext.add("vehicleAndVesselTaxAmount", p.get("tax"));
            ext.addProperty("insuranceEndTime", endTime(p));
            JsonObject result = new JsonObject();
            result.add("id", p.get("id"));
            result.add("carIdCard", p.get("carIdCard"));
            result.addProperty("capital", capital(p) / 100.0);
            result.add("status", p.get("status"));
            result.addProperty("amount", plan == null ? 0 : total(plan, capital(p)));
            result.addProperty("interestRate", plan == null ? 0 : plan.get("rate").getAsDouble());
            result.addProperty("period", plan == null ? 0 : plan.get("periods").getAsInt());
            result.add("insuranceExt", ext);
            return result;
        });

        StubServer.Api otherRepay = s.api("api/trade/repay");
        s.register("api/trade/repay", d -> {
            if (!"2".equals(str(d, "prodType")) && otherRepay != null) {
                return otherRepay.handle(d);
            }
            JsonObject user = s.userOf(d);
            JsonObject bill = ownBill(policies, plans, user, str(d, "prodBillId"));
            if (!UNPAID.equals(str(bill, "status"))) {
                throw new StubServer.Refusal("该期账单已还清");
            }
            if (!str(bill, "needPay").equals(str(d, "amount"))) {
                throw new StubServer.Refusal("还款金额与账单不符");
            }
            StubServer.Api cards = s.api("api/user/bank");
            if (cards != null && StubServer.GSON.toJsonTree(cards.handle(d)).getAsJsonArray().size() == 0) {
                throw new StubServer.Refusal("请先绑定银行卡");
            }
            JsonObject result = new JsonObject();
            result.addProperty("oidPartner", oidPartner);
            result.add("userId", user.get("userId"));
            result.addProperty("token", UUID.randomUUID().toString().replace("-", ""));
            result.addProperty("repaymentNo", "BX" + LocalDate.now().toString().replace("-", "") + String.format("%04d", seq.getAndIncrement()));
            return result;
        });
    }

    private static JsonObject ownPolicy(JsonArray policies, JsonObject user, String id) throws StubServer.Refusal {
        for (JsonObject p : own(policies, user)) {
            if (str(p, "id").equals(id)) {
                return p;
            }
        }
        throw new StubServer.Refusal("保单不存在");
    }

    private static JsonObject ownBill(JsonArray policies, JsonArray plans, JsonObject user, String id) throws StubServer.Refusal {
        for (JsonObject p : own(policies, user)) {
            for (JsonObject bill : bills(p, plans)) {
                if (str(bill, "id").equals(id)) {
                    return bill;
                }
            }
        }
        throw new StubServer.Refusal("账单不存在");
    }

    private static JsonObject plan(JsonArray plans, String id) {
        for (JsonElement e : plans) {
            if (str(e.getAsJsonObject(), "id").equals(id)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** The premiums' sum, in fen. */
    private static long capital(JsonObject p) {
        return p.get("force").getAsLong() + p.get("commercial").getAsLong() + p.get("tax").getAsLong();
    }

    /** Capital plus simple interest at the plan's annual rate over its months, in fen. */
    private static long total(JsonObject plan, long capital) {
        int periods = plan.get("periods").getAsInt();
        return capital + Math.round(capital * plan.get("rate").getAsDouble() / 100 * periods / 12);
    }

    private static long monthAmount(JsonObject plan, long total) {
        return Math.round((double) total / plan.get("periods").getAsInt());
    }

    /** The plan's bills in period order (the last one takes the rounding rest); none before a plan is chosen. */
    private static List<JsonObject> bills(JsonObject p, JsonArray plans) {
        List<JsonObject> bills = new ArrayList<>();
        if (!p.has("planId")) {
            return bills;
        }
        JsonObject plan = plan(plans, str(p, "planId"));
        int periods = plan.get("periods").getAsInt();
        long total = total(plan, capital(p));
        long month = monthAmount(plan, total);
        LocalDate start = LocalDate.now().minusMonths(p.get("planMonthsAgo").getAsInt());
        for (int k = 1; k <= periods; k++) {
            long amount = k < periods ? month : total - month * (periods - 1);
            boolean paid = k <= p.get("paid").getAsInt();
            String due = String.valueOf(millis(start.plusMonths(k)));
            JsonObject bill = new JsonObject();
            bill.addProperty("id", str(p, "id") + String.format("%02d", k));
            bill.addProperty("period", k);
            bill.addProperty("status", Integer.parseInt(paid ? PAID : UNPAID));
            bill.addProperty("amount", amount);
            bill.addProperty("realPayAmount", paid ? amount : 0);
            bill.addProperty("needPay", paid ? 0 : amount);
            bill.addProperty("repaymentTime", due);
            if (paid) {
                bill.addProperty("realTime", due);
            }
            bills.add(bill);
        }
        return bills;
    }

    private static long endTime(JsonObject p) {
        return millis(LocalDate.now().plusDays(p.get("endDaysAhead").getAsInt()));
    }

    private static long millis(LocalDate day) {
        return day.atTime(12, 0).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
    }

    private static double num(JsonObject d, String field) {
        String v = str(d, field);
        return v.isEmpty() ? 0 : Double.parseDouble(v);
    }

    /** "pageNo" is the page index, "size" the page length (10 when absent). */
    private static List<JsonObject> page(List<JsonObject> all, JsonObject d) {
        int size = (int) num(d, "size");
        size = size > 0 ? size : 10;
        int from = Math.min(all.size(), Math.max(0, (int) num(d, "pageNo")) * size);
        return all.subList(from, Math.min(all.size(), from + size));
    }

    private static JsonObject list(List<JsonObject> rows) {
        JsonObject result = new JsonObject();
        result.add("data", StubServer.GSON.toJsonTree(rows));
        return result;
    }
}
