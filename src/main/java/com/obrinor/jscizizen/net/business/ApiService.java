/*
 * Turns each call on IApiService into one request action: every method builds an action object
 * from the caller's auto-cancel flag, ActionContext, request payload and typed
 * ErrorCodeActionRequestCallback, then passes it to executeAction inherited from
 * HttpControllerService. ApiService declares no fields of its own, so these methods share no state
 * in this class, and the class imposes no order on calls. Methods that take no request object pass
 * a fresh new Object() as the payload, so every action still gets the same four-argument
 * constructor shape. The face real-name method is the exception: it forwards a header map and a
 * file list. Every method returns void, so results and errors reach the caller only through the
 * callback.
 */
package com.obrinor.jscizizen.net.business;

import com.obrinor.jscizizen.net.base.HttpControllerService;
import com.obrinor.jscizizen.net.base.callback.ErrorCodeActionRequestCallback;
import com.obrinor.jscizizen.net.base.param.FileParam;
import com.obrinor.jscizizen.net.business.basic.agreement.QueryAgreementRequest;
import com.obrinor.jscizizen.net.business.basic.agreement.QueryAgreementVersionAction;
import com.obrinor.jscizizen.net.business.basic.agreement.QueryAgreementVersionResult;
import com.obrinor.jscizizen.net.business.basic.amount.QueryAmountAction;
import com.obrinor.jscizizen.net.business.basic.amount.QueryAmountRequest;
import com.obrinor.jscizizen.net.business.basic.amount.QueryAmountResult;
import com.obrinor.jscizizen.net.business.basic.banner.QueryBannerAction;
import com.obrinor.jscizizen.net.business.basic.banner.QueryBannerRequest;
import com.obrinor.jscizizen.net.business.basic.banner.QueryBannerResult;
import com.obrinor.jscizizen.net.business.basic.cancel.CancelAction;
import com.obrinor.jscizizen.net.business.basic.cardlist.GetCardListAction;
import com.obrinor.jscizizen.net.business.basic.cardsurface.QueryCardSurfaceAction;
import com.obrinor.jscizizen.net.business.basic.cardsurface.QueryCardSurfaceRequest;
import com.obrinor.jscizizen.net.business.basic.cardsurface.QueryCardSurfaceResult;
import com.obrinor.jscizizen.net.business.basic.feedback.DoFeedbackAction;
import com.obrinor.jscizizen.net.business.basic.feedback.DoFeedbackRequest;
import com.obrinor.jscizizen.net.business.basic.license.QueryCityLicenseAction;
import com.obrinor.jscizizen.net.business.basic.license.QueryCityLicenseRequest;
import com.obrinor.jscizizen.net.business.basic.license.QueryCityLicenseResult;
import com.obrinor.jscizizen.net.business.basic.notice.QueryNoticeAction;
import com.obrinor.jscizizen.net.business.basic.notice.QueryNoticeRequest;
import com.obrinor.jscizizen.net.business.basic.notice.QueryNoticeResult;
import com.obrinor.jscizizen.net.business.basic.outlet.QueryServiceOutletAction;
import com.obrinor.jscizizen.net.business.basic.outlet.QueryServiceOutletRequest;
import com.obrinor.jscizizen.net.business.basic.outlet.QueryServiceOutletResult;
import com.obrinor.jscizizen.net.business.basic.payway.QueryPaywayAction;
import com.obrinor.jscizizen.net.business.basic.payway.QueryPaywayRequest;
import com.obrinor.jscizizen.net.business.basic.payway.QueryPaywayResult;
import com.obrinor.jscizizen.net.business.basic.product.QuerySupportProductAction;
import com.obrinor.jscizizen.net.business.basic.product.QuerySupportProductResult;
import com.obrinor.jscizizen.net.business.basic.upload.UploadFileAction;
import com.obrinor.jscizizen.net.business.basic.upload.UploadFileRequest;
import com.obrinor.jscizizen.net.business.basic.upload.UploadFileResult;
import com.obrinor.jscizizen.net.business.basic.version.QueryAppVersionAction;
import com.obrinor.jscizizen.net.business.basic.version.QueryAppVersionResult;
import com.obrinor.jscizizen.net.business.btcard.QueryBindedBTCardAction;
import com.obrinor.jscizizen.net.business.btcard.QueryBindedBTCardRequest;
import com.obrinor.jscizizen.net.business.btcard.QueryBindedBTCardResult;
import com.obrinor.jscizizen.net.business.btcard.bind.BindBTCardAction;
import com.obrinor.jscizizen.net.business.btcard.bind.BindBTCardRequest;
import com.obrinor.jscizizen.net.business.btcard.unbind.UnbindBTCardAction;
import com.obrinor.jscizizen.net.business.btcard.unbind.UnbindBTCardRequest;
import com.obrinor.jscizizen.net.business.login.LoginByMsgAction;
import com.obrinor.jscizizen.net.business.login.LoginByPwdAction;
import com.obrinor.jscizizen.net.business.login.LoginByPwdRequest;
import com.obrinor.jscizizen.net.business.login.LoginBySmsRequest;
import com.obrinor.jscizizen.net.business.login.LoginResult;
import com.obrinor.jscizizen.net.business.logout.LogoutAction;
import com.obrinor.jscizizen.net.business.member.GetMemberInfoAction;
import com.obrinor.jscizizen.net.business.member.MemberInfoResult;
import com.obrinor.jscizizen.net.business.member.mobile.ChangeMobileAction;
import com.obrinor.jscizizen.net.business.member.mobile.ChangeMobileRequest;
import com.obrinor.jscizizen.net.business.member.mobile.ChangeMobileResult;
import com.obrinor.jscizizen.net.business.member.nickname.ModifyNickNameAction;
import com.obrinor.jscizizen.net.business.member.nickname.ModifyNickNameRequest;
import com.obrinor.jscizizen.net.business.member.pattern.PatternInfoResult;
import com.obrinor.jscizizen.net.business.member.pattern.flag.ModifyPatternSwitchAction;
import com.obrinor.jscizizen.net.business.member.pattern.flag.ModifyPatternSwitchRequest;
import com.obrinor.jscizizen.net.business.member.pattern.modify.ModifyPatternAction;
import com.obrinor.jscizizen.net.business.member.pattern.modify.ModifyPatternRequest;
import com.obrinor.jscizizen.net.business.member.pattern.reset.ResetPatternAction;
import com.obrinor.jscizizen.net.business.member.pattern.reset.ResetPatternRequest;
import com.obrinor.jscizizen.net.business.member.pattern.set.SetPatternAction;
import com.obrinor.jscizizen.net.business.member.pattern.set.SetPatternRequest;
import com.obrinor.jscizizen.net.business.member.pic.ChangePicAction;
import com.obrinor.jscizizen.net.business.member.pic.ChangePicRequest;
import com.obrinor.jscizizen.net.business.member.pic.ChangePicResult;
import com.obrinor.jscizizen.net.business.member.pwd.ChangePwdAction;
import com.obrinor.jscizizen.net.business.member.pwd.ChangePwdRequest;
import com.obrinor.jscizizen.net.business.member.pwd.ChangePwdResult;
import com.obrinor.jscizizen.net.business.member.pwd.reset.ResetLoginPwdAction;
import com.obrinor.jscizizen.net.business.member.pwd.reset.ResetLoginPwdRequest;
import com.obrinor.jscizizen.net.business.member.pwd.set.SetLoginPwdAction;
import com.obrinor.jscizizen.net.business.member.pwd.set.SetLoginPwdRequest;
import com.obrinor.jscizizen.net.business.member.verify.DoVerificationAction;
import com.obrinor.jscizizen.net.business.member.verify.DoVerificationRequest;
import com.obrinor.jscizizen.net.business.order.coupon.ExchangeCouponAction;
import com.obrinor.jscizizen.net.business.order.coupon.ExchangeCouponRequest;
import com.obrinor.jscizizen.net.business.order.coupon.QueryCouponListAction;
import com.obrinor.jscizizen.net.business.order.coupon.QueryCouponListRequest;
import com.obrinor.jscizizen.net.business.order.coupon.QueryCouponListResult;
import com.obrinor.jscizizen.net.business.order.coupon.QueryCouponNumAction;
import com.obrinor.jscizizen.net.business.order.coupon.QueryCouponNumResult;
import com.obrinor.jscizizen.net.business.order.create.CheckCouponAction;
import com.obrinor.jscizizen.net.business.order.create.CheckCouponRequest;
import com.obrinor.jscizizen.net.business.order.create.CreateOrderAction;
import com.obrinor.jscizizen.net.business.order.create.CreateOrderRequest;
import com.obrinor.jscizizen.net.business.order.create.CreateOrderResult;
import com.obrinor.jscizizen.net.business.order.create.CreateTrOrderAction;
import com.obrinor.jscizizen.net.business.order.create.CreateTrOrderRequest;
import com.obrinor.jscizizen.net.business.order.create.CreateTrOrderResult;
import com.obrinor.jscizizen.net.business.order.create.QueryOursideOrderStatusAction;
import com.obrinor.jscizizen.net.business.order.create.QueryOutsideOrderStatusRequest;
import com.obrinor.jscizizen.net.business.order.create.QueryOutsideOrderStatusResult;
import com.obrinor.jscizizen.net.business.order.create.RePayTrOrderAction;
import com.obrinor.jscizizen.net.business.order.create.TrRepayRequest;
import com.obrinor.jscizizen.net.business.order.detail.QueryOrderDetailAction;
import com.obrinor.jscizizen.net.business.order.detail.QueryOrderDetailRequest;
import com.obrinor.jscizizen.net.business.order.detail.QueryOrderDetailResult;
import com.obrinor.jscizizen.net.business.order.pay.OrderPayAction;
import com.obrinor.jscizizen.net.business.order.pay.OrderPayRequest;
import com.obrinor.jscizizen.net.business.order.pay.OrderPayResult;
import com.obrinor.jscizizen.net.business.order.query.QueryOrderListAction;
import com.obrinor.jscizizen.net.business.order.query.QueryOrderListRequest;
import com.obrinor.jscizizen.net.business.order.query.QueryOrderListResult;
import com.obrinor.jscizizen.net.business.order.smk.PreOrderSMKAction;
import com.obrinor.jscizizen.net.business.order.smk.PreOrderSMKRequest;
import com.obrinor.jscizizen.net.business.qrcode.QRCodePayAuthAction;
import com.obrinor.jscizizen.net.business.qrcode.QRCodePayAuthRequest;
import com.obrinor.jscizizen.net.business.qrcode.QRCodePayAuthResult;
import com.obrinor.jscizizen.net.business.register.RegisterAction;
import com.obrinor.jscizizen.net.business.register.RegisterRequest;
import com.obrinor.jscizizen.net.business.register.RegisterResult;
import com.obrinor.jscizizen.net.business.sms.SMSOperateAction;
import com.obrinor.jscizizen.net.business.sms.SMSRequest;
import com.obrinor.jscizizen.net.business.tsm.TSMOperateResult;
import com.obrinor.jscizizen.net.business.tsm.apdu.TSMApduAction;
import com.obrinor.jscizizen.net.business.tsm.apdu.TSMApduRequest;
import com.obrinor.jscizizen.net.business.tsm.enroll.TSMEnrollCardAction;
import com.obrinor.jscizizen.net.business.tsm.enroll.TSMEnrollCardRequest;
import com.obrinor.jscizizen.net.business.tsm.recharge.TSMRechargeCardAction;
import com.obrinor.jscizizen.net.business.tsm.recharge.TSMRechargeCardRequest;
import com.obrinor.jscizizen.net.business.tsm.recharge.TrRechargeCardRequest;
import com.obrinor.jscizizen.net.business.tsm.recharge.TrRechargeFirstAction;
import com.obrinor.jscizizen.net.business.tsm.recharge.TrRechargeNextAction;
import com.obrinor.jscizizen.net.business.tsm.recharge.TrRefundAction;
import com.obrinor.justgo.lib.entity.params.CheckIdcardInfoParam;
import com.obrinor.justgo.lib.entity.params.GenerateSignParam;
import com.obrinor.justgo.lib.entity.params.GetBindedCardsInfoParam;
import com.obrinor.justgo.lib.entity.params.IdCardImageParam;
import com.obrinor.justgo.lib.entity.params.TencentAuthParam;
import com.obrinor.justgo.lib.entity.params.TencentRealNameParam;
import com.obrinor.justgo.lib.entity.result.GenerateSignResult;
import com.obrinor.justgo.lib.entity.result.GetBindedCardsInfoResult;
import com.obrinor.justgo.lib.entity.result.TencentAuthResult;
import com.obrinor.justgo.lib.entity.result.TencentRealNameResult;
import com.obrinor.justgo.lib.entity.result.WbCloundRealNameResult;
import com.obrinor.justgo.lib.entity.result.WbCloundSign;
import com.obrinor.justgo.nfc.entity.TrApduNextRequest;
import com.obrinor.justgo.nfc.entity.TrApduResult;

