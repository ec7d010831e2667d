package com.obrinor.justgo.nfc.entity;

/**
 * 实体卡写卡会话中的一条APDU指令：服务器给出序号和指令，执行后填入卡片应答（含状态字）再回传
 */
public class ApduCommand {
	private int index;
	private String command;
	private String response;

	public int getIndex() {
		return index;
	}

	public String getCommand() {
		return command;
	}

	public String getResponse() {
		return response;
	}

	public void setResponse(String response) {
		this.response = response;
	}
}
