package stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

import stub.backend.BackendServer.Refusal;

/**
 * Content endpoints, read from the seed: city products, banners, notices, outlets, card
 * agreements and surfaces, amounts, pay ways, app and agreement versions; feedback is kept.
 */
final class ContentRoutes {
    private ContentRoutes() {
    }

    static void register(BackendServer server) {
        final Store store = server.store;
        final JsonObject seed = store.seed;

        server.route("POST", "/api/v1/basic/getReadCardList", c -> Store.obj("appNfcManageList", seed.get("readCardList")));
        server.route("POST", "/api/v1/basic/getAppNfc", c -> Store.obj("appNfcManageList", seed.get("appNfc")));
        server.route("GET", "/api/v1/basic/banner/{cityCode}", c ->
                Store.obj("bannerList", byCity(seed.getAsJsonObject("banners"), c.need("cityCode"))));
        server.route("POST", "/api/v1/basic/noticeList", c -> {
            List<JsonObject> found = new ArrayList<>();
            for (JsonElement e : seed.getAsJsonArray("notices")) {
                JsonObject notice = e.getAsJsonObject();
                if (cityMatches(notice, c.str("cityCode"))
                        && (c.str("infoTypeCode").isEmpty() || c.str("infoTypeCode").equals(Store.str(notice, "infoType")))) {
                    found.add(notice);
                }
            }
            int page = c.num("pageNumber", 1);
            int size = c.num("pageSize", 10);
            return Store.obj("informationList", Store.page(found, page, size), "whetherBottom", Store.last(found, page, size));
        });
        server.route("POST", "/api/v1/basic/serviceSiteList", c -> {
            List<JsonObject> found = new ArrayList<>();
            for (JsonElement e : seed.getAsJsonArray("outlets")) {
                if (cityMatches(e.getAsJsonObject(), c.need("cityCode"))) {
                    found.add(e.getAsJsonObject());
                }
            }
            int page = c.num("pageNumber", 1);
            int size = c.num("pageSize", 20);
            return Store.obj("serviceSites", Store.page(found, page, size), "whetherBottom", Store.last(found, page, size));
        });
        server.route("POST", "/api/v1/basic/cardAgreement", c ->
                Store.obj("content", byCity(seed.getAsJsonObject("cardAgreements"), c.need("cityCode"))));
        server.route("POST", "/api/v1/basic/cardSurface", c -> {
            JsonObject surfaces = seed.getAsJsonObject("cardSurfaces");
            String key = c.need("cityCode") + "_" + c.need("productType");
            return Store.obj("imageUrl", surfaces.has(key) ? surfaces.get(key) : byCity(surfaces, c.str("cityCode")));
        });
        server.route("POST", "/api/v1/basic/queryRechargeAndOpenAmount", c -> {
            JsonObject amounts = byCity(seed.getAsJsonObject("amounts"), c.need("cityCode")).getAsJsonObject();
            JsonArray list = new JsonArray();
            for (JsonElement fen : amounts.getAsJsonArray("recharge")) {
                list.add(Store.obj("fen", fen, "yuan", Store.yuan(fen.getAsString()),
                        "isDefault", fen.equals(amounts.get("default")) ? "1" : "0"));
            }
            return Store.obj("openAmount", amounts.get("openAmount"), "rechargeAmountList", list);
        });
        server.route("GET", "/api/v1/basic/queryCityPayments/{cityCode}", c ->
                Store.obj("paymentList", byCity(seed.getAsJsonObject("payways"), c.need("cityCode"))));
        server.route("POST", "/api/v1/customerFeedback/save", c -> {
            c.need("faultDescription");
            store.feedback.add(c.body);
            return null;
        });
        // The app's version comes in the deviceInfo header: below the minimum the update is forced ("2"),
        // below the latest it is offered ("1"), otherwise none ("3").
        server.route("GET", "/api/v1/basic/version", c -> {
            JsonObject version = seed.getAsJsonObject("appVersion");
            String have = c.header("deviceInfo").isEmpty() ? "" : Store.str(JsonParser.parseString(c.header("deviceInfo")).getAsJsonObject(), "appVersion");
            String status = older(have, Store.str(version, "minimum")) ? "2" : older(have, Store.str(version, "latest")) ? "1" : "3";
            return Store.obj("appUpdateStatus", status, "appUpdateUrl", version.get("url"),
                    "appVersion", version.get("latest"), "appVersionDesc", version.get("desc"));
        });
        server.route("POST", "/api/v1/basic/lastagreement", c -> {
            JsonElement agreement = seed.getAsJsonObject("agreements").get(c.need("infoType"));
            if (agreement == null) {
                throw new Refusal("0001", "暂无协议");
            }
            JsonObject reply = agreement.getAsJsonObject().deepCopy();
            reply.addProperty("appVersion", c.str("appVersion"));
            return reply;
        });
    }

    /** The entry for this city, else the "default" one. */
    static JsonElement byCity(JsonObject byCity, String cityCode) {
        JsonElement found = byCity.has(cityCode) ? byCity.get(cityCode) : byCity.get("default");
        if (found == null) {
            throw new Refusal("0001", "该城市暂未开通");
        }
        return found;
    }

    private static boolean cityMatches(JsonObject item, String cityCode) {
        String city = Store.str(item, "cityCode");
        return city.isEmpty() || cityCode.isEmpty() || city.equals(cityCode);
    }

    /** Dotted version compare: is a older than b? */
    static boolean older(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length && x[i].matches("\\d+") ? Integer.parseInt(x[i]) : 0;
            int q = i < y.length && y[i].matches("\\d+") ? Integer.parseInt(y[i]) : 0;
            if (p != q) {
                return p < q;
            }
        }
        return false;
    }
}
