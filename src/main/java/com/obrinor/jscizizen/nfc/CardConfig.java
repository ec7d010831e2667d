/*
 * Static fields shared process-wide; all stay 0 until set.
 */
package com.obrinor.jscizizen.nfc;

/**
 * 指令模式（0 原样发送，1 DESFire 原生帧）与单步指令计时
 */
public class CardConfig {
	public static int mode;
	public static long startTime;
	public static long endTime;
}
