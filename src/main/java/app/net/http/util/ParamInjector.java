/*
 * Static registry of common parameter sets, keyed by name and guarded by the class lock; register
 * replaces any set stored under the same key.
 */
package app.net.http.util;

import java.util.HashMap;
import java.util.Map;

/**
 * 公共参数：按名字登记，发送前并入每个请求的参数
 */
public class ParamInjector {

    private static final Map<String, Map<String, String>> registered = new HashMap<>();

    public static synchronized void register(String key, Map<String, String> commonParams) {
        registered.put(key, commonParams);
    }

    /**
     * A request's own value wins over a common one of the same name.
     */
    public static synchronized void inject(Map<String, String> params, String key) {
        // An unknown key leaves params untouched. For example, common {a=1, b=2} merged into {a=9}
        // gives {a=9, b=2}; a key present with a null value still blocks the common one.
        Map<String, String> common = registered.get(key);
        if (common == null) {
            return;
        }
        for (Map.Entry<String, String> entry : common.entrySet()) {
            if (!params.containsKey(entry.getKey())) {
                params.put(entry.getKey(), entry.getValue());
            }
        }
    }
}
