/*
 * Fixed loading and result states, each pairing a display text with an optional icon resource;
 * getText and getIconRes read them, and setMessage replaces the text in place.
 */
package app.core.common.support.util;

import com.obrinor.jscizizen.R;

public enum LoadingStatus {

    LOADING("正在处理，请稍候..."),
    NOW_READ("正在读卡..."),
    NOW_WRITE("正在写卡..."),
    ADD_SUCCESS("添加成功", R.mipmap.aii_icon_success),
    ADD_FAIL("添加失败", R.mipmap.aii_icon_fail),
    SAVE_SUCCESS("保存成功", R.mipmap.aii_icon_success);

    private String message;
    private int iconId;

    /**
     * Without an icon argument iconId stays at the int default 0, so LOADING, NOW_READ and
     * NOW_WRITE report 0 from getIconRes.
     */
    LoadingStatus(String message) {
        this.message = message;
    }

    public String getText() {
        return message;
    }

    public int getIconRes() {
        return iconId;
    }

    /**
     * Enum constants are shared singletons, so a changed message is seen by every later user of
     * that constant.
     */
    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Used by the result constants, which carry a success or fail icon.
     */
    LoadingStatus(String message, int iconId) {
        this.message = message;
        this.iconId = iconId;
    }
}
