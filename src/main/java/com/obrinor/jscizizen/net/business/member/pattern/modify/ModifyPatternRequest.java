/*
 * Holds the current pattern in pattern and the replacement in newPattern, both as strings, for the
 * body that ModifyPatternAction posts.
 */
package com.obrinor.jscizizen.net.business.member.pattern.modify;

/**
 * 修改手势密码请求参数
 */
public class ModifyPatternRequest {
	
	
	/**
	 * 旧手势密码
	 */
	private String pattern;
	
	
	/**
	 * 新手势密码
	 */
	private String newPattern;


	public String getNewPattern() {
		return newPattern;
	}


	public String getPattern() {
		return pattern;
	}


	public void setNewPattern(String newPattern) {
		this.newPattern = newPattern;
	}


	public void setPattern(String pattern) {
		this.pattern = pattern;
	}
}
