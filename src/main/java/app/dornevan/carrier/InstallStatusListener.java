/*
 * Receives progress and completion notices through the IPC progress stub. Progress is only logged.
 * On completion the result code and description go to the binder's install listener, if one is
 * set.
 */
package app.dornevan.carrier;

import android.os.RemoteException;
import wallet.nfc.Logger;
import app.ipc.progress.IProgressCallback;

class InstallStatusListener extends IProgressCallback.ProgressCallbackStub {

    final CtccBinder owner;

    InstallStatusListener(CtccBinder owner) {
        this.owner = owner;
    }

    @Override
    public void onProgress(String aid, String encrypted, int progress) throws RemoteException {
        Logger.info("*****************收到插件 操作AC回调进度：" + "aid=>" + aid + " dec=>" + encrypted + " progress=>" + progress);
    }

    @Override
    public void onComplete(String resCode, String resDes) throws RemoteException {
        Logger.info("*****************收到插件 操作AC通知：" + "resCodeonInstallAcResult" + resCode + " resDes=>" +resDes);
        // The listener field is read when completion arrives, so whichever listener the binder
        // holds at that moment gets the result. A null field drops the notice.
        if (owner.installCallback != null) {
            owner.installCallback.onResult(resCode, resDes);
        }
    }
}
