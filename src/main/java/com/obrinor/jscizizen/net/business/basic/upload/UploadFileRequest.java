/*
 * Body of an upload call: a type value and the file contents as a Base64 string, both null until
 * set.
 */
package com.obrinor.jscizizen.net.business.basic.upload;

public class UploadFileRequest {
    private String type;
    private String base64Str;

    public String getBase64Str() {
        return base64Str;
    }

    public String getType() {
        return type;
    }

    public void setBase64Str(String base64Str) {
        this.base64Str = base64Str;
    }

    public void setType(String type) {
        this.type = type;
    }
}
