/*
 * Wraps a single seId string as a parameter object, with no check, so the value may be null.
 */
package com.obrinor.justgo.lib.entity.params;

/**
 * 已绑定卡列表查询参数
 */
public class GetBindedCardsInfoParam {

    private String seId;

    public String getSeId() {
        return seId;
    }


    public void setSeId(String seId) {
        this.seId = seId;
    }
}
