/*
 * Telecom-carrier service. When created, it builds a CtccBinder around a lazily made
 * CtccTsmService and then binds to the telecom wallet's SE service. CtccServiceConnection stores
 * the remote OpenAbilityService in seService and passes it to serviceStub, which is the binder
 * onBind returns to clients. Clients can therefore receive the stub before the remote service is
 * connected. When the service is unbound, onUnbind also unbinds the remote wallet service.
 */
package com.obrinor.justgo.lib.service.dorneVan;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.support.annotation.Nullable;

import app.dornevan.carrier.CtccBinder;
import app.ipc.progress.OpenAbilityService;
import app.nfc.channel.TsmService;
import app.tsm.operate.CtccTsmService;
import tsm.binder.OperateBinder;
import wallet.nfc.Logger;

import com.obrinor.weconexbaselibrary.utils.JsLog;

/**
 * Description: 江苏电信空中发行服务实现
 */
public class JsyktCtccWalletDorneVanService extends BaseDorneVanService implements DorneVanProvider{

    private static final String TAG = JsyktCtccWalletDorneVanService.class.getSimpleName();
    /**
     * Together with SERVICE_ACTION this forms an explicit intent: the target is named by package
     * and action, not by class.
     */
    private static final String PACKAGE_NAME = "chinatelecom.mwallet.open";
    private static final String SERVICE_ACTION = "chinatelecom.mwallet.open.service.SeOprService";

    private CtccTsmService core;
    /**
     * Package-private so CtccServiceConnection can reach it; it is created in onCreate.
     */
    CtccBinder serviceStub;
    /**
     * Created with the instance, so it is never null and the null check in unbindCtccService
     * always passes.
     */
    ServiceConnection connection = new CtccServiceConnection(this);
    /**
     * Set and cleared only by CtccServiceConnection; null while the remote service is not
     * connected.
     */
    OpenAbilityService seService;

    private void bindCtccService() {
        JsLog.error("ServiceConnection","+++++++++++++++++++++bindCTCCService+++++++++++");
        Intent intent = new Intent();
        intent.setAction(SERVICE_ACTION);
        intent.setPackage(PACKAGE_NAME);
        // BIND_AUTO_CREATE starts the remote service if it is not already running. This method
        // runs only from onCreate, so the remote bind is requested once per service instance.
        bindService(intent, connection, Context.BIND_AUTO_CREATE);
    }

    private void unbindCtccService() {
        if ( connection != null) {
            unbindService(connection);
        }
    }

    public CtccTsmService getCore() {
        return core;
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // The base onBind runs, but its result is discarded and clients always get serviceStub.
        super.onBind(intent);
        Logger.debug("ctcc service onBind");
        return serviceStub;
    }

    @Override
    public void onCreate() {
        Logger.debug("ctcc service onCreate");
        super.onCreate();
        // Built after super.onCreate. The connection callback calls serviceStub.setCtccService, so the
        // stub must exist before any connection arrives.
        serviceStub = new CtccBinder(createOperator(), this);
        bindCtccService();
    }

    @Override
    public boolean onUnbind(Intent intent) {
        // Unbinds the remote service before the base class handles the unbind.
        unbindCtccService();
        return super.onUnbind(intent);
    }

    @Override
    protected TsmService createOperator() {
        // Lazy creation keeps a single core; onCreate calls this, so getCore is non-null from then
        // on.
        if (core == null) {
            core = new CtccTsmService();
        }
        return core;
    }

    @Override
    protected OperateBinder createBinder(TsmService wallet) {
        // Makes a new CtccBinder on each call, separate from serviceStub, so the remote handle
        // that the connection sets on serviceStub does not reach binders made here.
        return new CtccBinder(wallet, this);
    }
}
