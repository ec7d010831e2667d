/*
 * Relays success and failure unchanged to the wrapped callback and does nothing when it is null.
 * CmTsmService.selectAid uses it so the SIM info result reaches the caller.
 */
package app.tsm.operate;

import wallet.nfc.CmccWalletOperator;

class ForwardCallback implements CmccWalletOperator.OperateCallback {
    final CmTsmService service;
    final CmccWalletOperator.OperateCallback callback;

    ForwardCallback(CmTsmService service, CmccWalletOperator.OperateCallback callback) {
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
            this.callback.onFailure(status, msg);	}
}
