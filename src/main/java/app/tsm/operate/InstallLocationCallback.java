/*
 * Handles the install result of CmTsmService.installCard. On success, or on a failure whose
 * message has the already-downloaded text, it goes on to selectAid with the caller's callback, so
 * the caller sees the SIM info result rather than the install result. Other failures are forwarded
 * when a callback is set.
 */
package app.tsm.operate;

import wallet.nfc.CmccWalletOperator;
import wallet.nfc.Logger;

class InstallLocationCallback implements CmccWalletOperator.OperateCallback {
    final CmTsmService service;
    final CmccWalletOperator.OperateCallback callback;

    InstallLocationCallback(CmTsmService service, CmccWalletOperator.OperateCallback callback) {
        this.service = service;
        this.callback = callback;
    }

    @Override
    public void onSuccess() {
        Logger.i("********** doInstallCard - onLocationSuccess");

        // 返回成功时，执行SIMInfo操作
        service.selectAid(service.context, this.callback);
    }

    @Override
    public void onFailure(String status, String msg) {
        Logger.i("********** doInstallCard - onLocationFail");
        // Matching is by substring of the message text, so msg must be non-null here.
        if (msg.contains("卡应用已经下载，无需重复下载")) {
            // 卡应用已下载时，同样执行SIMInfo操作
            service.selectAid(service.context, this.callback);
        }else {
            if(this.callback != null)
                this.callback.onFailure(status, msg);
        }
    }
}
