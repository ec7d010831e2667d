package stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.interfaces.RSAPublicKey;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.crypto.Cipher;

import stub.backend.BackendServer.Refusal;

/**
 * Stand-in for the cashier SDK's pay gateway (com.velrorio.pay, AppConfig.baseUrl), which is not
 * served: form POSTs to /mca/mrpay/{FunCode}.xhtml answered in the gateway's own flat format
 * {"returnCode":"MCA00000","returnMsg":...,"serviceTime":..., fields}, from its own store seeded
 * from seed.json "payGateway": pay users (found by the merchant user they are bound to), bound
 * cards, SMS codes (printed, read with {@link #smsCode}), login and pay passwords, payments. The
 * keyboard sends passwords RSA-encrypted under the key QryPubKey hands out, prefixed with a factor
 * QryRandomKey issued. The Lakala token of an order (backend orderPay) names the order paid for.
 * No money moves: every payment is refused as a failed debit unless a test calls
 * {@link #setPayable}; a payment that goes through marks the order paid in the backend's store.
 */
public class PayGatewayRoutes {
    static final String OK = "MCA00000";

    private final Store store;
    private final KeyPair keys;
    /** userNo to user */
    final Map<String, JsonObject> users = new HashMap<>();
    /** merchant user to userNo */
    final Map<String, String> bindings = new HashMap<>();
    /** merchant users whose login the gateway trusts (loginChk "0") */
    final Set<String> loggedIn = new HashSet<>();
    final List<JsonObject> cards = new ArrayList<>();
    final List<JsonObject> payments = new ArrayList<>();
    private final Set<String> randomKeys = new HashSet<>();
    /** mobile/codeType to wrong codes given */
    private final Map<String, Integer> wrongCodes = new HashMap<>();
    private volatile boolean payable;

    private PayGatewayRoutes(Store store) throws GeneralSecurityException {
        this.store = store;
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(1024);
        keys = generator.generateKeyPair();
        reset();
    }

