/*
 * Request carrying the login password to set; it has a setter only.
 */
package com.obrinor.jscizizen.net.business.member.pwd.set;

/**
 * 设置登录密码请求参数
 */
public class SetLoginPwdRequest {
    private String password;

    public void setPassword(String password) {
        this.password = password;
    }
}
