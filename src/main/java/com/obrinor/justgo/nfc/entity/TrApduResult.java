/*
 * Holds one server reply: the current and next step, the order number, the session and a list of
 * ApduCommand entries. toString falls back to Object's class-name-and-hash form.
 */
package com.obrinor.justgo.nfc.entity;

import java.util.List;

public class TrApduResult {
	private String currentStep;// 当前步骤
	private String mainOrderId;// 服务器订单号
	private String session;// 会话
	private String nextStep;// 下一步骤
	/**
	 * Null until setCommands is called. getCommands returns the same list that was set, with no
	 * copy.
	 */
	private List<ApduCommand> commands;
	public List<ApduCommand> getCommands() {
		return commands;
	}
	public String getCurrentStep() {
		return currentStep;
	}
	public String getMainOrderId() {
		return mainOrderId;
	}
	public String getNextStep() {
		return nextStep;
	}
	public String getSession() {
		return session;
	}
	public void setCommands(List<ApduCommand> commands) {
		this.commands = commands;
	}
	public void setCurrentStep(String currentStep) {
		this.currentStep = currentStep;
	}
	public void setMainOrderId(String mainOrderId) {
		this.mainOrderId = mainOrderId;
	}
	public void setNextStep(String nextStep) {
		this.nextStep = nextStep;
	}
	public void setSession(String session) {
		this.session = session;
	}
	
	@Override
	public String toString() {
		return super.toString();
	}

	
}
