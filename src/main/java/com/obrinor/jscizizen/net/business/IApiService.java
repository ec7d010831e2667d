package com.obrinor.jscizizen.net.business;

import com.obrinor.jscizizen.net.base.callback.ErrorCodeActionRequestCallback;
import com.obrinor.jscizizen.net.base.param.FileParam;
import com.obrinor.jscizizen.net.business.basic.agreement.QueryAgreementRequest;
import com.obrinor.jscizizen.net.business.basic.agreement.QueryAgreementVersionResult;
import com.obrinor.jscizizen.net.business.basic.amount.QueryAmountRequest;
import com.obrinor.jscizizen.net.business.basic.amount.QueryAmountResult;
import com.obrinor.jscizizen.net.business.basic.banner.QueryBannerRequest;
import com.obrinor.jscizizen.net.business.basic.banner.QueryBannerResult;
import com.obrinor.jscizizen.net.business.basic.cardsurface.QueryCardSurfaceRequest;
import com.obrinor.jscizizen.net.business.basic.cardsurface.QueryCardSurfaceResult;
import com.obrinor.jscizizen.net.business.basic.feedback.DoFeedbackRequest;
import com.obrinor.jscizizen.net.business.basic.license.QueryCityLicenseRequest;
import com.obrinor.jscizizen.net.business.basic.license.QueryCityLicenseResult;
import com.obrinor.jscizizen.net.business.basic.notice.QueryNoticeRequest;
import com.obrinor.jscizizen.net.business.basic.notice.QueryNoticeResult;
import com.obrinor.jscizizen.net.business.basic.outlet.QueryServiceOutletRequest;
import com.obrinor.jscizizen.net.business.basic.outlet.QueryServiceOutletResult;
import com.obrinor.jscizizen.net.business.basic.payway.QueryPaywayRequest;
import com.obrinor.jscizizen.net.business.basic.payway.QueryPaywayResult;
import com.obrinor.jscizizen.net.business.basic.product.QuerySupportProductResult;
import com.obrinor.jscizizen.net.business.basic.upload.UploadFileRequest;
import com.obrinor.jscizizen.net.business.basic.upload.UploadFileResult;
import com.obrinor.jscizizen.net.business.basic.version.QueryAppVersionResult;
import com.obrinor.jscizizen.net.business.btcard.QueryBindedBTCardRequest;
import com.obrinor.jscizizen.net.business.btcard.QueryBindedBTCardResult;
import com.obrinor.jscizizen.net.business.btcard.bind.BindBTCardRequest;
import com.obrinor.jscizizen.net.business.btcard.unbind.UnbindBTCardRequest;
import com.obrinor.jscizizen.net.business.login.LoginByPwdRequest;
import com.obrinor.jscizizen.net.business.login.LoginBySmsRequest;
import com.obrinor.jscizizen.net.business.login.LoginResult;
import com.obrinor.jscizizen.net.business.member.MemberInfoResult;
import com.obrinor.jscizizen.net.business.member.mobile.ChangeMobileRequest;
import com.obrinor.jscizizen.net.business.member.mobile.ChangeMobileResult;
import com.obrinor.jscizizen.net.business.member.nickname.ModifyNickNameRequest;
import com.obrinor.jscizizen.net.business.member.pattern.PatternInfoResult;
import com.obrinor.jscizizen.net.business.member.pattern.flag.ModifyPatternSwitchRequest;
import com.obrinor.jscizizen.net.business.member.pattern.modify.ModifyPatternRequest;
import com.obrinor.jscizizen.net.business.member.pattern.reset.ResetPatternRequest;
import com.obrinor.jscizizen.net.business.member.pattern.set.SetPatternRequest;
import com.obrinor.jscizizen.net.business.member.pic.ChangePicRequest;
import com.obrinor.jscizizen.net.business.member.pic.ChangePicResult;
import com.obrinor.jscizizen.net.business.member.pwd.ChangePwdRequest;
import com.obrinor.jscizizen.net.business.member.pwd.ChangePwdResult;
import com.obrinor.jscizizen.net.business.member.pwd.reset.ResetLoginPwdRequest;
import com.obrinor.jscizizen.net.business.member.pwd.set.SetLoginPwdRequest;
import com.obrinor.jscizizen.net.business.member.verify.DoVerificationRequest;
import com.obrinor.jscizizen.net.business.order.coupon.ExchangeCouponRequest;
import com.obrinor.jscizizen.net.business.order.coupon.QueryCouponListRequest;
import com.obrinor.jscizizen.net.business.order.coupon.QueryCouponListResult;
import com.obrinor.jscizizen.net.business.order.coupon.QueryCouponNumResult;
import com.obrinor.jscizizen.net.business.order.create.CheckCouponRequest;
import com.obrinor.jscizizen.net.business.order.create.CreateOrderRequest;
import com.obrinor.jscizizen.net.business.order.create.CreateOrderResult;
import com.obrinor.jscizizen.net.business.order.create.CreateTrOrderRequest;
import com.obrinor.jscizizen.net.business.order.create.CreateTrOrderResult;
import com.obrinor.jscizizen.net.business.order.create.QueryOutsideOrderStatusRequest;
import com.obrinor.jscizizen.net.business.order.create.QueryOutsideOrderStatusResult;
import com.obrinor.jscizizen.net.business.order.create.TrRepayRequest;
import com.obrinor.jscizizen.net.business.order.detail.QueryOrderDetailRequest;
import com.obrinor.jscizizen.net.business.order.detail.QueryOrderDetailResult;
import com.obrinor.jscizizen.net.business.order.pay.OrderPayRequest;
import com.obrinor.jscizizen.net.business.order.pay.OrderPayResult;
import com.obrinor.jscizizen.net.business.order.query.QueryOrderListRequest;
import com.obrinor.jscizizen.net.business.order.query.QueryOrderListResult;
import com.obrinor.jscizizen.net.business.order.smk.PreOrderSMKRequest;
import com.obrinor.jscizizen.net.business.qrcode.QRCodePayAuthRequest;
import com.obrinor.jscizizen.net.business.qrcode.QRCodePayAuthResult;
import com.obrinor.jscizizen.net.business.register.RegisterRequest;
import com.obrinor.jscizizen.net.business.register.RegisterResult;
import com.obrinor.jscizizen.net.business.sms.SMSRequest;
import com.obrinor.jscizizen.net.business.tsm.TSMOperateResult;
import com.obrinor.jscizizen.net.business.tsm.apdu.TSMApduRequest;
import com.obrinor.jscizizen.net.business.tsm.enroll.TSMEnrollCardRequest;
import com.obrinor.jscizizen.net.business.tsm.recharge.TSMRechargeCardRequest;
import com.obrinor.jscizizen.net.business.tsm.recharge.TrRechargeCardRequest;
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

