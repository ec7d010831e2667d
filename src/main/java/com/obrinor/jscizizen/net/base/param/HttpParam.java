/*
 * Request description carried by RequestEntity.httpParam for the controller's http route. type
 * tells how to read params, which is held as a plain Object. OkHttp MediaType values describe the
 * body and the file parts, alongside the file list and headers. It is a mutable bean with no
 * checks, so whoever fills it must keep type and params consistent.
 */
package com.obrinor.jscizizen.net.base.param;

import com.obrinor.jscizizen.net.base.header.HttpHeaders;

import java.util.List;

import okhttp3.MediaType;

public class HttpParam {

    public static final int TYPE_MAP = 1;

    public static final int TYPE_BODY = 2;

    /**
     * 参数类型，1：普通map参数，2：字符串
     */
    private int type;

    /**
     * 参数
     */
    private Object params;

    /**
     * 请求content类型
     */
    private MediaType mediaType;

    /**
     * 请求文件类型
     */
    private MediaType fileMediaType;

    private List<FileParam> fileParamList;

    private HttpHeaders headers;

    public MediaType getFileMediaType() {
        return fileMediaType;
    }

    public List<FileParam> getFileParamList() {
        return fileParamList;
    }

    public HttpHeaders getHeaders() {
        return headers;
    }

    public MediaType getMediaType() {
        return mediaType;
    }

    /**
     * The caller must cast the returned Object to the kind that type declares.
     */
    public Object getParams() {
        return params;
    }

    /**
     * Until setType is called, type is 0, which matches neither TYPE_MAP nor TYPE_BODY.
     */
    public int getType() {
        return type;
    }

    public void setFileMediaType(MediaType fileMediaType) {
        this.fileMediaType = fileMediaType;
    }

    public void setFileParamList(List<FileParam> fileParamList) {
        this.fileParamList = fileParamList;
    }

    public void setHeaders(HttpHeaders headers) {
        this.headers = headers;
    }

    public void setMediaType(MediaType mediaType) {
        this.mediaType = mediaType;
    }

    public void setParams(Object params) {
        this.params = params;
    }

    public void setType(int type) {
        this.type = type;
    }
}
