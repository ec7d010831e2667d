/*
 * Every HexCodec method forwards to HexUtils. decode and hexToBytes are the same call, and encode,
 * bytesToHex and encodeForLog are the same call, so encodeForLog returns the full hex string,
 * exactly as encode does.
 */
package wallet.nfc;

/**
 * 十六进制编解码（大写），供 APDU 收发使用
 */
public class ByteCodecs {

    public static class HexCodec {

        public static byte[] decode(String hex) {
            return HexUtils.hexToBytes(hex);
        }

        public static String encode(byte[] bytes) {
            return HexUtils.bytesToHex(bytes);
        }

        public static String encodeForLog(byte[] bytes) {
            return HexUtils.bytesToHex(bytes);
        }

        public static byte[] hexToBytes(String hex) {
            return HexUtils.hexToBytes(hex);
        }

        public static String bytesToHex(byte[] bytes) {
            return HexUtils.bytesToHex(bytes);
        }
    }
}
