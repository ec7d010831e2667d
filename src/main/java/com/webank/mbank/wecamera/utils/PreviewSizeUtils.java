package com.webank.mbank.wecamera.utils;

import com.webank.mbank.wecamera.config.model.CameraOption;

/**
 * 填充式的预览尺寸选择策略包括针对输出的和针对输入的尺寸的选择策略
 */
public class PreviewSizeUtils {

    /**
     * Resize a size by the smallest factor to 'fit inside', meaning at least one edge equals the
     * target and the other is equal or bigger.
     * <p>
     * 返回目标尺寸中的其中一边与目标尺寸的相同边相等，且另一边不小于目标尺寸的输入尺寸，
     * <p>
     */
    @SuppressWarnings({"ALL", "unused"})
    public static final CameraOption fitInside(CameraOption in, CameraOption target) {
        // Example: in 1920x800, target 1280x720: scale 1.5, nHeight 533 < 720, factor 0.740,
        // result 1729x720; in 1600x1200 gives 1280x960.
        float scale = ((float) in.width) / ((float) target.width);
        int nHeight = (int) (((float) in.height) / scale);

        //以宽度为基准
        if (nHeight >= target.height) {
            return new CameraOption(target.width, nHeight);
        } else {
            //以高度为基准
            float factor = ((float) nHeight) / ((float) target.height);
            return new CameraOption((int) (((float) target.width) / factor), target.height);
        }
    }

    /**
     * 剪切式的输出尺寸选择策略
     * <p>
     * Resize a size by the  factor to 'fit outside', meaning all width edge equals the
     * target and the height is equal or smaller than it. Or height equals the the target
     * and the width is equal or smaller than it.
     * 将大小调整为最小的因子以"适合外面"，这意味着所有的宽度边缘等于目标，高度等于或小于它。
     * 或者高度等于目标，宽度等于或小于它。
     * <p>
     */
    public static final CameraOption fitOutside(CameraOption in, CameraOption target) {
        // Example: in 1600x1200, target 1280x720: nHeight 960 > 720, factor 1.333, result 960x720;
        // in 1920x800 gives 1280x533.
        float scale = ((float) in.width) / ((float) target.width);
        int nHeight = (int) (((float) in.height) / scale);

        if (nHeight <= target.height) {
            return new CameraOption(target.width, nHeight);
        } else {
            float factor = ((float) nHeight) / target.height;
            return new CameraOption((int) (((float) target.width) / factor), target.height);
        }
    }
}
