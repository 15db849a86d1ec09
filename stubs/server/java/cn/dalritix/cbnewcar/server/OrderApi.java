// Backend stand-in: a test-side replacement for the app's server, answering on 127.0.0.1.
package cn.dalritix.cbnewcar.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

import static cn.dalritix.cbnewcar.server.StubServer.own;
import static cn.dalritix.cbnewcar.server.StubServer.str;

/**
 * Orders: the buyer's cases (detail, progress, down-payment cash flow; the mine tab's case card comes from MineApi)
 * and the orders the user referred, with intention signing; a posted signature is kept on its order, which then
 * lists as signed. Data: orders.json.
 */
final class OrderApi {
    private static final byte[] PNG = {(byte) 0x89, 'P', 'N', 'G'};

    private OrderApi() {
    }

    static void register(StubServer s) {
        JsonObject data = StubServer.data("orders").getAsJsonObject();
        JsonArray cases = data.getAsJsonArray("cases");
        JsonArray referrals = data.getAsJsonArray("referrals");

        s.register("api/trade/getCaseDetail", d -> {
            JsonObject c = ownCase(cases, s.userOf(d), d).deepCopy();
            c.remove("mobile");
            c.remove("cashFlow");
            c.remove("progress");
            return c;
        });
        s.register("api/trade/getCaseProgress", d -> ownCase(cases, s.userOf(d), d).get("progress"));
        s.register("api/trade/getCaseCashFlowInfo", d -> {
            JsonElement flow = ownCase(cases, s.userOf(d), d).get("cashFlow");
            if (flow == null || flow.isJsonNull()) {
                throw new StubServer.Refusal("该订单暂无待支付款项");
            }
            return flow;
        });

        s.register("api/activity/invite/getProgressCaseHistoryList", d -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject r : own(referrals, s.userOf(d))) {
                JsonObject row = r.deepCopy();
                row.remove("mobile");
                row.remove("signPage");
                row.remove("signature");
                list.add(row);
            }
            return list;
        });
        s.register("api/activity/invite/getIntentionSignPage", d -> intention(referrals, s.userOf(d), d).get("signPage"));
        s.register("api/activity/invite/getIntentionContract",
                d -> s.baseUrl() + "h5/intention/contract?caseNo=" + str(intention(referrals, s.userOf(d), d), "caseNo"));
        s.register("api/activity/invite/postIntentionContract", d -> {
            JsonObject r = intention(referrals, s.userOf(d), d);
            if (r.get("intentionSignStatus").getAsInt() != 0) {
                throw new StubServer.Refusal("该订单已签约");
            }
            String image = str(d, "contract_1") + str(d, "contract_2");
            if (!isPng(image)) {
                throw new StubServer.Refusal("请先签名");
            }
            r.addProperty("signature", image);
            r.addProperty("intentionSignStatus", 1);
            r.addProperty("statusDesc", "已签约");
            r.addProperty("comment", "");
            return null;
        });
    }

    /** The user's case whose id the request names. */
    private static JsonObject ownCase(JsonArray cases, JsonObject user, JsonObject d) throws StubServer.Refusal {
        for (JsonObject c : own(cases, user)) {
            if (str(c, "id").equals(str(d, "id"))) {
                return c;
            }
        }
        throw new StubServer.Refusal("订单不存在");
    }

    /** The user's intention order (order "4") whose caseNo the request names. */
    private static JsonObject intention(JsonArray referrals, JsonObject user, JsonObject d) throws StubServer.Refusal {
        for (JsonObject r : own(referrals, user)) {
            if ("4".equals(str(r, "order")) && str(r, "caseNo").equals(str(d, "caseNo"))) {
                return r;
            }
        }
        throw new StubServer.Refusal("订单不存在");
    }

    /** The two halves joined are the Base64 (line-broken) of a PNG image. */
    private static boolean isPng(String base64) {
        try {
            byte[] bytes = Base64.getMimeDecoder().decode(base64);
            if (bytes.length < PNG.length) {
                return false;
            }
            for (int i = 0; i < PNG.length; i++) {
                if (bytes[i] != PNG[i]) {
                    return false;
                }
            }
            return true;
        } catch (IllegalArgumentException e) {
            return false;
        }
    }
}
