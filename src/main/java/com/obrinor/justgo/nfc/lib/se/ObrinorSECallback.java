/*
 * Adapts SeService.CallBack for subclasses: serviceConnected passes the connected service
 * unchanged to the abstract onServiceConnected, which subclasses implement.
 */
package com.obrinor.justgo.nfc.lib.se;

import omapi.client.SeService;

/**
 * <p>
 * SE服务连接回调，回调内部方法：onServiceConnected
 * </p>
 */
public abstract class ObrinorSECallback implements SeService.CallBack {

    @Override
    public void serviceConnected(SeService seService) {
        onServiceConnected(seService);
    }

    /**
     * SE服务打开回调方法
     *
     * @param seService SE操作类对象
     */
    public abstract void onServiceConnected(SeService seService);
}