    static PayGatewayRoutes register(BackendServer server) {
        try {
            PayGatewayRoutes gateway = new PayGatewayRoutes(server.store);
            server.routeRaw("POST", "/mca/mrpay/{page}", gateway::handle);
            return gateway;
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Back to the seed: users, their merchant bindings and cards; no codes, logins or payments. */
    public void reset() {
        synchronized (store) {
            users.clear();
            bindings.clear();
            loggedIn.clear();
            cards.clear();
            payments.clear();
            wrongCodes.clear();
            payable = false;
            JsonObject seed = store.seed.getAsJsonObject("payGateway");
            for (JsonElement e : seed.getAsJsonArray("users")) {
                JsonObject user = e.getAsJsonObject().deepCopy();
                for (JsonElement merc : user.getAsJsonArray("mercUserNos")) {
                    bindings.put(merc.getAsString(), Store.str(user, "userNo"));
                }
                for (JsonElement card : user.getAsJsonArray("cards")) {
                    addCard(user, card.getAsJsonObject().deepCopy());
                }
                users.put(Store.str(user, "userNo"), user);
            }
        }
    }

    /** For tests only: payments go through (true) or are refused as a failed debit (false). */
    public void setPayable(boolean payable) {
        this.payable = payable;
    }

    /** The last SMS code sent to this mobile for this code type (2, 3, 4, 7, 8), or null. */
    public String smsCode(String mobile, String codeType) {
        synchronized (store) {
            return store.smsCode(mobile, "mca" + codeType);
        }
    }

    /** The successful payments, each {ordNo, mercOrdNo, userNo, agrNo, totAmt}. */
    public List<JsonObject> payments() {
        synchronized (store) {
            return new ArrayList<>(payments);
        }
    }

    /** The pay user the merchant user is bound to, or null. */
    public JsonObject userOf(String mercUserNo) {
        synchronized (store) {
            return bindings.containsKey(mercUserNo) ? users.get(bindings.get(mercUserNo)).deepCopy() : null;
        }
    }

    /** The cards bound to the pay user the merchant user is bound to. */
    public List<JsonObject> boundCards(String mercUserNo) {
        synchronized (store) {
            List<JsonObject> found = new ArrayList<>();
            if (bindings.containsKey(mercUserNo)) {
                cardsOf(users.get(bindings.get(mercUserNo))).forEach(card -> found.add(card.deepCopy()));
            }
            return found;
        }
    }

    private Object handle(Call c) {
        String page = c.str("page");
        JsonObject reply;
        try {
            reply = answer(page.endsWith(".xhtml") ? page.substring(0, page.length() - 6) : page, c);
            reply.addProperty("returnCode", OK);
            reply.addProperty("returnMsg", "成功");
        } catch (Refusal r) {
            reply = Store.obj("returnCode", r.code, "returnMsg", r.getMessage());
        }
        reply.addProperty("serviceTime", Store.now());
        return reply;
    }

    private JsonObject answer(String funCode, Call c) {
        JsonObject user;
        switch (funCode) {
            case "QryPubKey":
                return Store.obj("pubKey", ((RSAPublicKey) keys.getPublic()).getModulus().toString(16));
            case "QryRandomKey":
                String randomKey = store.hex(16);
                randomKeys.add(randomKey);
                return Store.obj("randomKey", randomKey);
            case "GetPaySysUserNo": {
                String merc = merchantUser(c);
                String userNo = bindings.get(merc);
                return userNo == null ? Store.obj("isExist", "0", "userNo", "", "loginChk", "")
                        : Store.obj("isExist", "1", "userNo", userNo, "loginChk", loggedIn.contains(merc) ? "0" : "1");
            }
            case "BindUserLogin": {
                String merc = merchantUser(c);
                switch (c.str("gestureFlg")) {
                    case "0":
                        if (!loggedIn.contains(merc)) {
                            throw new Refusal("URM10001", "请重新登录");
                        }
                        user = users.get(bindings.get(merc));
                        break;
                    case "1":
                        user = userByMobile(c.need("userId"));
                        if (Store.str(user, "loginPwd").isEmpty() || !Store.str(user, "loginPwd").equals(decrypt(c.need("logPwd")))) {
                            throw new Refusal("URM20531", "登录密码错误");
                        }
                        break;
                    case "2":
                        user = userByMobile(c.need("userId"));
                        useCode(c.need("userId"), "7", c.need("logPwd"));
                        break;
                    default:
                        throw new Refusal("MCA10001", "登录方式有误");
                }
                bindings.put(merc, Store.str(user, "userNo"));
                loggedIn.add(merc);
                return Store.obj("userNo", user.get("userNo"), "mobileNo", user.get("mobileNo"), "userName", user.get("userName"),
                        "authenFlg", "1", "accLevel", "2", "payAccBal", "0.00", "idNo", md5Hex(Store.str(user, "idNo")));
            }
            case "UserLogOutFromSdk":
                loggedIn.remove(merchantUser(c));
                return new JsonObject();
            case "SendSmsCode": {
                String mobile = mobile(c.str("mobilelNo"));
                String type = c.need("codeType");
                if ((type.equals("2") || type.equals("7")) && findUser("mobileNo", mobile) == null) {
                    throw new Refusal("URM10002", "该手机号未注册");
                }
                store.sendSms(mobile, "mca" + type);
                return new JsonObject();
            }
            case "QryBindCrdInfo": {
                user = userByNo(c);
                JsonArray data = new JsonArray();
                for (JsonObject card : cardsOf(user)) {
                    JsonObject shown = card.deepCopy();
                    shown.remove("crdNo");
                    shown.remove("userNo");
                    data.add(shown);
                }
                return Store.obj("bindCrdrdNum", String.valueOf(data.size()), "data", data);
            }
            case "QryCrdInfo": {
                JsonObject bin = bin(c.str("crdNo"));
                return Store.obj("bnkNo", bin.get("bnkNo"), "bnkName", bin.get("bnkName"), "crdTyp", bin.get("crdTyp"),
                        "crdNoLast", last4(c.str("crdNo")));
            }
            case "CheckIdNo": {
                String mobile = mobile(c.str("userId"));
                String idNo = idNo(c.str("IdNo"));
                JsonObject byMobile = findUser("mobileNo", mobile);
                JsonObject byId = findUser("idNo", idNo);
                if (byMobile != null && !Store.str(byMobile, "idNo").equalsIgnoreCase(idNo)) {
                    return Store.obj("existTyp", "0", "mobileNo", "", "userNo", "");
                }
                JsonObject known = byMobile != null ? byMobile : byId;
                return known == null ? Store.obj("existTyp", "3", "mobileNo", "", "userNo", "")
                        : Store.obj("existTyp", byMobile != null ? "1" : "2", "mobileNo", known.get("mobileNo"), "userNo", known.get("userNo"));
            }
            case "AuthByFourFactor": {
                JsonObject holder = findUser("idNo", c.str("idNo"));
                boolean valid = c.str("capCrdName").matches("[\u4e00-\u9fa5]{1,4}") && validId(c.str("idNo"))
                        && c.str("bnkPhone").matches("1\\d{10}") && known(c.str("crdNo"))
                        && (holder == null || Store.str(holder, "userName").equals(c.str("capCrdName")));
                return Store.obj("validFlg", valid ? "1" : "0");
            }
            case "RegWhitOutLogPwd": {
                String merc = merchantUser(c);
                String mobile = mobile(c.str("userId"));
                if (findUser("mobileNo", mobile) != null || findUser("idNo", idNo(c.str("idNo"))) != null) {
                    throw new Refusal("URM10003", "该用户已注册");
                }
                user = Store.obj("userNo", store.nextId("U"), "mobileNo", mobile, "userName", c.need("capCrdName"),
                        "idNo", c.str("idNo"), "loginPwd", "", "payPwd", "");
                users.put(Store.str(user, "userNo"), user);
                bindings.put(merc, Store.str(user, "userNo"));
                loggedIn.add(merc);
                return Store.obj("userNo", user.get("userNo"));
            }
            case "BindQuickCrdBySdk": {
                String merc = merchantUser(c);
                user = bindings.containsKey(merc) ? users.get(bindings.get(merc)) : findUser("idNo", c.str("idNo"));
                if (user == null) {
                    throw new Refusal("URM10002", "用户不存在");
                }
                useCode(mobile(c.str("bnkPhone")), "4", c.need("smsCode"));
                bindings.put(merc, Store.str(user, "userNo"));
                loggedIn.add(merc);
                return Store.obj("agrNo", bind(user, c).get("agrNo"));
            }
            case "CreditMsgCode":
                creditCard(c);
                store.sendSms(mobile(c.str("bnkPhone")), "mca4");
                return new JsonObject();
            case "CreditPayMsgCode": {
                JsonObject card = card(userByNo(c), c.need("agrNo"));
                store.sendSms(Store.str(card, "bnkPhone"), "mca8");
                return new JsonObject();
            }
            case "AccBindOrders":
                userByNo(c);
                unpaidOrder(c.need("token"));
                return new JsonObject();
            case "QuickCrdPay": {
                user = userByNo(c);
                JsonObject order = unpaidOrder(c.need("token"));
                JsonObject card = card(user, c.need("agrNo"));
                if ("0".equals(c.str("payFlg"))) {
                    useCode(Store.str(card, "bnkPhone"), "8", c.need("payPwd"));
                } else if (!c.str("payPwd").isEmpty()) {
                    if (!Store.str(user, "payPwd").equals(decrypt(c.str("payPwd")))) {
                        throw new Refusal("PWM11118", "支付密码错误");
                    }
                } else if (!card.has("fresh")) {
                    throw new Refusal("PWM11118", "请输入支付密码");
                }
                return charge(user, card, order, c);
            }
            case "CreditBindPay": {
                user = userByNo(c);
                JsonObject order = unpaidOrder(c.need("token"));
                creditCard(c);
                useCode(mobile(c.str("bnkPhone")), "4", c.need("smsCode"));
                return charge(user, bind(user, c), order, c);
            }
            case "DeleteBindCrd": {
                user = userByNo(c);
                JsonObject card = card(user, c.need("agrNo"));
                useCode(Store.str(user, "mobileNo"), "7", c.need("payPwd"));
                cards.remove(card);
                return new JsonObject();
            }
            case "ResetPayPwdInSdk": {
                String merc = merchantUser(c);
                if (!bindings.containsKey(merc)) {
                    throw new Refusal("URM10002", "用户不存在");
                }
                user = users.get(bindings.get(merc));
                if ("0".equals(c.str("setFlag")) && !Store.str(user, "payPwd").isEmpty()) {
                    throw new Refusal("PWM11117", "支付密码已设置");
                } else if (!"0".equals(c.str("setFlag"))) {
                    useCode(Store.str(user, "mobileNo"), "3", c.need("smsCode"));
                }
                String payPwd = decrypt(c.need("newPayPwd"));
                if (!payPwd.matches("\\d{6}")) {
                    throw new Refusal("PWM11116", "支付密码必须是6位数字");
                }
                user.addProperty("payPwd", payPwd);
                return new JsonObject();
            }
            case "ResetLogPwd": {
                String mobile = mobile(c.str("userId"));
                user = userByMobile(mobile);
                useCode(mobile, "2", c.need("smsCode"));
                String loginPwd = decrypt(c.need("newLogPwd"));
                if (loginPwd.length() < 8 || loginPwd.length() > 16) {
                    throw new Refusal("PWM11115", "设置密码长度应大于8位，小于16位");
                }
                user.addProperty("loginPwd", loginPwd);
                return new JsonObject();
            }
            default:
                throw new Refusal("MCA00404", "交易码不存在");
        }
    }

    /** The debit itself: refused unless a test made payments go through. */
    private JsonObject charge(JsonObject user, JsonObject card, JsonObject order, Call c) {
        card.remove("fresh");
        String due = Store.str(order, "payAmount");
        if (!due.equals(c.str("totAmt"))) {
            throw new Refusal("MCA20002", "支付金额与订单不符");
        }
        if (!payable) {
            throw new Refusal("MCA30001", "银行卡扣款失败，请稍后再试");
        }
        String ordNo = store.nextId("LKL");
        String merchantId = store.seed.getAsJsonObject("pay").get("lakalaMerchantId").getAsString();
        payments.add(Store.obj("ordNo", ordNo, "mercOrdNo", order.get("mainOrderId"), "userNo", user.get("userNo"),
                "agrNo", card.get("agrNo"), "totAmt", due));
        store.markPaid(order);
        String data = ordNo + "|" + Store.str(order, "mainOrderId") + "|" + due;
        return Store.obj("charset", "00", "rspData", data, "rspCert", "", "rspSign", Store.sha256(data), "signTyp", "SHA256",
                "ordNo", ordNo, "payTm", Store.now().replaceAll("\\D", ""), "mercID", merchantId,
                "mercOrdNo", order.get("mainOrderId"), "totAmt", due);
    }

    /** The unpaid order whose Lakala token this is. */
    private JsonObject unpaidOrder(String token) {
        for (JsonObject order : store.orders.values()) {
            if (token.equals(Store.str(order, "lakalaToken"))) {
                if (!Store.str(order, "status").startsWith("1")) {
                    throw new Refusal("MCA20001", "订单已支付");
                }
                return order;
            }
        }
        throw new Refusal("MCA20000", "订单不存在");
    }

    private JsonObject bind(JsonObject user, Call c) {
        String crdNo = c.str("crdNo");
        for (JsonObject card : cardsOf(user)) {
            if (crdNo.equals(Store.str(card, "crdNo"))) {
                card.addProperty("fresh", true);
                return card;
            }
        }
        JsonObject bin = bin(crdNo);
        JsonObject card = Store.obj("agrNo", store.nextId("A"), "crdNo", crdNo, "bnkNo", bin.get("bnkNo"), "bnkName", bin.get("bnkName"),
                "crdTyp", bin.get("crdTyp"), "bnkPhone", mobile(c.str("bnkPhone")), "fresh", true);
        addCard(user, card);
        return card;
    }

    private void addCard(JsonObject user, JsonObject card) {
        card.addProperty("userNo", Store.str(user, "userNo"));
        card.addProperty("crdNoLast", last4(Store.str(card, "crdNo")));
        card.addProperty("bindTyp", "1");
        card.addProperty("stokAmtLimit", "5000.00");
        card.addProperty("dayAmtLimit", "20000.00");
        cards.add(card);
    }

    private List<JsonObject> cardsOf(JsonObject user) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject card : cards) {
            if (Store.str(card, "userNo").equals(Store.str(user, "userNo"))) {
                found.add(card);
            }
        }
        return found;
    }

