/*
 * Implements the OperateBinder card operations against the Vivo wallet. Enrollment, recharge,
 * reads and the connection check run as AsyncRunner jobs, while orders, coupons and disconnect go
 * through the JustGoHttp API with the card CPLC from airService. Creating an order first asks the
 * wallet listener whether the matching service is available, then requests a location, and only
 * OrderLocationCallback sends the order. For disconnect, the parameters are signed on the server,
 * then GenerateSignCallback and SignResultTask submit the signed map to the listener.
 */
package app.oppo.recharge;

import android.os.RemoteException;

import com.obrinor.jscizizen.net.JustGoHttp;
import com.obrinor.jscizizen.net.business.IApiService;
import com.obrinor.jscizizen.net.business.order.create.CheckCouponRequest;
import com.obrinor.jscizizen.net.business.order.create.CreateOrderRequest;
import com.obrinor.jscizizen.net.business.order.create.CreateOrderResult;
import com.obrinor.jscizizen.net.business.tsm.enroll.TSMEnrollCardRequest;
import com.obrinor.jscizizen.net.business.tsm.recharge.TSMRechargeCardRequest;
import com.obrinor.justgo.lib.entity.params.GenerateSignParam;
import com.obrinor.justgo.lib.entity.result.huawei.HuaweiResult;
import com.obrinor.justgo.lib.service.dorneVan.vivo.VivoDorneVanService;
import com.obrinor.justgo.nfc.entity.TsmApduResult;
import com.obrinor.justgo.nfc.entity.TsmCard;
import com.obrinor.weconexbaselibrary.utils.LogUtil;

import app.remote.wallet.VivoOpenService;
import app.nfc.channel.ResultCallback;
import wallet.nfc.Logger;
import tsm.binder.OperateBinder;
import app.common.AsyncRunner;
import app.nfc.config.NfcConfigRepo;
import app.dornevan.JiangsuCityRegistry;
import app.core.util.json.JsonUtil;
import com.obrinor.jscizizen.location.LocationManager;

import java.util.HashMap;
import java.util.Map;

/**
 * OperateBinder backed by the Vivo wallet; listener must be set through setListener before
 * createOrder or the signed disconnect path uses it.
 */
public class VivoWalletService extends OperateBinder {
    /**
     * Supplies the CPLC and the connection reset, and is passed to every JustGoHttp call.
     */
    protected VivoDorneVanService airService;
    /**
     * Wallet-side remote service; createOrder turns a null value into the "-9999" failure.
     */
    protected VivoOpenService listener;
    /**
     * Sent as spID in the disconnect parameters.
     */
    public static final String spId = "APP-JS-INAPP";

    public VivoWalletService(VivoDorneVanService service) {
        super();
        this.airService = service;
    }

    /**
     * Resolves the issuer from the current city's code with channel tag "VO", on every call, so a
     * city change affects later requests.
     */
    public String getIssuerId() {
        Logger.debug("查询IssuerID参数：" + JiangsuCityRegistry.getCurrentCity().getCityCode() + ", VO");
        String aid = NfcConfigRepo.resolveAidOrIssuer(JiangsuCityRegistry.getCurrentCity().getCityCode(), "VO");
        return aid;
    }

    @Override
    public void getSeid(ResultCallback<String> callback) {
    }


    @Override
    public void enrollCard(TSMEnrollCardRequest request, final ResultCallback<TsmApduResult> callback) {
        AsyncRunner.runAsync(new VivoOpenCallback(this, request, callback));
    }

    @Override
    public void rechargeCard(TSMRechargeCardRequest request, final ResultCallback<TsmApduResult> callback) {
        AsyncRunner.runAsync(new VivoRechargeTask(this, request, callback));
    }


    @Override
    public void readCard(final ResultCallback<TsmCard> callback, String password, String cardId) {
        // cardId is not passed on; only password reaches VivoQueryCallback.
        AsyncRunner.runAsync(new VivoQueryCallback(this, password, callback));
    }

    @Override
    public void connect(final ResultCallback<Object> callback) {
        AsyncRunner.runAsync(new VivoIssueCheckTask(this, callback));
    }

    @Override
    public void disconnect(final ResultCallback<Object> callback) {
        // The map is serialized for signing and, through GenerateSignCallback, later sent to the
        // wallet with signData added, so the wallet receives the fields the server signed.
        Map params = new HashMap();
        params.put("issuerID", getIssuerId());
        params.put("spID", spId);
        params.put("cplc", airService.getCplc());
        params.put("timestamp", System.currentTimeMillis() + "");

        GenerateSignParam param = new GenerateSignParam();
        param.setSignDataJson(JsonUtil.toJson(params));
        param.setSignType("2");

        JustGoHttp.http(IApiService.class).generateSign(true, airService, param,
                new GenerateSignCallback(this, callback, params));
    }

    @Override
    public void checkCoupon(CheckCouponRequest req, ResultCallback<Object> callback) {
        // The CPLC is filled in here, so callers need not set it before the coupon check.
        req.setCplc(this.airService.getCplc());
        this.requestCheckCoupon(req, callback);
    }

    private void requestCheckCoupon(CheckCouponRequest req, ResultCallback<Object> callback) {
        JustGoHttp.http(IApiService.class).checkCoupon(true, airService, req, new CheckCouponCallback(this, callback));
    }

