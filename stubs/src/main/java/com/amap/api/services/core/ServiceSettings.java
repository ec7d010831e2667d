package com.amap.api.services.core;

import android.content.Context;

/**
 * Stand-in for the AMap SDK's privacy settings, which are not served: it records whether the
 * privacy notice was shown and agreed to; the location client refuses to start without both.
 */
public class ServiceSettings {
    private static boolean privacyShown;
    private static boolean privacyAgreed;

    public static void updatePrivacyShow(Context context, boolean isContains, boolean isShow) {
        privacyShown = isContains && isShow;
    }

    public static void updatePrivacyAgree(Context context, boolean isAgree) {
        privacyAgreed = isAgree;
    }

    public static boolean isPrivacyAccepted() {
        return privacyShown && privacyAgreed;
    }
}
