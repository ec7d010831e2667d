/*
 * Defines the operations a TSM service exposes to bound clients: reading a card, fetching the
 * SEID, enrolling and recharging a card, connecting and disconnecting, checking a coupon and
 * creating an order. Every operation reports its outcome through a ResultCallback instead of a
 * return value, so a subclass can finish the work later. The final methods at the end are fixed
 * aliases that forward straight to the abstract operations. Subclasses therefore implement only
 * the abstract set, and the aliases follow automatically.
 */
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

    /**
     * The callback is typed as Object, so no typed result is promised, only completion or failure.
     */
    public abstract void connect(ResultCallback<Object> resultCallback);

    public abstract void disconnect(ResultCallback<Object> resultCallback);

    /**
     * 校验优惠券
     */
    public abstract void checkCoupon(CheckCouponRequest checkCouponRequest, ResultCallback<Object> resultCallback);

    /**
     * 创建订单
     */
    public abstract void createOrder(CreateOrderRequest createOrderRequest, ResultCallback<CreateOrderResult> resultCallback);

    /**
     * 读卡信息，同 readCard
     */
    public final void readCardInfo(ResultCallback<TsmCard> resultCallback, String seid, String flag) {
        // All three arguments pass through unchanged and in the same order, so readCardInfo and
        // readCard behave identically in every subclass.
        readCard(resultCallback, seid, flag);
    }

    /**
     * 开卡后读卡，同 readCard
     */
    public final void openCard(ResultCallback<TsmCard> resultCallback, String seid, String flag) {
        // Also forwards to readCard with identical arguments and performs no opening step of its
        // own.
        readCard(resultCallback, seid, flag);
    }

    /**
     * 卡充值，同 rechargeCard
     */
    public final void recharge(TSMRechargeCardRequest request, ResultCallback<TsmApduResult> resultCallback) {
        rechargeCard(request, resultCallback);
    }

    /**
     * 检查设备，同 connect
     */
    public final void checkDevice(ResultCallback<Object> resultCallback) {
        // Forwards to connect, so overriding connect changes checkDevice too.
        connect(resultCallback);
    }

    /**
     * 清除卡片数据，同 disconnect
     */
    public final void clearPersonalData(ResultCallback<Object> resultCallback) {
        // Forwards to disconnect, so what gets cleared is whatever the subclass's disconnect does.
        disconnect(resultCallback);
    }
}
