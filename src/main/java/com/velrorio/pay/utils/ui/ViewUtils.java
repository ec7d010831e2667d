package com.velrorio.pay.utils.ui;

import android.app.Activity;
import android.view.View;

/**
 * 处理View的工具类。<br/>
 */
public class ViewUtils {
    /**
     * 通过参数中的资源Id查找到View后返回。<br/>
     * 如果找不到View，则返回空值null。<br/>
     *
     * @param activity 当前活动窗口。
     * @param viewId   要查找的View的Id
     * @param <T>      要查找的View
     * @return 返回找到的View
     */
    public static <T extends View> T findView(Activity activity, int viewId) {
        // This is an unchecked cast, so a mismatched T fails with ClassCastException at the
        // caller's assignment, not here.
        return (T) activity.findViewById(viewId);
    }
}
