/*
 * Wraps one native keyboard session: the constructor asks the native library for a session and
 * keeps its integer handle, and almost every instance method forwards that handle with its
 * arguments to a matching private native method. Surface, draw and size calls relay GL view
 * events, setters pass settings such as lengths, modes and hex key strings, and getters return
 * content, errors and status. The handle is -1 until the constructor's native call returns, so
 * every other call depends on construction first. A static check runs su and reports whether it
 * exits with code 0.
 */
package cn.zalreria.iprotect.plugin;

import java.io.DataOutputStream;

public class CKbdJniLib
{
    /**
     * Native session id; this class sets it once in the constructor and never reassigns it.
     */
    public int handle = -1;
    public String name = null;
    /**
     * Set only by createSurface; closeSurface does not reset it.
     */
    public boolean surfaceCreated = false;

    static {
        // The static initializer loads the native library when the class is first used, before any
        // native method can be called.
        System.loadLibrary("iProtectLAKALA");
    }

    /**
     * Handle and name come from the same edit text name; CKbdActivity uses the handle for its
     * broadcast actions and the name for its plugin notices.
     */
    public CKbdJniLib(String editTextName)
    {
        handle = createNativeSession(editTextName);
        name = editTextName;
    }

    /**
     * Starts su, sends exit and waits: exit code 0 gives true, while a nonzero code or any
     * exception gives false. Being static synchronized, concurrent probes run one at a time.
     */
    private static synchronized boolean probeSuBinary()
    {
        int i;
        Process p = null;
        DataOutputStream out = null;

        try
        {
            p = Runtime.getRuntime().exec("su");
            out = new DataOutputStream(p.getOutputStream());

            // Sending exit ends the shell, so waitFor can return instead of blocking on an open
            // shell.
            out.writeBytes("exit\n");
            out.flush();
            i = p.waitFor();

            if (i == 0)
                return true;
            else
                return false;
        }
        catch (Exception e)
        {
            return false;
        }
        finally
        {
            // Cleanup errors are printed, not thrown, so they never change the returned value.
            try
            {
                if (out != null) {
                    out.close();
                }
                p.destroy();
            }
            catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The third argument is passed to the native call right after width and height.
     */
    public void onSurfaceChanged(int width, int height, int screenHeight) {
        setNativeSurfaceChanged(handle, width, height, screenHeight);
    }

    public void destroySession() {
        destroyNativeSession(handle);
    }

    public void setPopDrawEnabled(boolean flag) {
        setNativePopDrawFrame(handle, flag);
    }

    /**
     * Each public-key setter passes its key as a hex string and returns the native library's
     * boolean result unchanged.
     */
    public boolean setAppDerKey(String hexString) {
        return setNativePublicKeyAppDER(handle, hexString);
    }

    public boolean setAppModulusKey(String hexString) {
        return setNativePublicKeyAppModulus(handle, hexString);
    }

    public boolean setBlobKey(String hexString) {
        return setNativePublicKeyBlob(handle, hexString);
    }

    public boolean setDerKey(String hexString) {
        return setNativePublicKeyDER(handle, hexString);
    }

    public boolean setModulusKey(String hexString) {
        return setNativePublicKeyModulus(handle, hexString);
    }

    public void setAccepts(String hexString) {
        setNativeAccepts(handle, hexString);
    }

    public long getVersion() {
        return getNativeVersion(handle);
    }

    public void setKbdFactor(String hexString) {
        setNativeKbdFactor(handle, hexString);
    }

    public String getLastError() {
        return getNativeLastError(handle);
    }

    public void drawFrame() {
        setNativeDrawFrame(handle);
    }

    public void inputDrawFrame() {
        setNativeInputDrawFrame(handle);
    }

    public void inputSurfaceCreated() {
        setNativeInputSurfaceCreated(handle);
    }

    public void popSurfaceCreated() {
        setNativePopSurfaceCreated(handle);
    }

    public void popTopDrawFrame() {
        setNativePopTopDrawFrame(handle);
    }

    public void popTopSurfaceCreated() {
        setNativePopTopSurfaceCreated(handle);
    }

    public void closeSurface() {
        setNativeSurfaceClose(handle);
    }

    /**
     * Sets the flag before notifying the native side of the new surface.
     */
    public void createSurface()
    {
        surfaceCreated = true;
        setNativeSurfaceCreated(handle);
    }

    public short getVerify() {
        return getNativeVerify(handle);
    }

    /**
     * Public entry to the su probe; it blocks until the su process exits.
     */
    public static boolean isDeviceRooted() {
        return probeSuBinary();
    }

    public void onInputSurfaceChanged(int width , int height) {
        setNativeInputSurfaceChanged(handle ,width , height);
    }

    public void onPopSurfaceChanged(int width, int height)
    {
        setNativePopSurfaceChanged(handle, width , height);
    }

    public void onPopTopSurfaceChanged(int width , int height) {
        setNativePopTopSurfaceChanged(handle , width, height);
    }

    public void setKbdType(short type) {
        setNativeKbdType(handle, type);
    }

    public void setMaxLength(short length) {
        setNativeMaxLength(handle, length);
    }

    public void setMinLength(short length) {
        setNativeMinLength(handle, length);
    }

    public int getHandle() {
        return handle;
    }

    /**
     * CKbdActivity calls this once per loop pass when it polls the content length.
     */
    public short getContentLength() {
        return getNativeContentLen(handle);
    }

    /**
     * The only wrapper that sends no handle; CKbdActivity shows the first returned message in its
     * debug toast.
     */
    public String[] getMessages() {
        return getNativeMessages();
    }

    public void setAlgorithmCode(String hexString) {
        setNativeAlgorithmCode(handle, hexString);
    }

    public void setDictionaryFilter(String hexString) {
        setNativeDictionaryFilter(handle, hexString);
    }

    public void setHashRandom(String hexString) {
        setNativeHashRandom(handle, hexString);
    }

    /**
     * The three arguments reach the native call in the same order after the handle, and the
     * returned int comes back unchanged.
     */
    public int setTouchPos(int x, float pressure, float duration) {
        return setNativeTouchPos(handle, x, pressure, duration);
    }

    public void setKbdVibrator(boolean flag) {
        setNativeKbdVibrator(handle, flag);
    }

    public boolean setAppBlobKey(String hexString) {
        return setNativePublicKeyAppBlob(handle, hexString);
    }

    public byte[] getEncryptedPinCode() {
        return getNativeEncryptedPinCode(handle);
    }

    public boolean getKbdVibrator() {
        return getNativeKbdVibrator(handle);
    }

    public String getMeasureValue() {
        return getNativeMeasureValue(handle);
    }

    public void setMode(short mode) {
        setNativeMode(handle, mode);
    }

    public void setSwitchMode(short mode) {
        setNativeSwitchMode(handle, mode);
    }

    public boolean setEccKey(String key1, String key2) {
        return setNativePublicKeyECC(handle, key1, key2);
    }

    /**
     * Both content getters send a hex string along with the handle and return the native string as
     * is.
     */
    public String getPinContent(String hexString) {
        return getNativePinContent(handle, hexString);
    }

    public char getDegree() {
        return getNativeDegree(handle);
    }

    public void setPopMode(boolean flag) {
        setNativePopMode(handle, flag);
    }

    public void setKbdRandom(boolean flag) {
        setNativeKbdRandom(handle, flag);
    }

    public void setKbdMode(short mode) {
        setNativeKbdMode(handle, mode);
    }

    public void setKbdStyle(short style) {
        setNativeKbdStyle(handle, style);
    }

    public String getContent(String hexString) {
        return getNativeContent(handle, hexString);
    }

    /**
     * CKbdActivity calls this from onStop to wipe the typed plaintext; the native int result is
     * returned unchanged.
     */
    public int clearPlaintext() {
        return clearNativePlaintext(handle);
    }

    public void setContentType(int contentType) {
        setNativeContentType(handle, contentType);
    }

    /**
     * Takes raw bytes, unlike the hex-string setters, and passes them straight to the native call.
     */
    public void setChallengeCode(byte[] hexString) {
        setNativeChallengeCode(handle, hexString);
    }

    public void setFinishMode(short mode) {
        setNativeFinishMode(handle, mode);
    }

    /**
     * Native half of the wrapper: every method below except getNativeMessages takes the session
     * handle as its first argument.
     */
    private native int createNativeSession(String editTextName);

    private native void destroyNativeSession(int handle);

    private native String getNativeLastError(int handle);

    private native long getNativeVersion(int handle);

    private native short getNativeVerify(int handle);

    private native short getNativeContentLen(int handle);

    private native char getNativeDegree(int handle);

    private native byte[] getNativeEncryptedPinCode(int handle);

    private native String[] getNativeMessages();

    private native String getNativeMeasureValue(int handle);

    private native String getNativeContent(int handle, String value);

    private native String getNativePinContent(int handle, String value);

    private native boolean getNativeKbdVibrator(int handle);

    private native void setNativeAlgorithmCode(int handle, String value);

    private native void setNativeContentType(int handle, int contentType);

    private native void setNativeAccepts(int handle, String value);

    private native void setNativeChallengeCode(int handle, byte[] code);

    private native void setNativeDictionaryFilter(int handle, String value);

    private native void setNativeDrawFrame(int handle);

    private native void setNativeFinishMode(int handle, short mode);

    private native void setNativeInputDrawFrame(int handle);

    private native void setNativeHashRandom(int handle, String value);

    private native void setNativeInputSurfaceCreated(int handle);

    private native void setNativeInputSurfaceChanged(int handle, int width, int height);

    private native void setNativeKbdFactor(int handle, String value);

    private native void setNativeKbdStyle(int handle, short style);

    private native void setNativeKbdMode(int handle, short mode);

    private native void setNativeKbdRandom(int handle, boolean flag);

    private native void setNativeKbdType(int handle, short type);

    private native void setNativeKbdVibrator(int handle, boolean flag);

    private native void setNativeMode(int handle, short mode);

    private native void setNativeSwitchMode(int handle, short mode);

    private native void setNativeMaxLength(int handle, short length);

    private native void setNativeMinLength(int handle , short length);

    private native void setNativePopDrawFrame(int handle, boolean flag);

    private native void setNativePopMode(int handle, boolean flag);

    private native void setNativePopSurfaceCreated(int handle);

    private native void setNativePopSurfaceChanged(int handle, int width ,int height);

    private native void setNativePopTopDrawFrame(int handle);

    private native void setNativePopTopSurfaceCreated(int handle);

    private native void setNativePopTopSurfaceChanged(int handle , int width, int height);

    private native boolean setNativePublicKeyAppModulus(int handle, String value);

    private native boolean setNativePublicKeyAppDER(int handle, String value);

    private native boolean setNativePublicKeyAppBlob(int handle, String value);

    private native boolean setNativePublicKeyModulus(int handle, String value);

    private native boolean setNativePublicKeyECC(int handle, String key1, String key2);

    private native boolean setNativePublicKeyDER(int handle, String value);

    private native boolean setNativePublicKeyBlob(int handle, String value);

    private native void setNativeSurfaceCreated(int handle);

    private native void setNativeSurfaceClose(int handle);

    private native void setNativeSurfaceChanged(int handle, int width, int height, int orientation);

    private native int setNativeTouchPos(int handle, int action, float x, float y);

    private native int clearNativePlaintext(int handle);
}
