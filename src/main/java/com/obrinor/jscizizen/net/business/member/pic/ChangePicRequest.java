/*
 * Request naming the picture URL to use as the new avatar.
 */
package com.obrinor.jscizizen.net.business.member.pic;

/**
 * 修改头像请求参数
 */
public class ChangePicRequest {
    private String picUrl;

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }
}
