package stub.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import stub.backend.BackendServer.Refusal;

/**
 * Stand-in for the face cloud, an outside server that the face SDK reaches through the face.server
 * setting: the CDN light-check settings (seed faceCloud.cdnConfig), the SSO login that accepts an
 * order only for a nonce the backend signed (sha256 of appid, user id and nonce) and opens it with
 * a csrf token, the protocol consent of an order, and the log collector. It also opens the sealed
 * face result the app uploads to the backend (RSA key stubs/keys/idap_rsa_private_key.pem, AES of
 * the Base64 JSON).
 */
final class FaceRoutes {
    static final String PRIVATE_KEY = "stubs/keys/idap_rsa_private_key.pem";

    private FaceRoutes() {
    }

    static void register(BackendServer server) {
        final Store store = server.store;
        final JsonObject cloud = store.seed.getAsJsonObject("faceCloud");

        server.routeRaw("GET", "/faceid/LightScore.json", c -> cloud.get("cdnConfig"));
        server.routeRaw("POST", "/api/idap/v2/ssoLogin", c -> {
            JsonObject order = store.faceOrders.get(c.str("nonce"));
            if (order == null || !Store.str(cloud, "appid").equals(c.str("app_id"))
                    || !Store.str(order, "userId").equals(c.str("user_id")) || c.str("orderNo").isEmpty()) {
                return answer("66", "订单不存在");
            }
            if (!Store.sha256(c.str("app_id") + c.str("user_id") + c.str("nonce")).equals(c.str("sign"))) {
                return answer("66", "签名校验失败");
            }
            String csrfToken = store.hex(16);
            order.addProperty("orderNo", c.str("orderNo"));
            order.addProperty("deviceInfo", c.str("deviceInfo"));
            order.addProperty("csrfToken", csrfToken);
            order.addProperty("bizId", store.nextId("BIZ"));
            JsonObject reply = answer("0", "ok");
            reply.addProperty("csrfToken", csrfToken);
            reply.add("data", Store.obj("code", cloud.get("sampleCount"), "message", cloud.get("verifyMode"),
                    "lightScore", order.get("bizId"), "verdict", ""));
            return reply;
        });
        server.routeRaw("POST", "/api/idap/v2/authUpload", c -> {
            for (JsonObject order : store.faceOrders.values()) {
                if (Store.str(order, "orderNo").equals(c.str("orderNo")) && order.has("csrfToken")) {
                    order.addProperty("agreed", true);
                    return answer("0", "ok");
                }
            }
            return answer("66", "订单不存在");
        });
        server.routeRaw("POST", "/rcrm-codcs/wb-rcrm-codcs", c -> {
            String kind = c.body.has("_log") ? "_log" : "_msg";
            if (!Store.str(cloud, "appid").equals(c.str("appId")) || c.str(kind).isEmpty()) {
                return Store.obj("title", "RESPONSE_LOG_QUEUE_FAIL");
            }
            store.faceLogs.add(Store.obj("appId", c.str("appId"), "openId", c.str("openId"), "kind", kind,
                    "text", c.str(kind), "time", Store.now()));
            return Store.obj("title", "RESPONSE_LOG_QUEUE_SUCCESS");
        });
    }

    private static JsonObject answer(String code, String message) {
        return Store.obj("code", code, "message", message);
    }

    /**
     * The face result the SDK sealed: the RSA-wrapped AES key (Base64) and the file holding the
     * Base64 of the AES-encrypted Base64 JSON. Refused unless it opens and holds a photo.
     */
    static JsonObject openResult(String encryptedAesKey, byte[] file) {
        try {
            String pem = new String(Files.readAllBytes(Paths.get(PRIVATE_KEY)), StandardCharsets.US_ASCII)
                    .replaceAll("-----[A-Z ]+-----", "").replaceAll("\\s", "");
            PrivateKey key = KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(Base64.getDecoder().decode(pem)));
            Cipher rsa = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            rsa.init(Cipher.DECRYPT_MODE, key);
            byte[] aesKey = rsa.doFinal(Base64.getMimeDecoder().decode(encryptedAesKey));
            Cipher aes = Cipher.getInstance("AES/ECB/PKCS5Padding");
            aes.init(Cipher.DECRYPT_MODE, new SecretKeySpec(aesKey, "AES"));
            byte[] inner = aes.doFinal(Base64.getMimeDecoder().decode(new String(file, StandardCharsets.US_ASCII)));
            String json = new String(Base64.getMimeDecoder().decode(new String(inner, StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
            JsonObject result = JsonParser.parseString(json).getAsJsonObject();
            JsonElement photo = result.get("photoStr");
            if (photo != null && !photo.isJsonNull() && Base64.getMimeDecoder().decode(photo.getAsString()).length > 0) {
                return result;
            }
        } catch (Exception e) {
            System.out.println("[face] result not opened: " + e);
        }
        throw new Refusal("0001", "人脸核验失败");
    }
}
