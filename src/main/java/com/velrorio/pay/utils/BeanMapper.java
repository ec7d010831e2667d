/*
 * Turns an object's own instance fields into a String map by reflection, for use as request
 * parameters.
 */
package com.velrorio.pay.utils;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Map;

/**
 * 把请求对象的字段转成请求参数
 */
public class BeanMapper {

    /**
     * Key = field name as declared; static and synthetic fields (the inner classes' this$0) and
     * null values are left out. The map is mutable, because postRequest adds "_version".
     */
    public static Map<String, String> toMap(Object bean) {
        Map<String, String> map = new HashMap<>();
        // getDeclaredFields returns only this class's fields, so fields inherited from a
        // superclass never reach the map. HashMap also gives no key order.
        for (Field field : bean.getClass().getDeclaredFields()) {
            if (field.isSynthetic() || Modifier.isStatic(field.getModifiers())) {
                continue;
            }
            try {
                field.setAccessible(true);
                Object value = field.get(bean);
                if (value != null) {
                    // String.valueOf gives the text form; for example, an Integer 5 becomes "5".
                    map.put(field.getName(), String.valueOf(value));
                }
            } catch (IllegalAccessException e) {
                // A field that cannot be read is skipped after its stack trace is printed.
                e.printStackTrace();
            }
        }
        return map;
    }
}
