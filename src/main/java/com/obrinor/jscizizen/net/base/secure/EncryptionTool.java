/*
 * Turns a request object into a signature string. describe reflects the object's own non-static,
 * non-final, non-empty String fields into a name-to-value map. getSignMsg sorts those values and
 * signs their JSON array with the shared static key. init must run first, because key is only
 * derived there; until then getSignMsg signs with the key's initial value.
 */
package com.obrinor.jscizizen.net.base.secure;

import android.content.Context;
import android.text.TextUtils;

import com.obrinor.weconexbaselibrary.utils.LogUtil;

import app.core.util.json.JsonUtil;
import lib.common.secure.util.SignHelper;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class EncryptionTool {
    private final static String encodeSignKey = "";
    private static String key = "";

    /**
     * obj实体类转map集合
     */
    private static Map<String, String> describe(Object obj) {
        Map<String, String> paramMap = new HashMap<>();
        if (obj instanceof String) {
            paramMap.put("key", (String) obj);
        } else {
            Class<?> clazz = obj.getClass();
            // getDeclaredFields covers only this class's own fields, so String fields inherited
            // from a superclass never reach the signature.
            Field[] fields = clazz.getDeclaredFields();
            for (Field field : fields) {
                if (!field.isAccessible()) {
                    field.setAccessible(true);
                }
                try {
                    Object values = field.get(obj);
                    if (!Modifier.isStatic(field.getModifiers()) && !Modifier.isFinal(field.getModifiers())) {
                        // Non-String values such as numbers or nested objects are skipped, and so
                        // are null and empty strings.
                        if (values instanceof String && !TextUtils.isEmpty((String) values)) {
                            paramMap.put(field.getName(), (String) values);
                        }
                    }
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
        }
        paramMap.remove("class");
        paramMap.remove("bytes");
        paramMap.remove("empty");
        LogUtil.log("", "===========paramMap==========" + paramMap.keySet());
        // Returning null rather than an empty map lets getSignMsg yield an empty signature when no
        // field qualifies.
        return paramMap.isEmpty() ? null : paramMap;
    }

    /**
     * 对参数值排序后生成签名
     *
     * @return 签名字符串，无参数时为空字符串
     */
    public static String getSignMsg(Object object) {
        if (object == null || object instanceof Void) {
            return "";
        }
        Map<String, String> paramMap = describe(object);
        if (paramMap == null) {
            return "";
        }
        List<String> listParams = new ArrayList<>();
        List<String> listKong = new ArrayList<>();
        for (String k : paramMap.keySet()) {
            String v = paramMap.get(k);
            if (v.matches("")) {
                listKong.add(v);
            } else {
                listParams.add(v);
            }
        }

        //中文字符排序
        Collections.sort(listKong, Collator.getInstance(Locale.CHINESE));
        Collections.sort(listParams, Collator.getInstance(Locale.CHINESE));
        // Only values are signed, not field names: for fields a="b" and c="a" the signed list is
        // a, then b, whatever order the fields are declared in.
        listParams.addAll(listKong);
        return SignHelper.sign(JsonUtil.toJson(listParams), key);
    }

    /**
     * 在初始化的时候 必须要调用一次
     */
    public static void init(Context context) {
        key = SignHelper.deriveKey(encodeSignKey, context.getApplicationInfo().packageName);
    }
}
