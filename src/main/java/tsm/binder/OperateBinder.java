package tsm.binder;

import android.os.Binder;

import app.nfc.channel.ResultCallback;

import com.obrinor.jscizizen.net.business.order.create.CheckCouponRequest;
import com.obrinor.jscizizen.net.business.order.create.CreateOrderRequest;
import com.obrinor.jscizizen.net.business.order.create.CreateOrderResult;
import com.obrinor.jscizizen.net.business.tsm.enroll.TSMEnrollCardRequest;
import com.obrinor.jscizizen.net.business.tsm.recharge.TSMRechargeCardRequest;
import com.obrinor.justgo.nfc.entity.TsmApduResult;
import com.obrinor.justgo.nfc.entity.TsmCard;

/**
 * TSM 业务操作的 Binder 接口
 */
public abstract class OperateBinder extends Binder {
    /**
     * 获取设备中SEID
     */
    public abstract void getSeid(ResultCallback<String> resultCallback);

    /**
     * Read Card
     * @param seid Device SEID
     */
    public abstract void readCard(ResultCallback<TsmCard> resultCallback, String seid, String flag);

    /**
     * Enroll Card
     */
    public abstract void enrollCard(TSMEnrollCardRequest enrollCardRequest, ResultCallback<TsmApduResult> resultCallback);

    /**
     * 卡充值
     */
    public abstract void rechargeCard(TSMRechargeCardRequest request, ResultCallback<TsmApduResult> resultCallback);

    public abstract void connect(ResultCallback<Object> resultCallback);

    public abstract void disconnect(ResultCallback<Object> resultCallback);

    /**
     * 校验优惠券
     */
    public abstract void checkCoupon5(CheckCouponRequest checkCouponRequest, ResultCallback<Object> resultCallback);

    /**
     * 创建订单
     */
    public abstract void createOrder4(CreateOrderRequest createOrderRequest, ResultCallback<CreateOrderResult> resultCallback);
}
