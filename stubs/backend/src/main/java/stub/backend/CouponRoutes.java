package stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

import stub.backend.BackendServer.Refusal;

/**
 * Coupons of the logged-in user: list by status ("1" unused, "2" used, "3" expired), count,
 * write-off (check, then recharge the card with it), and exchange codes turned into coupons.
 * useStatus "1" unused / "2" used; timeStatus "1" not yet valid, "2" valid, "3" expired, from
 * validTime and invalidTime.
 */
final class CouponRoutes {
    private CouponRoutes() {
    }

    static void register(BackendServer server) {
        final Store store = server.store;

        server.route("POST", "/api/v1/order/queryCoupon", c -> {
            List<JsonObject> found = find(store, c);
            int page = c.num("pageNo", 1);
            int size = c.num("pageSize", 10);
            return Store.obj("pageNo", page, "pageSize", size, "total", found.size(), "rows", Store.page(found, page, size));
        });
        server.route("POST", "/api/v1/order/queryCouponCount", c -> Store.obj("total", String.valueOf(find(store, c).size())));
        server.route("POST", "/api/v1/coupon/checkCoupon", c -> {
            JsonObject user = c.user();
            JsonObject coupon = usable(store, user, c.need("couponCode"));
            String type = Store.str(coupon, "productType");
            if (!type.isEmpty() && !type.equals("ALL") && !type.equals(c.str("productType"))) {
                throw new Refusal("0001", "该优惠券不适用于此卡");
            }
            if (!Store.str(coupon, "cardNo").isEmpty() && !Store.str(coupon, "cardNo").equals(c.str("cardNo"))) {
                throw new Refusal("0001", "该优惠券不适用于此卡");
            }
            // Writing the coupon off recharges the card with its value: a recharge order it pays,
            // found afterwards by the coupon's code.
            JsonObject order = store.newOrder(user, "1");
            for (String name : new String[]{"cardNo", "cityCode", "productType", "lat", "lng"}) {
                order.addProperty(name, c.str(name));
            }
            for (String name : new String[]{"rechargeAmount", "rechargePrice", "totalAmount"}) {
                order.addProperty(name, Store.str(coupon, "price"));
            }
            order.addProperty("paymentType", "COUPON");
            order.addProperty("payAmount", "0");
            spend(order, coupon, Long.MAX_VALUE);
            store.markPaid(order);
            return null;
        });
        server.route("POST", "/api/v1/coupon/exchangeCoupon", c -> {
            JsonObject user = c.user();
            JsonArray codes = JsonParser.parseString(c.need("exchangeCodeJson")).getAsJsonArray();
            JsonArray made = new JsonArray();
            for (JsonElement code : codes) {
                JsonObject template = store.exchangeCodes.remove(code.getAsString());
                if (template == null) {
                    throw new Refusal("0001", "兑换码无效");
                }
                JsonObject coupon = template.deepCopy();
                coupon.addProperty("couponCode", store.nextId("CP"));
                coupon.add("ownerCode", user.get("memberCode"));
                coupon.addProperty("useStatus", "1");
                store.coupons.add(coupon);
                made.add(coupon);
            }
            return Store.obj("pageNo", 1, "pageSize", made.size(), "total", made.size(), "rows", made);
        });
    }

    static String timeStatus(JsonObject coupon) {
        String now = Store.now();
        return now.compareTo(Store.str(coupon, "validTime")) < 0 ? "1" : now.compareTo(Store.str(coupon, "invalidTime")) > 0 ? "3" : "2";
    }

    /** Pays up to due of the order with the coupon, which is used up; returns the amount paid. */
    static long spend(JsonObject order, JsonObject coupon, long due) {
        long price = Math.min(due, OrderRoutes.fen(Store.str(coupon, "price")));
        coupon.addProperty("useStatus", "2");
        coupon.addProperty("useTime", Store.now());
        order.getAsJsonArray("payItemList").add(Store.obj("couponCode", coupon.get("couponCode"),
                "couponType", coupon.get("couponType"), "payAmount", String.valueOf(price), "payDesc", "优惠券抵扣",
                "paymentType", "COUPON", "productCode", coupon.get("productType"), "productName", coupon.get("couponCarrierName"),
                "status", "1"));
        return price;
    }

    /** The user's coupon, unused and within its time. */
    static JsonObject usable(Store store, JsonObject user, String couponCode) {
        for (JsonObject coupon : store.coupons) {
            if (coupon.get("ownerCode").equals(user.get("memberCode")) && Store.str(coupon, "couponCode").equals(couponCode)) {
                if (!"1".equals(Store.str(coupon, "useStatus")) || !"2".equals(timeStatus(coupon))) {
                    throw new Refusal("0001", "优惠券不可用");
                }
                return coupon;
            }
        }
        throw new Refusal("0001", "优惠券不存在");
    }

    /** The user's coupons in the asked status that fit one of the searched cards (none given: all). */
    private static List<JsonObject> find(Store store, Call c) {
        JsonObject user = c.user();
        String status = c.str("status");
        JsonElement search = c.body.get("seachList");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject coupon : store.coupons) {
            coupon.addProperty("timeStatus", timeStatus(coupon));
            boolean used = "2".equals(Store.str(coupon, "useStatus"));
            boolean expired = "3".equals(Store.str(coupon, "timeStatus"));
            String state = used ? "2" : expired ? "3" : "1";
            coupon.addProperty("useFlag", !used && !expired);
            if (coupon.get("ownerCode").equals(user.get("memberCode")) && (status.isEmpty() || status.equals(state))
                    && (search == null || !search.isJsonArray() || search.getAsJsonArray().size() == 0 || fits(coupon, search.getAsJsonArray()))) {
                found.add(coupon);
            }
        }
        return found;
    }

    private static boolean fits(JsonObject coupon, JsonArray search) {
        for (JsonElement e : search) {
            String card = Store.str(e.getAsJsonObject(), "cardNo");
            String type = Store.str(e.getAsJsonObject(), "productType");
            String couponCard = Store.str(coupon, "cardNo");
            String couponType = Store.str(coupon, "productType");
            if ((card.isEmpty() || couponCard.isEmpty() || card.equals(couponCard))
                    && (type.isEmpty() || couponType.isEmpty() || couponType.equals("ALL") || type.equals(couponType))) {
                return true;
            }
        }
        return false;
    }
}
