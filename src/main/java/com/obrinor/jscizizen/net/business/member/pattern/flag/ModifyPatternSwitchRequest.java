/*
 * Carries the single pattern-password switch state posted by ModifyPatternSwitchAction; the state
 * is sent as a string, not a boolean.
 */
package com.obrinor.jscizizen.net.business.member.pattern.flag;

/**
 * 手势密码开关请求参数
 */
public class ModifyPatternSwitchRequest {
	
	/**
	 * 手势密码开关状态
	 */
	private  String patternFlag;

	public String getPatternFlag() {
		return patternFlag;
	}

	public void setPatternFlag(String patternFlag) {
		this.patternFlag = patternFlag;
	}
}
