package com.obrinor.weconexbaselibrary.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

/**
 * <p>
 * PreferencesUtils工具基础封装类
 * </p>
 */

public abstract class BasePreferences {

	private Context context;

	public BasePreferences(Context context) {
		this.context = context;
	}

	protected Context getContext() {
		return context;
	}

	/**
	 * 字符串以Base64编码后保存，读取时解码
	 */
	protected boolean putString2(String key, String value) {
		// value must be non-null. The bytes use the platform default charset, the same one
		// getString2 decodes with.
		return getPreferences().edit().putString(key, Base64.encodeToString(value.getBytes(), Base64.DEFAULT)).commit();
	}

	protected String getString2(String key, String defValue) {
		// The default also passes through Base64 decoding, so it must itself be Base64 text. A
		// null default for a missing key throws.
		return new String(Base64.decode(getPreferences().getString(key, defValue).getBytes(), Base64.DEFAULT));
	}

	protected boolean putInt2(String key, int value) {
		// All put methods use commit(), which writes synchronously on the calling thread and
		// returns whether the write succeeded.
		return getPreferences().edit().putInt(key, value).commit();
	}

	protected int getInt2(String key, int defValue) {
		return getPreferences().getInt(key, defValue);
	}

	protected boolean putLong2(String key, long value) {
		return getPreferences().edit().putLong(key, value).commit();
	}

	protected long getLong2(String key, long defValue) {
		return getPreferences().getLong(key, defValue);
	}

	protected boolean putBoolean2(String key, boolean value) {
		return getPreferences().edit().putBoolean(key, value).commit();
	}

	protected boolean getBoolean2(String key, boolean defValue) {
		return getPreferences().getBoolean(key, defValue);
	}

	protected boolean putFloat2(String key, float value) {
		return getPreferences().edit().putFloat(key, value).commit();
	}

	protected float getFloat2(String key, float defValue) {
		return getPreferences().getFloat(key, defValue);
	}

	protected SharedPreferences.Editor edit2() {
		return getPreferences().edit();
	}

	protected boolean contains2(String key) {
		return getPreferences().contains(key);
	}

	/**
	 * 根据资源id获取对应字符串作为key保存到preferences中，key获取方法：context.getString(id)
	 */
	protected boolean putIntByResId(int rid, int value) {
		// The key is the resource string's text. Changing that text, or localizing it, moves the
		// value to a different key.
		return putInt2(context.getString(rid), value);
	}

	protected String getStringByResId(int rid, String defValue) {
		return getString2(context.getString(rid), defValue);
	}

	protected boolean putFloatByResId(int rid, float value) {
		return putFloat2(context.getString(rid), value);
	}

	protected int getIntByResId(int rid, int defValue) {
		return getInt2(context.getString(rid), defValue);
	}

	protected boolean putBooleanByResId(int rid, boolean value) {
		return putBoolean2(context.getString(rid), value);
	}

	protected float getFloatByResId(int rid, float defValue) {
		return getFloat2(context.getString(rid), defValue);
	}
	
	protected boolean putStringByResId(int rid, String value) {
		return putString2(context.getString(rid), value);
	}

	protected boolean getBooleanByResId(int rid, boolean defValue) {
		return getBoolean2(context.getString(rid), defValue);
	}

	protected boolean putLongByResId(int rid, long value) {
		return putLong2(context.getString(rid), value);
	}

	protected long getLongByResId(int rid, long defValue) {
		return getLong2(context.getString(rid), defValue);
	}
	
	/**
	 * 从sharepreference移除指定key的应用数据
	 */
	protected boolean remove2(String key) {
		return edit2().remove(key).commit();
	}

	/**
	 * Subclasses choose the preference file; it is fetched again for every read and write.
	 */
	protected abstract SharedPreferences getPreferences();
}
