/*
 * Unicom-carrier service that lazily creates one CuccWalletTsmService and, in onCreate, wraps it
 * in the CuccBinder that onBind hands to clients. It binds no remote service of its own, so
 * onUnbind only defers to the base class.
 */
package com.obrinor.justgo.lib.service.dorneVan;

import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;

import app.dornevan.carrier.CuccBinder;
import app.nfc.channel.TsmService;
import app.tsm.operate.CuccWalletTsmService;
import tsm.binder.OperateBinder;
import wallet.nfc.Logger;

/**
 * Description: 江苏联通空中发行服务实现
 */
public class JsyktCuccWalletDorneVanService extends BaseDorneVanService implements DorneVanProvider{

    private static final String TAG = JsyktCuccWalletDorneVanService.class.getSimpleName();
    private CuccWalletTsmService core;
    /**
     * Set in onCreate after super.onCreate, so it is still null while the base class is creating.
     */
    private CuccBinder serviceStub;

    @Override
    protected TsmService createOperator() {
        // Lazy creation keeps a single operator, which getCore exposes once onCreate has run.
        if (core == null) {
            core = new CuccWalletTsmService();
        }
        return core;
    }


    @Override
    protected OperateBinder createBinder(TsmService wallet) {
        // Builds a new CuccBinder per call, distinct from serviceStub.
        return new CuccBinder(wallet, this);
    }


    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // The base onBind result is ignored; clients always get serviceStub.
        super.onBind(intent);
        Logger.debug("cucc service onBind");
        return serviceStub;
    }

    @Override
    public void onCreate() {
        Logger.debug("cucc service onCreate");
        super.onCreate();
        serviceStub = new CuccBinder(createOperator(), this);
    }


    @Override
    public boolean onUnbind(Intent intent) {
        return super.onUnbind(intent);
    }

    public CuccWalletTsmService getCore() {
        return core;
    }
}