import lib.base.ActionContext;

import java.util.List;
import java.util.Map;

public interface IApiService {

	/**
	 * 用户注册
	 *
	 * @param isShowLoading        是否显示加载对话框
	 * @param context              应用程序上下文
	 * @param registerRequest      当前请求请求内容
	 * @param actionRequestCallback 接口请求结果回调接口
	 */
	void register(boolean isShowLoading, ActionContext context, RegisterRequest registerRequest,
				  ErrorCodeActionRequestCallback<RegisterResult> actionRequestCallback);


	/**
	 * 密码登录
	 *
	 * @param isShowLoading        是否显示加载对话框
	 * @param context              应用程序上下文
	 * @param loginPwdRequest      当前请求请求内容
	 * @param actionRequestCallback 接口请求结果回调接口
	 */
	void loginByPwd(boolean isShowLoading, ActionContext context, LoginByPwdRequest loginPwdRequest,
					ErrorCodeActionRequestCallback<LoginResult> actionRequestCallback);

	/**
	 * 验证码登录
	 *
	 * @param isShowLoading        是否显示加载对话框
	 * @param context              应用程序上下文
	 * @param loginMsgRequest      当前请求请求内容
	 * @param actionRequestCallback 接口请求结果回调接口
	 */
	void loginByMsg(boolean isShowLoading, ActionContext context, LoginBySmsRequest loginMsgRequest,
					ErrorCodeActionRequestCallback<LoginResult> actionRequestCallback);

	/**
	 * 登出接口
	 *
	 * @param isShowLoading        是否显示加载对话框
	 * @param context              应用程序上下文
	 * @param actionRequestCallback 接口请求结果回调接口
	 */
	void logout(boolean isShowLoading, ActionContext context,
				ErrorCodeActionRequestCallback<Object> actionRequestCallback);


	/**
	 * 获取读卡列表
	 *
	 * @param isShowLoading        是否显示加载对话框
	 * @param context              应用程序上下文
	 * @param actionRequestCallback 接口请求结果回调接口
	 */
	void getReadCardList(boolean isShowLoading, ActionContext context,
						 ErrorCodeActionRequestCallback<QuerySupportProductResult> actionRequestCallback);

