/*
 * Static, process-wide holders for CPU card file contents, null until assigned.
 */
package com.obrinor.jscizizen.nfc;

/**
 * CPU 卡读到的文件内容（去掉状态字）
 */
public class CpuCardFiles {
	public static String cpuInfo;
	public static String cpuDetail;
	public static String appInfo;
}
