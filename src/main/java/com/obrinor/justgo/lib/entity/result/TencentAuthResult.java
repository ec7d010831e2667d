/*
 * Response holder exposing authInfo read-only; it is filled from outside.
 */
package com.obrinor.justgo.lib.entity.result;

/**
 * 实名认证申请结果
 */
public class TencentAuthResult {
    private String authInfo;

    public String getAuthInfo() {
        return authInfo;
    }
}
