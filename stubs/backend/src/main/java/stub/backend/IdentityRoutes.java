package stub.backend;

import com.google.gson.JsonObject;

import stub.backend.BackendServer.Refusal;

/**
 * Real-name records: a name and an 18-character id number (check digit verified) are stored on
 * the user and make it verified (the two-factor check before the face check only checks them);
 * the id-card and face uploads are kept, and what they stand for is the user's record (no image
 * is read); the face result must open with the face cloud's key and hold a photo. Also the
 * face-cloud nonce signature (the nonce becomes a face-cloud order) and the real-name
 * application with both card photos.
 */
final class IdentityRoutes {
    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};

    private IdentityRoutes() {
    }

    static void register(BackendServer server) {
        final Store store = server.store;

        server.route("POST", "/api/v1/member/verification", c ->
                verify(c.user(), c.need("realName"), c.need("idCardNo"), c.str("idCardType")));
        server.route("POST", "/realname/tencentCloudTwoFactorRealName", c -> {
            c.user();
            c.need("realName");
            if (!validId(c.need("idNumber"))) {
                throw new Refusal("0001", "身份证号码有误");
            }
            return null;
        });
        server.route("POST", "/realname/tencentCloudIdAuthenticateIdentity", c -> {
            JsonObject user = c.user();
            FaceRoutes.openResult(c.need("encryptedAesKey"), c.files.getOrDefault("file", new byte[0]));
            keep(store, c, user);
            verify(user, c.need("realName"), c.need("idNumber"), "1");
            return record(user);
        });
        server.route("POST", "/realname/tencentCloudAuthenticateIdentityIdCard", c -> {
            JsonObject user = c.user();
            keep(store, c, user);
            return record(user);
        });
        server.route("POST", "/realname/tencentRealName", c -> {
            JsonObject user = c.user();
            c.need("outTradeNo");
            JsonObject found = record(user);
            return Store.obj("name", found.get("realName"), "idNumber", found.get("idNumber"));
        });
        server.route("POST", "/realname/tencentCloudNonceSign", c -> {
            JsonObject user = c.user();
            JsonObject cloud = store.seed.getAsJsonObject("faceCloud");
            String nonce = store.hex(16);
            store.faceOrders.put(nonce, Store.obj("userId", user.get("memberCode")));
            // Tencent Cloud's face SDK expects nonceSign to be a SHA-1 over the sorted appid,
            // userId, nonce, version and a nonce ticket. Here it is a SHA-256 of only the appid,
            // member code and nonce, with no ticket or version, so the real face service would not
            // accept it.
            return Store.obj("appid", cloud.get("appid"), "userId", user.get("memberCode"), "nonceStr", nonce,
                    "nonceSign", Store.sha256(Store.str(cloud, "appid") + Store.str(user, "memberCode") + nonce),
                    "sdkLicense", cloud.get("sdkLicense"));
        });
        server.route("POST", "/member/authApply", c -> {
            JsonObject user = c.user();
            if (!c.files.containsKey("fileOne") || !c.files.containsKey("fileTwo")) {
                throw new Refusal("0001", "请上传身份证正反面照片");
            }
            keep(store, c, user);
            String applyNo = store.nextId("AUTH");
            store.authApplies.add(Store.obj("applyNo", applyNo, "memberCode", user.get("memberCode"),
                    "productCode", c.need("productCode"), "authInfo", c.str("authInfo"), "time", Store.now()));
            return Store.obj("authInfo", applyNo);
        });
    }

    private static Object verify(JsonObject user, String name, String idNumber, String idType) {
        if (!validId(idNumber)) {
            throw new Refusal("0001", "身份证号码有误");
        }
        user.addProperty("realName", name);
        user.addProperty("idCardNo", idNumber.toUpperCase());
        user.addProperty("idCardType", idType.isEmpty() ? "1" : idType);
        user.addProperty("verificationFlag", "1");
        return null;
    }

    private static JsonObject record(JsonObject user) {
        if (!"1".equals(Store.str(user, "verificationFlag"))) {
            throw new Refusal("0001", "未找到实名信息");
        }
        return Store.obj("realName", user.get("realName"), "idNumber", user.get("idCardNo"));
    }

    /** Uploaded photos are stored under the user's member code. */
    private static void keep(Store store, Call c, JsonObject user) {
        c.files.forEach((part, bytes) -> store.uploads.put(Store.str(user, "memberCode") + "-" + store.nextId(part), bytes));
    }

    static boolean validId(String id) {
        if (!id.matches("\\d{17}[\\dXx]")) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (id.charAt(i) - '0') * WEIGHTS[i];
        }
        return "10X98765432".charAt(sum % 11) == Character.toUpperCase(id.charAt(17));
    }
}
