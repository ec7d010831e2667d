/*
 * Holds the custom permission string that guards receipt of push messages sent to this app.
 */
package com.obrinor.jscizizen;

public final class PermissionConstants {
    /**
     * 推送接收权限
     */
    public static final class PushReceivePermission {
        public static final String PUSH_RECEIVE = "com.obrinor.jscizizen.permission.MIPUSH_RECEIVE";
    }
}
