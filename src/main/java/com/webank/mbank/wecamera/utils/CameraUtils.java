/*
 * Stateless static helpers for camera setup. They choose preview or picture sizes from
 * CameraOption lists, and convert the default display's rotation into degrees and into a camera
 * display orientation. They also read the display size and build a mirror-and-rotate Matrix. The
 * display readers go through getDefaultDisplay, which looks up the WindowManager from the given
 * Context. getDisplayDegrees produces the kind of value that calculateDisplayOrientation takes as
 * displayDegrees.
 */
package com.webank.mbank.wecamera.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Surface;
import android.view.WindowManager;

import com.webank.mbank.wecamera.config.model.CameraFacing;
import com.webank.mbank.wecamera.config.model.CameraOption;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Util to find camera size, see more for {@link #getOptimalPreviewSize(java.util.List,
 * CameraOption, int, int)}.
 * <p>
 * 建立了sensor orientation和display orientation的关系
 */
public class CameraUtils {

    private static final String TAG = "CameraUtils";

    /**
     * 480 × 320 = 153,600 pixels; smaller sensor outputs are dropped before the aspect check.
     */
    private static final int MIN_PREVIEW_PIXELS = 480 * 320;
    /**
     * Largest absolute difference between a candidate's width/height ratio and the screen's ratio
     * that still counts as a match.
     */
    private static final double MAX_ASPECT_DIFF = 0.16;

    /**
     * Picks a preview size in sensor orientation. Candidates below MIN_PREVIEW_PIXELS, or off the
     * screen ratio by more than MAX_ASPECT_DIFF, are dropped. An exact screen-size match is
     * returned at once; otherwise it returns the first remaining option, then a supported 640 ×
     * 480, then null.
     */
    public static Point getOptimalPreviewSize(
            List<CameraOption> supportedOptions, CameraOption screenOption, int deviceDisplayRotation,
            int displayRotation) {

        if (supportedOptions == null) {
            return null;
        }

        // A copy, so removing candidates leaves the caller's list unchanged.
        List<CameraOption> usableOptions = new ArrayList<>(supportedOptions);

        // True when the two rotations differ by a quarter turn. For example, 90 and 0 give 90 ≠ 0,
        // so sensor sizes are compared with width and height exchanged.
        boolean swapWidthAndHeight = (deviceDisplayRotation % 180) != (displayRotation % 180);

        double screenRatio;
        // For example, a 1080 × 1920 screen gives 0.5625.
        screenRatio = ((double) screenOption.width) / (double) screenOption.height;


        Iterator<CameraOption> iterator = usableOptions.iterator();

        while (iterator.hasNext()) {
            //从大到小遍历
            CameraOption option = iterator.next();
            int maybeSensorWidth = option.getWidth();
            int maybeSensorHeight = option.getHeight();

            //舍弃小于480 * 320的预览输出
            if (maybeSensorWidth * maybeSensorHeight < MIN_PREVIEW_PIXELS) {
                // For example, 320 × 240 = 76,800 falls below the minimum.
                iterator.remove();
                continue;
            }

            //如果是横屏则胡旋宽高
            int maybeScreenWidth = swapWidthAndHeight ? maybeSensorHeight : maybeSensorWidth;
            int maybeScreenHeight = swapWidthAndHeight ? maybeSensorWidth : maybeSensorHeight;

            // With the swap applied, a 1440 × 1080 option becomes 1080 × 1440, ratio 0.75. That is
            // 0.1875 away from 0.5625, so the option is removed.
            double ratio = ((double) maybeScreenWidth) / maybeScreenHeight;
            //筛选出宽高比例一致的预览输出结果
            if (Math.abs(ratio - screenRatio) > MAX_ASPECT_DIFF) {
                iterator.remove();
                continue;
            }


            // Found a preview size that matches aspect ratio and screen resolution,
            // return it directly.
            if (maybeScreenWidth == screenOption.width && maybeScreenHeight == screenOption.height) {
                // Returned in sensor orientation, for example 1920 × 1080 for a 1080 × 1920 screen
                // when swapped.
                Point bestPreviewSize = new Point(maybeSensorWidth, maybeSensorHeight);
                Log.d(TAG, "found preview resolution exactly matching screen resolutions: "
                        + bestPreviewSize);
                return bestPreviewSize;
            }

        }

        // If no exact match, use largest preview size.
        if (!usableOptions.isEmpty()) {
            // Index 0 is the largest only if supportedOptions is ordered largest first; the point
            // is built without the swap.
            CameraOption largestPreview = usableOptions.get(0);
            Point largestSize = new Point(largestPreview.width, largestPreview.height);
            Log.d(TAG, "using largest suitable preview resolution: " + largestSize);
            return largestSize;
        }

        //如果没有合适的预览尺寸，则用默认的
        if (usableOptions.isEmpty()) {
            // Reached only when every option was filtered out; it searches the unfiltered list for
            // exactly 640 × 480.
            for (CameraOption option : supportedOptions) {
                if (option.width == 640 && option.height == 480) {
                    return new Point(option.width, option.height);
                }
            }
        }

        // There is no usable size and no 640 × 480.
        return null;
    }

    public static int getDisplayRotation(Context context) {
        // Display.getOrientation returns a Surface.ROTATION_* constant, not degrees.
        return getDefaultDisplay(context).getOrientation();
    }

    public static int getDisplayDegrees(Context context) {
        // Converted so that, for example, ROTATION_90 becomes 90.
        int rotation = getDefaultDisplay(context).getOrientation();
        return surfaceRotationToDegrees(rotation);
    }

