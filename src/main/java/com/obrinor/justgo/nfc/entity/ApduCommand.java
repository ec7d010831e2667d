/*
 * Plain holder: index and command can only be read, response can only be written, and expectSw has
 * no accessor in this class.
 */
package com.obrinor.justgo.nfc.entity;

/**
 * 写卡会话中服务器下发的一条指令：序号、APDU、期望状态字（正则）和卡片的应答
 */
public class ApduCommand {

	private int index;
	private String command;
	private String expectSw;
	private String response;

	public int getIndex() {
		return index;
	}

	public String getCommand() {
		return command;
	}

	public void setResponse(String response) {
		this.response = response;
	}
}
