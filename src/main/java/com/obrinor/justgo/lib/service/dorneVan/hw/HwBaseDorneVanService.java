/*
 * Base for the Huawei services. In onCreate it asks the subclass for a stub, and onBind binds the
 * Huawei wallet's transit service and returns that stub. When HwServiceConnection reports the
 * connection, it stores the remote handle in hwService, rebuilds deviceInfo and gives the handle
 * to the stub. getCplc queries through hwService and parses the JSON into cplcData, which is kept
 * between calls. onUnbind unbinds the remote service before the base class runs.
 */
package com.obrinor.justgo.lib.service.dorneVan.hw;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.IBinder;
import android.os.RemoteException;
import android.support.annotation.Nullable;

import com.google.gson.Gson;
import com.huawei.nfc.sdk.service.IHwTransitOpenService;
import com.obrinor.justgo.lib.entity.CplcData;
import com.obrinor.justgo.lib.service.dorneVan.DorneVanProvider;
import com.obrinor.justgo.nfc.entity.TSMDeviceInfo;
import com.obrinor.weconexbaselibrary.utils.JsLog;

import app.dornevan.JiangsuCityRegistry;
import app.oppo.recharge.AbstractHuaweiWalletService;
import app.service.BaseService;
import app.common.CommonUtils;
import app.storage.UserPrefs;
import wallet.nfc.Logger;

public abstract class HwBaseDorneVanService extends BaseService implements DorneVanProvider {

    /**
     * Public code strings for other classes; nothing in this class reads them.
     */
    public static final String ERROR_CODE_A = "-7777";
    public static final String ERROR_CODE_B = "-9999";
    public static final String ERROR_CODE_C = "-8888";
    public static final String ERROR_CODE_D = "-6666";

    /**
     * Package-private so HwServiceConnection can set and clear it; null until the remote service
     * connects.
     */
    IHwTransitOpenService hwService;
    /**
     * Created in onCreate by createStub; onBind returns it even before hwService is set.
     */
    AbstractHuaweiWalletService serviceStub;
    private TSMDeviceInfo deviceInfo;
    private CplcData cplcData;

    /**
     * Created with the instance, so it is never null and the check in unbindHwService always
     * passes.
     */
    private ServiceConnection connection = new HwServiceConnection(this);

    /*
     * 绑定江苏华为空中发行服务
     */
    private void bindHwService() {
        JsLog.error("ServiceConnection","+++++++++++++++++++++bind HW WalletService+++++++++++");
        // Explicit intent naming the wallet package; BIND_AUTO_CREATE below starts that service if
        // needed.
        Intent intent = new Intent("com.huawei.nfc.action.TRANSIT_OPEN_SERVICE");
        intent.setPackage("com.huawei.wallet");
        bindService(intent, connection, Context.BIND_AUTO_CREATE);
    }

    /**
     * Called by HwServiceConnection on each connect, so deviceInfo is replaced with a new object
     * each time and is null before the first connection.
     */
    final void initDeviceInfo() {
        String deviceId = "";
        // Any exception from the device-ID lookup is swallowed, and the ID stays the empty string
        // set above.
        try {
            deviceId = CommonUtils.getDeviceId(getServiceContext());
        } catch (Exception e) {

        }
        deviceInfo = new TSMDeviceInfo();
        deviceInfo.setUserIdOfTsm(UserPrefs.getInstance(this).getMobile());
        deviceInfo.setDeviceId(deviceId);
        deviceInfo.setDeviceType(Build.MODEL);
        // The same fixed value for every device.
        deviceInfo.setSak("00");
    }

    /*
     * 解绑江苏华为空中发行服务
     */
    private void unbindHwService() {
        if (connection != null) {
            unbindService(connection);
        }
    }

    public TSMDeviceInfo getDeviceInfo() {
        return deviceInfo;
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // The remote bind is requested here, not in onCreate, so it starts only when a client
        // binds.
        bindHwService();
        return serviceStub;
    }


    @Override
    public void onCreate() {
        super.onCreate();
        serviceStub = createStub();
    }

    @Override
    public boolean onUnbind(Intent intent) {
        unbindHwService();
        return super.onUnbind(intent);
    }

    /**
     * 查询失败时沿用上次获取的CPLC
     */
    public String getCplc() {
        Gson gson = new Gson();
        try {
            // Returns an empty string without touching cplcData while disconnected, so the stored
            // value is not used in that case.
            if (null == hwService) {
                return "";
            }
            String cplcMsg = hwService.queryCplc();
            // A null or empty message makes Gson return null, which clears cplcData; malformed
            // JSON throws a Gson exception, which the RemoteException catch does not catch.
            cplcData = gson.fromJson(cplcMsg, CplcData.class);
        } catch (RemoteException e) {
            Logger.error("cplc info is invalid, refresh cplc:" + e.getMessage());
        }
        // For example, a response that parses but has no data part gives an empty string, the same
        // as having no value at all.
        if (cplcData == null || cplcData.getData() == null) {
            return "";
        } else {
            return cplcData.getData().getCplc();
        }
    }

    @Override
    public JiangsuCityRegistry.JiangsuCity getState() {
        return JiangsuCityRegistry.getCurrentCity();
    }

    protected abstract AbstractHuaweiWalletService createStub();

}
