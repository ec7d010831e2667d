package com.umeng.socialize;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the Umeng share SDK's platform keys, which are not served: it keeps the keys each
 * platform is given.
 */
public class PlatformConfig {

    private static final Map<String, String[]> keys = new HashMap<>();

    public static void setQQZone(String appId, String appKey) {
        keys.put("QQ", new String[]{appId, appKey});
    }

    public static void setSinaWeibo(String appKey, String appSecret, String redirectUrl) {
        keys.put("SINA", new String[]{appKey, appSecret, redirectUrl});
    }

    public static void setWeixin(String appId, String appSecret) {
        keys.put("WEIXIN", new String[]{appId, appSecret});
    }
}
