package stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Signature;
import java.util.Base64;

import stub.backend.BackendServer.Refusal;

/**
 * Cards: TSM open-card and recharge sessions (batches of APDUs from the seed's "tsm" scripts, each
 * answered by the secure element before the next), physical-card write sessions (steps of the
 * seed's "tr" script), cards issued to a secure element, Bluetooth card binding, and the RSA
 * signing the carrier wallets ask for.
 */
final class CardRoutes {
    private static KeyPair rsa;

    private CardRoutes() {
    }

    static void register(BackendServer server) {
        final Store store = server.store;

        server.route("POST", "/api/v1/tsm/enrollCard", c -> {
            JsonObject order = store.order(c.user(), c.need("mainOrderId"));
            Store.needStatus(order, "201", "202", "204");
            return startTsm(store, order, "enroll", "203");
        });
        server.route("POST", "/api/v1/tsm/recharge", c -> {
            JsonObject order = store.order(c.user(), c.need("mainOrderId"));
            Store.needStatus(order, "301", "302", "304", "305");
            if (!c.str("cardNumber").isEmpty()) {
                order.addProperty("cardNo", c.str("cardNumber"));
            }
            return startTsm(store, order, "recharge", "303");
        });
        // Result "SUCCESS" and every status matching its expected pattern: the next batch ("1000") or,
        // after the last one, done ("9003" card opened, "9002" recharged); else the order fails.
        server.route("POST", "/api/v1/tsm/apduResult", c -> {
            JsonObject session = session(store, c.need("tsmOrderId"));
            JsonObject order = store.order(c.user(), Store.str(session, "mainOrderId"));
            String kind = Store.str(session, "kind");
            JsonArray script = store.seed.getAsJsonObject("tsm").getAsJsonArray(kind);
            JsonArray sent = batch(script, session.get("batch").getAsInt(), order);
            JsonElement results = c.body.get("apduResultList");
            boolean ok = "SUCCESS".equals(c.str("result")) && results != null && results.isJsonArray()
                    && results.getAsJsonArray().size() == sent.size();
            for (int i = 0; ok && i < sent.size(); i++) {
                ok = Store.str(results.getAsJsonArray().get(i).getAsJsonObject(), "status")
                        .matches(Store.str(sent.get(i).getAsJsonObject(), "expStatusRegEx"));
            }
            JsonObject reply = Store.obj("tsmOrderId", session.get("id"), "retryNum", "0");
            if (!ok) {
                store.sessions.remove(Store.str(session, "id"));
                store.setStatus(order, kind.equals("enroll") ? "204" : "304");
                reply.add("tsmApduResult", Store.obj("resultCode", "9999", "resultMsg", "写卡失败"));
            } else if (session.get("batch").getAsInt() + 1 < script.size()) {
                session.addProperty("batch", session.get("batch").getAsInt() + 1);
                reply.add("tsmApduResult", tsmBatch(store, session, order));
            } else {
                store.sessions.remove(Store.str(session, "id"));
                store.setStatus(order, "900");
                if (kind.equals("enroll")) {
                    if (Store.str(order, "cardNo").isEmpty()) {
                        order.addProperty("cardNo", store.nextId("31048300"));
                    }
                    store.cards.add(Store.obj("seId", order.get("cplc"), "cardNo", order.get("cardNo"), "cityId", order.get("cityCode"),
                            "setsmCode", order.get("productType"), "channelCode", order.get("productType"), "deviceId", order.get("cplc")));
                }
                reply.add("tsmApduResult", Store.obj("resultCode", kind.equals("enroll") ? "9003" : "9002", "resultMsg", "成功"));
            }
            return reply;
        });
        server.route("POST", "/api/v1/order/unionWriteCardFirst", c -> {
            JsonObject order = store.order(c.user(), c.need("mainOrderId"));
            if (!"8".equals(Store.str(order, "orderType")) || !Store.str(order, "cardNo").equals(c.need("cardNo"))) {
                throw new Refusal("0001", "卡片与订单不符");
            }
            Store.needStatus(order, "302", "304", "305");
            store.setStatus(order, "303");
            JsonObject session = Store.obj("id", store.nextId("TR"), "mainOrderId", order.get("mainOrderId"), "step", 1);
            store.sessions.put(Store.str(session, "id"), session);
            return trStep(store, session, order);
        });
        // The client sends back step N's commands with the card's responses as step N+1; every status
        // word matching its expectSw gives the next step's commands, or after the last step no
        // commands and no nextStep.
        server.route("POST", "/api/v1/order/unionWriteCardNext", c -> {
            JsonObject session = session(store, c.need("session"));
            JsonObject order = store.order(c.user(), Store.str(session, "mainOrderId"));
            int step = session.get("step").getAsInt();
            if (!c.need("currentStep").equals(String.valueOf(step + 1)) || !c.str("mainOrderId").equals(Store.str(order, "mainOrderId"))) {
                throw new Refusal("0001", "写卡步骤错误");
            }
            JsonArray sent = batch(store.seed.getAsJsonArray("tr"), step - 1, order);
            JsonArray answered = JsonParser.parseString(c.need("commands")).getAsJsonArray();
            boolean ok = answered.size() == sent.size();
            for (JsonElement e : sent) {
                ok &= answeredAsExpected(answered, e.getAsJsonObject());
            }
            if (!ok) {
                store.sessions.remove(Store.str(session, "id"));
                store.setStatus(order, "304");
                throw new Refusal("0001", "写卡失败");
            }
            session.addProperty("step", step + 1);
            if (step < store.seed.getAsJsonArray("tr").size()) {
                return trStep(store, session, order);
            }
            store.sessions.remove(Store.str(session, "id"));
            store.setStatus(order, "900");
            return Store.obj("mainOrderId", order.get("mainOrderId"), "session", session.get("id"),
                    "currentStep", String.valueOf(step + 1), "commands", new JsonArray());
        });
        server.route("POST", "/TSM/queryCardList", c -> {
            c.user();
            JsonArray list = new JsonArray();
            for (JsonObject card : store.cards) {
                if (Store.str(card, "seId").equals(c.need("seId"))) {
                    list.add(card);
                }
            }
            return Store.obj("cardList", list);
        });
        server.route("POST", "/api/v1/member/bindBluetooth", c -> {
            JsonObject user = c.user();
            store.btCards.put(Store.str(user, "memberCode"), Store.obj("bluetoothName", c.need("bluetoothName"),
                    "mac", c.need("mac"), "productType", c.str("productType")));
            return null;
        });
        server.route("POST", "/api/v1/member/queryBindBluetooth", c -> store.btCards.get(Store.str(c.user(), "memberCode")));
        server.route("POST", "/api/v1/member/unbindBluetooth", c -> {
            String member = Store.str(c.user(), "memberCode");
            JsonObject bound = store.btCards.get(member);
            if (bound == null || !Store.str(bound, "bluetoothName").equals(c.need("bluetoothName"))) {
                throw new Refusal("0001", "未绑定该蓝牙卡");
            }
            store.btCards.remove(member);
            return null;
        });
        server.route("POST", "/generateSign/rsaSign", c -> {
            if (rsa == null) {
                KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
                generator.initialize(2048);
                rsa = generator.generateKeyPair();
            }
            Signature signature = Signature.getInstance("SHA256withRSA");
            signature.initSign(rsa.getPrivate());
            signature.update(c.need("signDataJson").getBytes(StandardCharsets.UTF_8));
            return Store.obj("signData", Base64.getEncoder().encodeToString(signature.sign()));
        });
    }

