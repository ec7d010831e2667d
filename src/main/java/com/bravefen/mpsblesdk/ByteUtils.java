/*
 * Provides static helpers for the byte-level work of the SDK. They convert between integers, hex
 * text, ASCII decimal digits and big-endian byte arrays, and they clamp, copy, truncate and pad
 * arrays. Each method is independent and keeps no state, and the private constructor stops
 * instantiation.
 */
package com.bravefen.mpsblesdk;

import java.io.UnsupportedEncodingException;

public final class ByteUtils {

  private ByteUtils() {}

  /**
   * Left-pads the decimal digits of k with zeros to n characters, e.g. padLong(5, 42) gives
   * "00042". The gap n minus the digit count must not exceed the 16 zeros available. When the
   * digits already reach n, it returns their first six characters instead.
   */
  public static String padLong(int n, long k) {
    String s = String.valueOf(k);
    if (s.length() < n) {
      String temp = "0000000000000000";
      temp = temp.substring(0, n - s.length());
      return temp + s;
    } else {
      return s.substring(0, 6);
    }
  }

  /**
   * Compares only the first arg1.length bytes, so arg2 must be at least that long, and a longer
   * arg2 with a matching prefix still gives true.
   */
  public static boolean arraysEqual(byte[] arg1, byte[] arg2) {
    int minLen = arg1.length;
    for (int i = 0; i < minLen; i++) {
      if (arg1[i] != arg2[i]) {
        return false;
      }
    }
    return true;
  }

  /**
   * Builds a big-endian int from up to four bytes, placing byte i at bits (3-i)*8. Each mask drops
   * the sign extension of a negative byte. Shorter arrays fill the high bytes, e.g. {0x01,0x02}
   * gives 0x01020000.
   */
  public static int bytesToInt(byte[] bytes) {
    int addr = 0;
    for (int i = 0; i < bytes.length; i++) {
      int tmp = bytes[i] << (3 - i) * 8;
      switch (i) {
        case 0:
          tmp &= 0xff000000;
          break;
        case 1:
          tmp &= 0xff0000;
          break;
        case 2:
          tmp &= 0xff00;
          break;
        case 3:
          tmp &= 0xff;
          break;
      }
      addr = addr | tmp;
    }
    return addr;
  }

  public static int bytesToUint16(byte[] bytes) {
    // The high byte is masked too, so it drops its sign: {0xFF,0x00} gives 65280.
    int addr = ((bytes[0] & 0xff) << 8) + ((byte) (bytes[1]) & 0xff);
    return addr;
  }

  /**
   * Works like padLong for a string, with up to 20 zeros available, e.g. padString(4, "7") gives
   * "0007".
   */
  public static String padString(int n, String str) {
    if (str.length() < n) {
      String temp = "00000000000000000000";
      temp = temp.substring(0, n - str.length());
      return temp + str;
    } else {
      return str.substring(0, 6);
    }
  }

  /**
   * Shrinks length so offset+length stays inside bytes, and turns a negative length into 0. For a
   * 10-byte array, offset 8 and length 5 gives 2. A null array or an out-of-range offset leaves a
   * positive length unchanged.
   */
  public static int clampLength(byte[] bytes, int offset, int length) {
    int l = length > 0 ? length : 0;
    if (length > 0 && bytes != null && bytes.length > offset
        && offset >= 0) {
      l = length + offset > bytes.length ? bytes.length - offset : l;
    }
    return l;
  }

  /**
   * Returns null when the clamped length is zero or the copy throws, for example on a null array
   * or an offset outside it.
   */
  public static byte[] copyRange(byte[] bytes, int offset, int length) {
    length = clampLength(bytes, offset, length);
    if (length > 0) {
      byte[] temp = new byte[length];
      try {
        System.arraycopy(bytes, offset, temp, 0, length);
        return temp;
      } catch (Exception e) {
        return null;
      }
    }
    return null;
  }

  /**
   * Null gives an empty string. Each byte becomes two uppercase hex digits.
   */
  public static String bytesToHex(byte[] bytes) {
    if (bytes == null) {
      return "";
    }
    StringBuffer sb = new StringBuffer();
    for (int i = 0; i < bytes.length; i++) {
      // Maps a negative byte into 0..255, e.g. -1 becomes 255 and then "FF".
      int val = ((int) bytes[i]) >= 0 ? ((int) bytes[i]) : ((int) bytes[i]) + 256;
      // Adds a leading zero so a small value keeps two digits, e.g. 10 becomes "0A".
      if (val < 0x10)
        sb.append('0');
      sb.append(Integer.toHexString(val));
    }

    return sb.toString().toUpperCase();
  }

