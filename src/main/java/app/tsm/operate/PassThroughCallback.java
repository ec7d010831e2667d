/*
 * Relays the verify result from CmTsmService.queryCardApp to the caller unchanged and does nothing
 * when the wrapped callback is null.
 */
package app.tsm.operate;

import wallet.nfc.CmccWalletOperator;

class PassThroughCallback implements CmccWalletOperator.OperateCallback {
    final CmTsmService service;
    final CmccWalletOperator.OperateCallback callback;

    PassThroughCallback(CmTsmService service, CmccWalletOperator.OperateCallback callback) {
        this.service = service;
        this.callback = callback;
    }

    @Override
    public void onSuccess() {
        if(callback != null)
            callback.onSuccess();
    }

    @Override
    public void onFailure(String status, String msg) {
        if(this.callback != null)
            this.callback.onFailure(status, msg);
    }
}
