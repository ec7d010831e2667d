/*
 * Holds a new nickname and a picture URL for a profile update. Both are plain strings, and one
 * that is left unset stays null.
 */
package com.obrinor.justgo.lib.entity.params;

/**
 * 修改用户信息参数
 */

public class SetPersonDataParam {

    /**
     * nickName : hahha
     */

    private String nickName;
    private String picUrl;

    public String getNickName() {
        return nickName;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }
}
