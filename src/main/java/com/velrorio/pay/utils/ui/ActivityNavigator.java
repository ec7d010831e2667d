/*
 * Builds an explicit Intent for a target class, optionally attaches a single value as extras, and
 * starts it with startActivityForResult. Every public method ends in startActivityWithExtras,
 * which hands non-null values to putExtraByType. That method picks the Intent or Bundle call from
 * the value's runtime type and silently adds nothing for types it does not list.
 */
package com.velrorio.pay.utils.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

/**
 * 跳转到新页面。
 */
public class ActivityNavigator {
    /**
     * Passes a null value, so the started screen receives no extras.
     */
    public static void startActivity(Context context, Class<?> cls) {
        startActivityWithExtras(context, cls, null, null);
    }

    public static void startActivityWithExtras(Context context, Class<?> cls, String name,
                                               Object value) {
        Intent intent = new Intent();
        intent.setClass(context, cls);
        // The context is cast to Activity, so any other Context throws ClassCastException; the
        // request code is always 0.
        if (value != null) {
            putExtraByType(intent, name, value);
        }
        ((Activity) context).startActivityForResult(intent, 0);
    }

    // 以下各名称与 startActivityWithExtras / startActivity 相同
    public static void launch(Context context, Class<?> cls, String name, Object value) { startActivityWithExtras(context, cls, name, value); }
    public static void open(Context context, Class<?> cls, String name, Object value) { startActivityWithExtras(context, cls, name, value); }
    public static void start(Context context, Class<?> cls, String name, Object value) { startActivityWithExtras(context, cls, name, value); }
    public static void startActivity(Context context, Class<?> cls, String name, Object value) { startActivityWithExtras(context, cls, name, value); }
    public static void start(Context context, Class<?> cls) { startActivity(context, cls); }

    @SuppressWarnings("unchecked")
    protected static void putExtraByType(Intent intent, String name, Object value) {
        if (value == null) {
            return;
        }
        // Without a name, values are stored under "paras"; Bundle and Map values ignore the name
        // because their entries are merged in as separate extras.
        if (name == null) {
            name = "paras";
        }
        if (value instanceof Integer) {
            intent.putExtra(name, (Integer) value);
        } else if (value instanceof String) {
            intent.putExtra(name, (String) value);
        } else if (value instanceof Boolean) {
            intent.putExtra(name, (Boolean) value);
        } else if (value instanceof Character) {
            intent.putExtra(name, (Character) value);
        } else if (value instanceof Byte) {
            intent.putExtra(name, (Byte) value);
        } else if (value instanceof Double) {
            intent.putExtra(name, (Double) value);
        } else if (value instanceof Float) {
            intent.putExtra(name, (Float) value);
        } else if (value instanceof Long) {
            intent.putExtra(name, (Long) value);
        } else if (value instanceof StringBuffer) {
            // A StringBuffer is stored as its text at this moment, so later changes to the buffer
            // do not reach the Intent.
            intent.putExtra(name, value.toString());
        } else if (value instanceof Bundle) {
            intent.putExtras((Bundle) value);
        } else if (value instanceof ArrayList) {
            ArrayList list = (ArrayList) value;
            if (list == null || list.size() == 0) {
                return;
            }
            // An empty list adds nothing; otherwise only the last element decides the list type,
            // so [1, 2, 3] becomes an Integer list and any list whose last element is not an
            // Integer is stored as a String list.
            if (list.get(list.size() - 1) instanceof Integer) {
                intent.putIntegerArrayListExtra(name, list);
            } else {
                intent.putStringArrayListExtra(name, list);
            }
        } else if (value instanceof Map) {
            Map map = (Map) value;
            Iterator keys = map.keySet().iterator();
            Bundle bundle = new Bundle();
            while (keys.hasNext()) {
                // Each key is cast to String, so a map with keys of another type throws
                // ClassCastException.
                String key = (String) keys.next();
                Object val = map.get(key);
                // The separate if checks act like an else-if chain because each value has exactly
                // one runtime type; Character values, unlike at the top level, are skipped here.
                if (val instanceof Integer) {
                    bundle.putInt(key, (Integer) val);
                }
                if (val instanceof String) {
                    bundle.putString(key, (String) val);
                }
                if (val instanceof Boolean) {
                    bundle.putBoolean(key, (Boolean) val);
                }
                if (val instanceof Byte) {
                    bundle.putByte(key, (Byte) val);
                }
                if (val instanceof Double) {
                    bundle.putDouble(key, (Double) val);
                }
                if (val instanceof Float) {
                    bundle.putFloat(key, (Float) val);
                }
                if (val instanceof Long) {
                    bundle.putLong(key, (Long) val);
                }
                if (val instanceof StringBuffer) {
                    bundle.putString(key, val.toString());
                }
                if (val instanceof ArrayList) {
                    ArrayList list = (ArrayList) val;
                    // An empty or null list skips only this key, not the rest of the map.
                    if (list == null || list.size() == 0) {
                        continue;
                    }
                    if (list.get(list.size() - 1) instanceof Integer) {
                        bundle.putIntegerArrayList(key, list);
                    } else {
                        bundle.putStringArrayList(key, list);
                    }
                }
            }
            // Example: {"id": 5, "tags": ["a", "b"]} yields an int extra "id" and a String list
            // extra "tags" on the Intent.
            intent.putExtras(bundle);
        }
    }
}
