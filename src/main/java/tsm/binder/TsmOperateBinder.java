/*
 * Adapts the abstract binder to one TsmService that is fixed at construction. Card reads go to the
 * service directly, while enrollment and recharge go to static helpers in TsmSdkOperator together
 * with that service. The remaining operations have empty bodies, so calls to them return at once
 * and their callbacks are not invoked.
 */
package tsm.binder;

import app.tsm.TsmSdkOperator;
import app.nfc.channel.ResultCallback;
import app.nfc.channel.TsmService;

import com.obrinor.jscizizen.net.business.order.create.CheckCouponRequest;
import com.obrinor.jscizizen.net.business.order.create.CreateOrderRequest;
import com.obrinor.jscizizen.net.business.order.create.CreateOrderResult;
import com.obrinor.jscizizen.net.business.tsm.enroll.TSMEnrollCardRequest;
import com.obrinor.jscizizen.net.business.tsm.recharge.TSMRechargeCardRequest;
import com.obrinor.justgo.nfc.entity.TsmApduResult;
import com.obrinor.justgo.nfc.entity.TsmCard;

/**
 * 将操作交给 TsmService 处理的 Binder
 */
public class TsmOperateBinder extends OperateBinder {
    private TsmService operator;

    public TsmOperateBinder(TsmService operator) {
        // Rejecting null here lets every method call getOperator() without a null check, and the
        // field is never reassigned afterwards.
        if (operator == null) {
            throw new NullPointerException("TsmOperateService服务不能为空");
        }
        this.operator = operator;
    }

    public TsmService getOperator() {
        return operator;
    }

    /**
     * Returns the same object as getOperator, so the two getters are interchangeable.
     */
    public TsmService getService() {
        return operator;
    }

    @Override
    public void getSeid(ResultCallback<String> resultCallback) {

    }

    @Override
    public void readCard(ResultCallback<TsmCard> resultCallback, String seid, String aid) {
        // The third parameter is named aid here and flag in the base class, and it is forwarded
        // together with the callback; the seid argument is not passed on.
        getOperator().readCardInfo(resultCallback, aid);
    }

    @Override
    public void enrollCard(TSMEnrollCardRequest enrollCardRequest, ResultCallback<TsmApduResult>
            resultCallback) {
        // The service is passed in so the static helper can drive it, and results come back
        // through resultCallback.
        TsmSdkOperator.enrollCard(getOperator(), enrollCardRequest, resultCallback);
    }

    @Override
    public void rechargeCard(TSMRechargeCardRequest request, ResultCallback<TsmApduResult>
            resultCallback) {
        TsmSdkOperator.rechargeCard(getOperator(), request, resultCallback);
    }

    @Override
    public void connect(ResultCallback<Object> resultCallback) {

    }

    @Override
    public void checkCoupon(CheckCouponRequest checkCouponRequest, ResultCallback<Object>
            resultCallback) {

    }

    @Override
    public void disconnect(ResultCallback<Object> resultCallback) {

    }

    @Override
    public void createOrder(CreateOrderRequest createOrderRequest, ResultCallback<CreateOrderResult>
            resultCallback) {

    }
}
