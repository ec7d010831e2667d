/*
 * Base adapter that drives card operations through a transit wallet service for one card provider,
 * with subclasses supplying the issuer, SP and service IDs. Connect, wallet-status, read, enroll
 * and recharge calls are not done inline: each is wrapped in a task object given `this` and run
 * through AsyncRunner. Disconnect, coupon checks and order creation instead go through signed HTTP
 * calls that carry the session's CPLC. Two pieces of state are shared across calls:
 * `walletSession`, set in the constructor, and `transitOpenService`, set later through the setter.
 * The nested enum turns wallet result codes into user-facing messages.
 */
package app.oppo.recharge;

import android.os.RemoteException;
import android.text.TextUtils;

import app.common.AsyncRunner;
import app.nfc.card.CardType;
import com.huawei.nfc.sdk.service.IHwTransitOpenService;
import com.obrinor.jscizizen.location.LocationManager;
import com.obrinor.jscizizen.net.JustGoHttp;
import com.obrinor.jscizizen.net.business.IApiService;
import com.obrinor.jscizizen.net.business.order.create.CheckCouponRequest;
import com.obrinor.jscizizen.net.business.order.create.CreateOrderRequest;
import com.obrinor.jscizizen.net.business.order.create.CreateOrderResult;
import com.obrinor.jscizizen.net.business.tsm.enroll.TSMEnrollCardRequest;
import com.obrinor.jscizizen.net.business.tsm.recharge.TSMRechargeCardRequest;
import com.obrinor.justgo.lib.entity.params.GenerateSignParam;
import com.obrinor.justgo.lib.entity.result.huawei.HuaweiResult;
import com.obrinor.justgo.lib.service.dorneVan.hw.HwBaseDorneVanService;
import com.obrinor.justgo.nfc.entity.TsmApduResult;
import com.obrinor.justgo.nfc.entity.TsmCard;
import com.obrinor.weconexbaselibrary.utils.LogUtil;
import tsm.binder.OperateBinder;
import app.nfc.channel.ResultCallback;
import app.core.util.json.JsonUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 抽象HuaweiWallet
 */

public abstract class AbstractHuaweiWalletService extends OperateBinder {

    /**
     * Used directly by disconnect and returned by getDefaultSpId, so overriding getSpId does not
     * change the spID that disconnect signs.
     */
    public static final String SP_ID = "APP-JS-WALLET";

    /**
     * Stays null until setTransitOpenService is called; createOrder treats null as a lost
     * connection and fails with "-11".
     */
    protected IHwTransitOpenService transitOpenService;
    /**
     * Gives the CPLC that is attached to signed, coupon and order requests, and is passed to every
     * HTTP call as its session argument.
     */
    protected HwBaseDorneVanService walletSession;



    /**
     * Only the session is set here; the IPC service must be supplied separately before createOrder
     * can succeed.
     */
    public AbstractHuaweiWalletService(HwBaseDorneVanService huaweiSession) {
        this.walletSession = huaweiSession;
    }

    protected String getDefaultSpId() {
        return SP_ID;
    }

    protected abstract CardType getCardProvider();

    /**
     * 获取issuerID
     */
    protected abstract String getIssuerId();

    /**
     * 获取spID
     */
    protected abstract String getSpId();

    /**
     * 获取业务名称
     */
    protected abstract String getServiceId();


    public void setTransitOpenService(IHwTransitOpenService service) {
        this.transitOpenService = service;
    }

    /**
     * 断开与钱包
     */
    @Override
    public void disconnect(final ResultCallback<Object> localTsmCallback) {
        // The map is serialized to JSON and signed remotely. The result is handed to
        // SignDataCallback together with argMap so it can use the same fields that were
        // signed.
        Map<String, String> argMap = new HashMap<>();
        argMap.put("issuerID", getIssuerId());
        argMap.put("spID", SP_ID);
        argMap.put("cplc", walletSession.getCplc());
        // A millisecond count as a decimal string, so each signed payload differs from earlier
        // ones.
        argMap.put("timestamp", System.currentTimeMillis() + "");
        GenerateSignParam generateSignParam = new GenerateSignParam();
        generateSignParam.setSignDataJson(JsonUtil.toJson(argMap));
        generateSignParam.setSignType("2");
        JustGoHttp.http(IApiService.class).generateSign(true, walletSession, generateSignParam, new SignDataCallback(this,localTsmCallback,argMap));
    }

    /**
     * 设置默认
     */
    public void checkWalletStatus(ResultCallback<Object> localTsmCallback) {
        // The task is given `this` so it can reach this service's fields and the caller's callback
        // once it runs.
        AsyncRunner.runAsync(new HuaweiSetDefaultTask(this,localTsmCallback));
    }