    private JsonObject card(JsonObject user, String agrNo) {
        for (JsonObject card : cardsOf(user)) {
            if (agrNo.equals(Store.str(card, "agrNo"))) {
                return card;
            }
        }
        throw new Refusal("CRM10001", "银行卡不存在");
    }

    /** A credit card's own checks: known, a credit card, expiry MMYY and a three-digit CVN2. */
    private void creditCard(Call c) {
        if (!"1".equals(Store.str(bin(c.str("crdNo")), "crdTyp"))) {
            throw new Refusal("CRM10004", "该卡不是信用卡");
        }
        if (!c.str("crdExpDate").matches("(0[1-9]|1[0-2])\\d\\d") || !c.str("cvn2").matches("\\d{3}")) {
            throw new Refusal("CRM10005", "信用卡有效期或安全码有误");
        }
    }

    /** The bank of a card number: 16 to 19 digits passing the Luhn check, with a BIN the gateway serves. */
    private JsonObject bin(String crdNo) {
        if (!crdNo.matches("\\d{16,19}") || !luhn(crdNo)) {
            throw new Refusal("CRM10002", "银行卡号有误");
        }
        for (JsonElement e : store.seed.getAsJsonObject("payGateway").getAsJsonArray("bins")) {
            if (crdNo.startsWith(Store.str(e.getAsJsonObject(), "bin"))) {
                return e.getAsJsonObject();
            }
        }
        throw new Refusal("CRM10003", "暂不支持该银行卡");
    }

