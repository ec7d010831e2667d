/*
 * Bound service that gives clients an OppoPayService binder while itself binding to the OPPO
 * wallet's transit service. When the wallet connects, its interface is handed to the stub, and it
 * is cleared again on disconnect. onBind starts the wallet binding when none is active, onUnbind
 * releases it, and closeChannel drops the binding and binds again. getCplc queries the wallet
 * directly and reads the CPLC out of the JSON reply.
 */
package com.obrinor.justgo.lib.service.dorneVan.oppo;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

import com.google.gson.Gson;
import com.obrinor.justgo.lib.entity.CplcData;
import com.obrinor.justgo.lib.service.dorneVan.DorneVanProvider;

import app.dornevan.JiangsuCityRegistry;
import app.oppo.recharge.OppoPayService;
import app.remote.wallet.transit.aidl.WalletTransitService;
import app.service.BaseService;
import wallet.nfc.Logger;

/**
 * @Description: 空中发行OPPO钱包服务，绑定OPPO钱包的交通卡服务并交给 OppoPayService
 */
public class OppoDorneVanService extends BaseService implements DorneVanProvider {

    /**
     * The action and package together make the binding intent explicit, so only the wallet app can
     * answer it.
     */
    private static final String WALLET_ACTION = "app.remote.wallet.transit.aidl.WalletTransitService";
    private static final String WALLET_PACKAGE = "com.finshell.wallet";

    private OppoPayService serviceStub;
    private WalletTransitService walletService;
    /**
     * True while a bindService call has succeeded and has not been undone; it stops onBind from
     * binding a second time.
     */
    private boolean bound;

    private final ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            // This is delivered some time after bindService returns. Until then walletService is
            // null and getCplc returns "".
            walletService = WalletTransitService.Stub.asInterface(binder);
            serviceStub.setWalletService(walletService);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            walletService = null;
            serviceStub.setWalletService(null);
        }
    };

    private void bindWalletService() {
        Intent intent = new Intent(WALLET_ACTION);
        intent.setPackage(WALLET_PACKAGE);
        // bindService returns false when the wallet service can't be found. bound then stays
        // false, so the next onBind tries again.
        bound = bindService(intent, connection, Context.BIND_AUTO_CREATE);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The stub is created here, before any onBind, because the connection callbacks and
        // closeChannel all call into it.
        serviceStub = new OppoPayService(this);
    }

    @Override
    public IBinder onBind(Intent intent) {
        if (!bound) {
            bindWalletService();
        }
        return serviceStub;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        if (bound) {
            unbindService(connection);
            bound = false;
        }
        return super.onUnbind(intent);
    }

    /**
     * 与钱包的连接失效时断开，并重新绑定钱包服务
     */
    public void closeChannel() {
        // bound is not cleared here, because bindWalletService sets it again from the new
        // bindService result.
        if (bound) {
            unbindService(connection);
        }
        walletService = null;
        serviceStub.setWalletService(null);
        bindWalletService();
    }

    /**
     * 未连接或查询失败时返回空串
     */
    public String getCplc() {
        try {
            if (walletService != null) {
                // A null reply parses to null with Gson and falls through to the empty string, as
                // does a reply with no data part.
                CplcData cplcData = new Gson().fromJson(walletService.queryCplc(), CplcData.class);
                if (cplcData != null && cplcData.getData() != null) {
                    return cplcData.getData().getCplc();
                }
            }
        } catch (RemoteException e) {
            Logger.error("oppo cplc query fail:" + e.getMessage());
        }
        return "";
    }

    @Override
    public JiangsuCityRegistry.JiangsuCity getState() {
        return JiangsuCityRegistry.getCurrentCity();
    }
}
