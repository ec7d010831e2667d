/*
 * Builds one JSON API request and handles its reply. getRequestEntity fills the shared
 * RequestEntity with JSON headers, device info, the token and a signature of the parameter object.
 * It then adds either a JSON body or a multipart body of form fields and files, and sets the URL
 * to the initializer's server URL plus requestUrl. getRequestCallback parses the reply into
 * BaseResult through the subclass's type, passes the data on code 0000, broadcasts on codes 0010
 * and 0012, and reports other codes as server errors.
 */
package com.obrinor.jscizizen.net.base.action;

import com.obrinor.jscizizen.net.base.ObrinorSDKInitializer;
import com.obrinor.jscizizen.net.base.callback.ActionRequestCallback;
import com.obrinor.jscizizen.net.base.callback.ErrorCodeActionRequestCallback;
import com.obrinor.jscizizen.net.base.controller.ObrinorSDKController;
import com.obrinor.jscizizen.net.base.header.Header;
import com.obrinor.jscizizen.net.base.header.HttpHeaders;
import com.obrinor.jscizizen.net.base.param.FileParam;
import com.obrinor.jscizizen.net.base.param.HttpParam;
import com.obrinor.jscizizen.net.base.result.BaseResult;
import com.obrinor.jscizizen.net.base.secure.EncryptionTool;
import com.obrinor.justgo.lib.entity.DeviceInfo;

import wallet.nfc.Logger;
import lib.base.ActionContext;
import app.broadcast.BroadcastManager;
import app.core.util.json.JsonUtil;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;

/**
 * 基础Action
 * 返回数据只处理code=0000情况其他情况均进入步入onServerReturnError异常
 */

public abstract class ObrinorJustGoAction<P,T> extends AbstractBaseAction<BaseResult<T>> {

    /**
     * One entity per action: getRequestEntity writes into it and returns it, and the callback
     * reads its context.
     */
    protected ObrinorSDKController.RequestEntity mRequestEntity = new ObrinorSDKController.RequestEntity();

    protected P mParam;

    protected Map<String, String> paramMap;

    protected List<FileParam> files;

    // ObrinorJustGoAction会在onSuccess、onFailure中自动回调ActionRequestCallback中方法
    protected ActionRequestCallback<T> mRequestCallback;

    /**
     * Only ErrorCodeActionRequestCallback is accepted, which lets server errors be reported with a
     * numeric code.
     */
    public ObrinorJustGoAction(boolean isLoading, ActionContext context, P param, ErrorCodeActionRequestCallback<T> requestCallback) {
        // The context is required, because getRequestEntity and the code 0010/0012 broadcast both
        // call its getContext.
        mRequestEntity.context = context;
        mRequestEntity.isLoading = isLoading;

        mParam = param;
        mRequestCallback = requestCallback;
    }


    /**
     * Leaves mParam null, so the signature is built from null. Without files, the JSON body is
     * also null and paramMap is not sent.
     */
    public ObrinorJustGoAction(boolean isLoading, ActionContext context, Map<String, String> paramMap, List<FileParam> files, ErrorCodeActionRequestCallback<T> requestCallback) {
        mRequestEntity.context = context;
        mRequestEntity.isLoading = isLoading;


        this.paramMap = paramMap;
        this.files = files;
        this.mRequestCallback = requestCallback;
    }

    public ObrinorJustGoAction(boolean isLoading, ActionContext context, P param, Map<String, String> paramMap, List<FileParam> files, ErrorCodeActionRequestCallback<T> requestCallback) {
        mRequestEntity.context = context;
        mRequestEntity.isLoading = isLoading;
        mParam = param;
        this.paramMap = paramMap;
        this.files = files;
        mRequestCallback = requestCallback;
    }



