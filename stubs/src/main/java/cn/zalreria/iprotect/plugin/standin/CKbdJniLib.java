package cn.zalreria.iprotect.plugin;

import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.spec.RSAPublicKeySpec;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.Cipher;

/**
 * Stand-in for the iProtect native keyboard engine (libiProtectLAKALA), which is not served; it
 * replaces the JNI-bound CKbdJniLib of src/main/java, which stays out of the build (this file sits
 * in standin/ so that the exclude of the other copy's path does not drop it too). It draws
 * nothing: the keyboard surface is a 4 x 3 keypad (1-9, then delete, 0, done) laid over the size
 * given to onSurfaceChanged. As in the engine, an instance made with an edit text's name joins
 * that name's session (the edit text's and the keyboard screen's share one), until
 * destroySession. Typed text stays in the session; callers get its length, a SHA-256 measure of
 * it, and, once a server key was set with setModulusKey, the PIN block: the factor they pass
 * followed by the text, RSA-encrypted (PKCS#1, exponent 65537) under that modulus, as hex.
 */
public class CKbdJniLib
{
    /** 按键不在键盘上 */
    private static final int KEY_NONE = -1;
    /** 内容变化 */
    private static final int KEY_UPDATE = 0;
    /** 完成键 */
    private static final int KEY_DONE = 1;
    /** 已达最大长度，显示 messages[1] */
    private static final int KEY_FULL = 524289;
    private static final String[] MESSAGES = { "调试状态下请勿输入密码", "输入已达到最大长度" };
    private static int lastHandle = 0;
    private static final Map<String, Session> SESSIONS = new HashMap<>();

    public int handle = -1;
    public String name = null;

    private final Session session;
    private final StringBuilder content;
    private int width;
    private int height;

    /** What the instances of one name share. */
    private static final class Session {
        final int handle = ++lastHandle;
        final StringBuilder content = new StringBuilder();
        short maxLength = 12;
        short minLength = 0;
        String algorithmCode = "";
        String modulus;
        String lastError = "";
    }

    public CKbdJniLib(String editTextName)
    {
        synchronized (CKbdJniLib.class) {
            Session shared = SESSIONS.get(editTextName);
            if (shared == null) {
                shared = new Session();
                SESSIONS.put(editTextName, shared);
            }
            session = shared;
        }
        handle = session.handle;
        content = session.content;
        name = editTextName;
    }

    /**
     * Only a finger lifted over a key counts: a digit is added, delete removes the last one, done
     * returns 1.
     */
    public synchronized int setTouchPos(int action, float x, float y) {
        if (action != 1 || width <= 0 || height <= 0 || x < 0 || y < 0 || x >= width || y >= height) {
            return KEY_NONE;
        }
        int key = (int) (y * 4 / height) * 3 + (int) (x * 3 / width);
        if (key == 9) {
            if (content.length() > 0) {
                content.deleteCharAt(content.length() - 1);
            }
            return KEY_UPDATE;
        }
        if (key == 11) {
            return KEY_DONE;
        }
        if (content.length() >= session.maxLength) {
            return KEY_FULL;
        }
        content.append(key == 10 ? '0' : (char) ('1' + key));
        return KEY_UPDATE;
    }

    public void onSurfaceChanged(int width, int height, int orientation) {
        this.width = width;
        this.height = height;
    }

    public void destroySession() {
        synchronized (CKbdJniLib.class) {
            content.setLength(0);
            SESSIONS.remove(name);
        }
    }

    public synchronized short getContentLength() {
        return (short) content.length();
    }

    public synchronized int clearPlaintext() {
        content.setLength(0);
        return 0;
    }

    /**
     * 0 when the input is acceptable, -1 when it is empty, -2 when shorter than the minimum.
     */
    public synchronized short getVerify() {
        if (content.length() == 0) {
            return -1;
        }
        return (short) (content.length() < session.minLength ? -2 : 0);
    }

    public synchronized String getMeasureValue() {
        return sha256Hex(content.toString());
    }

