/*
 * Read-only result holding name and idNumber; with no setters, both are filled from outside this
 * class.
 */
package com.obrinor.justgo.lib.entity.result;

/**
 * 实名认证结果
 */
public class TencentRealNameResult {
    private String name;
    private String idNumber;

    public String getName() {
        return name;
    }

    public String getIdNumber() {
        return idNumber;
    }
}
