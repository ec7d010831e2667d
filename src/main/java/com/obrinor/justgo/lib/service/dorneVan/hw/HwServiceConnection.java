/*
 * Bind callbacks for the Huawei transit service that write into package-private fields of the
 * owning HwBaseDorneVanService. On connect the order matters: the handle is stored first, device
 * info is rebuilt, and only then is the stub given the handle, so deviceInfo is already filled
 * when the stub receives it.
 */
package com.obrinor.justgo.lib.service.dorneVan.hw;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.huawei.nfc.sdk.service.IHwTransitOpenService;
import com.obrinor.weconexbaselibrary.utils.JsLog;

class HwServiceConnection implements ServiceConnection {
    final HwBaseDorneVanService owner;

    HwServiceConnection(HwBaseDorneVanService service) {
        owner = service;
    }

    @Override
    public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        JsLog.error("ServiceConnection", "++++++++++++++++++onServiceConnected++++++++++++++" + componentName.getPackageName());
        // asInterface turns the raw binder into the typed interface that getCplc and the stub
        // call.
        owner.hwService = IHwTransitOpenService.Stub.asInterface(iBinder);
        owner. initDeviceInfo();
        // serviceStub was created in onCreate, before onBind started this bind, so it is non-null
        // here.
        owner.serviceStub.setTransitOpenService(owner.hwService);
    }

    @Override
    public void onServiceDisconnected(ComponentName componentName) {
        JsLog.error("ServiceConnection","+++++++++++++++++++++onServiceDisconnected+++++++++++");
        // Only hwService is cleared. After this, getCplc returns an empty string at once.
        owner.hwService = null;
    }
};
