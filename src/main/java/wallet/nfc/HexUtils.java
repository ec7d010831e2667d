/*
 * Converts between byte arrays and uppercase hex strings, with two hex digits per byte.
 */
package wallet.nfc;

public class HexUtils {

    public static String subBytesToHex(byte[] bArray, int offset, int size) {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < size; i++) {
            // Masking with 0xFF maps a negative byte into 0-255: -1 becomes 255, written "FF", and
            // 10 becomes "0A" after the zero pad. There is no bounds check, so an offset plus size
            // past the array end throws ArrayIndexOutOfBoundsException; a size of 0 gives "".
            int sTemp = bArray[i + offset] & 0xFF;
            if (sTemp < 0x10)
                sb.append("0");
            sb.append(Integer.toHexString(sTemp));
        }
        return sb.toString().toUpperCase();
    }

    public static String bytesToHex(byte[] bArray) {
        if (bArray == null)
            return "";
        StringBuffer sb = new StringBuffer();
        int sTemp;
        for (int i = 0; i < bArray.length; i++) {
            // Does the same conversion as the mask above by adding 256 to negative values; a null
            // array gives "" rather than an exception.
            if (bArray[i] >= 0)
                sTemp = bArray[i];
            else
                sTemp = bArray[i] + 256;

            if (sTemp < 16)
                sb.append('0');
            sb.append(Integer.toHexString(sTemp));
        }
        return sb.toString().toUpperCase();
    }

    public static byte[] hexToBytes(String hex) {
        // Null, empty or odd-length input yields null, not an empty array.
        if (hex == null || hex.length() == 0 || hex.length() % 2 != 0)
            return null;

        int len = hex.length() / 2;
        byte[] result = new byte[len];
        for (int i = 0; i < len; i++) {
            String tmp = hex.substring(2 * i, 2 * (i + 1));
            try {
                // Example: "0AFF" gives {10, -1}. A pair that does not parse, such as "ZZ",
                // becomes 0 instead of failing the whole conversion.
                result[i] = (byte) (Integer.parseInt(tmp, 16));
            }catch (Exception e){
                result[i] = 0;
            }
        }
        return result;
    }
}
