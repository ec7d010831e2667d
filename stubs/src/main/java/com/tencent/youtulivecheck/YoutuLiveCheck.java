package com.tencent.youtulivecheck;

import android.content.Context;

/**
 * Stand-in for the YouTu licence check, whose licence server is not served. A licence check stays
 * in force and no key is made for it: this stand-in refuses every licence (non-zero result).
 */
public class YoutuLiveCheck {
    public static final int LICENCE_REFUSED = -1;

    public static int initLicenceStr(Context context, String licence) {
        return LICENCE_REFUSED;
    }
}
