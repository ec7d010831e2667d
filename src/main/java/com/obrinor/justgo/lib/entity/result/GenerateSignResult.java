package com.obrinor.justgo.lib.entity.result;

/**
 * 签名结果
 */
public class GenerateSignResult {

    /**
     * 服务端返回的签名数据
     */
    private String signData;

    public String getSignData() {
        return signData;
    }
}