	/**
	 * 查询支持的产品
	 *
	 * @param isShowLoading        是否显示加载对话框
	 * @param context              应用程序上下文
	 * @param actionRequestCallback 接口请求结果回调接口
	 */
	void querySupportProduct(boolean isShowLoading, ActionContext context,
							 ErrorCodeActionRequestCallback<QuerySupportProductResult> actionRequestCallback);

	/**
	 * 获取公告
	 *
	 * @param isShowLoading        是否显示加载对话框
	 * @param context              应用程序上下文
	 * @param queryNoticeRequest    当前请求请求内容
	 * @param actionRequestCallback 接口请求结果回调接口
	 */
	void queryNotice(boolean isShowLoading, ActionContext context, QueryNoticeRequest queryNoticeRequest,
					 ErrorCodeActionRequestCallback<QueryNoticeResult> actionRequestCallback);

	/**
	 * 查询协议版本
	 *
	 * @param isShowLoading        是否显示加载对话框
	 * @param context              应用程序上下文
	 * @param queryAgreementRequest 当前请求请求内容
	 * @param actionRequestCallback 接口请求结果回调接口
	 */
	void queryAgreementVersion(boolean isShowLoading, ActionContext context,
							   QueryAgreementRequest queryAgreementRequest,
							   ErrorCodeActionRequestCallback<QueryAgreementVersionResult> actionRequestCallback);


	/**
	 * 查询广告横幅
	 *
	 * @param isShowLoading        是否显示加载对话框
	 * @param context              应用程序上下文
	 * @param queryBannerRequest    当前请求请求内容
	 * @param actionRequestCallback 接口请求结果回调接口
	 */
	void queryBanner(boolean isShowLoading, ActionContext context,
					 QueryBannerRequest queryBannerRequest,
					 ErrorCodeActionRequestCallback<QueryBannerResult> actionRequestCallback);


	/**
	 * 查询会员信息
	 *
	 * @param isShowLoading        是否显示加载对话框
	 * @param context              Application上下文
	 * @param actionRequestCallback 接口请求结果回调接口
	 */
	void queryMemberInfo(boolean isShowLoading, ActionContext context,
						 ErrorCodeActionRequestCallback<MemberInfoResult> actionRequestCallback);

	/**
	 * 查询app版本信息
	 *
	 * @param isShowLoading        是否显示加载对话框
	 * @param context              Application上下文
	 * @param actionRequestCallback 接口请求结果回调接口
	 */
	void queryAppVersion(boolean isShowLoading, ActionContext context,
						 ErrorCodeActionRequestCallback<QueryAppVersionResult> actionRequestCallback);


	/**
	 * 查询卡面
	 *
	 * @param isShowLoading         是否显示加载对话框
	 * @param context               应用程序上下文
	 * @param queryCardSurfaceRequest 当前请求请求内容
	 * @param actionRequestCallback  接口请求结果回调接口
	 */
	void getCardSurface(boolean isShowLoading, ActionContext context, QueryCardSurfaceRequest queryCardSurfaceRequest,
						ErrorCodeActionRequestCallback<QueryCardSurfaceResult> actionRequestCallback);


	/**
	 * 修改用户头像
	 *
	 * @param isShowLoading        是否显示加载对话框
	 * @param context              Application上下文
	 * @param changePicRequest      当前请求请求内容
	 * @param actionRequestCallback 接口请求结果回调接口
	 */
	void modifyMemberPic(boolean isShowLoading, ActionContext context,
						 ChangePicRequest changePicRequest,
						 ErrorCodeActionRequestCallback<ChangePicResult> actionRequestCallback);


	/**
	 * 修改登录密码
	 *
	 * @param isShowLoading         是否显示加载对话框
	 * @param context               Application上下文
	 * @param changePwdRequest      当前请求请求内容
	 * @param actionRequestCallback 接口请求结果回调接口
	 */
	void modifyLoginPwd(boolean isShowLoading, ActionContext context,
						ChangePwdRequest changePwdRequest,
						ErrorCodeActionRequestCallback<ChangePwdResult> actionRequestCallback);

	/**
	 * 设置密码
	 *
	 * @param isShowLoading        是否显示加载对话框
	 * @param context              Application上下文
	 * @param setLoginPwdRequest    当前请求请求内容
	 * @param actionRequestCallback 接口请求结果回调接口
	 */
	void setLoginPwd(boolean isShowLoading, ActionContext context,
					 SetLoginPwdRequest setLoginPwdRequest,
					 ErrorCodeActionRequestCallback<ChangePwdResult> actionRequestCallback);

