/*
 * Finishes CmTsmService.readSerialNumber. After selectAid succeeds, it fetches the SE id from
 * CmccWalletOperator and delivers it as the string result, and it passes failures through;
 * callback is called without a null check.
 */
package app.tsm.operate;

import app.nfc.channel.ResultCallback;
import wallet.nfc.CmccWalletOperator;

class SeInitCallback implements CmccWalletOperator.OperateCallback {
    final CmTsmService service;
    final ResultCallback callback;

    SeInitCallback(CmTsmService service, ResultCallback callback) {
        this.service = service;
        this.callback = callback;
    }

    @Override
    public void onSuccess() {
        // 返回SE数据
        String result = CmccWalletOperator.getInstance().getSeid(service.getContext());
        this.callback.onSuccess(result);
    }

    @Override
    public void onFailure(String status, String msg) {
        this.callback.onFailure(status, msg);
    }
}
