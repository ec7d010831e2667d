/*
 * Receives the bind callbacks for the telecom wallet service and writes the remote handle straight
 * into package-private fields of the owning JsyktCtccWalletDorneVanService. On connect, the binder
 * is wrapped as an OpenAbilityService and handed to the owner's serviceStub, so serviceStub must
 * already exist by then.
 */
package com.obrinor.justgo.lib.service.dorneVan;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import app.ipc.progress.OpenAbilityService;
import wallet.nfc.Logger;

class CtccServiceConnection implements ServiceConnection {

    final JsyktCtccWalletDorneVanService service;

    CtccServiceConnection(JsyktCtccWalletDorneVanService service) {
        this.service = service;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder iBinder) {
        Logger.debug("bind ctcc service connected");
        // The wrapped handle is stored first, so the same object is the one passed to the stub on
        // the next line.
        service.seService = OpenAbilityService.Stub.asInterface(iBinder);
        service.serviceStub.setCtccService(service.seService);
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        Logger.debug("unbind ctcc service");
        // Only the remote handle is cleared. serviceStub keeps whatever was last passed to
        // setCtccService.
        service.seService = null;
    }
}