    @Override
    public void createOrder(CreateOrderRequest request, ResultCallback<CreateOrderResult> callback) {
        try {
            Map params = new HashMap();
            params.put("issuerID", getIssuerId());
            // Order types "0" and "2" query the card-issuing service; every other type, including
            // null, queries the top-up service.
            if ("2".equals(request.getOrderType()) || "0".equals(request.getOrderType())) {
                params.put("serviceID", "issueCardService");
            } else {
                params.put("serviceID", "topService");
            }
            // Throwing RemoteException sends a missing listener down the same reset and "-9999"
            // path as a failed remote call.
            if (listener == null) throw new RemoteException("wallet service not connected");
            String resultString = listener.getServiceStatus(params);//获取service接口状态
            LogUtil.log("ServiceConnection", "++++++++++++++++++VivoOpenService++++++++++++++ serviceStatus: OrderType-"
                    + request.getOrderType() + " " + resultString);
            HuaweiResult serviceStatus = JsonUtil.fromJson(resultString, HuaweiResult.class);
            String errorCode = serviceStatus.getResultCode();
            // Any code but "0" stops here; for example "1301" reports the open-card-service
            // message from ErrorCode.
            if (!"0".equals(errorCode)) {
                callback.onFailure(errorCode, ErrorCode.fromCode(errorCode));
                return;
            }
        } catch (RemoteException e) {
            LogUtil.log("ServiceConnection", "++++++++++++++++++VivoOpenService++++++++++++++err:" + e.getMessage());
            // airService.resetConnection runs before the callback, whether the listener was
            // missing or the remote call failed.
            airService.resetConnection();

            callback.onFailure("-9999", "钱包连接失败，请退出后重试");
            return;
        }


        // The CPLC is set before the location request, so it is on the request whichever
        // OrderLocationCallback path sends it.
        request.setCplc(this.airService.getCplc());
        LocationManager.getInstance().requestLocation(new OrderLocationCallback(this, request, callback));
    }

    /**
     * Package-private so that OrderLocationCallback can send the order once location handling
     * ends.
     */
    void requestCreateOrder(CreateOrderRequest request, ResultCallback<CreateOrderResult> callback) {
        JustGoHttp.http(IApiService.class).createOrder(true, airService, request, new CreateOrderCallback(this, callback));
    }

    public void setListener(VivoOpenService listener) {
        this.listener = listener;
    }

    /**
     * Maps wallet result codes to user-facing messages.
     */
    enum ErrorCode {
        ERR_UNKNOW("-1", "未知错误"),
        ERR_WALLET_VER("-6666", "钱包版本过低，请升级钱包版本"),
        ERR_INVALID_PARAMS("1001", "参数错误"),
        ERR_NO_NETWORK("1002", "Vivo钱包网络不可用"),
        ERR_NFC_NOT_OPEN("1003", "NFC未开启，请开启NFC"),
        ERR_INVALID_APK("1004", "调用方没有被授权"),
        ERR_NO_PERMISSION("1005", "用户没有同意用户协议,请先同意vivo钱包协议"),
        ERR_ACC_NOT_LOGIN("1006", "Vivo账号未登录，请登录"),
        ERR_NOT_SUPPORT("1007", "当前设备型号不支持，请检查机型是否支持"),
        ERR_NOT_ALLOW("1008", "当前应用没有权限使用此功能"),
        ERR_WALLET_INNER_ERR("1099", "Vivo钱包内部错误"),
        ERR_NO_CARD("1201", "卡片未开通"),
        ERR_NOT_COMPARE("1202", "当前登录Vivo账号不是开卡时账号, 卡片无法访问"),
        ERR_NOT_COMFIRM_ORDER("1203", "当前有存疑订单，不能进行后续操作"),
        ERR_USER_NOT_COMPARE("1204", "当前登录Vivo账号不是开卡时账号, 卡片无法访问"),
        ERR_OPEN_CARD_SERVICE("1301", "开卡服务不可用"),
        ERR_RECHARGE_SERVICE("1302", "充值服务不可用"),
        ERR_RECHARGE_NOT_CONFIRM("1303", "当前存在钱包充值存疑订单，不能再次支付充值"),
        ERR_RECHARGE_NOT_CONFIRM2("1303", "当前存在App充值存疑订单，不能再次支付充值"),
        ERR_NOT_SUPPORT2("1403", "当前钱包版本和设备不支持开通"),
        ERR_CANNOT_OPEN_MORE("1404", "当前设备已开卡数量达上限，不支持再开新卡"),
        ERR_HAS_OPENED("1406", "卡片已开通"),
        ERR_HAS_OPENING("1407", "卡片有存疑订单，不支持开卡");
        private String code;
        private String message;

        private ErrorCode(String code, String message) {
            this.code = code;
            this.message = message;
        }

        /**
         * Linear scan that returns the first constant whose code equals the argument. "1303"
         * appears twice, so it always yields the wallet-order message, and unknown or null codes
         * yield the "-1" message.
         */
        public static String fromCode(String code) {
            for (ErrorCode err_code : ErrorCode.values()) {
                if (err_code.getCode().equals(code)) {
                    return err_code.getMessage();
                }
            }
            return ERR_UNKNOW.getMessage();
        }

        public String getMessage() {
            return message;
        }

        public String getCode() {
            return code;
        }
    }

}
