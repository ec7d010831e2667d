/*
 * Base for typed preference stores. Subclasses supply the SharedPreferences, and every typed put
 * or get goes straight to it; only Strings pass through Base64. The ByResId variants first turn a
 * string resource into its text, then call the same key-based method, so both forms reach the same
 * entry.
 */
package com.obrinor.weconexbaselibrary.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

/**
 * <p>
 * PreferencesUtils工具基础封装类
 * </p>
 */

public abstract class SharedPreferencesHelper {

	/**
	 * Kept for resolving resource ids into key strings.
	 */
	private Context context;

	public SharedPreferencesHelper(Context context) {
		this.context = context;
	}

	protected Context getContext() {
		return context;
	}

	/**
	 * 字符串以Base64编码后保存，读取时解码
	 */
	protected boolean putString(String key, String value) {
		// value must be non-null. The bytes use the platform default charset, the same one
		// getString decodes with.
		return getPreferences().edit().putString(key, Base64.encodeToString(value.getBytes(), Base64.DEFAULT)).commit();
	}

	protected String getString(String key, String defValue) {
		// A missing key returns the default as given; only stored values are Base64-decoded.
		String value = getPreferences().getString(key, null);
		if (value == null) {
			return defValue;
		}
		// Round-trip example: putString stores "ab" as "YWI=" plus the trailing newline that
		// Base64.DEFAULT adds, and this line turns it back into "ab". If other code writes a value
		// under this key that is not valid Base64, Base64.decode throws IllegalArgumentException.
		return new String(Base64.decode(value.getBytes(), Base64.DEFAULT));
	}

	protected boolean putInt(String key, int value) {
		// All put methods use commit(), which writes synchronously on the calling thread and
		// returns whether the write succeeded.
		return getPreferences().edit().putInt(key, value).commit();
	}

	protected int getInt(String key, int defValue) {
		// If the key holds another type, SharedPreferences throws ClassCastException instead of
		// returning the default.
		return getPreferences().getInt(key, defValue);
	}

	protected boolean putLong(String key, long value) {
		return getPreferences().edit().putLong(key, value).commit();
	}

	protected long getLong(String key, long defValue) {
		return getPreferences().getLong(key, defValue);
	}

	protected boolean putBoolean(String key, boolean value) {
		return getPreferences().edit().putBoolean(key, value).commit();
	}

	protected boolean getBoolean(String key, boolean defValue) {
		return getPreferences().getBoolean(key, defValue);
	}

	protected boolean putFloat(String key, float value) {
		return getPreferences().edit().putFloat(key, value).commit();
	}

	protected float getFloat(String key, float defValue) {
		return getPreferences().getFloat(key, defValue);
	}

	/**
	 * Returns a new editor on each call. Changes made on it take effect only once the caller
	 * commits or applies it.
	 */
	protected SharedPreferences.Editor edit() {
		return getPreferences().edit();
	}

	/**
	 * Reports only whether the key is present, so a key holding a value of a different type still
	 * counts.
	 */
	protected boolean contains(String key) {
		return getPreferences().contains(key);
	}

	/**
	 * 根据资源id获取对应字符串作为key保存到preferences中，key获取方法：context.getString(id)
	 */
	protected boolean putIntByResId(int rid, int value) {
		// The key is the resource string's text. Changing that text, or localizing it, moves the
		// value to a different key.
		return putInt(context.getString(rid), value);
	}

	/**
	 * Goes through getString, so the stored value is Base64-decoded here too.
	 */
	protected String getStringByResId(int rid, String defValue) {
		return getString(context.getString(rid), defValue);
	}

	protected boolean putFloatByResId(int rid, float value) {
		return putFloat(context.getString(rid), value);
	}

	protected int getIntByResId(int rid, int defValue) {
		return getInt(context.getString(rid), defValue);
	}

	protected boolean putBooleanByResId(int rid, boolean value) {
		return putBoolean(context.getString(rid), value);
	}

	protected float getFloatByResId(int rid, float defValue) {
		return getFloat(context.getString(rid), defValue);
	}
	
	protected boolean putStringByResId(int rid, String value) {
		return putString(context.getString(rid), value);
	}

	protected boolean getBooleanByResId(int rid, boolean defValue) {
		return getBoolean(context.getString(rid), defValue);
	}

	protected boolean putLongByResId(int rid, long value) {
		return putLong(context.getString(rid), value);
	}

	protected long getLongByResId(int rid, long defValue) {
		return getLong(context.getString(rid), defValue);
	}
	
	/**
	 * 从sharepreference移除指定key的应用数据
	 */
	protected boolean remove(String key) {
		// Returns commit's result, which is false when the change could not be saved.
		return edit().remove(key).commit();
	}

	/**
	 * Subclasses choose the preference file; it is fetched again for every read and write.
	 */
	protected abstract SharedPreferences getPreferences();
}
