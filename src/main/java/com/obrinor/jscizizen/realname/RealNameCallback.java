package com.obrinor.jscizizen.realname;

import com.obrinor.jscizizen.realname.model.RealNameInfo;

/**
 * 描述：实名认证的回调接口
 */
public interface RealNameCallback {

    /**
     * 调用实名认证成功的回调方法
     */
    void onRealNameSuccess(RealNameInfo realNameInfo);

    /**
     * 调用实名认证失败的回调方法
     */
    void onRealNameError(String code, String msg);

    /**
     * 用户取消了实名认证
     */
    void onCancel();

}
