/*
 * Helpers for photos on disk: loadBitmap decodes a file downscaled by a power-of-two sample size,
 * readDegree turns the EXIF orientation into degrees that rotateBitmap applies, and saveBitmap
 * writes the result to the cache directory as JPEG.
 */
package app.common.image.bitmap;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片工具：按尺寸解码、读取拍摄角度、旋转和保存
 */
public class BitmapUtils {

    /**
     * 解码图片，宽高按2的倍数缩小到不超过maxSize
     *
     * @return 解码失败返回null
     */
    public static Bitmap loadBitmap(String path, int maxSize) {
        if (path == null) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The bounds-only pass fills outWidth and outHeight without allocating pixels; a missing
        // or undecodable file leaves them non-positive, and the method then returns null.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return null;
        }
        int sampleSize = 1;
        // Doubles until the longer side, under integer division, fits: 4000x3000 with maxSize 1000
        // tests 4000, then 2000, then 1000, so sampleSize is 4 and the result is about 1000x750.
        while (Math.max(options.outWidth, options.outHeight) / sampleSize > maxSize) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * 读取图片EXIF中的旋转角度，读取失败为0
     */
    public static int readDegree(String path) {
        try {
            switch (new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL)) {
                // Only the three plain rotations map to degrees; mirrored and unknown orientations
                // fall through to 0.
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException e) {
            return 0;
        }
    }

    /**
     * 按角度顺时针旋转图片
     */
    public static Bitmap rotateBitmap(int degree, Bitmap bitmap) {
        Matrix matrix = new Matrix();
        matrix.postRotate(degree);
        // The output size follows the rotated bounds, so 90 or 270 degrees swaps width and height.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * 把图片以JPEG存入应用缓存目录
     *
     * @return 保存的文件，失败返回null
     */
    public static File saveBitmap(Context context, Bitmap bitmap) {
        // The file name comes from the current millisecond time. JPEG quality is 90, and
        // try-with-resources closes the stream on both paths.
        File file = new File(context.getCacheDir(), "IMG" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            return file;
        } catch (IOException e) {
            return null;
        }
    }
}
