/*
 * Passes card results through to another callback, stamping "TR" as the setsm code first; with a
 * null callback, results are dropped.
 */
package app.tsm.operate;

import app.nfc.channel.ResultCallback;

import com.obrinor.justgo.nfc.entity.TsmCard;

class TrCardCallback implements ResultCallback<TsmCard> {

    final TrTsmService tsm;
    final ResultCallback callback;

    TrCardCallback(TrTsmService tsm, ResultCallback callback) {
        this.tsm = tsm;
        this.callback = callback;
    }

    @Override
    public void onSuccess(TsmCard card) {
        // This overrides the "YT" that TrTsmService returns from getSetsmCode.
        card.setSetsmCode("TR");
        if (callback != null) {
            callback.onSuccess(card);
        }
    }

    @Override
    public void onFailure(String errCode, String errDesc) {
        if (callback != null) {
            callback.onFailure(errCode, errDesc);
        }
    }

}
