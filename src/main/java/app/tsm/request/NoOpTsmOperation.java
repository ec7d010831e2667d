/*
 * TsmOperation that does nothing: each method returns at once without using its request or ever
 * calling the callback, so a caller waiting on the callback gets no answer.
 */
package app.tsm.request;

import app.nfc.channel.ResultCallback;
import com.obrinor.jscizizen.net.business.tsm.apdu.TSMApduRequest;
import com.obrinor.jscizizen.net.business.tsm.enroll.TSMEnrollCardRequest;
import com.obrinor.jscizizen.net.business.tsm.recharge.TSMRechargeCardRequest;
import com.obrinor.justgo.nfc.entity.TsmApduResult;

public class NoOpTsmOperation implements TsmOperation {

    @Override
    public void transmitApdu(TSMApduRequest ttc, ResultCallback<TsmApduResult> callback) {
        // do nothing
    }

    @Override
    public void enrollCard(TSMEnrollCardRequest enrollCardParam,ResultCallback<TsmApduResult> callback) {
        // do nothing
    }

    @Override
    public void rechargeCard(TSMRechargeCardRequest rechargeCardParam,ResultCallback<TsmApduResult> callback) {
        // do nothing
    }
}
