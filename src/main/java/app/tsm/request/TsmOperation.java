/*
 * Three card operations, each taking a request object and reporting either a TsmApduResult or an
 * error code and message through ResultCallback.
 */
package app.tsm.request;

import app.nfc.channel.ResultCallback;
import com.obrinor.jscizizen.net.business.tsm.apdu.TSMApduRequest;
import com.obrinor.jscizizen.net.business.tsm.enroll.TSMEnrollCardRequest;
import com.obrinor.jscizizen.net.business.tsm.recharge.TSMRechargeCardRequest;
import com.obrinor.justgo.nfc.entity.TsmApduResult;

public interface TsmOperation {

    void transmitApdu(TSMApduRequest ttc, ResultCallback<TsmApduResult> callback);

    void enrollCard(TSMEnrollCardRequest enrollCardParam, ResultCallback<TsmApduResult> callback);

    void rechargeCard(TSMRechargeCardRequest rechargeCardParam, ResultCallback<TsmApduResult> callback);
}
