package com.obrinor.jscizizen.auth.realname.model;

/**
 * 带签名类型的实名认证所附带的回调，启动方只把它原样传下去
 */
public interface Callback {
}