    /** The card's answer to this command ends in a status word matching its expectSw. */
    private static boolean answeredAsExpected(JsonArray answered, JsonObject command) {
        for (JsonElement e : answered) {
            String response = Store.str(e.getAsJsonObject(), "response").toUpperCase();
            if (e.getAsJsonObject().get("index").equals(command.get("index"))) {
                return response.length() >= 4 && response.substring(response.length() - 4).matches(Store.str(command, "expectSw"));
            }
        }
        return false;
    }

    private static JsonObject session(Store store, String id) {
        JsonObject session = store.sessions.get(id);
        if (session == null) {
            throw new Refusal("0001", "会话不存在或已结束");
        }
        return session;
    }

    private static JsonObject startTsm(Store store, JsonObject order, String kind, String writing) {
        store.setStatus(order, writing);
        JsonObject session = Store.obj("id", store.nextId("TSM"), "mainOrderId", order.get("mainOrderId"), "kind", kind, "batch", 0);
        store.sessions.put(Store.str(session, "id"), session);
        return Store.obj("tsmOrderId", session.get("id"), "retryNum", "0", "tsmApduResult", tsmBatch(store, session, order));
    }

    private static JsonObject tsmBatch(Store store, JsonObject session, JsonObject order) {
        String kind = Store.str(session, "kind");
        String trans = Store.str(session, "id") + session.get("batch").getAsInt();
        return Store.obj("resultCode", "1000", "resultMsg", "执行指令", "orderID", session.get("id"), "apduType", kind,
                "cityID", order.get("cityCode"), "ytTransNum", trans, "spTransNum", trans, "spTransTime", Store.now().replaceAll("\\D", ""),
                "apduModelList", batch(store.seed.getAsJsonObject("tsm").getAsJsonArray(kind), session.get("batch").getAsInt(), order));
    }

    private static JsonObject trStep(Store store, JsonObject session, JsonObject order) {
        int step = session.get("step").getAsInt();
        return Store.obj("mainOrderId", order.get("mainOrderId"), "session", session.get("id"), "currentStep", String.valueOf(step),
                "nextStep", String.valueOf(step + 1), "commands", batch(store.seed.getAsJsonArray("tr"), step - 1, order));
    }

    /** Batch n of a script, with {amount} as the order's recharge in 8 hex digits of fen. */
    private static JsonArray batch(JsonArray script, int n, JsonObject order) {
        String amount = String.format("%08X", OrderRoutes.fen(Store.str(order, "rechargeAmount")));
        return JsonParser.parseString(script.get(n).toString().replace("{amount}", amount)).getAsJsonArray();
    }
}
