/*
 * Bound service that gives clients a VivoWalletService binder and in turn binds to the vivo
 * wallet's open service, passing the connected interface to the stub through setListener.
 * reconnect and resetConnection are the two halves of that link: onBind calls reconnect when
 * nothing is bound, and onUnbind calls resetConnection. isVersionSupported only checks that the
 * wallet package is installed. getCplc queries the wallet and takes the CPLC out of the JSON
 * reply.
 */
package com.obrinor.justgo.lib.service.dorneVan.vivo;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.os.IBinder;
import android.os.RemoteException;

import com.google.gson.Gson;
import com.obrinor.justgo.lib.entity.CplcData;
import com.obrinor.justgo.lib.service.dorneVan.DorneVanProvider;

import app.dornevan.JiangsuCityRegistry;
import app.oppo.recharge.VivoWalletService;
import app.remote.wallet.VivoOpenService;
import app.service.BaseService;
import wallet.nfc.Logger;

/**
 * @Description: 空中发行vivo钱包服务，绑定vivo钱包的开放服务并交给 VivoWalletService
 */
public class VivoDorneVanService extends BaseService implements DorneVanProvider {

    /**
     * The action and package together make the binding intent explicit, so only the vivo wallet
     * can answer it.
     */
    private static final String WALLET_ACTION = "app.remote.wallet.VivoOpenService";
    private static final String WALLET_PACKAGE = "com.vivo.wallet";

    private VivoWalletService serviceStub;
    private VivoOpenService openService;
    private boolean bound;

    /**
     * Keeps openService and the stub's listener in step: both are set on connect and both are
     * cleared on disconnect.
     */
    private final ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            openService = VivoOpenService.Stub.asInterface(binder);
            serviceStub.setListener(openService);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            openService = null;
            serviceStub.setListener(null);
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        // Created before any onBind, because reconnect's callbacks and resetConnection call into
        // the stub.
        serviceStub = new VivoWalletService(this);
    }

    @Override
    public IBinder onBind(Intent intent) {
        if (!bound) {
            reconnect();
        }
        return serviceStub;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        resetConnection();
        return super.onUnbind(intent);
    }

    /**
     * 重新绑定vivo钱包服务，连接结果在 connection 中回调
     */
    public void reconnect() {
        // Unbinding first keeps repeated reconnect calls from stacking bindings on the same
        // ServiceConnection.
        if (bound) {
            unbindService(connection);
        }
        Intent intent = new Intent(WALLET_ACTION);
        intent.setPackage(WALLET_PACKAGE);
        // If the wallet service isn't found, bound becomes false, and the next onBind calls
        // reconnect again.
        bound = bindService(intent, connection, Context.BIND_AUTO_CREATE);
    }

    /**
     * 断开与vivo钱包的连接
     */
    public void resetConnection() {
        if (bound) {
            unbindService(connection);
            bound = false;
        }
        // These are cleared even when nothing was bound, so the stub never keeps an interface from
        // an earlier connection.
        openService = null;
        serviceStub.setListener(null);
    }

    /**
     * 未安装vivo钱包时视为版本不支持
     */
    public boolean isVersionSupported() {
        try {
            // getPackageInfo throws NameNotFoundException for a missing package, which maps to
            // false. Flags of 0 request no extra package details.
            return getPackageManager().getPackageInfo(WALLET_PACKAGE, 0) != null;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * 未连接或查询失败时返回空串
     */
    public String getCplc() {
        try {
            if (openService != null) {
                // As in the OPPO service, only a reply whose data part is present yields a CPLC; a
                // null reply, a missing data part or a RemoteException all end in "".
                CplcData cplcData = new Gson().fromJson(openService.queryCplc(), CplcData.class);
                if (cplcData != null && cplcData.getData() != null) {
                    return cplcData.getData().getCplc();
                }
            }
        } catch (RemoteException e) {
            Logger.error("vivo cplc query fail:" + e.getMessage());
        }
        return "";
    }

    @Override
    public JiangsuCityRegistry.JiangsuCity getState() {
        return JiangsuCityRegistry.getCurrentCity();
    }
}
