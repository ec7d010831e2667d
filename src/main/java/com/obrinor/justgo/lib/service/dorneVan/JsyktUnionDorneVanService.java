/*
 * Union-pay variant with the same shape as the unicom service: one lazily created TrTsmService,
 * wrapped in a UnionBinder during onCreate and returned from onBind. No remote service is bound,
 * so onUnbind only defers to the base class.
 */
package com.obrinor.justgo.lib.service.dorneVan;

import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;

import app.dornevan.carrier.UnionBinder;
import app.nfc.channel.TsmService;
import app.tsm.operate.TrTsmService;
import tsm.binder.OperateBinder;
import wallet.nfc.Logger;

/**
 * Description: 江苏银联空中发行服务实现
 */
public class JsyktUnionDorneVanService extends BaseDorneVanService implements DorneVanProvider{

    private static final String TAG = JsyktUnionDorneVanService.class.getSimpleName();
    private TrTsmService core;
    /**
     * Set in onCreate after super.onCreate, so it is still null while the base class is creating.
     */
    private UnionBinder serviceStub;

    @Override
    protected TsmService createOperator() {
        // Lazy creation keeps a single TrTsmService, so getCore returns the operator serviceStub
        // wraps.
        if (core == null) {
            core = new TrTsmService();
        }
        return core;
    }

    @Override
    protected OperateBinder createBinder(TsmService wallet) {
        // Builds a new UnionBinder per call, distinct from serviceStub.
        return new UnionBinder(wallet, this);
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // The base onBind result is ignored; clients always get serviceStub.
        super.onBind(intent);
        Logger.debug("union service onBind");
        return serviceStub;
    }

    @Override
    public void onCreate() {
        Logger.debug("union service onCreate");
        super.onCreate();
        serviceStub = new UnionBinder(createOperator(), this);
    }

    @Override
    public boolean onUnbind(Intent intent) {
        return super.onUnbind(intent);
    }

    public TrTsmService getCore() {
        return core;
    }
}
