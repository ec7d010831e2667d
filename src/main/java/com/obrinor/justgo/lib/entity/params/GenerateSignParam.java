/*
 * Holds a sign type code and the data to sign as already-built JSON text. Nothing here parses or
 * checks signDataJson, so callers must build that text themselves.
 */
package com.obrinor.justgo.lib.entity.params;

public class GenerateSignParam {

    /**
     * signDataJson : {"cardType":"838001","creTp":"01","creNo":"123456789012345678","password":"111111","sn":"35723546457456"}
     * signType : 4
     */

    private String signDataJson;
    /**
     * signType is text even for numeric codes such as 4.
     */
    private String signType;

    public String getSignDataJson() {
        return signDataJson;
    }

    public String getSignType() {
        return signType;
    }

    public void setSignDataJson(String signDataJson) {
        this.signDataJson = signDataJson;
    }

    public void setSignType(String signType) {
        this.signType = signType;
    }
}
