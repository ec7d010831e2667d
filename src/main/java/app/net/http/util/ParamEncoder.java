/*
 * Builds an application/x-www-form-urlencoded body from a map, in the map's iteration order.
 */
package app.net.http.util;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

/**
 * 表单编码：k1=v1&k2=v2（UTF-8），null 值写作 "null"
 */
public class ParamEncoder {

    public static String encode(Map<String, String> params) {
        StringBuilder body = new StringBuilder();
        try {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                if (body.length() > 0) {
                    body.append('&');
                }
                // Keys and values are UTF-8 URL-encoded, with spaces becoming "+": {a="x y",
                // b=null} gives "a=x+y&b=null".
                body.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(String.valueOf(entry.getValue()), "UTF-8"));
            }
        } catch (UnsupportedEncodingException e) {
            // Java always supports UTF-8, so this is not expected to happen.
            throw new IllegalStateException(e);
        }
        return body.toString();
    }
}
