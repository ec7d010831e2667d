/*
 * Holds string constants for configuration key names, three feature switches, the value that marks
 * a feature as on, and the three environment names.
 */
package app.util;

public class ConfigKeys {
    //普通配置
    public static final String appKey = "APPKEY";
    public static final String environmentKey = "ENVIRONMENT";
    /**
     * Key spellings differ in case, APPKEY versus AuthCode, so each constant carries the exact
     * text.
     */
    public static final String authCode = "AuthCode";

    //Feature-Cookie
    public static final String enableCookie = "EnableCookie";
    //Feature-SchemeReplace
    public static final String enableSchemeReplace = "EnableSchemeReplace";
    //Feature-HttpDns
    public static final String enableHttpDns = "EnableHttpDns";

    //开启特性值
    public static final String enableFlagOne = "1";
    //开启特性值
    public static final String enableFlagTwo = "1";

    //环境值
    public static final String environmentTest = "Test";
    public static final String environmentPre = "Pre";
    public static final String environmentOnline = "Online";
}