	/**
	 * 重置密码
	 *
	 * @param isShowLoading        是否显示加载对话框
	 * @param context              Application上下文
	 * @param resetLoginPwdRequest  当前请求请求内容
	 * @param actionRequestCallback 接口请求结果回调接口
	 */
	void resetLoginPwd(boolean isShowLoading, ActionContext context,
					   ResetLoginPwdRequest resetLoginPwdRequest,
					   ErrorCodeActionRequestCallback<ChangePwdResult> actionRequestCallback);

	/**
	 * 更换手机
	 *
	 * @param isShowLoading           是否显示加载对话框
	 * @param context                 应用程序上下文
	 * @param changeMobileRequest	  当前请求请求内容
	 * @param actionRequestCallback   接口请求结果回调接口
	 */
    void modifyMobile(boolean isShowLoading, ActionContext context, ChangeMobileRequest changeMobileRequest,
					  ErrorCodeActionRequestCallback<ChangeMobileResult> actionRequestCallback);

	/**
	 * 查询订单详情
	 *
	 * @param isShowLoading         是否显示加载对话框
	 * @param context               应用程序上下文
	 * @param queryOrderDetailRequest 当前请求请求内容
	 * @param actionRequestCallback  接口请求结果回调接口
	 */
	void queryOrderDetail(boolean isShowLoading, ActionContext context, QueryOrderDetailRequest queryOrderDetailRequest,
						  ErrorCodeActionRequestCallback<QueryOrderDetailResult> actionRequestCallback);

	/**
	 * 查询订单列表
	 *
	 * @param isShowLoading          是否显示加载对话框
	 * @param context                应用程序上下文
	 * @param queryOrderListRequest   当前请求请求内容
	 * @param actionRequestCallback   接口请求结果回调接口
	 */
	void queryOrderList(boolean isShowLoading, ActionContext context,
					 QueryOrderListRequest queryOrderListRequest,
					 ErrorCodeActionRequestCallback<QueryOrderListResult> actionRequestCallback);

	/**
	 * 意见反馈
	 *
	 * @param isShowLoading        是否显示加载对话框
	 * @param context              Application上下文
	 * @param feedbackRequest 	   当前请求请求内容
	 * @param actionRequestCallback 接口请求结果回调接口
	 */
	void doFeedback(boolean isShowLoading, ActionContext context, DoFeedbackRequest feedbackRequest,
					ErrorCodeActionRequestCallback<Object> actionRequestCallback);

	/**
	 * 绑定BT卡
	 *
	 * @param isShowLoading					是否显示加载对话框
	 * @param context						上下文
	 * @param bindBTCardRequest				当前请求请求内容
	 * @param actionRequestCallback			接口请求结果回调接口
	 */
	void bindBTCard(boolean isShowLoading, ActionContext context,
					BindBTCardRequest bindBTCardRequest,
					ErrorCodeActionRequestCallback<Object> actionRequestCallback);

	/**
	 * 查询已绑定的BT卡
	 *
	 * @param isShowLoading						是否显示加载对话框
	 * @param context							上下文
	 * @param queryBindedBTCardRequest			当前请求请求内容
	 * @param actionRequestCallback				接口请求结果回调接口
	 */
	void queryBindedBTCard(boolean isShowLoading, ActionContext context,
						   QueryBindedBTCardRequest queryBindedBTCardRequest,
						   ErrorCodeActionRequestCallback<QueryBindedBTCardResult> actionRequestCallback);


	/**
	 * 解绑BT卡
	 *
	 * @param isShowLoading						是否显示加载对话框
	 * @param context							上下文
	 * @param unbindBTCardRequest				当前请求请求内容
	 * @param actionRequestCallback				接口请求结果回调接口
	 */
	void unbindBTCard(boolean isShowLoading, ActionContext context,
					  UnbindBTCardRequest unbindBTCardRequest,
					  ErrorCodeActionRequestCallback<Object> actionRequestCallback);

	/**
	 * 查询支付方式
	 *
	 * @param isShowLoading           是否显示加载对话框
	 * @param context                 上下文
	 * @param queryPaywayRequest      当前请求请求内容
	 * @param actionRequestCallback   接口请求结果回调接口
	 */
	void queryPayway(boolean isShowLoading,
					 ActionContext context,
					 QueryPaywayRequest queryPaywayRequest,
					 ErrorCodeActionRequestCallback<QueryPaywayResult> actionRequestCallback);

	/**
	 * 查询定额
	 *
	 * @param isShowLoading          是否显示加载对话框
	 * @param context                上下文
	 * @param queryAmountRequest      当前请求请求内容
	 * @param actionRequestCallback   接口请求结果回调接口
	 */
	void queryAmount(boolean isShowLoading,
					 ActionContext context,
					 QueryAmountRequest queryAmountRequest,
					 ErrorCodeActionRequestCallback<QueryAmountResult> actionRequestCallback);

