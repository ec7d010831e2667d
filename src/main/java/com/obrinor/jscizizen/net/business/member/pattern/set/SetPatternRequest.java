/*
 * Request carrying the gesture pattern to set, given as a string.
 */
package com.obrinor.jscizizen.net.business.member.pattern.set;

/**
 * 设置手势密码请求参数
 */
public class SetPatternRequest {
    private String pattern;

    public void setPattern(String pattern) {
        this.pattern = pattern;
    }
}