    @Override
    public ObrinorSDKController.RequestCallback<BaseResult<T>> getRequestCallback() {
        // Every branch checks mRequestCallback for null, so without a callback the results go
        // nowhere.
        return new ObrinorSDKController.RequestCallback<BaseResult<T>>() {

            @Override
            public void onFailure(String message, Exception e) {
                if (mRequestCallback != null) {
                    mRequestCallback.onFailure(message, e);
                }
            }

            @Override
            public void onSuccess(BaseResult<T> result) {
                // A null parse result (an empty reply) is reported as a failure with its exception,
                // which the callbacks dereference.
                if (result == null) {
                    onFailure(BaseResult.RESULT_FAIL, new IOException("empty response"));
                } else if (!result.getResponseCode().equals("0000")) {
                    //处理登陆失效
                    if (result.getResponseCode().matches("0010|0010|0012")) {
                        // matches needs the whole code to equal an alternative, so 0010 or 0012
                        // triggers the broadcast, and the broadcast comes before the error report.
                        BroadcastManager.getInstance().getOperator(4097).sendBroadcast(mRequestEntity.context.getContext());
                    }
                    if (mRequestCallback != null) {
                        // The numeric overload parses the code, so 0012 is reported as 12 and a
                        // non-numeric code throws NumberFormatException.
                        if (mRequestCallback instanceof ErrorCodeActionRequestCallback) {
                            ((ErrorCodeActionRequestCallback) mRequestCallback).onServerReturnError(Integer.parseInt(result.getResponseCode()), result.getResponseDesc());
                        } else {
                            mRequestCallback.onServerReturnError(result.getResponseDesc());
                        }
                    }
                } else {
                    if (mRequestCallback != null) {
                        // Only the data payload goes on; the code and description are dropped.
                        mRequestCallback.onSuccess(result.getData());
                    }
                }

            }

            @Override
            protected BaseResult<T> parseToObject(String result) {
                // The subclass type keeps BaseResult's generic data type through JSON parsing.
                return (BaseResult) JsonUtil.fromJson(result, getBaseResultGenericType());
            }
        };
    }

    @Override
    public ObrinorSDKController.RequestEntity getRequestEntity() {
        HttpHeaders httpHeaders = new HttpHeaders();
        httpHeaders.add(new Header("Content-type", "application/json"));
        httpHeaders.add(new Header("Accept", "application/json"));
        // Device info is serialized to JSON and sent as a header.
        httpHeaders.add(new Header("deviceInfo", JsonUtil.toJson(new DeviceInfo().getDeviceInfo(mRequestEntity.context.getContext()))));
        httpHeaders.add(new Header("token", getObrinorSDKInitializer().getToken()));
        httpHeaders.add(new Header("appID", "00000001"));

        String str = EncryptionTool.getSignMsg(mParam);
        Logger.debug(str);
        // A signature longer than 1024 characters is replaced by an empty header: a 1024-character
        // signature is sent, a 1025-character one is not.
        if (str.length() > 1024) {
            httpHeaders.add(new Header("signMsg", ""));
        } else {
            httpHeaders.add(new Header("signMsg", str));
        }


        HttpParam httpParam = new HttpParam();
        httpParam.setHeaders(httpHeaders);
        httpParam.setMediaType(MediaType.parse("application/json;charset=utf-8"));
        // A non-empty file list picks type 1, with paramMap as fields and files typed by
        // getFileMediaType. Otherwise type 2 sends mParam as JSON, and paramMap is ignored.
        if (files!=null && !files.isEmpty()){
            httpParam.setParams(paramMap);
            httpParam.setFileMediaType(MediaType.parse(getFileMediaType()));
            httpParam.setType(1);
            httpParam.setFileParamList(files);
        }else {
            httpParam.setType(2);
            httpParam.setParams(mParam == null ? null : JsonUtil.toJson(mParam));
        }

        mRequestEntity.httpParam = httpParam;
        // Plain concatenation with no separator added, so the slash must come from one of the two
        // parts.
        mRequestEntity.requestUrl = getObrinorSDKInitializer().getServerUrl() + requestUrl();
        return mRequestEntity;
    }

    /**
     * Override to use an instance from ObrinorSDKInitializer.Builder instead of DEFAULT.
     */
    protected ObrinorSDKInitializer getObrinorSDKInitializer() {
        return ObrinorSDKInitializer.DEFAULT;
    }

    protected abstract String requestUrl();
    protected String getFileMediaType(){
        return "image/*";
    }

    /**
     * Must describe BaseResult with its data type, since it is the target type for parsing
     * replies.
     */
    protected abstract Type getBaseResultGenericType();
}
