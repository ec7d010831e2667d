/*
 * Reads values from reply headers held in a plain map.
 */
package app.net.http;

import java.util.Map;

/**
 * 应答头解析
 */
public class HeaderParser {

    /**
     * Charset named in Content-Type, UTF-8 when none is given.
     */
    public static String getCharset(Map<String, String> headers) {
        // The lookup uses this exact name; other spellings match only when the map is
        // case-insensitive, like the one BaseRequest builds. For example, "text/html; charset=gbk"
        // yields "gbk".
        String contentType = headers.get("Content-Type");
        if (contentType != null) {
            for (String param : contentType.split(";")) {
                String[] pair = param.trim().split("=", 2);
                if (pair.length == 2 && pair[0].equalsIgnoreCase("charset")) {
                    return pair[1].trim();
                }
            }
        }
        return "UTF-8";
    }

    /**
     * Cache-Control of the reply, null when absent.
     */
    public static String parseCacheHeaders(NetworkResponse response) {
        return response.headers.get("Cache-Control");
    }
}
