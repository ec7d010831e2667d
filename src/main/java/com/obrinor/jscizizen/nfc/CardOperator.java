/*
 * Contract for a hex-string card channel: select an application, send commands, read the last
 * response or error, then close.
 */
package com.obrinor.jscizizen.nfc;

public interface CardOperator {
	public String getErrorMessage();
	public String transceive(String cm);
	public void close();
	public String getResponse();
	public boolean isSelected();
	public void shutdown();
	public String selectApplication(String aid);
}