	/**
	 * 查询服务网点信息
	 *
	 * @param isShowLoading          					是否显示加载对话框
	 * @param context                					上下文
	 * @param queryServiceOutletRequest     			当前请求请求内容
	 * @param actionRequestCallback 	 				接口请求结果回调接口
	 */
	void queryServiceOutlet(boolean isShowLoading,
							ActionContext context,
							QueryServiceOutletRequest queryServiceOutletRequest,
							ErrorCodeActionRequestCallback<QueryServiceOutletResult> actionRequestCallback);

	/**
	 * 查询城市许可
	 *
	 * @param isShowLoading          			是否显示加载对话框
	 * @param context                			上下文
	 * @param queryCityLicenseRequest     		当前请求请求内容
	 * @param actionRequestCallback 	 		接口请求结果回调接口
	 */
	void queryCityLicense (boolean isShowLoading,
						   ActionContext context,
						   QueryCityLicenseRequest queryCityLicenseRequest,
						   ErrorCodeActionRequestCallback<QueryCityLicenseResult> actionRequestCallback);


	/**
	 * 修改昵称
	 *
	 * @param isShowLoading          			是否显示加载对话框
	 * @param context                			上下文
	 * @param modifyNickNameRequest     		当前请求请求内容
	 * @param actionRequestCallback 	 		接口请求结果回调接口
	 */
	void modifyNickName (boolean isShowLoading,
						 ActionContext context,
						 ModifyNickNameRequest modifyNickNameRequest,
					     ErrorCodeActionRequestCallback<Object> actionRequestCallback);


	/**
	 * 上传文件
	 *
	 * @param isShowLoading          			是否显示加载对话框
	 * @param context                			上下文
	 * @param uploadFileRequest     			当前请求请求内容
	 * @param actionRequestCallback 	 		接口请求结果回调接口
	 */
	void uploadFile(boolean isShowLoading,
					ActionContext context,
					UploadFileRequest uploadFileRequest,
					ErrorCodeActionRequestCallback<UploadFileResult> actionRequestCallback);


	/**
	 * 兑换优惠券
	 *
	 * @param isShowLoading          			是否显示加载对话框
	 * @param context                			上下文
	 * @param exchangeCouponRequest     		当前请求请求内容
	 * @param actionRequestCallback 	 		接口请求结果回调接口
	 */
	void exchangeCoupon(boolean isShowLoading,
						ActionContext context,
						ExchangeCouponRequest exchangeCouponRequest,
						ErrorCodeActionRequestCallback<QueryCouponListResult> actionRequestCallback);


	/**
	 * 查询优惠券数量
	 *
	 * @param isShowLoading          			是否显示加载对话框
	 * @param context                			上下文
	 * @param queryCouponNumRequest     		当前请求请求内容
	 * @param actionRequestCallback 	 		接口请求结果回调接口
	 */
	void queryCouponNum(boolean isShowLoading,
						ActionContext context,
						QueryCouponListRequest queryCouponNumRequest,
						ErrorCodeActionRequestCallback<QueryCouponNumResult> actionRequestCallback);


	/**
	 * 优惠券明细
	 *
	 * @param isShowLoading          			是否显示加载对话框
	 * @param context                			上下文
	 * @param queryCouponListRequest     		当前请求请求内容
	 * @param actionRequestCallback 	 		接口请求结果回调接口
	 */
	void queryCouponList(boolean isShowLoading,
						 ActionContext context,
						 QueryCouponListRequest queryCouponListRequest,
						 ErrorCodeActionRequestCallback<QueryCouponListResult> actionRequestCallback);


	/**
	 * 创建订单
	 *
	 * @param isShowLoading          			是否显示加载对话框
	 * @param context                			上下文
	 * @param createOrderRequest     			当前请求请求内容
	 * @param actionRequestCallback 	 		接口请求结果回调接口
	 */
	void createOrder(boolean isShowLoading,
					 ActionContext context,
					 CreateOrderRequest createOrderRequest,
					 ErrorCodeActionRequestCallback<CreateOrderResult> actionRequestCallback);


	/**
	 * 订单支付
	 *
	 * @param isShowLoading          			是否显示加载对话框
	 * @param context                			上下文
	 * @param orderPayRequest     				当前请求请求内容
	 * @param actionRequestCallback 	 		接口请求结果回调接口
	 */
	void payOrder(boolean isShowLoading,
				  ActionContext context,
				  OrderPayRequest orderPayRequest,
				  ErrorCodeActionRequestCallback<OrderPayResult> actionRequestCallback);


