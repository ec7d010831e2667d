/*
 * Request bean for PreOrderSMKAction that carries only the main order id, which stays null until
 * it is set.
 */
package com.obrinor.jscizizen.net.business.order.smk;

public class PreOrderSMKRequest {
    
    private String mainOrderId;

    public String getMainOrderId() {
        return mainOrderId;
    }

    public void setMainOrderId(String mainOrderId) {
        this.mainOrderId = mainOrderId;
    }
}
