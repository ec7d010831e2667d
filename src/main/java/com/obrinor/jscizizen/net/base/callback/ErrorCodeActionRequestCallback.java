package com.obrinor.jscizizen.net.base.callback;

/**
 * 与父类区别：不回调String类型的error，改为回调错误码与错误信息
 * 
 * @see ActionRequestCallback
 */
public abstract class ErrorCodeActionRequestCallback<T> implements ActionRequestCallback<T> {

    /**
     * 服务端返回错误
     * 
     * @param code 错误码
     * @param msg 错误信息
     */
    public abstract void onServerReturnError(int code, String msg);

    /**
     * 本回调方法不可调用，否则抛IllegalArgumentException
     * 
     * @throws IllegalArgumentException
     */
    @Override
    public final void onServerReturnError(String error) {
        // Subclasses report server errors with a code and a message, so the string-only form
        // always fails fast.
        throw new IllegalArgumentException("Do not call this method[onServerReturnError(String error)]");
    }
}