  /**
   * Reads the string as hex pairs, e.g. "0AFF" gives {0x0A, (byte)0xFF}. Null, empty or odd-length
   * input returns null.
   */
  public static byte[] hexToBytes(String str) {
    if (str == null || (str.length() == 0) || str.length() % 2 != 0) {
      return null;
    }
    byte[] strBytes = new byte[str.length() / 2];
    for (int i = 0; i < strBytes.length; i++) {
      String subStr = str.substring(i * 2, (i + 1) * 2);
      try {
        strBytes[i] = (byte) (Integer.parseInt(subStr, 16));
      } catch (Exception e) {
        // A pair that fails to parse becomes 0 rather than failing the whole conversion.
        strBytes[i] = 0x00;
      }
    }
    return strBytes;
  }

  /**
   * Writes n as four big-endian bytes, e.g. 258 gives {0,0,1,2}. The unsigned shift keeps the high
   * bytes of a negative n intact.
   */
  public static byte[] intToBytes(int n) {
    byte[] b = new byte[4];
    for (int i = 0; i < b.length; i++) {
      b[i] = (byte) ((n >>> ((b.length - 1 - i) * 8)) & 0xFF);
    }
    return b;
  }

  /**
   * Writes n's decimal digits right-aligned into len bytes starting at offset, and fills the left
   * with ASCII '0' (0x30). For n=42 and len=5 it writes "00042". It throws when the digits need
   * more than len bytes, and a negative n includes its '-' sign.
   */
  public static void writeDecimalPadded(int n, byte[] buffer, int offset, int len)
      throws Exception {
    byte[] nBytes = String.valueOf(n).getBytes();
    if (len < nBytes.length) {
      throw new Exception("Buffer Overflow");
    }
    for (int i = 0; i < len - nBytes.length; i++) {
      buffer[offset + i] = 0x30;
    }
    System.arraycopy(nBytes, 0, buffer, offset + (len - nBytes.length), nBytes.length);
  }

  /**
   * Writes the short as two big-endian bytes. The & 0xFF keeps only the low eight bits after sign
   * extension, so -1 gives {0xFF,0xFF}.
   */
  public static byte[] shortToBytes(short n) {
    byte[] b = new byte[2];
    for (int i = 0; i < b.length; i++) {
      b[i] = (byte) ((n >>> ((b.length - 1 - i) * 8)) & 0xFF);
    }
    return b;
  }

  /**
   * Decodes the bytes with the platform default charset, and Integer.parseInt throws on anything
   * that is not an optionally signed decimal number.
   */
  public static int parseAsciiInt(byte[] bytes, int offset, int len) {
    String nString = new String(bytes, offset, len);
    return Integer.parseInt(nString);
  }

  /**
   * Decodes one byte past maxLength and then drops the last character, so the result ends on a
   * whole character and may be shorter than maxLength. For UTF-8 "aéb" (4 bytes) and maxLength 3,
   * it decodes "aéb" and returns the 3 bytes of "aé".
   */
  public static byte[] truncateEncodedBytes(byte[] data, int maxLength, String encoding)
      throws UnsupportedEncodingException {
    if (data.length <= maxLength) {
      return data;
    }
    byte[] truncated = new byte[maxLength + 1];
    System.arraycopy(data, 0, truncated, 0, maxLength + 1);
    String truncatedString = new String(truncated, encoding);
    truncatedString = truncatedString.substring(0, truncatedString.length() - 1);
    return truncatedString.getBytes(encoding);
  }

  /**
   * Uses the same decode-and-drop-one-character cut as truncateEncodedBytes, but returns the
   * string. The original str comes back unchanged when it already fits.
   */
  public static String truncateString(String str, int maxLength, String encoding)
      throws UnsupportedEncodingException {
    byte[] strBytes = str.getBytes(encoding);
    if (strBytes.length <= maxLength) {
      return str;
    }
    byte[] truncated = new byte[maxLength + 1];
    System.arraycopy(strBytes, 0, truncated, 0, maxLength + 1);
    String truncatedString = new String(truncated, encoding);
    return truncatedString.substring(0, truncatedString.length() - 1);
  }

  /**
   * Returns the same array, not a copy, when it already fits within maxLength.
   */
  public static byte[] copyPrefix(byte[] bytes, int maxLength) {
    if (bytes.length <= maxLength) {
      return bytes;
    }
    byte[] clipped = new byte[maxLength];
    System.arraycopy(bytes, 0, clipped, 0, maxLength);
    return clipped;
  }

  public static byte[] concat(byte[] a, byte[] b) {
    byte[] result = new byte[a.length + b.length];
    System.arraycopy(a, 0, result, 0, a.length);
    System.arraycopy(b, 0, result, a.length, b.length);
    return result;
  }

  /**
   * Adds length padding bytes rather than padding to a total length, e.g. {1} with length 3,
   * padding 0 and padRight true gives {1,0,0,0}.
   */
  public static byte[] padBytes(byte[] bytes, int length, byte padding, boolean padRight) {
    byte[] padArray = new byte[length];
    for (int i = 0; i < padArray.length; i++) {
      padArray[i] = padding;
    }
    return padRight ? concat(bytes, padArray) : concat(padArray, bytes);
  }
}
