/*
 * Instance wrappers around native routines that build request data, build certificate signing
 * requests and produce signatures, using the same native library as AlgUtils.
 */
package cn.zalreria.iprotect.utils;

/**
 * 证书工具类
 * */
public class CertUtils {

    public static int signType=0;

    public static int defaultSignType=1;

    // 加载IProtect库
    static
    {
        // Loaded here as well so that this class can bind its native methods even when AlgUtils
        // has never been used.
        System.loadLibrary("iProtectLAKALA");
    }

    public byte[] createRequestInfo(byte[] param, byte[] hostid, String challengeString) {
        return creatNativeRequestInfo(param,hostid,challengeString);
    }

    public byte[] createCertSignRequest(byte[] csrInfo, byte[] hostId, int type) {
        return creatNativeCertSignRequest(csrInfo,hostId,type);
    }

    public String beebSign(String data, int encoding) {
        return getNativeBeebSign(data, encoding);
    }

    private native byte[] creatNativeRequestInfo(byte[] json, byte[] hostid, String challengeString);

    private native byte[] creatNativeCertSignRequest(byte[] system, byte[] file, int mode);

    private native String getNativeBeebSign(String data, int encoding);
}
