/*
 * loadPublicKey must run before encrypt: it reads the whole stream, removes the PEM armor and
 * whitespace, decodes the Base64 body and stores the key in the instance, which every later
 * encrypt call uses.
 */
package sdk.base.tools.report.crypto;

import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * RSA/ECB/PKCS1Padding with a public key read from PEM text (X.509 SubjectPublicKeyInfo).
 */
public class RsaCipher {
    private PublicKey publicKey;

    public void loadPublicKey(InputStream in) throws IOException, RsaException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int read;
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
        in.close();
        // The regex removes dashed lines such as "-----BEGIN PUBLIC KEY-----" and the matching END
        // line. Removing all whitespace then joins the body into one Base64 string.
        String pem = out.toString("UTF-8").replaceAll("-----[A-Z ]+-----", "").replaceAll("\\s", "");
        try {
            publicKey = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(Base64.decode(pem, Base64.DEFAULT)));
        } catch (Exception e) {
            throw new RsaException();
        }
    }

    /**
     * Every failure comes out as RsaException with no cause. That includes a null key when
     * loadPublicKey never ran, and input longer than PKCS#1 v1.5 allows: modulus bytes minus 11,
     * for example 245 bytes for a 2048-bit key.
     */
    public byte[] encrypt(byte[] data) throws RsaException {
        try {
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, publicKey);
            return cipher.doFinal(data);
        } catch (Exception e) {
            throw new RsaException();
        }
    }
}