    /**
     * 读卡
     */
    @Override
    public void readCard(final ResultCallback<TsmCard> localTsmCallback, String issuerId, String readCardType) {
        AsyncRunner.runAsync(new QueryCardInfoTask(this,issuerId,localTsmCallback));
    }


    /**
     * 开卡
     */
    @Override
    public void enrollCard(TSMEnrollCardRequest openCardBody, ResultCallback<TsmApduResult> localTsmCallback) {
        AsyncRunner.runAsync(new IssueCardTask(this,openCardBody,localTsmCallback));
    }


    /**
     * 充值
     */
    @Override
    public void rechargeCard(TSMRechargeCardRequest openCardBody, ResultCallback<TsmApduResult> localTsmCallback) {
        AsyncRunner.runAsync(new RechargeCardTask(this,openCardBody,localTsmCallback));
    }

    /**
     * 创建连接
     */
    @Override
    public void connect(ResultCallback<Object> localTsmCallback) {
        // Connection is confirmed by running the issue-condition check task, not by binding
        // anything here.
        AsyncRunner.runAsync(new CheckIssueConditionsTask(this,localTsmCallback));
    }


    @Override
    public void checkCoupon(CheckCouponRequest couponRequest, ResultCallback<Object> tolocalTsmCallback) {
        // Stamps the session CPLC onto the request before it is sent, replacing whatever the
        // caller set.
        couponRequest.setCplc(walletSession.getCplc());
        requestCheckCoupon(couponRequest, tolocalTsmCallback);
    }

    private void requestCheckCoupon(CheckCouponRequest couponRequest, ResultCallback<Object> tolocalTsmCallback) {
        JustGoHttp.http(IApiService.class).checkCoupon(true, walletSession, couponRequest, new GenericCallback(this,tolocalTsmCallback));
    }

    @Override
    public void createOrder(CreateOrderRequest orderRequest, final ResultCallback<CreateOrderResult> localTsmCallback) {
        // Starting from an empty code means a RemoteException or a missing status both leave it
        // not equal to "0", which sends control to the failure branch.
        String resultCode = "";
        try {
            Map<String, String> params = new HashMap<>();
            params.put("issuerID", getIssuerId());
            params.put("serviceID", "rechargeService");
            // Throwing here sends a missing connection into the same catch as an IPC failure, so
            // both are handled one way.
            if (transitOpenService == null) throw new RemoteException("wallet service not connected");
            String result = transitOpenService.checkServiceStatus(params);
            LogUtil.debug("ServiceConnection", "++++++++++++++++++IHwTransitOpenService++++++++++++++1.order serviceStatus:" + result);
            HuaweiResult serviceStatus = JsonUtil.fromJson(result, HuaweiResult.class);
            // The status JSON may carry the code under either of two fields; `resultCd` is read
            // only when `resultCode` is empty or null. For example, {"resultCd":"0"} gives "0".
            resultCode = serviceStatus.getResultCode();
            if (TextUtils.isEmpty(resultCode)) {
                resultCode = serviceStatus.getResultCd();
            }

        } catch (RemoteException e) {
            LogUtil.debug("ServiceConnection", "++++++++++++++++++IHwTransitOpenService++++++++++++++err:" + e.getMessage());
        }
        // Only an exact "0" continues to order creation; any other code, including empty, is
        // reported as the recharge service being unavailable.
        if ("0".equals(resultCode)) {
            orderRequest.setCplc(walletSession.getCplc());
            // The order is only created after a location result arrives; CreateOrderLocationListener
            // carries the request and the caller's callback.
            LocationManager.getInstance().requestLocation(new CreateOrderLocationListener(this,orderRequest, localTsmCallback));
        } else {
            // This failure is reported on the caller's thread, before any location or network
            // request is made.
            localTsmCallback.onFailure("-11", "华为钱包关闭此卡片充值服务, 请联系客服");

        }
    }

    /**
     * Package-private, so code in this package can send the order once the request is complete;
     * the result goes to HuaweiCreateOrderCallback.
     */
    void requestCreateOrder(CreateOrderRequest orderRequest, final ResultCallback<CreateOrderResult> localTsmCallback) {
        JustGoHttp.http(IApiService.class).createOrder(true, walletSession, orderRequest, new HuaweiCreateOrderCallback(this,localTsmCallback));
    }