	/**
	 * 校验优惠券
	 *
	 * @param isShowLoading          			是否显示加载对话框
	 * @param context                			上下文
	 * @param checkCouponRequest     			当前请求请求内容
	 * @param actionRequestCallback 	 		接口请求结果回调接口
	 */
	void checkCoupon(boolean isShowLoading,
					 ActionContext context,
					 CheckCouponRequest checkCouponRequest,
					 ErrorCodeActionRequestCallback<Object> actionRequestCallback);


	/**
	 * SMK预下单
	 *
	 * @param isShowLoading          			是否显示加载对话框
	 * @param context                			上下文
	 * @param preOrderSMKRequest     			当前请求请求内容
	 * @param actionRequestCallback 	 		接口请求结果回调接口
	 */
	void preOrderSMK(boolean isShowLoading,
					 ActionContext context,
					 PreOrderSMKRequest preOrderSMKRequest,
					 ErrorCodeActionRequestCallback<Object> actionRequestCallback);


	/**
	 * TSM发卡预处理
	 *
	 * @param isShowLoading          			是否显示加载对话框
	 * @param context                			上下文
	 * @param tsmEnrollCardRequest     			当前请求请求内容
	 * @param actionRequestCallback 	 		接口请求结果回调接口
	 */
	void preTSMEnroll(boolean isShowLoading,
				   	  ActionContext context,
				   	  TSMEnrollCardRequest tsmEnrollCardRequest,
					  ErrorCodeActionRequestCallback<TSMOperateResult> actionRequestCallback);

	/**
	 * TSM充值预处理
	 *
	 * @param isShowLoading          			是否显示加载对话框
	 * @param context                			上下文
	 * @param tsmRechargeCardRequest     			当前请求请求内容
	 * @param actionRequestCallback 	 		接口请求结果回调接口
	 */
	void preTSMRecharge(boolean isShowLoading,
					 ActionContext context,
					 TSMRechargeCardRequest tsmRechargeCardRequest,
					 ErrorCodeActionRequestCallback<TSMOperateResult> actionRequestCallback);


	/**
	 * 执行TSM APDU指令
	 *
	 * @param isShowLoading          			是否显示加载对话框
	 * @param context                			上下文
	 * @param tsmApduRequest       			当前请求请求内容
	 * @param actionRequestCallback 	 		接口请求结果回调接口
	 */
	void execTSMApdu(boolean isShowLoading,
					 ActionContext context,
					 TSMApduRequest tsmApduRequest,
					 ErrorCodeActionRequestCallback<TSMOperateResult> actionRequestCallback);


	/**
	 * 执行Tr充值第一步
	 *
	 * @param isShowLoading          			是否显示加载对话框
	 * @param context                			上下文
	 * @param tsmApduRequest       			当前请求请求内容
	 * @param actionRequestCallback 	 		接口请求结果回调接口
	 */
	void trRechargeFirst(boolean isShowLoading,
						 ActionContext context,
						 TrRechargeCardRequest tsmApduRequest,
						 ErrorCodeActionRequestCallback<TrApduResult> actionRequestCallback);


	/**
	 * 执行Tr充值下一步
	 *
	 * @param isShowLoading          			是否显示加载对话框
	 * @param context                			上下文
	 * @param tsmApduRequest       			当前请求请求内容
	 * @param actionRequestCallback 	 		接口请求结果回调接口
	 */
	void trRechargeNext(boolean isShowLoading,
						ActionContext context,
						TrApduNextRequest tsmApduRequest,
						ErrorCodeActionRequestCallback<TrApduResult> actionRequestCallback);


	/**
	 * 创建TR订单
	 *
	 * @param isShowLoading          			是否显示加载对话框
	 * @param context                			上下文
	 * @param tsmApduRequest       			    当前请求请求内容
	 * @param actionRequestCallback 	 		接口请求结果回调接口
	 */
	void createTrOrder(boolean isShowLoading,
					   ActionContext context,
					   CreateTrOrderRequest tsmApduRequest,
					   ErrorCodeActionRequestCallback<CreateTrOrderResult> actionRequestCallback);

	/**
	 * TR订单重新支付
	 *
	 * @param isShowLoading          			是否显示加载对话框
	 * @param context                			上下文
	 * @param tsmApduRequest       			    当前请求请求内容
	 * @param actionRequestCallback 	 		接口请求结果回调接口
	 */
	void rePayTrOrder(boolean isShowLoading,
					  ActionContext context,
					  TrRepayRequest tsmApduRequest,
					  ErrorCodeActionRequestCallback<CreateTrOrderResult> actionRequestCallback);

