package com.obrinor.jscizizen.net.business;

import com.obrinor.jscizizen.net.base.callback.ActionRequestCallback2;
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
				  ActionRequestCallback2<RegisterResult> actionRequestCallback);


	/**
	 * 密码登录
	 *
	 * @param isShowLoading        是否显示加载对话框
	 * @param context              应用程序上下文
	 * @param loginPwdRequest      当前请求请求内容
	 * @param actionRequestCallback 接口请求结果回调接口
	 */
	void loginByPwd(boolean isShowLoading, ActionContext context, LoginByPwdRequest loginPwdRequest,
					ActionRequestCallback2<LoginResult> actionRequestCallback);

	/**
	 * 验证码登录
	 *
	 * @param isShowLoading        是否显示加载对话框
	 * @param context              应用程序上下文
	 * @param loginMsgRequest      当前请求请求内容
	 * @param actionRequestCallback 接口请求结果回调接口
	 */
	void loginByMsg(boolean isShowLoading, ActionContext context, LoginBySmsRequest loginMsgRequest,
					ActionRequestCallback2<LoginResult> actionRequestCallback);

	/**
	 * 登出接口
	 *
	 * @param isShowLoading        是否显示加载对话框
	 * @param context              应用程序上下文
	 * @param actionRequestCallback 接口请求结果回调接口
	 */
	void logout(boolean isShowLoading, ActionContext context,
				ActionRequestCallback2<Object> actionRequestCallback);


	/**
	 * 获取读卡列表
	 *
	 * @param isShowLoading        是否显示加载对话框
	 * @param context              应用程序上下文
	 * @param actionRequestCallback 接口请求结果回调接口
	 */
	void getReadCardList(boolean isShowLoading, ActionContext context,
						 ActionRequestCallback2<QuerySupportProductResult> actionRequestCallback);

	/**
	 * 查询支持的产品
	 *
	 * @param isShowLoading        是否显示加载对话框
	 * @param context              应用程序上下文
	 * @param actionRequestCallback 接口请求结果回调接口
	 */
	void querySupportProduct(boolean isShowLoading, ActionContext context,
							 ActionRequestCallback2<QuerySupportProductResult> actionRequestCallback);

	/**
	 * 获取公告
	 *
	 * @param isShowLoading        是否显示加载对话框
	 * @param context              应用程序上下文
	 * @param queryNoticeRequest    当前请求请求内容
	 * @param actionRequestCallback 接口请求结果回调接口
	 */
	void queryNotice(boolean isShowLoading, ActionContext context, QueryNoticeRequest queryNoticeRequest,
					 ActionRequestCallback2<QueryNoticeResult> actionRequestCallback);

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
							   ActionRequestCallback2<QueryAgreementVersionResult> actionRequestCallback);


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
					 ActionRequestCallback2<QueryBannerResult> actionRequestCallback);


	/**
	 * 查询会员信息
	 *
	 * @param isShowLoading        是否显示加载对话框
	 * @param context              Application上下文
	 * @param actionRequestCallback 接口请求结果回调接口
	 */
	void queryMemberInfo(boolean isShowLoading, ActionContext context,
						 ActionRequestCallback2<MemberInfoResult> actionRequestCallback);

	/**
	 * 查询app版本信息
	 *
	 * @param isShowLoading        是否显示加载对话框
	 * @param context              Application上下文
	 * @param actionRequestCallback 接口请求结果回调接口
	 */
	void queryAppVersion(boolean isShowLoading, ActionContext context,
						 ActionRequestCallback2<QueryAppVersionResult> actionRequestCallback);


	/**
	 * 查询卡面
	 *
	 * @param isShowLoading         是否显示加载对话框
	 * @param context               应用程序上下文
	 * @param queryCardSurfaceRequest 当前请求请求内容
	 * @param actionRequestCallback  接口请求结果回调接口
	 */
	void getCardSurface(boolean isShowLoading, ActionContext context, QueryCardSurfaceRequest queryCardSurfaceRequest,
						ActionRequestCallback2<QueryCardSurfaceResult> actionRequestCallback);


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
						 ActionRequestCallback2<ChangePicResult> actionRequestCallback);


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
						ActionRequestCallback2<ChangePwdResult> actionRequestCallback);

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
					 ActionRequestCallback2<ChangePwdResult> actionRequestCallback);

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
					   ActionRequestCallback2<ChangePwdResult> actionRequestCallback);

	/**
	 * 更换手机
	 *
	 * @param isShowLoading           是否显示加载对话框
	 * @param context                 应用程序上下文
	 * @param changeMobileRequest	  当前请求请求内容
	 * @param actionRequestCallback   接口请求结果回调接口
	 */
    void modifyMobile(boolean isShowLoading, ActionContext context, ChangeMobileRequest changeMobileRequest,
					  ActionRequestCallback2<ChangeMobileResult> actionRequestCallback);

	/**
	 * 查询订单详情
	 *
	 * @param isShowLoading         是否显示加载对话框
	 * @param context               应用程序上下文
	 * @param queryOrderDetailRequest 当前请求请求内容
	 * @param actionRequestCallback  接口请求结果回调接口
	 */
	void queryOrderDetail(boolean isShowLoading, ActionContext context, QueryOrderDetailRequest queryOrderDetailRequest,
						  ActionRequestCallback2<QueryOrderDetailResult> actionRequestCallback);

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
					 ActionRequestCallback2<QueryOrderListResult> actionRequestCallback);

	/**
	 * 意见反馈
	 *
	 * @param isShowLoading        是否显示加载对话框
	 * @param context              Application上下文
	 * @param feedbackRequest 	   当前请求请求内容
	 * @param actionRequestCallback 接口请求结果回调接口
	 */
	void doFeedback(boolean isShowLoading, ActionContext context, DoFeedbackRequest feedbackRequest,
					ActionRequestCallback2<Object> actionRequestCallback);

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
					ActionRequestCallback2<Object> actionRequestCallback);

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
						   ActionRequestCallback2<QueryBindedBTCardResult> actionRequestCallback);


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
					  ActionRequestCallback2<Object> actionRequestCallback);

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
					 ActionRequestCallback2<QueryPaywayResult> actionRequestCallback);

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
					 ActionRequestCallback2<QueryAmountResult> actionRequestCallback);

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
							ActionRequestCallback2<QueryServiceOutletResult> actionRequestCallback);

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
						   ActionRequestCallback2<QueryCityLicenseResult> actionRequestCallback);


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
					     ActionRequestCallback2<Object> actionRequestCallback);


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
					ActionRequestCallback2<UploadFileResult> actionRequestCallback);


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
						ActionRequestCallback2<QueryCouponListResult> actionRequestCallback);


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
						ActionRequestCallback2<QueryCouponNumResult> actionRequestCallback);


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
						 ActionRequestCallback2<QueryCouponListResult> actionRequestCallback);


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
					 ActionRequestCallback2<CreateOrderResult> actionRequestCallback);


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
				  ActionRequestCallback2<OrderPayResult> actionRequestCallback);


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
					 ActionRequestCallback2<Object> actionRequestCallback);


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
					 ActionRequestCallback2<Object> actionRequestCallback);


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
					  ActionRequestCallback2<TSMOperateResult> actionRequestCallback);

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
					 ActionRequestCallback2<TSMOperateResult> actionRequestCallback);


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
					 ActionRequestCallback2<TSMOperateResult> actionRequestCallback);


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
						 ActionRequestCallback2<TrApduResult> actionRequestCallback);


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
						ActionRequestCallback2<TrApduResult> actionRequestCallback);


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
					   ActionRequestCallback2<CreateTrOrderResult> actionRequestCallback);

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
					  ActionRequestCallback2<CreateTrOrderResult> actionRequestCallback);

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
							   ActionRequestCallback2<Object> actionRequestCallback);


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
								 ActionRequestCallback2<QueryOutsideOrderStatusResult> actionRequestCallback);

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
					   ActionRequestCallback2<QRCodePayAuthResult> actionRequestCallback);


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
						 ActionRequestCallback2<Object> actionRequestCallback);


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
						 ActionRequestCallback2<TencentRealNameResult> actionRequestCallback);

	/**
	 * Tencent authorization call. It takes TencentAuthParam and answers with TencentAuthResult, so
	 * its types are separate from those of tencentRealName above. Its parameters follow the same
	 * order as every other method here: the loading-dialog flag, the context, the request, then
	 * the callback.
	 */
	void tencentAuth(boolean isShowLoading,
					 ActionContext context,
					 TencentAuthParam tencentAuthParam,
					 ActionRequestCallback2<TencentAuthResult> actionRequestCallback);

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
					  ActionRequestCallback2<GenerateSignResult> actionRequestCallback);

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
							ActionRequestCallback2<GetBindedCardsInfoResult> actionRequestCallback);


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
						 ActionRequestCallback2<WbCloundSign> actionRequestCallback);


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
							 ActionRequestCallback2<WbCloundRealNameResult> actionRequestCallback);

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
							  ActionRequestCallback2<WbCloundRealNameResult> actionRequestCallback);

	/**
	 * 注销账户
	 *
	 * @param isShowLoading							是否显示加载对话框
	 * @param context								上下文
	 * @param actionRequestCallback					接口请求结果回调接口
	 */
	void cancelAccount(boolean isShowLoading,
					   ActionContext context,
					   ActionRequestCallback2<Object> actionRequestCallback);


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
					   ActionRequestCallback2<PatternInfoResult> actionRequestCallback);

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
						  ActionRequestCallback2<PatternInfoResult> actionRequestCallback);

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
						 ActionRequestCallback2<PatternInfoResult> actionRequestCallback);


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
							 ActionRequestCallback2<Object> actionRequestCallback);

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
			 ActionRequestCallback2<Object> actionRequestCallback);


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
						  ActionRequestCallback2<Object> actionRequestCallback);
}
