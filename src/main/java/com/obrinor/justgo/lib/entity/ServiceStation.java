/*
 * Serializable record of a service point that exposes getters only. It has no setters or
 * constructor arguments, so its fields are filled from outside the class.
 */
package com.obrinor.justgo.lib.entity;

import java.io.Serializable;

/**
 * 服务网点
 */
public class ServiceStation implements Serializable {
    private String name;
    private String address;
    private String workTime;
    private String phone;
    /**
     * 网点详情（HTML）
     */
    private String detail;

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public String getWorkTime() {
        return workTime;
    }

    public String getPhone() {
        return phone;
    }

    public String getDetail() {
        return detail;
    }
}
