/*
 * Connects the OperateBinder operations to a remote wallet transit service and to the backend API.
 * Card reads, enrolment, recharge and device checks run as AsyncRunner jobs built around this
 * instance, while disconnect and coupon checks go straight to the backend through JustGoHttp.
 * createOrder first asks the wallet service whether the issue-card or recharge service is
 * available. Only then does it attach the CPLC and hand off to a location request.
 * setWalletService must run before createOrder, or every order fails.
 */
package app.oppo.recharge;

import android.os.RemoteException;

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
import com.obrinor.justgo.lib.service.dorneVan.oppo.OppoDorneVanService;
import com.obrinor.justgo.nfc.entity.TsmApduResult;
import com.obrinor.justgo.nfc.entity.TsmCard;
import com.obrinor.weconexbaselibrary.utils.LogUtils;

import app.nfc.channel.ResultCallback;
import wallet.nfc.Logger;
import tsm.binder.OperateBinder;
import app.nfc.config.NfcConfigRepo;
import app.dornevan.JiangsuCityRegistry;
import app.common.AsyncRunner;
import app.core.util.json.JsonUtil;
import app.remote.wallet.transit.aidl.WalletTransitService;

import java.util.HashMap;
import java.util.Map;

public class OppoPayService extends OperateBinder {

    /**
     * Source of the device CPLC, and passed as the context argument to every JustGoHttp call here.
     */
    protected OppoDorneVanService oppoService;
    /**
     * Used directly by disconnect when building the signed payload.
     */
    public static final String spId = "YOUR_SP_ID";
    /**
     * Null until setWalletService is called; createOrder checks it before each remote call.
     */
    protected WalletTransitService walletService;

    /**
     * disconnect reads the spId constant itself rather than calling this method.
     */
    protected String getSpId() {
        return spId;
    }

    public OppoPayService(OppoDorneVanService oppoService) {
        this.oppoService = oppoService;
    }

