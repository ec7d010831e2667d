package stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import stub.backend.BackendServer.Refusal;

/**
 * The stand-in backend's in-memory state, started from the seed file ("{base}" in it becomes the
 * server's URL). Users, orders and coupons are kept as the JSON objects the app reads.
 */
public class Store {
    static final long SMS_TTL = 5 * 60 * 1000L;

    /** The seed as loaded; content endpoints read it on every call, so a test may edit it. */
    public final JsonObject seed;
    final String baseUrl;
    /** mobile to user (with its password) */
    public final Map<String, JsonObject> users = new LinkedHashMap<>();
    /** token to mobile */
    final Map<String, String> tokens = new HashMap<>();
    /** mobile/smsType to {code, expiry millis} */
    final Map<String, String[]> sms = new HashMap<>();
    public final Map<String, JsonObject> orders = new LinkedHashMap<>();
    public final List<JsonObject> coupons = new ArrayList<>();
    /** unused exchange code to coupon template */
    public final Map<String, JsonObject> exchangeCodes = new HashMap<>();
    /** TSM and physical-card write sessions by id */
    final Map<String, JsonObject> sessions = new HashMap<>();
    final Map<String, byte[]> uploads = new HashMap<>();
    /** memberCode to bound Bluetooth card */
    final Map<String, JsonObject> btCards = new HashMap<>();
    /** cards issued onto secure elements (seId, cardNo, ...) */
    final List<JsonObject> cards = new ArrayList<>();
    public final List<JsonObject> feedback = new ArrayList<>();
    final List<JsonObject> authApplies = new ArrayList<>();
    /** face cloud: order no. (the nonce the backend signed) to its session */
    public final Map<String, JsonObject> faceOrders = new HashMap<>();
    /** face cloud: what the log collector received */
    public final List<JsonObject> faceLogs = new ArrayList<>();
    final SecureRandom random = new SecureRandom();
    private int serial;

    Store(File seedFile, String baseUrl) throws IOException {
        this.baseUrl = baseUrl;
        String text = new String(Files.readAllBytes(seedFile.toPath()), StandardCharsets.UTF_8);
        seed = JsonParser.parseString(text.replace("{base}", baseUrl)).getAsJsonObject();
        for (JsonElement e : seed.getAsJsonArray("users")) {
            JsonObject given = e.getAsJsonObject();
            JsonObject user = newUser(given.get("mobileNo").getAsString(), given.get("password").getAsString());
            given.entrySet().forEach(f -> user.add(f.getKey(), f.getValue()));
        }
        seed.getAsJsonArray("coupons").forEach(e -> coupons.add(e.getAsJsonObject()));
        seed.getAsJsonObject("exchangeCodes").entrySet().forEach(e -> exchangeCodes.put(e.getKey(), e.getValue().getAsJsonObject()));
        seed.getAsJsonArray("cards").forEach(e -> cards.add(e.getAsJsonObject()));
    }

    // ---- users, tokens, SMS codes

    JsonObject newUser(String mobile, String password) {
        JsonObject user = obj("mobileNo", mobile, "memberCode", String.format("M%09d", ++serial),
                "nickName", "用户" + mobile.substring(Math.max(0, mobile.length() - 4)), "password", password,
                "passwordFlag", password.isEmpty() ? "0" : "1", "pattern", "", "patternFlag", "0", "picUrl", "",
                "realName", "", "idCardType", "", "idCardNo", "", "verificationFlag", "0", "sex", "", "appId", "00000001");
        users.put(mobile, user);
        return user;
    }

    JsonObject existingUser(String mobile) {
        JsonObject user = users.get(mobile);
        if (user == null) {
            throw new Refusal("0001", "该手机号未注册");
        }
        return user;
    }

    String issueToken(JsonObject user) {
        String token = hex(16);
        tokens.put(token, user.get("mobileNo").getAsString());
        return token;
    }

    void dropTokens(JsonObject user) {
        String mobile = user.get("mobileNo").getAsString();
        tokens.values().removeIf(mobile::equals);
    }

    /** What the app reads of a user (no password), with a token where one was issued. */
    static JsonObject view(JsonObject user, String token) {
        JsonObject view = user.deepCopy();
        view.remove("password");
        view.add("patternSwitch", user.get("patternFlag"));
        if (token != null) {
            view.addProperty("token", token);
        }
        return view;
    }

