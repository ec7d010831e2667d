/*
 * Request to change the login password. It carries the old and the new password, and each is set
 * on its own.
 */
package com.obrinor.jscizizen.net.business.member.pwd;

/**
 * 修改登录密码请求参数
 */
public class ChangePwdRequest {
    private String oldPassword;
    private String newPassword;

    public void setOldPassword(String oldPassword) {
        this.oldPassword = oldPassword;
    }

    public void setNewPassword(String newPassword) {
        this.newPassword = newPassword;
    }
}
