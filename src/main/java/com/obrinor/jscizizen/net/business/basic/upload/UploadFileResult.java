/*
 * Response giving the URL of an uploaded picture, which can only be read.
 */
package com.obrinor.jscizizen.net.business.basic.upload;

/**
 * 上传图片后的图片地址
 */
public class UploadFileResult {
    private String picUrl;

    public String getPicUrl() {
        return picUrl;
    }
}
