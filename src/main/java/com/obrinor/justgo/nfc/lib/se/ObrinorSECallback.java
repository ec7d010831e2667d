package com.obrinor.justgo.nfc.lib.se;

import f.a.a.n;

/**
 * <p>
 * SE服务连接回调，回调内部方法：onServiceConnected
 * </p>
 */
public abstract class ObrinorSECallback implements n.a_2 {

    /**
     * Forwards the connection event unchanged to the subclass hook onServiceConnected.
     */
    @Override
    public void serviceConnected(n seService) {
        onServiceConnected(seService);
    }

    /**
     * SE服务打开回调方法
     *
     * @param seService SE操作类对象
     */
    public abstract void onServiceConnected(n seService);
}