import app.identity.action.CheckIdcardInfoAction;
import app.identity.action.GenerateSignAction;
import app.identity.action.QueryBindedCardsAction;
import app.identity.action.TencentAuthAction;
import app.identity.action.TencentRealNameAction;
import app.identity.action.WbCloudRealNameAction;
import app.identity.action.WbCloudSignAction;
import app.identity.action.IdCardImageAction;
import lib.base.ActionContext;

import java.util.List;
import java.util.Map;

/**
 * 接口请求业务类
 *
 */
public class ApiService extends HttpControllerService implements
	IApiService {

    /**
     * Requests a WbCloundSign value. Unlike the other methods, its payload is typed only as
     * Object, so whatever the caller passes reaches WbCloudSignAction without any compile-time
     * check of its shape.
     */
    @Override
    public void getWbCloundSign(boolean isAutoCancel,
	    ActionContext actionContext, Object param,
	    ErrorCodeActionRequestCallback<WbCloundSign> callback) {
	// The arguments are forwarded in the order they were received. isAutoCancel is not read or
	// changed here, and the same holds in every method below.
	executeAction(new WbCloudSignAction(isAutoCancel, actionContext, param,
		callback));
    }

    /**
     * Forwards an authentication parameter object from the shared lib.entity params package to its
     * action. The callback's type parameter fixes which result class the action must deliver on
     * success.
     */
    @Override
    public void tencentAuth(boolean isAutoCancel, ActionContext actionContext,
	    TencentAuthParam param,
	    ErrorCodeActionRequestCallback<TencentAuthResult> callback) {
	executeAction(new TencentAuthAction(isAutoCancel, actionContext, param,
		callback));
    }

    /**
     * Follows the same pattern as the authentication call above, but for the real-name step.
     * Nothing in this class links the two, so a caller that needs both must chain them through
     * their callbacks.
     */
    @Override
    public void tencentRealName(boolean isAutoCancel,
	    ActionContext actionContext, TencentRealNameParam param,
	    ErrorCodeActionRequestCallback<TencentRealNameResult> callback) {
	executeAction(new TencentRealNameAction(isAutoCancel, actionContext,
		param, callback));
    }

    /**
     * Asks for a generated signature built from GenerateSignParam. Because the method returns
     * void, code that needs the signature must continue inside the callback rather than after this
     * call returns.
     */
    @Override
    public void generateSign(boolean isAutoCancel,
	    ActionContext actionContext, GenerateSignParam param,
	    ErrorCodeActionRequestCallback<GenerateSignResult> callback) {
	executeAction(new GenerateSignAction(isAutoCancel, actionContext, param,
		callback));
    }

    /**
     * The public name says getBindedCardsInfo, but the action built is QueryBindedCardsAction.
     * Anyone tracing the request logic has to follow the action class, not the method name.
     */
    @Override
    public void getBindedCardsInfo(boolean isAutoCancel,
	    ActionContext actionContext, GetBindedCardsInfoParam param,
	    ErrorCodeActionRequestCallback<GetBindedCardsInfoResult> callback) {
	executeAction(new QueryBindedCardsAction(isAutoCancel, actionContext,
		param, callback));
    }

    /**
     * The callback is typed Object, so callers of this ID-card check receive no structured result
     * type from it.
     */
    @Override
    public void checkIdcardInfo(boolean isAutoCancel,
	    ActionContext actionContext, CheckIdcardInfoParam param,
	    ErrorCodeActionRequestCallback<Object> callback) {
	executeAction(new CheckIdcardInfoAction(isAutoCancel, actionContext,
		param, callback));

    }

    /**
     * Recognition from an ID-card image goes through IdCardImageAction rather than an action named
     * after the method. It shares WbCloundRealNameResult with the face variant below, so both
     * paths hand callers the same result type.
     */
    @Override
    public void wbCloundOcrRealName(boolean isAutoCancel,
	    ActionContext actionContext, IdCardImageParam param,
	    ErrorCodeActionRequestCallback<WbCloundRealNameResult> callback) {
	executeAction(new IdCardImageAction(isAutoCancel, actionContext, param,
		callback));
    }

    /**
     * This is the only method that takes a header map and a list of FileParam instead of one
     * request object. Both are passed straight to WbCloudRealNameAction, so the caller must fill
     * in any headers and files beforehand.
     */
    @Override
    public void wbCloundFaceRealName(boolean isAutoCancel,
	    ActionContext actionContext, Map<String, String> header,
	    List<FileParam> fileParams,
	    ErrorCodeActionRequestCallback<WbCloundRealNameResult> callback) {
	executeAction(new WbCloudRealNameAction(isAutoCancel, actionContext,
		header, fileParams, callback));

    }

    /**
     * The callback type is written fully qualified, but it names the same TSMOperateResult
     * imported above. That matches preTSMEnroll and preTSMRecharge, so one handler type serves all
     * three TSM calls.
     */
    @Override
    public void execTSMApdu(boolean isAutoCancel,
	    ActionContext actinoContext, TSMApduRequest requestParam,
	    ErrorCodeActionRequestCallback<com.obrinor.jscizizen.net.business.tsm.TSMOperateResult> actionRequestCallback) {
	// actinoContext fills the ActionContext slot exactly as actionContext does in the other
	// methods.
	executeAction(new TSMApduAction(isAutoCancel, actinoContext,
		requestParam, actionRequestCallback));

    }

    /**
     * Sends a TSMEnrollCardRequest to TSMEnrollCardAction. The result arrives as TSMOperateResult,
     * the same type as the APDU and recharge calls next to it.
     */
    @Override
    public void preTSMEnroll(boolean isAutoCancel, ActionContext actionContext,
	    TSMEnrollCardRequest tSMEnrollCardRequest,
	    ErrorCodeActionRequestCallback<TSMOperateResult> actionRequestCallback) {
	executeAction(new TSMEnrollCardAction(isAutoCancel, actionContext,
		tSMEnrollCardRequest, actionRequestCallback));
    }

    /**
     * The request type here, TSMRechargeCardRequest, differs from the TrRechargeCardRequest used
     * by trRechargeFirst and trRefund further down, so the two recharge paths cannot share request
     * objects.
     */
    @Override
    public void preTSMRecharge(boolean isAutoCancel, ActionContext actionContext,
	    TSMRechargeCardRequest tsmRechargeCardRequest,
	    ErrorCodeActionRequestCallback<TSMOperateResult> actionRequestCallback) {
	executeAction(new TSMRechargeCardAction(isAutoCancel, actionContext,
		tsmRechargeCardRequest, actionRequestCallback));

    }

    /**
     * Forwards a PreOrderSMKRequest with a callback typed Object, so a successful call carries no
     * structured data back to the caller.
     */
    @Override
    public void preOrderSMK(boolean isAutoCancel, ActionContext actionContext,
	    PreOrderSMKRequest preOrderSMKRequest,
	    ErrorCodeActionRequestCallback<Object> actionRequestCallback) {
	executeAction(new PreOrderSMKAction(isAutoCancel, actionContext, preOrderSMKRequest,
		actionRequestCallback));

    }

    /**
     * Takes no request object. A bare new Object() is supplied as the payload, so
     * GetMemberInfoAction is still built with the same four-argument form every action here uses.
     */
    @Override
    public void queryMemberInfo(boolean isAutoCancel, ActionContext actionContext,
    	ErrorCodeActionRequestCallback<MemberInfoResult> callback) {
	executeAction(new GetMemberInfoAction(isAutoCancel, actionContext, new Object(),
		callback));
    }

    /**
     * A version query with no caller input. It passes a bare new Object() as the payload, as
     * queryMemberInfo does, and delivers QueryAppVersionResult.
     */
    @Override
    public void queryAppVersion(boolean isAutoCancel, ActionContext actionContext,
    	ErrorCodeActionRequestCallback<QueryAppVersionResult> callback) {
	executeAction(new QueryAppVersionAction(isAutoCancel, actionContext, new Object(),
		callback));
    }

    /**
     * Password login. This method and loginByMsg both deliver LoginResult, so a single success
     * handler can process either login route.
     */
    @Override
    public void loginByPwd(boolean isAutoCancel, ActionContext actionContext,
	    LoginByPwdRequest loginByPwdRequest,
	    ErrorCodeActionRequestCallback<LoginResult> actionRequestCallback) {
	executeAction(new LoginByPwdAction(isAutoCancel, actionContext, loginByPwdRequest,
		actionRequestCallback));
    }

    /**
     * Takes a LoginBySmsRequest and builds LoginByMsgAction. This method does not validate the
     * request; it only wraps and dispatches it.
     */
    @Override
    public void loginByMsg(boolean isAutoCancel, ActionContext actionContext,
	    LoginBySmsRequest loginBySmsRequest,
	    ErrorCodeActionRequestCallback<LoginResult> actionRequestCallback) {
	executeAction(new LoginByMsgAction(isAutoCancel, actionContext, loginBySmsRequest,
		actionRequestCallback));
    }

    /**
     * Passes a QRCodePayAuthRequest to QRCodePayAuthAction and reports through a
     * QRCodePayAuthResult callback.
     */
    @Override
    public void qrcodePayAuth(boolean isAutoCancel, ActionContext actionContext,
    	QRCodePayAuthRequest qrcodePayAuthRequest,
    	ErrorCodeActionRequestCallback<QRCodePayAuthResult> actionRequestCallback) {
    	executeAction(new QRCodePayAuthAction(isAutoCancel, actionContext,
    		qrcodePayAuthRequest, actionRequestCallback));
    }

    /**
     * The outlet request is forwarded unchanged, so whatever filter fields it carries must be set
     * before the call.
     */
    @Override
    public void queryServiceOutlet(boolean isAutoCancel, ActionContext actionContext,
    	QueryServiceOutletRequest queryServiceOutletRequest,
    	ErrorCodeActionRequestCallback<QueryServiceOutletResult> actionRequestCallback) {
    	executeAction(new QueryServiceOutletAction(isAutoCancel, actionContext,
    		queryServiceOutletRequest, actionRequestCallback));
    }

    /**
     * Fetches banners using a QueryBannerRequest; the result type is QueryBannerResult.
     */
    @Override
    public void queryBanner(boolean isAutoCancel, ActionContext actionContext,
    	QueryBannerRequest param,
    	ErrorCodeActionRequestCallback<QueryBannerResult> actionRequestCallback) {
    	executeAction(new QueryBannerAction(isAutoCancel, actionContext, param,
    		actionRequestCallback));
    }

    /**
     * Queries the agreement version from a QueryAgreementRequest. The request and action names
     * differ, since the action is QueryAgreementVersionAction.
     */
    @Override
    public void queryAgreementVersion(boolean isAutoCancel, ActionContext actionContext, 
    	QueryAgreementRequest param,
    	ErrorCodeActionRequestCallback<QueryAgreementVersionResult> actionRequestCallback) {
    	executeAction(new QueryAgreementVersionAction(isAutoCancel, actionContext,
    		param, actionRequestCallback));
    }

    /**
     * Submits a DoFeedbackRequest. The callback is typed Object, so the caller learns only the
     * outcome, with no returned data type.
     */
    @Override
    public void doFeedback(boolean isAutoCancel, ActionContext actionContext,
    	DoFeedbackRequest param, ErrorCodeActionRequestCallback<Object> actionRequestCallback) {
    	executeAction(new DoFeedbackAction(isAutoCancel, actionContext, param,
    		actionRequestCallback));
    }

    /**
     * Builds GetCardListAction, yet types its callback with QuerySupportProductResult, the same
     * result type querySupportProduct uses. Both methods pass new Object() as the payload.
     */
    @Override
    public void getReadCardList(boolean isAutoCancel, ActionContext actionContext,
    	ErrorCodeActionRequestCallback<QuerySupportProductResult> actionRequestCallback) {
    	executeAction(new GetCardListAction(isAutoCancel, actionContext, new Object(),
    		actionRequestCallback));
    }

    /**
     * Requests card-surface data with a QueryCardSurfaceRequest. The method name says get, while
     * the action it builds is QueryCardSurfaceAction.
     */
    @Override
    public void getCardSurface(boolean isAutoCancel, ActionContext actionContext, 
    	QueryCardSurfaceRequest param,
    	ErrorCodeActionRequestCallback<QueryCardSurfaceResult> actionRequestCallback) {
    	executeAction(new QueryCardSurfaceAction(isAutoCancel, actionContext,
    		param, actionRequestCallback));
    }

    /**
     * The coupon check lives in the order.create package alongside CreateOrderAction. Its Object
     * callback means only the outcome reaches the caller, not data.
     */
    @Override
    public void checkCoupon(boolean isAutoCancel, ActionContext actionContext,
    	CheckCouponRequest checkCouponRequest,
    	ErrorCodeActionRequestCallback<Object> actionRequestCallback) {
    	executeAction(new CheckCouponAction(isAutoCancel, actionContext, checkCouponRequest,
    		actionRequestCallback));
    }

    /**
     * Takes no request input and passes new Object() to QuerySupportProductAction. It returns the
     * same result type as getReadCardList, through a different action.
     */
    @Override
    public void querySupportProduct(boolean isAutoCancel, ActionContext actionContext,
    	ErrorCodeActionRequestCallback<QuerySupportProductResult> actionRequestCallback) {
    	executeAction(new QuerySupportProductAction(isAutoCancel, actionContext, new Object(),
    		actionRequestCallback));
    }

    /**
     * Paired by name with trRechargeNext, and both deliver TrApduResult. This step takes a
     * TrRechargeCardRequest, while the next step takes a TrApduNextRequest.
     */
    @Override
    public void trRechargeFirst(boolean isAutoCancel, ActionContext actionContext,
    	TrRechargeCardRequest param,
    	ErrorCodeActionRequestCallback<TrApduResult> actionRequestCallback) {
    	executeAction(new TrRechargeFirstAction(isAutoCancel, actionContext, param,
    		actionRequestCallback));
    }

    /**
     * No state is kept in this class between trRechargeFirst and this call. Any data the next step
     * needs must already be placed in the TrApduNextRequest by the caller.
     */
    @Override
    public void trRechargeNext(boolean isAutoCancel, ActionContext actionContext,
    	TrApduNextRequest param,
    	ErrorCodeActionRequestCallback<TrApduResult> actionRequestCallback) {
    	executeAction(new TrRechargeNextAction(isAutoCancel, actionContext, param,
    		actionRequestCallback));
    }

    /**
     * The refund takes the same TrRechargeCardRequest type as trRechargeFirst, so one request
     * shape serves both. Its callback, however, is untyped Object.
     */
    @Override
    public void trRefund(boolean isAutoCancel, ActionContext actionContext,
    	TrRechargeCardRequest param,
    	ErrorCodeActionRequestCallback<Object> actionRequestCallback) {
    	executeAction(new TrRefundAction(isAutoCancel, actionContext, param,
    		actionRequestCallback));
    }

    /**
     * Creates an order from a CreateTrOrderRequest and returns CreateTrOrderResult. That result
     * type is reused by rePayTrOrder below.
     */
    @Override
    public void createTrOrder(boolean isAutoCancel, ActionContext actionContext,
    	CreateTrOrderRequest param,
    	ErrorCodeActionRequestCallback<CreateTrOrderResult> actionRequestCallback) {
    	executeAction(new CreateTrOrderAction(isAutoCancel, actionContext, param,
    		actionRequestCallback));
    }

    /**
     * Repayment takes a TrRepayRequest but reports through CreateTrOrderResult, the same type
     * createTrOrder delivers. Both can therefore share one result handler.
     */
    @Override
    public void rePayTrOrder(boolean isAutoCancel, ActionContext actionContext,
    	TrRepayRequest param,
    	ErrorCodeActionRequestCallback<CreateTrOrderResult> actionRequestCallback) {
    	executeAction(new RePayTrOrderAction(isAutoCancel, actionContext, param,
    		actionRequestCallback));
    }

    /**
     * Uploads through an UploadFileRequest wrapped in UploadFileAction. Unlike
     * wbCloundFaceRealName, the file data travels inside the single request object rather than as
     * a FileParam list.
     */
    @Override
    public void uploadFile(boolean isAutoCancel, ActionContext actionContext,
    	UploadFileRequest param,
    	ErrorCodeActionRequestCallback<UploadFileResult> actionRequestCallback) {
    	executeAction(new UploadFileAction(isAutoCancel, actionContext, param,
    		actionRequestCallback));
    }

    /**
     * Order creation with a CreateOrderRequest. It returns CreateOrderResult, which is distinct
     * from the CreateTrOrderResult used by createTrOrder.
     */
    @Override
    public void createOrder(boolean isAutoCancel, ActionContext actionContext,
    	CreateOrderRequest param,
    	ErrorCodeActionRequestCallback<CreateOrderResult> actionRequestCallback) {
    	executeAction(new CreateOrderAction(isAutoCancel, actionContext, param,
    		actionRequestCallback));
    }

    /**
     * A coupon exchange answers with QueryCouponListResult, the type queryCouponList delivers,
     * rather than a result type of its own.
     */
    @Override
    public void exchangeCoupon(boolean isAutoCancel, ActionContext actionContext,
    	ExchangeCouponRequest param,
    	ErrorCodeActionRequestCallback<QueryCouponListResult> actionRequestCallback) {
    	executeAction(new ExchangeCouponAction(isAutoCancel, actionContext, param,
    		actionRequestCallback));
    }

    /**
     * Pays an order through OrderPayAction; the outcome arrives as OrderPayResult.
     */
    @Override
    public void payOrder(boolean isAutoCancel, ActionContext actionContext,
    	OrderPayRequest param, ErrorCodeActionRequestCallback<OrderPayResult> actionRequestCallback) {
    	executeAction(new OrderPayAction(isAutoCancel, actionContext, param,
    		actionRequestCallback));
    }

    /**
     * Lists orders with a QueryOrderListRequest; the result comes back as QueryOrderListResult.
     */
    @Override
    public void queryOrderList(boolean isAutoCancel, ActionContext actionContext,
    	QueryOrderListRequest param,
    	ErrorCodeActionRequestCallback<QueryOrderListResult> actionRequestCallback) {
    	executeAction(new QueryOrderListAction(isAutoCancel, actionContext, param,
    		actionRequestCallback));
    }

    /**
     * Queries available payment ways from a QueryPaywayRequest, returning QueryPaywayResult.
     */
    @Override
    public void queryPayway(boolean isAutoCancel, ActionContext actionContext,
    	QueryPaywayRequest param,
    	ErrorCodeActionRequestCallback<QueryPaywayResult> actionRequestCallback) {
    	executeAction(new QueryPaywayAction(isAutoCancel, actionContext, param,
    		actionRequestCallback));
    }

    /**
     * Fetches a single order's detail from a QueryOrderDetailRequest, returning
     * QueryOrderDetailResult.
     */
    @Override
    public void queryOrderDetail(boolean isAutoCancel, ActionContext actionContext,
    	QueryOrderDetailRequest param,
    	ErrorCodeActionRequestCallback<QueryOrderDetailResult> actionRequestCallback) {
    	executeAction(new QueryOrderDetailAction(isAutoCancel, actionContext, param,
    		actionRequestCallback));
    }

    /**
     * Accepts the same QueryCouponListRequest as queryCouponList but yields QueryCouponNumResult.
     * One request object can therefore drive both the count query and the list query.
     */
    @Override
    public void queryCouponNum(boolean isAutoCancel, ActionContext actionContext,
    	QueryCouponListRequest param,
    	ErrorCodeActionRequestCallback<QueryCouponNumResult> actionRequestCallback) {
    	executeAction(new QueryCouponNumAction(isAutoCancel, actionContext, param,
    		actionRequestCallback));
    }

    /**
     * Lists coupons. The result type matches exchangeCoupon, so a handler for this result can also
     * process exchange responses.
     */
    @Override
    public void queryCouponList(boolean isAutoCancel, ActionContext actionContext,
    	QueryCouponListRequest param,
    	ErrorCodeActionRequestCallback<QueryCouponListResult> actionRequestCallback) {
    	executeAction(new QueryCouponListAction(isAutoCancel, actionContext, param,
    		actionRequestCallback));
    }

    /**
     * The message-code request is handled by SMSOperateAction with an Object callback, so no typed
     * data comes back from sending a code.
     */
    @Override
    public void sendMessageCode(boolean isAutoCancel, ActionContext actionContext,
    	SMSRequest param, ErrorCodeActionRequestCallback<Object> actionRequestCallback) {
    	executeAction(new SMSOperateAction(isAutoCancel, actionContext, param,
    		actionRequestCallback));
    }

    /**
     * Registers with a RegisterRequest and delivers RegisterResult.
     */
    @Override
    public void register(boolean isAutoCancel, ActionContext actionContext,
    	RegisterRequest param,
    	ErrorCodeActionRequestCallback<RegisterResult> actionRequestCallback) {
    	executeAction(new RegisterAction(isAutoCancel, actionContext, param,
    		actionRequestCallback));
    }

    /**
     * Changes the mobile number through ChangeMobileAction, which is named differently from the
     * method. The result type is ChangeMobileResult.
     */
    @Override
    public void modifyMobile(boolean isAutoCancel, ActionContext actionContext,
    	ChangeMobileRequest param,
    	ErrorCodeActionRequestCallback<ChangeMobileResult> actionRequestCallback) {
    	executeAction(new ChangeMobileAction(isAutoCancel, actionContext, param,
    		actionRequestCallback));
    }

    /**
     * Replaces the member picture through ChangePicAction and reports through ChangePicResult.
     */
    @Override
    public void modifyMemberPic(boolean isAutoCancel, ActionContext actionContext,
    	ChangePicRequest param,
    	ErrorCodeActionRequestCallback<ChangePicResult> actionRequestCallback) {
    	executeAction(new ChangePicAction(isAutoCancel, actionContext, param,
    		actionRequestCallback));
    }

    /**
     * Nickname changes return through an Object callback, so no typed result comes back.
     */
    @Override
    public void modifyNickName(boolean isAutoCancel, ActionContext actionContext, 
    	ModifyNickNameRequest param,
    	ErrorCodeActionRequestCallback<Object> actionRequestCallback) {
    	executeAction(new ModifyNickNameAction(isAutoCancel, actionContext, param,
    		actionRequestCallback));
    }

    /**
     * Logout needs no input, so a bare new Object() is passed to LogoutAction, following the same
     * convention as the other no-argument calls.
     */
    @Override
    public void logout(boolean isAutoCancel, ActionContext actionContext,
    	ErrorCodeActionRequestCallback<Object> actionRequestCallback) {
    	executeAction(new LogoutAction(isAutoCancel, actionContext, new Object(),
    		actionRequestCallback));
    }

    /**
     * Modifying the login password goes through ChangePwdAction. ChangePwdResult is shared with
     * setLoginPwd and resetLoginPwd, so one handler type covers all three password operations.
     */
    @Override
    public void modifyLoginPwd(boolean isAutoCancel, ActionContext actionContext,
    	ChangePwdRequest param,
    	ErrorCodeActionRequestCallback<ChangePwdResult> actionRequestCallback) {
    	executeAction(new ChangePwdAction(isAutoCancel, actionContext, param,
    		actionRequestCallback));
    }

    /**
     * Modifies the pattern password. PatternInfoResult is shared with resetPatternPwd and
     * setPatternPwd.
     */
    @Override
    public void modifyPatternPwd(boolean isAutoCancel, ActionContext actionContext,
    	ModifyPatternRequest param,
    	ErrorCodeActionRequestCallback<PatternInfoResult> actionRequestCallback) {
    	executeAction(new ModifyPatternAction(isAutoCancel, actionContext, param,
    		actionRequestCallback));
    }

    /**
     * Resets the pattern password using ResetPatternRequest, delivering PatternInfoResult like the
     * modify call above.
     */
    @Override
    public void resetPatternPwd(boolean isAutoCancel, ActionContext actionContext,
    	ResetPatternRequest param,
    	ErrorCodeActionRequestCallback<PatternInfoResult> actionRequestCallback) {
    	executeAction(new ResetPatternAction(isAutoCancel, actionContext, param,
    		actionRequestCallback));
    }

    /**
     * Sets a pattern password through SetPatternAction; the result type is the same
     * PatternInfoResult.
     */
    @Override
    public void setPatternPwd(boolean isAutoCancel, ActionContext actionContext,
    	SetPatternRequest param,
    	ErrorCodeActionRequestCallback<PatternInfoResult> actionRequestCallback) {
    	executeAction(new SetPatternAction(isAutoCancel, actionContext, param,
    		actionRequestCallback));
    }

    /**
     * Sets the login password via SetLoginPwdAction. It reuses ChangePwdResult even though its
     * request type is SetLoginPwdRequest.
     */
    @Override
    public void setLoginPwd(boolean isAutoCancel, ActionContext actionContext, 
    	SetLoginPwdRequest param,
    	ErrorCodeActionRequestCallback<ChangePwdResult> actionRequestCallback) {
    	executeAction(new SetLoginPwdAction(isAutoCancel, actionContext, param,
    		actionRequestCallback));
    }

    /**
     * The pattern switch action is ModifyPatternSwitchAction. Unlike the other pattern calls, its
     * callback is untyped Object, not PatternInfoResult.
     */
    @Override
    public void setPatternPwdSwitch(boolean isAutoCancel, ActionContext actionContext,
    	ModifyPatternSwitchRequest param,
    	ErrorCodeActionRequestCallback<Object> actionRequestCallback) {
    	executeAction(new ModifyPatternSwitchAction(isAutoCancel, actionContext, param,
    		actionRequestCallback));
    }

    /**
     * Resets the login password through ResetLoginPwdAction, again answering with ChangePwdResult.
     */
    @Override
    public void resetLoginPwd(boolean isAutoCancel, ActionContext actionContext,
    	ResetLoginPwdRequest param,
    	ErrorCodeActionRequestCallback<ChangePwdResult> actionRequestCallback) {
    	executeAction(new ResetLoginPwdAction(isAutoCancel, actionContext, param,
    		actionRequestCallback));
    }

    /**
     * User verification with a DoVerificationRequest. The untyped callback returns no structured
     * data.
     */
    @Override
    public void userVerification(boolean isAutoCancel, ActionContext actionContext,
    	DoVerificationRequest param,
    	ErrorCodeActionRequestCallback<Object> actionRequestCallback) {
    	executeAction(
    		new DoVerificationAction(isAutoCancel, actionContext, param, actionRequestCallback));
    }

    /**
     * Account cancellation takes no request object and passes new Object() to CancelAction. The
     * callback parameter here is named callback rather than actionRequestCallback.
     */
    @Override
    public void cancelAccount(boolean isAutoCancel, ActionContext actionContext,
    	ErrorCodeActionRequestCallback<Object> callback) {
    	executeAction(new CancelAction(isAutoCancel, actionContext, new Object(), callback));
    }

    /**
     * Binds a card using BindBTCardRequest. The Object callback gives the caller only the outcome.
     */
    @Override
    public void bindBTCard(boolean isAutoCancel, ActionContext actionContext, 
    	BindBTCardRequest param, ErrorCodeActionRequestCallback<Object> callback) {
    	executeAction(new BindBTCardAction(isAutoCancel, actionContext, param, callback));
    }

    /**
     * The unbinding counterpart of bindBTCard. Its request and action types are separate classes
     * in the btcard.unbind package.
     */
    @Override
    public void unbindBTCard(boolean isAutoCancel, ActionContext actionContext, 
    	UnbindBTCardRequest param, ErrorCodeActionRequestCallback<Object> callback) {
    	executeAction(new UnbindBTCardAction(isAutoCancel, actionContext, param, callback));
    }

    /**
     * Queries bound cards of the btcard kind and delivers QueryBindedBTCardResult. This is
     * distinct from getBindedCardsInfo above, which uses the identity action classes.
     */
    @Override
    public void queryBindedBTCard(boolean isAutoCancel, ActionContext actionContext, 
    	QueryBindedBTCardRequest param, ErrorCodeActionRequestCallback<QueryBindedBTCardResult> callback) {
    	executeAction(new QueryBindedBTCardAction(isAutoCancel, actionContext, param, callback));
    }

    /**
     * Fetches notices with a QueryNoticeRequest, returning QueryNoticeResult.
     */
    @Override
    public void queryNotice(boolean isAutoCancel, ActionContext actionContext, 
    	QueryNoticeRequest param, ErrorCodeActionRequestCallback<QueryNoticeResult> callback) {
    	executeAction(new QueryNoticeAction(isAutoCancel, actionContext, param, callback));
    }

    /**
     * Looks up city license data through QueryCityLicenseAction, returning QueryCityLicenseResult.
     */
    @Override
    public void queryCityLicense(boolean isAutoCancel, ActionContext actionContext, 
    	QueryCityLicenseRequest param, ErrorCodeActionRequestCallback<QueryCityLicenseResult> callback) {
    	executeAction(new QueryCityLicenseAction(isAutoCancel, actionContext, param, callback));
    }

    /**
     * Queries an amount with a QueryAmountRequest; the typed result is QueryAmountResult.
     */
    @Override
    public void queryAmount(boolean isAutoCancel, ActionContext actionContext, 
    	QueryAmountRequest param, ErrorCodeActionRequestCallback<QueryAmountResult> callback) {
    	executeAction(new QueryAmountAction(isAutoCancel, actionContext, param, callback));
    }

    /**
     * Builds QueryOursideOrderStatusAction from a QueryOutsideOrderStatusRequest. A maintainer
     * searching for the action class must use that exact class name, which differs in spelling
     * from the request and result types.
     */
    @Override
    public void queryOutsideOrderStatus(boolean isAutoCancel, ActionContext actionContext, 
    	QueryOutsideOrderStatusRequest param, ErrorCodeActionRequestCallback<QueryOutsideOrderStatusResult> callback) {
    	executeAction(new QueryOursideOrderStatusAction(isAutoCancel, actionContext, param, callback));
    }
}