	/**
	 * Tr退款
	 *
	 * @param isShowLoading          			是否显示加载对话框
	 * @param context                			上下文
	 * @param tsmApduRequest       			    当前请求请求内容
	 * @param actionRequestCallback 	 		接口请求结果回调接口
	 */
	void trRefund(boolean isShowLoading,
							   ActionContext context,
							   TrRechargeCardRequest tsmApduRequest,
							   ErrorCodeActionRequestCallback<Object> actionRequestCallback);


	/**
	 * 查询订单状态
	 *
	 * @param isShowLoading          			是否显示加载对话框
	 * @param context                			上下文
	 * @param queryOutsideOrderStatusRequest    当前请求请求内容
	 * @param actionRequestCallback 	 		接口请求结果回调接口
	 */
	void queryOutsideOrderStatus(boolean isShowLoading,
								 ActionContext context,
								 QueryOutsideOrderStatusRequest queryOutsideOrderStatusRequest,
								 ErrorCodeActionRequestCallback<QueryOutsideOrderStatusResult> actionRequestCallback);

	/**
	 * 二维码支付授权
	 *
	 * @param isShowLoading          			是否显示加载对话框
	 * @param context                			上下文
	 * @param qrcodePayAuthRequest    			当前请求请求内容
	 * @param actionRequestCallback 	 		接口请求结果回调接口
	 */
	void qrcodePayAuth(boolean isShowLoading,
					   ActionContext context,
					   QRCodePayAuthRequest qrcodePayAuthRequest,
					   ErrorCodeActionRequestCallback<QRCodePayAuthResult> actionRequestCallback);


	/**
	 * 发送短信验证码
	 *
	 * @param isShowLoading				是否显示加载对话框
	 * @param context					上下文
	 * @param smsRequest				当前请求请求内容
	 * @param actionRequestCallback		接口请求结果回调接口
	 */
	void sendMessageCode(boolean isShowLoading,
						 ActionContext context,
						 SMSRequest smsRequest,
						 ErrorCodeActionRequestCallback<Object> actionRequestCallback);


	/**
	 * 腾讯实名认证
	 *
	 * @param isShowLoading						是否显示加载对话框
	 * @param context							上下文
	 * @param tencentRealNameParam				当前请求请求内容
	 * @param actionRequestCallback				接口请求结果回调接口
	 */
	void tencentRealName(boolean isShowLoading,
						 ActionContext context,
						 TencentRealNameParam tencentRealNameParam,
						 ErrorCodeActionRequestCallback<TencentRealNameResult> actionRequestCallback);

	/**
	 * Tencent authorization call. It takes TencentAuthParam and answers with TencentAuthResult, so
	 * its types are separate from those of tencentRealName above. Its parameters follow the same
	 * order as every other method here: the loading-dialog flag, the context, the request, then
	 * the callback.
	 */
	void tencentAuth(boolean isShowLoading,
					 ActionContext context,
					 TencentAuthParam tencentAuthParam,
					 ErrorCodeActionRequestCallback<TencentAuthResult> actionRequestCallback);

	/**
	 * 生成签名
	 *
	 * @param isShowLoading						是否显示加载对话框
	 * @param context							上下文
	 * @param generateSignParam					当前请求请求内容
	 * @param actionRequestCallback				接口请求结果回调接口
	 */
	void generateSign(boolean isShowLoading,
					  ActionContext context,
					  GenerateSignParam generateSignParam,
					  ErrorCodeActionRequestCallback<GenerateSignResult> actionRequestCallback);

	/**
	 * 查询已绑定卡信息
	 *
	 * @param isShowLoading						是否显示加载对话框
	 * @param context							上下文
	 * @param getBindedCardsInfoParam			当前请求请求内容
	 * @param actionRequestCallback				接口请求结果回调接口
	 */
	void getBindedCardsInfo(boolean isShowLoading,
							ActionContext context,
							GetBindedCardsInfoParam getBindedCardsInfoParam,
							ErrorCodeActionRequestCallback<GetBindedCardsInfoResult> actionRequestCallback);


	/**
	 * 获取WbClound签名
	 *
	 * @param isShowLoading						是否显示加载对话框
	 * @param context							上下文
	 * @param validateApiRequestParams			当前请求请求内容
	 * @param actionRequestCallback				接口请求结果回调接口
	 */
	void getWbCloundSign(boolean isShowLoading,
						 ActionContext context,
						 Object validateApiRequestParams,
						 ErrorCodeActionRequestCallback<WbCloundSign> actionRequestCallback);


