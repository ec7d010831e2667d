package com.obrinor.justgo.lib.entity.result;

/**
 * 实名结果：姓名与证件号
 */
public class TencentRealNameResult {

    /**
     * 名字
     */
    private String name;

    /**
     * 证件号
     */
    private String idNumber;

    public String getName() {
        return name;
    }

    public String getIdNumber() {
        return idNumber;
    }
}