    /**
     * The PIN block for the given factor: encrypted under the server key when one was set, else a
     * digest salted with the factor, under the algorithm code set before.
     */
    public synchronized String getPinContent(String hexString) {
        if (session.modulus == null) {
            return sha256Hex(session.algorithmCode + hexString + content);
        }
        try {
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, KeyFactory.getInstance("RSA").generatePublic(
                    new RSAPublicKeySpec(new BigInteger(session.modulus, 16), BigInteger.valueOf(65537))));
            byte[] block = cipher.doFinal((hexString + content).getBytes("UTF-8"));
            StringBuilder hex = new StringBuilder();
            for (byte b : block) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (GeneralSecurityException | UnsupportedEncodingException e) {
            session.lastError = e.getMessage();
            return null;
        }
    }

    public synchronized String getContent(String hexString) {
        return sha256Hex(hexString + content);
    }

    public synchronized byte[] getEncryptedPinCode() {
        return hexToBytes(sha256Hex(session.algorithmCode + content));
    }

    /**
     * '\0' when empty, then '1' digits only, '2' letters and digits, '3' with other characters.
     */
    public synchronized char getDegree() {
        if (content.length() == 0) {
            return '\0';
        }
        boolean letters = false;
        boolean others = false;
        for (int i = 0; i < content.length(); i++) {
            char c = content.charAt(i);
            if (Character.isLetter(c)) {
                letters = true;
            } else if (!Character.isDigit(c)) {
                others = true;
            }
        }
        return others ? '3' : letters ? '2' : '1';
    }

    public boolean setAppModulusKey(String hexString) {
        return checkKey(hexString);
    }

    public boolean setModulusKey(String hexString) {
        if (!checkKey(hexString)) {
            return false;
        }
        session.modulus = hexString;
        return true;
    }

    public boolean setAppDerKey(String hexString) {
        return checkKey(hexString);
    }

    public boolean setAppBlobKey(String hexString) {
        return checkKey(hexString);
    }

    public boolean setBlobKey(String hexString) {
        return checkKey(hexString);
    }

    public boolean setDerKey(String hexString) {
        return checkKey(hexString);
    }

    public boolean setEccKey(String key1, String key2) {
        return checkKey(key1) && checkKey(key2);
    }

    public void setMaxLength(short length) {
        session.maxLength = length;
    }

    public void setMinLength(short length) {
        session.minLength = length;
    }

    public void setAlgorithmCode(String hexString) {
        session.algorithmCode = hexString;
    }

    public String getLastError() {
        return session.lastError;
    }

    public String[] getMessages() {
        return MESSAGES.clone();
    }

    public long getVersion() {
        return 1;
    }

    public int getHandle() {
        return handle;
    }

    // The settings below shape the native keyboard's look and behaviour; this keypad has one
    // look and no dictionary, so they are accepted and have no effect.
    public void setAccepts(String hexString) {}
    public void setKbdFactor(String hexString) {}
    public void setDictionaryFilter(String hexString) {}
    public void setHashRandom(String hexString) {}
    public void setChallengeCode(byte[] hexString) {}
    public void setContentType(int contentType) {}
    public void setKbdType(short type) {}
    public void setKbdStyle(short style) {}
    public void setKbdMode(short mode) {}
    public void setKbdRandom(boolean flag) {}
    public void setMode(short mode) {}
    public void setSwitchMode(short mode) {}
    public void setFinishMode(short mode) {}
    public void setPopMode(boolean flag) {}

    // GL surfaces: nothing is drawn.
    public void createSurface() {}
    public void drawFrame() {}
    public void closeSurface() {}
    public void setPopDrawEnabled(boolean flag) {}
    public void onPopSurfaceChanged(int width, int height) {}
    public void popSurfaceCreated() {}
    public void popTopDrawFrame() {}
    public void onPopTopSurfaceChanged(int width, int height) {}
    public void popTopSurfaceCreated() {}
    public void inputDrawFrame() {}
    public void onInputSurfaceChanged(int width, int height) {}
    public void inputSurfaceCreated() {}

    private boolean checkKey(String hexString) {
        if (hexString == null || hexString.length() == 0 || !hexString.matches("[0-9a-fA-F]+")) {
            session.lastError = "invalid key";
            return false;
        }
        return true;
    }

    private static String sha256Hex(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(text.getBytes("UTF-8"));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException | UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] hexToBytes(String hex) {
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        return bytes;
    }
}
