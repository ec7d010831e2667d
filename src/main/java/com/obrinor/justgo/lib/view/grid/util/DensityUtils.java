/*
 * Static pass-throughs to CommonUtils. dip2px and dp2px are aliases that both end in dpToPx, so
 * any change to the conversion belongs there.
 */
package com.obrinor.justgo.lib.view.grid.util;

import android.content.Context;

import app.common.CommonUtils;

/**
 * 尺寸换算与屏幕尺寸，交由 {@link CommonUtils} 计算。
 */
public class DensityUtils {

    public static int dpToPx(Context context, float dpValue) {
        return CommonUtils.dpToPx(context, dpValue);
    }

    public static int dip2px(Context context, float dpValue) {
        return dpToPx(context, dpValue);
    }

    public static int dp2px(Context context, float dpValue) {
        return dpToPx(context, dpValue);
    }

    /**
     * Screen size comes straight from CommonUtils and is not cached here.
     */
    public static int getScreenWidth(Context context) {
        return CommonUtils.getScreenWidth(context);
    }

    public static int getScreenHeight(Context context) {
        return CommonUtils.getScreenHeight(context);
    }
}
