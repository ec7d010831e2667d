/*
 * Forwards keyboard status notices to the host's WebView by calling the named JavaScript function
 * with the name, text and handle.
 */
package cn.zalreria.iprotect.plugin;

class WebInfoCallback implements KbdInfoListener
{
	final WebHost webHost;

	WebInfoCallback(WebHost host)
	{
		webHost = host;
	}

	@Override
	public void notifyInfo(String callback, String name, String text, int handle)
	{
		// With callback onKbd, name pwd, text CloseInfo and handle 5, this loads
		// javascript:onKbd('pwd','CloseInfo',5). A null name or text becomes null inside the
		// quotes.
		String method = "javascript:" + callback 
			+ "('" + escapeJs(name) + "','" + escapeJs(text) + "'," + handle +")";
		webHost.webView.loadUrl(method);
	}

	// keeps values inside their single-quoted JavaScript string literals
	private static String escapeJs(String value)
	{
		if (value == null)
		{
			return null;
		}
		// Backslashes are doubled before quotes are escaped, so the added escapes stay single,
		// e.g. a'b\c becomes a\'b\\c.
		return value.replace("\\", "\\\\").replace("'", "\\'");
	}
}
