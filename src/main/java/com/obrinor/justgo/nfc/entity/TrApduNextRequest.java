/*
 * Mutable holder for four strings: commands, current step, main order id and session. toString is
 * overridden but only calls Object's version, so it prints the class name and hash code rather
 * than the fields.
 */
package com.obrinor.justgo.nfc.entity;

public class TrApduNextRequest {

	private String commands;
	private String currentStep;
	private String mainOrderId;
	private String session;

	public String getCommands() {
		return commands;
	}

	public String getCurrentStep() {
		return currentStep;
	}

	public String getMainOrderId() {
		return mainOrderId;
	}

	public String getSession() {
		return session;
	}

	public void setCommands(String commands) {
		this.commands = commands;
	}

	public void setCurrentStep(String currentStep) {
		this.currentStep = currentStep;
	}

	public void setMainOrderId(String mainOrderId) {
		this.mainOrderId = mainOrderId;
	}

	public void setSession(String session) {
		this.session = session;
	}

	@Override
	public String toString() {
		return super.toString();
	}
}