    private boolean known(String crdNo) {
        try {
            bin(crdNo);
            return true;
        } catch (Refusal r) {
            return false;
        }
    }

    /**
     * Accepts a code once; three wrong codes in a row drop it (PWM11119: ask for a new one).
     */
    private void useCode(String mobile, String type, String code) {
        String key = mobile + "/" + type;
        String sent = store.smsCode(mobile, "mca" + type);
        if (sent != null && !sent.equals(code)) {
            int wrong = wrongCodes.merge(key, 1, Integer::sum);
            if (wrong >= 3) {
                wrongCodes.remove(key);
                store.sms.remove(mobile + "/mca" + type);
                throw new Refusal("PWM11119", "验证码输错次数过多，请重新获取");
            }
            throw new Refusal("URM20530", "验证码错误");
        }
        store.useSms(mobile, "mca" + type, code);
        wrongCodes.remove(key);
    }

    /** The password inside a keyboard ciphertext, which must start with a factor this gateway issued. */
    private String decrypt(String hex) {
        try {
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.DECRYPT_MODE, keys.getPrivate());
            byte[] bytes = new byte[hex.length() / 2];
            for (int i = 0; i < bytes.length; i++) {
                bytes[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
            }
            String plain = new String(cipher.doFinal(bytes), StandardCharsets.UTF_8);
            if (plain.length() >= 32 && randomKeys.contains(plain.substring(0, 32))) {
                return plain.substring(32);
            }
        } catch (GeneralSecurityException | NumberFormatException e) {
            // falls through to the refusal
        }
        throw new Refusal("PWM11120", "密码信息有误，请重新输入");
    }

