/*
 * Request carrying the new nickname; the field has only a setter.
 */
package com.obrinor.jscizizen.net.business.member.nickname;

/**
 * 修改昵称请求参数
 */
public class ModifyNickNameRequest {
    private String nickName;

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }
}