    private static Display getDefaultDisplay(Context context) {
        WindowManager wm = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE));
        return wm.getDefaultDisplay();
    }

    // Each surface is associated with a rotation degree, such as `Surface.ROTATION_0`
    // means this surface has no rotation. And this method calculate display orientation
    // for per `displayDegrees`.
    //
    //  displayDegrees 是手机具体的方向角度 一般为0 90 180 270
    //  sensorOrientation 厂商设定的 相机sensor的方向
    // Return the degree that need to rotate clock-wise for some specific display orientation
    public static int calculateDisplayOrientation(CameraFacing facing, int displayDegrees,
                                                  int sensorOrientation) {
        int result;
        // compensate the mirror
        if (facing == CameraFacing.FRONT) {
            // Front camera example: sensor 270 and display 0 sum to 270, then (360 − 270) % 360 =
            // 90.
            result = (sensorOrientation + displayDegrees);
            result %= 360;
            // The outer % 360 maps a sum of 0 to 0 rather than to 360.
            result = (360 - result) % 360;
        } else {
            // Adding 360 keeps the value non-negative when displayDegrees exceeds
            // sensorOrientation; for example, sensor 90 and display 270 give (90 − 270 + 360) %
            // 360 = 180.
            result = (sensorOrientation - displayDegrees + 360) % 360;
        }
        return result;
    }

    public static Point getRealDisplaySize(Context context) {
        Point screenSizeCoordinates = new Point();
        Display display = getDefaultDisplay(context);
        // getRealSize exists from API 17; older devices fall back to getWidth and getHeight.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            display.getRealSize(screenSizeCoordinates);
        } else {
            screenSizeCoordinates.set(display.getWidth(), display.getHeight());
        }
        Log.i(TAG, String.format("real display size:%d,%d",
                screenSizeCoordinates.x, screenSizeCoordinates.y));
        return screenSizeCoordinates;
    }

    /**
     * Picks a size no larger in area than screenSizeCoordinates that is also present in
     * supportedPictureSizes. Among those, it prefers a ratio within 0.001 of minSize and the
     * height nearest minSize.height. If no ratio matches, it takes the nearest height among the
     * sizes present. It returns null when none is present.
     */
    public static CameraOption getClosestSize(List<CameraOption> previewSizes, List<CameraOption> supportedPictureSizes,
                                              CameraOption screenSizeCoordinates, CameraOption minSize) {
        double screenRatio = ((double) minSize.width / (double) minSize.height);
        // With no preview list, the picture list itself becomes the candidate list.
        if (previewSizes == null) previewSizes = supportedPictureSizes;
        int minHeight = minSize.height;
        double minRatioDiff = Double.MAX_VALUE;
        CameraOption bestSize = null;


        // Removes entries in place from the list passed in, with no copy; when previewSizes was
        // null, supportedPictureSizes is the list that gets pruned.
        Iterator<CameraOption> iterator = previewSizes.iterator();
        //大于screenSizeCoordinates的剔除
        while (iterator.hasNext()) {
            CameraOption option = iterator.next();
            // For example, against a 1920 × 1080 screen, a 4000 × 3000 option is removed.
            if (option.area() > screenSizeCoordinates.area()) {
                iterator.remove();
            }
        }

        // Reused below to hold the smallest height difference seen in the fallback pass.
        minRatioDiff = Double.MAX_VALUE;
        double heightDiff = Double.MAX_VALUE;
        for (CameraOption currentOption : previewSizes) {
            //选择新的比例更相近的
            if (Math.abs(((double) currentOption.width / currentOption.height) - screenRatio) > 0.001) {
                // For example, with minSize 1280 × 720 (ratio 1.7778), a 1440 × 1080 option (ratio
                // 1.3333) is skipped.
                continue;
            }
            // The strict < keeps the first of equally near options. For example, heights 1080 and
            // 720 against a target of 720 select the 720 option.
            if (Math.abs(currentOption.height - minHeight) < heightDiff && supportedPictureSizes.contains(currentOption)) {
                heightDiff = Math.abs(currentOption.height - minHeight);
                bestSize = currentOption;
            }
        }

        // Fallback when no candidate matched the ratio: nearest height alone decides.
        if (bestSize == null) {
            for (CameraOption currentOption : previewSizes) {
                if (Math.abs(currentOption.height - minHeight) < minRatioDiff && supportedPictureSizes.contains(currentOption)) {
                    minRatioDiff = Math.abs(currentOption.height - minHeight);
                    bestSize = currentOption;
                }
            }
        }


        return bestSize;
    }

    /**
     * Rectangle starting at the origin, sized to the system display metrics' pixel width and
     * height.
     */
    public static Rect getScreenRect() {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        // The metrics come from the system Resources rather than from an app Context.
        displayMetrics = Resources.getSystem().getDisplayMetrics();
        final Rect screenRect = new Rect(0, 0, displayMetrics.widthPixels, displayMetrics.heightPixels);
        return screenRect;
    }

    /**
     * <p>
     * 建立sensor的方向，让预览输出得到的图片都是跟手机的正向一致
     */
    public static Matrix createTransformMatrix(CameraFacing facing, int rotation) {
        Matrix matrix = new Matrix();
        //图像镜像处理
        if (facing == CameraFacing.FRONT) {
            // Flips x for the front camera before any rotation.
            matrix.setScale(-1, 1);
        }
        //图像旋转处理
        matrix.postRotate(rotation);
        // postRotate applies the rotation after the flip, about the origin, with no translation
        // added here.
        return matrix;
    }

    /**
     * Maps Surface.ROTATION_* constants to degrees.
     */
    public static int surfaceRotationToDegrees(int i) {
        switch (i) {
            case Surface.ROTATION_0:
                return 0;
            case Surface.ROTATION_90:
                return 90;
            case Surface.ROTATION_180:
                return 180;
            case Surface.ROTATION_270:
                return 270;
            // Any other value is treated as no rotation.
            default:
                return 0;
        }
    }

}
