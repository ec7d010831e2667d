/*
 * Declares the callback KbdManager uses to report keyboard status text, plus three status strings.
 */
package cn.zalreria.iprotect.plugin;

public interface KbdInfoListener
{
	public final static String UPDATE_INFO = "UpdateInfo";
	public final static String CLOSE_INFO = "CloseInfo";
	public final static String OPEN_INFO = "OpenInfo";

	void notifyInfo(String callback, String name, String text, int handle);
}
