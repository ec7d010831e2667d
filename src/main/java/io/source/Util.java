package io.source;

import java.nio.charset.Charset;

final class Util {
    public static final Charset UTF_8 = Charset.forName("UTF-8");

    /**
     * Swaps byte order of an int, for example 0x11223344 becomes 0x44332211.
     */
    public static int reverseBytesInt(int i) {
        return ((i & 0xff000000) >>> 24)
                | ((i & 0x00ff0000) >>> 8)
                | ((i & 0x0000ff00) << 8)
                | ((i & 0x000000ff) << 24);
    }

    public static short reverseBytesShort(short s) {
        // Masking to 0xffff stops sign extension, so 0x80ff gives 0xff80 and not a negative int
        // spread.
        int i = s & 0xffff;
        return (short) (((i & 0xff00) >>> 8) | ((i & 0x00ff) << 8));
    }


    public static void checkOffsetAndCount(final long arrayLength, final long offset,
                                           final long count) {
        //String.format可以快速格式化字符串。
        if ((offset | count) < 0 || offset > arrayLength || arrayLength - offset < count) {
            throw new ArrayIndexOutOfBoundsException(
                    String.format("size=%s offset=%s byteCount=%s", arrayLength, offset, count));
        }
    }


    /**
     * Throws {@code t}, even a checked one, without declaring it.
     */
    public static void sneakyRethrow(Throwable t) {
        // Casting to Error lets checked exceptions leave without a throws clause; generics are
        // erased at runtime.
        Util.<Error>throwAsUnchecked(t);
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> void throwAsUnchecked(Throwable t) {
        //try-catch这种结构，在运行时会抛出最原始的异常。
        try {
            Object object = t;
            throw (T) object;
        } catch (Throwable e) {
            //类型擦除,这里会抛出一个泛型类型。
            rethrow(e);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
        throw (T) t;
    }


    /**
     * Returns true if the range within {@code a} starting at {@code aOffset} and the range within
     * {@code b} starting at {@code bOffset} hold equal bytes for {@code byteCount} bytes.
     */
    public static boolean arrayRangeEquals(
            byte[] a, int aOffset, byte[] b, int bOffset, int byteCount) {
        for (int i = 0; i < byteCount; i++) {
            // No bounds checks here; callers must ensure both ranges hold byteCount bytes or an
            // index exception follows.
            if (a[i + aOffset] != b[i + bOffset]) return false;
        }
        return true;
    }

}
