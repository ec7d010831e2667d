/*
 * deriveKey hashes the encoded key joined to the package name with SHA-256. sign computes
 * HMAC-SHA256 over data, keyed with the UTF-8 bytes of whatever key it is given. Both results pass
 * through hex, so each 32-byte output becomes 64 lowercase characters.
 */
package lib.common.secure.util;

import java.nio.charset.Charset;
import java.security.MessageDigest;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * 请求签名：签名密钥由加密密钥和包名派生，签名为HMAC-SHA256的十六进制小写串。
 * 服务端用同样的算法校验signMsg。
 */
public class SignHelper {
    private static final Charset UTF_8 = Charset.forName("UTF-8");

    /**
     * 派生签名密钥：SHA-256(encodedKey + ":" + packageName)
     */
    public static String deriveKey(String encodedKey, String packageName) {
        try {
            return hex(MessageDigest.getInstance("SHA-256").digest((encodedKey + ":" + packageName).getBytes(UTF_8)));
        } catch (Exception e) {
            // SHA-256 is a digest every Java platform must provide, so a failure here is rethrown
            // unchecked instead of being hidden.
            throw new IllegalStateException(e);
        }
    }

    /**
     * 对data签名；密钥为空（未初始化）时返回空串，从不返回null
     */
    public static String sign(String data, String key) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(key.getBytes(UTF_8), "HmacSHA256"));
            return hex(mac.doFinal(data.getBytes(UTF_8)));
        } catch (Exception e) {
            return "";
        }
    }

    private static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }
}
