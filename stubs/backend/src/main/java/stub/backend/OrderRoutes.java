package stub.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import stub.backend.BackendServer.Refusal;

/**
 * Orders and payment: open-card and recharge orders, physical-card (type 8) orders, pay, detail,
 * list by month and status, refund, QR-code pay signing. Paying hands back what the chosen
 * channel needs; the order stays unpaid (101) until coupons cover it or a test calls
 * BackendServer.setPaid.
 */
final class OrderRoutes {
    private OrderRoutes() {
    }

    static void register(BackendServer server) {
        final Store store = server.store;

        server.route("POST", "/api/v1/order/orderPlace", c -> {
            JsonObject user = c.user();
            String type = c.need("orderType");
            // "0" opens a card without a top-up (an open-card coupon order), "2" opens with one
            if (!type.equals("0") && !type.equals("1") && !type.equals("2")) {
                throw new Refusal("0001", "订单类型错误");
            }
            long issue = type.equals("1") ? 0 : fen(c.str("issuePrice"));
            long recharge = fen(c.str("rechargePrice"));
            JsonObject order = store.newOrder(user, type);
            for (String name : new String[]{"cardNo", "cityCode", "productType", "issueAmount", "issuePrice", "rechargeAmount",
                    "rechargePrice", "cplc", "orderByCoupon", "lat", "lng"}) {
                order.addProperty(name, c.str(name));
            }
            order.addProperty("totalAmount", String.valueOf(issue + recharge));
            return Store.obj("mainOrderId", order.get("mainOrderId"), "totalAmount", order.get("totalAmount"));
        });
        server.route("POST", "/api/v1/order/orderPay", c -> {
            JsonObject user = c.user();
            JsonObject order = store.order(user, c.need("mainOrderId"));
            Store.needStatus(order, "101", "102", "103");
            long due = fen(Store.str(order, "totalAmount"));
            JsonElement used = c.body.get("couponCodesJson");
            if (used != null && used.isJsonArray()) {
                for (JsonElement e : used.getAsJsonArray()) {
                    JsonObject coupon = CouponRoutes.usable(store, user, Store.str(e.getAsJsonObject(), "couponCode"));
                    due -= CouponRoutes.spend(order, coupon, due);
                }
            }
            order.addProperty("paymentType", c.str("paymentType"));
            order.addProperty("paymentName", c.str("paymentName"));
            order.addProperty("payAmount", String.valueOf(due));
            JsonObject reply = Store.obj("mainOrderId", order.get("mainOrderId"));
            if (due <= 0) {
                store.markPaid(order);
                return reply;
            }
            return pay(store, order, user, c.str("paymentType"), reply);
        });
        server.route("GET", "/api/v1/order/queryOrderInfo/{mainOrderId}", c -> store.order(c.user(), c.need("mainOrderId")));
        server.route("POST", "/api/v1/order/queryOrderList", c -> {
            JsonObject user = c.user();
            String month = c.str("month");
            String tab = c.str("statusDiff");
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject order : store.orders.values()) {
                String status = Store.str(order, "status");
                boolean paid = !status.startsWith("1");
                boolean finished = status.startsWith("9") || status.startsWith("4") || status.startsWith("5") || status.equals("103");
                if (order.get("memberCode").equals(user.get("memberCode"))
                        && (month.isEmpty() || Store.str(order, "createTime").replace("-", "").startsWith(month))
                        && (!tab.equals("2") || paid) && (!tab.equals("3") || !finished)) {
                    found.add(0, order);
                }
            }
            int page = c.num("pageNo", 1);
            int size = c.num("pageSize", 20);
            return Store.obj("rows", Store.page(found, page, size), "pageNumber", String.valueOf(page), "pageSize", String.valueOf(size),
                    "total", String.valueOf(found.size()), "totalPages", String.valueOf((found.size() + size - 1) / size));
        });
        server.route("GET", "/api/v1/order/queryOrderInfoByCoupon/{couponCode}", c -> {
            JsonObject user = c.user();
            for (JsonObject order : store.orders.values()) {
                for (JsonElement item : order.getAsJsonArray("payItemList")) {
                    if (order.get("memberCode").equals(user.get("memberCode"))
                            && c.str("couponCode").equals(Store.str(item.getAsJsonObject(), "couponCode"))) {
                        return order;
                    }
                }
            }
            throw new Refusal("0001", "订单不存在");
        });
        server.route("POST", "/api/v1/order/orderPrepaid", c -> {
            JsonObject order = store.order(c.user(), c.need("mainOrderId"));
            Store.needStatus(order, "306");
            store.setStatus(order, "301");
            return null;
        });
        server.route("POST", "/api/v1/order/unionOrderPlace", c -> {
            JsonObject user = c.user();
            long price = fen(c.need("rechargePrice"));
            JsonObject order = store.newOrder(user, "8");
            for (String name : new String[]{"cardNo", "cityCode", "rechargePrice", "channelType"}) {
                order.addProperty(name, c.str(name));
            }
            order.addProperty("productType", "TR");
            order.addProperty("rechargeAmount", c.str("rechargePrice"));
            order.addProperty("totalAmount", String.valueOf(price));
            order.addProperty("payAmount", String.valueOf(price));
            return trPayInfo(order);
        });
        server.route("POST", "/api/v1/order/unionRePayOrder", c -> {
            JsonObject order = store.order(c.user(), c.need("mainOrderId"));
            Store.needStatus(order, "101", "103");
            store.setStatus(order, "101");
            return trPayInfo(order);
        });
        server.route("POST", "/api/v1/order/unionOrderRefund", c -> {
            JsonObject order = store.order(c.user(), c.need("mainOrderId"));
            if (!"8".equals(Store.str(order, "orderType"))) {
                throw new Refusal("0001", "该订单不支持退款");
            }
            Store.needStatus(order, "302", "304", "305", "506");
            store.setStatus(order, "501");
            return null;
        });
        server.route("POST", "/api/v1/qrCode/openQrCodeSigned", c -> {
            JsonObject user = c.user();
            String cardNo = "QR" + Store.str(user, "memberCode");
            return Store.obj("resultCode", "0000", "resultDesc", "成功", "code", "0000", "desc", "成功", "cardNo", cardNo,
                    "redirectUrl", c.need("returnUrl"), "charset", "UTF-8", "signType", "SHA256",
                    "signMsg", Store.sha256(cardNo + c.str("areaNo") + c.str("payChannelNo")));
        });
    }

    /** The channel's pay parameters for the amount still due. */
    private static JsonObject pay(Store store, JsonObject order, JsonObject user, String paymentType, JsonObject reply) {
        String id = Store.str(order, "mainOrderId");
        String due = Store.str(order, "payAmount");
        JsonObject pay = store.seed.getAsJsonObject("pay");
        switch (paymentType) {
            case "ALIPAY_APP":
                reply.addProperty("invokeAliPayKeys", aliPay(order));
                break;
            case "WECHAT_APP":
                String nonce = store.hex(16);
                String time = String.valueOf(System.currentTimeMillis() / 1000);
                // WeChat Pay issues the prepayId from its own order call and signs app-pay
                // parameters over the sorted key=value pairs with the merchant key. Here prepayId
                // is just "wx" plus the order id, and sign is a SHA-256 of id, nonce and time.
                reply.add("weiXinInfo", Store.obj("appId", pay.get("wechatAppId"), "partnerId", pay.get("wechatPartnerId"),
                        "prepayId", "wx" + id, "packageValue", "Sign=WXPay", "nonceStr", nonce, "timeStamp", time,
                        "sign", Store.sha256(id + nonce + time)));
                break;
            case "LAKALA_APP":
                order.addProperty("lakalaToken", store.hex(16));
                JsonObject credential = Store.obj("lakala_app", Store.obj("merchantId", pay.get("lakalaMerchantId"),
                        "merchantName", pay.get("lakalaMerchantName"), "merchantOrderNo", id, "merchantUserNo", user.get("memberCode"),
                        "orderTime", id.substring(0, 14), "token", order.get("lakalaToken"), "totalAmount", due));
                reply.add("lakalaPayInfo", Store.obj("id", "ch_" + id, "order_no", id, "amount", Double.valueOf(Store.yuan(due)),
                        "app", pay.get("lakalaApp"), "channel", "lakala_app", "currency", "CNY", "subject", "交通卡订单", "body", "交通卡订单",
                        "status", "PROCESSING", "livemode", false, "time_created", System.currentTimeMillis() / 1000,
                        "time_expire", System.currentTimeMillis() / 1000 + 1800, "credential", credential,
                        "extra", Store.obj("user_id", user.get("memberCode"))));
                break;
            case "TRANS_APP":
                reply.addProperty("unionpayTn", id.substring(2) + String.format("%06d", store.random.nextInt(1000000)));
                break;
            default:
                break;
        }
        return reply;
    }

    /**
     * Alipay's app SDK takes an order string carrying app_id, method, biz_content and an RSA
     * signature. This one carries only the trade number, the amount in yuan and the subject, and
     * is unsigned.
     */
    private static String aliPay(JsonObject order) {
        return "out_trade_no=" + Store.str(order, "mainOrderId") + "&total_amount=" + Store.yuan(Store.str(order, "payAmount"))
                + "&subject=交通卡订单";
    }

    private static JsonObject trPayInfo(JsonObject order) {
        return Store.obj("mainOrderId", order.get("mainOrderId"), "processingTime", Store.now(),
                "totalAmount", order.get("totalAmount"), "payInfo", aliPay(order));
    }

    /** Amounts are whole fen. */
    static long fen(String value) {
        if (value.isEmpty()) {
            return 0;
        }
        if (!value.matches("\\d{1,9}")) {
            throw new Refusal("0001", "金额错误");
        }
        return Long.parseLong(value);
    }
}
