/*
 * generateKey draws 16 characters uniformly from a 62-character ASCII alphabet using SecureRandom.
 * Each character encodes to one UTF-8 byte, so the key string gives exactly the 16 bytes AES-128
 * needs. The caller must turn that string into bytes before passing it to encrypt.
 */
package sdk.base.tools.report.crypto;

import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES/ECB/PKCS5Padding with a 16-character key whose UTF-8 bytes are the AES-128 key.
 */
public class AesCipher {
    private static final String CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";

    public static String generateKey() {
        SecureRandom random = new SecureRandom();
        StringBuilder key = new StringBuilder();
        for (int i = 0; i < 16; i++) {
            key.append(CHARS.charAt(random.nextInt(CHARS.length())));
        }
        return key.toString();
    }

    /**
     * Padding always adds 1 to 16 bytes, so 20 input bytes give 32 output bytes and 16 input bytes
     * also give 32. A key that is not 16, 24 or 32 bytes long makes init throw.
     */
    public static byte[] encrypt(String data, String charset, byte[] key) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"));
        return cipher.doFinal(data.getBytes(charset));
    }
}
