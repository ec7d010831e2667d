/*
 * Response carrying the token returned after a password operation.
 */
package com.obrinor.jscizizen.net.business.member.pwd;

/**
 * 设置、修改、重置登录密码后的新token
 */
public class ChangePwdResult {
    private String token;

    public String getToken() {
        return token;
    }
}