    /**
     * Each entry pairs a short code with a detailed code. Short codes repeat, for example "1018"
     * appears on five entries and "1014" on six, so the message for a short code comes from the
     * first entry declared with it.
     */
    enum WalletErrorCode {
        ERR_UNKNOW("-8888", "-8888", "系统繁忙请稍后再试"),
        ERR_HUAWEI_SERVICE_DISCONNECT("-9999", "-9999", "系统繁忙请稍后再试"),
        ERR_INVALID_PARAMS("1001", "10001", "系统繁忙请稍后再试"),
        ERR_NO_NETWORK("1002", "10002", "网络不可用请确保连接上网络后重试"),
        ERR_NFC_NOT_OPEN("1003", "10003", "NFC开关未打开请前往系统设置打开后重试"),
        ERR_INVALID_APK("1004", "10004", "华为钱包系统异常请稍后再试"),
        ERR_NO_PERMISSION("1005", "10005", "请开启华为钱包的电话权限"),
        ERR_ACC_NOT_LOGIN("1006", "10006", "请在华为钱包中登录华为账号"),
        ERR_NOT_SUPPORT("1018", "10007", "当前手机机型不支持"),
        ERR_NOT_ALLOW("1018", "10008", "华为钱包系统异常请稍后再试"),
        ERR_NOT_ALLOW_THE_CARD("1018", "10009", "暂不支持该类型卡片操作"),
        ERR_NOT_DEFAULT("1018", "10010", "请在NFC设置中将默认付款应用切换成华为钱包"),
        ERR_WALLET_INNER_ERR("1018", "10099", "华为钱包系统异常请稍后再试"),
        ERR_GET_CPLC("1010", "10101", "请在华为钱包中一键修复后，再重新打开App后重试"),
        ERR_NOT_COMPARE("1030", "10204", "请确保当前手机系统登录的账号为领卡时的手机账号"),
        ERR_OPEN_CARD_SERVICE("1016", "10301", "华为开卡服务暂不可用请稍后再试"),
        ERR_RECHARGE_SERVICE("1017", "10302", "华为充值服务暂不可用请稍后再试"),
        ERR_ROM_NOT_SUPPORT("1007", "10401", "当前华为系统ROM不支持请检查并升级ROM版本"),
        ERR_VERSION_LOW("1008", "10402", "华为钱包版本过低请先升级华为钱包应用"),
        ERR_NOT_ALLOW_CARD("1008", "10403", "当前手机机型不支持"),
        ERR_CANNOT_OPEN_MORE("1009", "10404", "当前手机开通卡片数量已达上限"),
        ERR_CANNOT_OPEN_MORE_NEW("1015", "10405", "当前手机开通交通卡数量已达上限"),
        ERR_HAS_OPENED("1019", "10406", "卡片已经存在"),
        ERR_HAS_OPENING("1019", "10407", "卡片正在开通中"),
        ERR_HAS_OPENED_OLD("1031", "10408", "卡片对应的旧卡已存在"),
        ERR_OPEN_FAIL_CARD_OPENING("1020", "10502", "卡片在外部应用操作流程中请稍后再试"),
        ERR_RECHARGE_FAIL("1012", "10601", "华为充值服务异常请稍后再试"),
        ERR_ACCOUNT_NOT_COMPARE("1012", "10602", "当前登录的华为账号不是开卡时的账号请切换登录账号"),
        ERR_DELETE_FAIL_OPEN_FAIL("1014", "10702", "当前登录的华为账号不是开卡时的账号请切换登录账号"),
        ERR_SET_DEFAULT_FAIL("1014", "10801", "卡片未开通成功不支持设置默认卡"),
        ERR_NOW_IS_DEFAULT("1014", "10802", "卡片目前已设置默认卡"),
        ERR_SET_DEFAULT_ACCOUNT_NOT_COMPARE("1014", "10803", "当前登录的华为账号不是开卡时的账号请切换登录账号"),
        ERR_SET_DEFAULT_EXCEPTION("1014", "10805", "设置默认卡失败"),
        ERR_CHECK_STATUS_NOT_OPEN("1014", "10901", "卡片未开通");

        private String code;
        private String detailCode;
        private String message;

        WalletErrorCode(String code, String detailCode, String errorMessage) {
            this.code = code;
            this.detailCode = detailCode;
            this.message = errorMessage;
        }

        /**
         * Matches either code field in declaration order and returns "code:message". For example,
         * "1018" hits ERR_NOT_SUPPORT first and gives "1018:当前手机机型不支持", while "10009" gives
         * "10009:暂不支持该类型卡片操作".
         */
        public static String formatErrorMessage(String resultCode) {
            WalletErrorCode[] codes = WalletErrorCode.values();
            for (WalletErrorCode code : codes) {
                if (code.getCode().equals(resultCode) || code.getDetailCode().equals(resultCode)) {
                    return resultCode + ":" + code.getMessage();
                }
            }
            // Unmatched codes keep their own text and take the generic message. For example, "42"
            // gives "42:系统繁忙请稍后再试", and a null code gives "null:…".
            return resultCode + ":" + ERR_UNKNOW.getMessage();
        }

        public String getMessage() {
            return message;
        }

        public String getDetailCode() {
            return detailCode;
        }

        public String getCode() {
            return code;
        }
    }
}
