/*
 * Lazily created singleton that holds one RealNameStarterImpl as the real-name entry point.
 * Callers reach it through getProvider, and init forwards a context to it.
 */
package com.obrinor.jscizizen.realname;

import android.content.Context;

import com.obrinor.jscizizen.realname.impl.RealNameStarterImpl;
import com.obrinor.jscizizen.realname.starter.RealNameFlowStarter;

/**
 * 描述：实名认证的管理类
 */
public class RealNameManager {

    private static RealNameManager instance;

    private RealNameFlowStarter provider = new RealNameStarterImpl();

    private RealNameManager() {

    }

    public static RealNameManager getInstance() {
        // Double-checked: the lock is taken only while instance is null, and the inner check stops
        // a second waiting thread from creating another.
        if (instance == null) {
            synchronized (RealNameManager.class) {
                if (instance == null) {
                    instance = new RealNameManager();
                }
            }
        }
        return instance;
    }

    /**
     * Returns the same object every time, so a callback stored by a start call can be read back
     * later through getCallback.
     */
    public RealNameFlowStarter getProvider() {
        return provider;
    }

    /**
     * 初始化实名认证入口
     */
    public void init(Context context) {
        provider.init(context);
    }
}
