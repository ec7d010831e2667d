/*
 * Response holder exposing signData through a getter only.
 */
package com.obrinor.justgo.lib.entity.result;

/**
 * 签名结果
 */
public class GenerateSignResult {
    private String signData;

    public String getSignData() {
        return signData;
    }
}
