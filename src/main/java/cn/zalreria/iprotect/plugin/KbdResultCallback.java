/*
 * Declares one callback taking a key value, encrypted text and a code.
 */
package cn.zalreria.iprotect.plugin;

public interface KbdResultCallback
{
	public void onResult(String keyValue, String encrypted, int code);
}