    void sendSms(String mobile, String smsType) {
        String code = String.format("%06d", random.nextInt(1000000));
        sms.put(mobile + "/" + smsType, new String[]{code, String.valueOf(System.currentTimeMillis() + SMS_TTL)});
        System.out.println("[sms] " + mobile + " type " + smsType + " code " + code);
    }

    String smsCode(String mobile, String smsType) {
        String[] sent = sms.get(mobile + "/" + smsType);
        return sent == null ? null : sent[0];
    }

    /** Accepts a code once, within its time. */
    void useSms(String mobile, String smsType, String code) {
        String[] sent = sms.get(mobile + "/" + smsType);
        if (sent == null || !sent[0].equals(code)) {
            throw new Refusal("0001", "验证码错误");
        }
        sms.remove(mobile + "/" + smsType);
        if (System.currentTimeMillis() > Long.parseLong(sent[1])) {
            throw new Refusal("0001", "验证码已过期");
        }
    }

    // ---- orders

    JsonObject newOrder(JsonObject user, String orderType) {
        String id = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + String.format("%04d", ++serial);
        JsonObject order = obj("mainOrderId", id, "memberCode", user.get("memberCode"), "orderType", orderType,
                "createTime", now(), "appId", "00000001", "remark", "");
        order.add("payItemList", new JsonArray());
        setStatus(order, "101");
        orders.put(id, order);
        return order;
    }

    JsonObject order(JsonObject user, String mainOrderId) {
        JsonObject order = orders.get(mainOrderId);
        if (order == null || !order.get("memberCode").equals(user.get("memberCode"))) {
            throw new Refusal("0001", "订单不存在");
        }
        return order;
    }

    void setStatus(JsonObject order, String status) {
        JsonElement name = seed.getAsJsonObject("statusNames").get(status);
        order.addProperty("status", status);
        order.addProperty("statusName", name == null ? status : name.getAsString());
        order.addProperty("displayStatus", name == null ? status : name.getAsString());
        if (status.startsWith("9") || status.startsWith("5")) {
            order.addProperty("completeTime", now());
        }
    }

    /** Paid: an open-card order waits for its card (202), a recharge for its write (302). */
    void markPaid(JsonObject order) {
        if (order == null) {
            throw new IllegalArgumentException("no such order");
        }
        order.addProperty("submitTime", now());
        order.addProperty("payOrderId", "P" + order.get("mainOrderId").getAsString());
        setStatus(order, "2".equals(order.get("orderType").getAsString()) ? "202" : "302");
    }

    static void needStatus(JsonObject order, String... allowed) {
        String status = order.get("status").getAsString();
        for (String s : allowed) {
            if (s.equals(status)) {
                return;
            }
        }
        throw new Refusal("0001", "订单状态不允许此操作");
    }

    // ---- helpers

    String nextId(String prefix) {
        return prefix + String.format("%08d", ++serial);
    }

    /** Random hex of this many bytes (tokens, nonces). */
    String hex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        return hexOf(b);
    }

    static String sha256(String text) {
        try {
            return hexOf(MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8)));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String hexOf(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte x : bytes) {
            sb.append(String.format("%02x", x & 0xff));
        }
        return sb.toString();
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    static String yuan(String fen) {
        return new BigDecimal(fen).movePointLeft(2).toPlainString();
    }

    static String str(JsonObject o, String name) {
        JsonElement e = o.get(name);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    /** A JSON object from name/value pairs; null values are left out. */
    static JsonObject obj(Object... pairs) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < pairs.length; i += 2) {
            Object v = pairs[i + 1];
            if (v instanceof JsonElement) {
                o.add((String) pairs[i], (JsonElement) v);
            } else if (v instanceof Number) {
                o.addProperty((String) pairs[i], (Number) v);
            } else if (v instanceof Boolean) {
                o.addProperty((String) pairs[i], (Boolean) v);
            } else if (v != null) {
                o.addProperty((String) pairs[i], v.toString());
            }
        }
        return o;
    }

    /** Page pageNo (from 1) of a list, with whether it is the last page. */
    static JsonArray page(List<JsonObject> all, int pageNo, int pageSize) {
        JsonArray page = new JsonArray();
        int from = Math.max(0, (Math.max(pageNo, 1) - 1) * pageSize);
        for (int i = from; i < all.size() && i < from + pageSize; i++) {
            page.add(all.get(i));
        }
        return page;
    }

    static String last(List<JsonObject> all, int pageNo, int pageSize) {
        return Math.max(pageNo, 1) * pageSize >= all.size() ? "1" : "0";
    }
}
