package com.obrinor.weconexbaselibrary.utils;

/**
 * LogUtils 的另一名称。
 */
public class LogUtil extends LogUtils {
}
