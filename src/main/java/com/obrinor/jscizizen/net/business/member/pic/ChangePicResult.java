/*
 * Response with the avatar picture URL once the change is done.
 */
package com.obrinor.jscizizen.net.business.member.pic;

/**
 * 修改后的头像地址
 */
public class ChangePicResult {
    private String picUrl;

    public String getPicUrl() {
        return picUrl;
    }
}