    private String merchantUser(Call c) {
        c.need("merchantId");
        return c.need("mercUserNo");
    }

    private JsonObject userByNo(Call c) {
        JsonObject user = users.get(c.need("userNo"));
        if (user == null) {
            throw new Refusal("URM10002", "用户不存在");
        }
        return user;
    }

    private JsonObject userByMobile(String mobile) {
        JsonObject user = findUser("mobileNo", mobile);
        if (user == null) {
            throw new Refusal("URM10002", "该手机号未注册");
        }
        return user;
    }

    private JsonObject findUser(String field, String value) {
        for (JsonObject user : users.values()) {
            if (Store.str(user, field).equalsIgnoreCase(value)) {
                return user;
            }
        }
        return null;
    }

    private static String mobile(String mobile) {
        if (!mobile.matches("1\\d{10}")) {
            throw new Refusal("URM10004", "手机号码有误");
        }
        return mobile;
    }

    private static String idNo(String idNo) {
        if (!validId(idNo)) {
            throw new Refusal("URM10005", "身份证号码有误");
        }
        return idNo;
    }

    /** 18 characters with the GB 11643 check character, or the old 15 digits. */
    static boolean validId(String id) {
        if (id.matches("\\d{15}")) {
            return true;
        }
        if (!id.matches("\\d{17}[\\dXx]")) {
            return false;
        }
        int[] weights = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (id.charAt(i) - '0') * weights[i];
        }
        return Character.toUpperCase(id.charAt(17)) == "10X98765432".charAt(sum % 11);
    }

    static boolean luhn(String number) {
        int sum = 0;
        for (int i = 0; i < number.length(); i++) {
            int d = number.charAt(number.length() - 1 - i) - '0';
            if (i % 2 == 1) {
                d = d * 2 > 9 ? d * 2 - 9 : d * 2;
            }
            sum += d;
        }
        return sum % 10 == 0;
    }

    private static String last4(String crdNo) {
        return crdNo.substring(Math.max(0, crdNo.length() - 4));
    }

    /** As the SDK hashes an ID number: MD5 of its bytes, lowercase hex. */
    private static String md5Hex(String text) {
        try {
            return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }
}