    /**
     * Maps the result-code strings returned by the wallet service to messages shown to the user.
     */
    enum OppoErrorCode {
        ERR_UNKNOW("-1","未知错误"),
        ERR_INVALID_PARAMS("10001","参数错误"),
        ERR_NO_NETWORK("10002","网络错误，请确认网络连接"),
        ERR_NFC_NOT_OPEN("10003","NFC未开启，请开启NFC"),
        ERR_INVALID_APK("10004","调用方没有被授权，请申请加入白名单"),
        ERR_NO_PERMISSION("10005","钱包权限不足，请开启钱包“电话”权限"),
        ERR_ACC_NOT_LOGIN("10006","Oppo账号未登录，请登录Oppo钱包"),
        ERR_NOT_SUPPORT("10007","当前设备型号不支持，请检查机型是否支持"),
        ERR_NOT_ALLOW("10008","当前应用没有权限使用此功能"),
        ERR_NOT_ALLOW_THE_CARD("10009","当前应用App不允许开通此卡片"),
        ERR_NOT_DEFAULT("10010","请在NFC设置中将默认付款应用切换为Oppo钱包"),
        ERR_LOGIN_FAILURE("10011","钱包登录授权失败，请重新启动一次Oppo钱包"),
        ERR_NO_NFC("10013","该手机无NFC能力，不能进行相关操作"),
        ERR_LOGIN_INVALID("10015","钱包登录无效，请登录Oppo钱包"),
        ERR_AIDL_TIMEOUT("10081", "操作失败，请重试"),
        ERR_NET_ERR("10082","钱包内部服务繁忙，请稍后重试"),
        ERR_SERVICE_ERR("10083","当前服务不可用，请稍后重试"),
        ERR_SERVICE_MAINTAIN("10084","当前服务维护中"),
        ERR_WALLET_INNER_ERR("10099","Oppo钱包内部错误"),
        ERR_GET_CPLC("10101","请重启手机后"),
        ERR_NO_CARD("10201","卡片未开通"),
        ERR_CARD_ISSUERING("10202","卡片在开通中"),
        ERR_QUERY_CARD_FAIL("10203","卡片信息查询失败, 查询的卡片数据类型不合法"),
        ERR_NOT_COMPARE("10204","当前登录Oppo账号不是开卡时账号, 卡片无法访问"),
        ERR_READ_CARD_INFO("10299","卡片信息查询失败，请重启钱包或者手机后再操作"),
        ERR_OPEN_CARD_SERVICE("10301","开卡服务不可用"),
        ERR_RECHARGE_SERVICE("10302","充值服务不可用"),
        ERR_DELETE_SERVICE("10303","删卡服务不可用"),
        ERR_IN_SERVICE("10304","卡片处于进站状态，不可删除"),
        ERR_IN_SEARCH("10305","卡片状态异常，请重启钱包或者手机后再操作"),
        ERR_ROM_NOT_SUPPORT("10401","当前设ROM版本不支持OPPOPay功能"),
        ERR_VERSION_LOW("10402","钱包版本过低，请升级钱包版本"),
        ERR_NOT_ALLOW_CARD("10403","卡片不支持开通"),
        ERR_CANNOT_OPEN_MORE("10404","当前设备已开卡数量达上限，不支持再开新卡"),
        ERR_CANNOT_OPEN_MORE_NEW("10405","已存在交通部规范卡片或数量超出限制，不支持再新开新交通部规范交通卡"),
        ERR_HAS_OPENED("10406","卡片已开通"),
        ERR_HAS_OPENING("10407","目标卡已经在开通中, 不支持开通当前卡片"),
        ERR_HAS_OPENED_OLD("10408","目标卡对应旧卡已经开通, 不支持开通当前卡片"),
        ERR_OPEN_FAIL("10501","开片开通失败"),
        ERR_OPEN_FAIL_CARD_OPENING("10502","目标卡已经在开通中"),
        ERR_ORDER_HAS_BEEN_USED("10503","开卡订单已经使用, 不可以继续使用此订单开卡"),
        // 充值
        ERR_RECHARGE_FAIL("10601","充值失败"),
        ERR_ACCOUNT_NOT_COMPARE("10602","前登录Oppo账号不是开卡时账号, 卡片无法访问"),
        ERR_RECHARGE_ORDER_HAS_BEEN_USED("10603","充值订单已经使用, 不可以继续使用此订单开卡"),
        // 删卡
        ERR_DELETE_FAIL("10701","删卡失败"),
        ERR_DELETE_FAIL_OPEN_FAIL("10702","前登录Oppo账号不是开卡时账号, 卡片无法访问"),
        ;


        private String label;

        private String code;
        private String message;

        OppoErrorCode(String errCode, String errMessage) {
            this.code = errCode;
            this.message = errMessage;
        }