	/**
	 * WbClound OCR实名
	 *
	 * @param isShowLoading						是否显示加载对话框
	 * @param context							上下文
	 * @param idCardImageParam					当前请求请求内容
	 * @param actionRequestCallback				接口请求结果回调接口
	 */
	void wbCloundOcrRealName(boolean isShowLoading,
							 ActionContext context,
							 IdCardImageParam idCardImageParam,
							 ErrorCodeActionRequestCallback<WbCloundRealNameResult> actionRequestCallback);

	/**
	 * WbClound人脸实名
	 *
	 * @param isShowLoading						是否显示加载对话框
	 * @param context							上下文
	 * @param validateApiRequestParams					当前请求请求内容
	 * @param actionRequestCallback				接口请求结果回调接口
	 */
	void wbCloundFaceRealName(boolean isShowLoading,
							  ActionContext context,
							  Map<String, String> validateApiRequestParams,
							  List<FileParam> fileParamList,
							  ErrorCodeActionRequestCallback<WbCloundRealNameResult> actionRequestCallback);

	/**
	 * 注销账户
	 *
	 * @param isShowLoading							是否显示加载对话框
	 * @param context								上下文
	 * @param actionRequestCallback					接口请求结果回调接口
	 */
	void cancelAccount(boolean isShowLoading,
					   ActionContext context,
					   ErrorCodeActionRequestCallback<Object> actionRequestCallback);


	/**
	 * 设置手势密码
	 *
	 * @param isShowLoading						是否显示加载对话框
	 * @param context							上下文
	 * @param setPatternRequest					当前请求请求内容
	 * @param actionRequestCallback				接口请求结果回调接口
	 */
	void setPatternPwd(boolean isShowLoading,
					   ActionContext context,
					   SetPatternRequest setPatternRequest,
					   ErrorCodeActionRequestCallback<PatternInfoResult> actionRequestCallback);

	/**
	 * 修改手势密码
	 *
	 * @param isShowLoading						是否显示加载对话框
	 * @param context							上下文
	 * @param modifyPatternPwdRequest			当前请求请求内容
	 * @param actionRequestCallback				接口请求结果回调接口
	 */
	void modifyPatternPwd(boolean isShowLoading,
						  ActionContext context,
						  ModifyPatternRequest modifyPatternPwdRequest,
						  ErrorCodeActionRequestCallback<PatternInfoResult> actionRequestCallback);

	/**
	 * 重置手势密码
	 *
	 * @param isShowLoading						是否显示加载对话框
	 * @param context							上下文
	 * @param resetPatternPwdRequest			当前请求请求内容
	 * @param actionRequestCallback				接口请求结果回调接口
	 */
	void resetPatternPwd(boolean isShowLoading,
						 ActionContext context,
						 ResetPatternRequest resetPatternPwdRequest,
						 ErrorCodeActionRequestCallback<PatternInfoResult> actionRequestCallback);


	/**
	 * 手势密码开关设置
	 *
	 * @param isShowLoading						是否显示加载对话框
	 * @param context							上下文
	 * @param modifyPatternSwitchRequest		当前请求请求内容
	 * @param actionRequestCallback				接口请求结果回调接口
	 */
	void setPatternPwdSwitch(boolean isShowLoading,
							 ActionContext context,
							 ModifyPatternSwitchRequest modifyPatternSwitchRequest,
							 ErrorCodeActionRequestCallback<Object> actionRequestCallback);

	/**
	 * 校验证件信息
	 *
	 * @param isShowLoading						是否显示加载对话框
	 * @param context							上下文
	 * @param checkIdcardInfoParam			    当前请求请求内容
	 * @param actionRequestCallback				接口请求结果回调接口
	 */
	void checkIdcardInfo(boolean isShowLoading,
			 ActionContext context,
			 CheckIdcardInfoParam checkIdcardInfoParam,
			 ErrorCodeActionRequestCallback<Object> actionRequestCallback);


	/**
	 * 用户实名
	 *
	 * @param isShowLoading						是否显示加载对话框
	 * @param context							上下文
	 * @param realNameParam			            当前请求请求内容
	 * @param actionRequestCallback				接口请求结果回调接口
	 */
	void userVerification(boolean isShowLoading,
						  ActionContext context,
						  DoVerificationRequest realNameParam,
						  ErrorCodeActionRequestCallback<Object> actionRequestCallback);
}