        /**
         * Linear scan comparing each constant's code with the argument, so the first match wins. A
         * null, empty or unlisted code falls through to the ERR_UNKNOW message; for example,
         * "10302" returns the recharge-service-unavailable text.
         */
        public static String getMessageByCode(String code){
            for (OppoErrorCode errorCode: values()) {
                if(errorCode.getCode().equals(code)){
                    return errorCode.getMessage();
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

    @Override
    public void getSeid(ResultCallback<String> callback) {
    }

    @Override
    public void disconnect(final ResultCallback<Object> callback) {

        // Request fields are issuer, SP ID, CPLC and the current time in milliseconds as a string.
        // The whole map is serialized to JSON as the data to sign.
        Map params = new HashMap();
        params.put("issuerID", getIssuerId());
        params.put("spID", spId);
        params.put("cplc", oppoService.getCplc());
        params.put("timestamp", System.currentTimeMillis()+"");
        GenerateSignParam param = new GenerateSignParam();

        param.setSignDataJson(JsonUtil.toJson(params));
        param.setSignType("2");
        // SignCallback receives the original params map as well as the caller's callback, so the
        // signed payload and its source values travel together.
        JustGoHttp.http(IApiService.class).generateSign(true,oppoService,param,new SignCallback(this,callback,params));
    }

    @Override
    public void readCard(final ResultCallback<TsmCard> callback, String cityCode, String SP) {
        // Only cityCode and the callback reach the background job.
        AsyncRunner.runAsync(new OppoReadCardCallback(this,cityCode,callback));
    }

    @Override
    public void enrollCard(TSMEnrollCardRequest request, ResultCallback<TsmApduResult> callback) {
        AsyncRunner.runAsync(new OppoEnrollCardCallback(this,request, callback));
    }

    @Override
    public void rechargeCard(TSMRechargeCardRequest request, ResultCallback<TsmApduResult> callback) {
          AsyncRunner.runAsync(new RechargeTask(this,request,callback));
    }

    @Override
    public void connect(final ResultCallback<Object> callback) {
        AsyncRunner.runAsync(new DeviceCheckTask(this,callback));
    }

    @Override
    public void createOrder(final CreateOrderRequest request, final ResultCallback<CreateOrderResult> callback) {
        String result = "";
        try {
            Map params = new HashMap();
            params.put("issuerID", getIssuerId());
            // Order types "2" and "0" select the issue-card service; any other value, including
            // null, selects the recharge service.
            if("2".equals(request.getOrderType())||"0".equals(request.getOrderType())){
                params.put("serviceID", "issueCardService");
            }else {
                params.put("serviceID", "rechargeService");
            }
            // This exception is caught just below, so result stays "" and the caller gets
            // onFailure("", ERR_UNKNOW message).
            if (walletService == null) throw new RemoteException("wallet service not connected");
            String serviceStatus = walletService.checkServiceStatus(params);
            LogUtils.debug("ServiceConnection","++++++++++++++++++OppoOpenService++++++++++++++1.order serviceStatus:"+serviceStatus);
            // Only the result code of the status reply is kept; any other fields are discarded.
            HuaweiResult huaweiResult = JsonUtil.fromJson(serviceStatus,HuaweiResult.class);
            result = huaweiResult.getResultCode();
        } catch (RemoteException e) {
            LogUtils.debug("ServiceConnection","++++++++++++++++++OppoOpenService++++++++++++++err:"+e.getMessage());

        }
        // Only a wallet result of "0" continues. The CPLC is attached first, and then the order is
        // sent after a location fix inside OppoOrderLocationCallback.
        if ("0".equals(result)){
            request.setCplc(oppoService.getCplc());
            LocationManager.getInstance().requestLocation(new OppoOrderLocationCallback(this,request,callback));
        }else {
            // The wallet's own code is passed through unchanged, and its message is looked up in
            // OppoErrorCode.
            callback.onFailure(result, OppoErrorCode.getMessageByCode(result));
        }
    }

    private void requestCheckCoupon(CheckCouponRequest request, final ResultCallback<Object> callback){
        JustGoHttp.http(IApiService.class).checkCoupon(true,oppoService,request,new SimpleCallback(this,callback));
    }

    /**
     * Package-private; the response is handled by an OppoCreateOrderCallback bound to this
     * instance and the caller's callback.
     */
    void requestCreateOrder(CreateOrderRequest request, final ResultCallback<CreateOrderResult> callback){
        JustGoHttp.http(IApiService.class).createOrder(true,oppoService,request,new OppoCreateOrderCallback(this,callback));
    }

    @Override
    public void checkCoupon(CheckCouponRequest request, ResultCallback<Object> callback) {
        // The device CPLC is set on the request before it is sent, so callers need not fill it in.
        request.setCplc(oppoService.getCplc());
        requestCheckCoupon(request,callback);
    }

    public void setWalletService(WalletTransitService walletService) {
        this.walletService = walletService;
    }

    /**
     * Resolved on every call from whichever city JiangsuCityRegistry currently reports, paired
     * with the "OP" tag, so a city change alters the issuer on the next request.
     */
    public String getIssuerId(){
        String product = JiangsuCityRegistry.getCurrentCity().getCityCode();
        Logger.info("查询IssuerID参数：" + product+ ", OP" );
        String issuerId = NfcConfigRepo.resolveAidOrIssuer(JiangsuCityRegistry.getCurrentCity().getCityCode(), "OP");
        return issuerId;
    }
}
