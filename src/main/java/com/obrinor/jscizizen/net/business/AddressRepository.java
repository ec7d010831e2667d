/*
 * Collects the server request paths and SMS type codes as public static final String constants;
 * the class has no methods or state, and callers read the values directly. Paths come in two
 * forms: ones built on REQUEST_BASE, such as MEMBER_GET_INFO = "/api/v1/member/info", and bare
 * ones, such as GET_MEMBER_INFO = "/member/info". Several operations (member info, logout, order
 * placing, banners) therefore have two differing constants, and picking one decides the URL. Every
 * value is a compile-time constant, so the compiler copies it into each class that reads it, and a
 * changed value only takes effect where those classes are recompiled.
 */
package com.obrinor.jscizizen.net.business;

/**
 * 接口仓库
 *
 */

public class AddressRepository {
    /**
     * Prefix shared by every constant written as REQUEST_BASE + "...", for example
     * MEMBER_LOGIN_BY_PWD = "/api/v1" + "/auth/login" = "/api/v1/auth/login", and DO_FEEDBACK =
     * "/api/v1" + QUESTION_FEEDBACK = "/api/v1/customerFeedback/save". Some paths spell "/api/v1"
     * out literally instead, such as CONFIG_GET_CITY_LICENSE, ORDER_QUERY_ORDER_DETAIL,
     * ORDER_QUERY_ORDER_LIST, ORDER_QUERY_COUPON_LIST and the TR_* constants, so editing this
     * prefix leaves those unchanged. Paths with no prefix at all, such as LOGIN_MESSAGE or
     * GET_PAY_WAY, are not touched either.
     */
    public static final String REQUEST_BASE = "/api/v1";
    /**
     * 短信验证码基础地址
     */
    public static final String SMS_BASE = REQUEST_BASE + "/message/checkCode";
    /**
     * SMS接口登录类型
     */
    public static final String SMS_TYPE_LOGIN = "0002";
    /**
     * SMS接口修改手机号类型
     */
    public static final String SMS_TYPE_CHANGE_MOBILE = "0005";
    /**
     * SMS接口注册类型
     */
    public static final String SMS_TYPE_REGISTER = "0001";
    /**
     * SMS接口重置手势密码类型
     */
    public static final String SMS_TYPE_RESET_GESTURES = "0004";
    /**
     * sms接口重置密码类型
     */
    public static final String SMS_TYPE_RESET_PWD = "0003";
    /**
     * 登录密码登录
     */
    public static final String MEMBER_LOGIN_BY_PWD = REQUEST_BASE + "/auth/login";
    /**
     * 短信验证码登录
     */
    public static final String MEMBER_LOGIN_BY_MSG = REQUEST_BASE + "/auth/smsLogin";
    /**
     * 短信验证码登录（旧接口）
     */
    public static final String LOGIN_MESSAGE = "/member/sMSLogin";
    /**
     * 发送验证码
     */
    public static final String MESSAGE_CODE = "/message/checkCode";
    /**
     * 校验验证码
     */
    public static final String VERIFY_CHECK_CODE = "/message/verifyCheckCode";
    /**
     * 用户注册
     */
    public static final String MEMBER_REGISTER = REQUEST_BASE + "/member/register";
    /**
     * 验证会员认证流水
     */
    public static final String MEMBER_VERIFICATION = REQUEST_BASE + "/member/verification";
    /**
     * 设置登录密码
     */
    public static final String MEMBER_SET_PWD = REQUEST_BASE + "/member/setPwd";
    /**
     * 重置密码
     */
    public static final String MEMBER_RESET_PWD = REQUEST_BASE + "/member/resetPwd";
    /**
     * 修改密码
     */
    public static final String MEMBER_CHANGE_PWD = REQUEST_BASE + "/member/changePwd";
    /**
     * 设置手势密码
     */
    public static final String MEMBER_SET_PATTERN = REQUEST_BASE + "/member/setPattern";
    /**
     * 设置手势密码开关
     */
    public static final String MEMBER_SET_PATTERN_SWITCH = REQUEST_BASE + "/member/setPatternFlag";
    /**
     * 重置手势密码
     */
    public static final String MEMBER_RESET_PATTERN = REQUEST_BASE + "/member/resetPattern";
    /**
     * 修改手势密码
     */
    public static final String MEMBER_CHANGE_PATTERN = REQUEST_BASE + "/member/changePattern";
    /**
     * 获取会员信息
     */
    public static final String MEMBER_GET_INFO = REQUEST_BASE + "/member/info";
    /**
     * 修改手机号码
     */
    public static final String MEMBER_CHANGE_MOBILE = REQUEST_BASE + "/member/updateMobileNo";
    /**
     * 退出登录
     */
    public static final String MEMBER_LOGOUT = REQUEST_BASE + "/member/logout";
    /**
     * 腾讯认证接口
     */
    public static final String TENCENT_AUTH = "/member/authApply";
    /**
     * 腾讯返回结果提交后台
     */
    public static final String TENCENT_REAL_NAME = "/realname/tencentRealName";
    /**
     * 提交实名认证
     */
    public static final String DO_AUTH = "/realname/setAuthentication";
    /**
     * 查询城市可开卡类型或城市列表
     */
    public static final String QUERY_CITY_CAN_OPEN_CARD = "/appnfc/getAppNfc";
    /**
     * 获取城市开卡协议
     */
    public static final String GET_CITY_OPEN_CARD_LICENSE = "/cardAgreement/getCardAgreement";
    /**
     * 腾讯云身份认证接口
     */
    public static final String WBCLOUND_REAL_NAME = "/realname/tencentCloudIdAuthenticateIdentity";
    /**
     * 腾讯云OCR身份认证接口
     */
    public static final String WBCLOUND_OCR_REALNAME = "/realname/tencentCloudAuthenticateIdentityIdCard";
    /**
     * 生成签名接口
     */
    public static final String WBCLOUND_SIGN = "/realname/tencentCloudNonceSign";
    /**
     * 身份证信息二要素校验
     */
    public static final String CHECK_IDCARD_INFO = "/realname/tencentCloudTwoFactorRealName";
    /**
     * 获取城市列表
     */
    public static final String GET_CITY_LIST = "/location/cityList";
    /**
     * 生成RSA签名
     */
    public static final String GET_GENERAL_SIGN = "/generateSign/rsaSign";
    /**
     * 上传手势密码
     */
    public static final String UP_GESTURE_PSW = "/member/pattern";
    /**
     * 获取城市开卡协议
     */
    public static final String CONFIG_GET_CITY_LICENSE = "/api/v1/basic/cardAgreement";
    /**
     * 上传会员头像
     */
    public static final String UPLOAD_IMAGE = "/member/uploadMemberPic";
    /**
     * 上传头像
     */
    public static final String UPLOAD_PIC = REQUEST_BASE + "/member/uploadPic";
    /**
     * 修改头像
     */
    public static final String MEMBER_CHANGE_PIC = REQUEST_BASE + "/member/updatePic";
    /**
     * 设置会员信息
     */
    public static final String SETPERSON_DATA = "/member/setMemberInfo";
    /**
     * TSM  云返回apdu指令
     */
    public static final String TSM_DO_APDU = "";
    /**
     * 领卡TSM
     */
    public static final String TSM_ENROLLCARD = "/TSM/enrollCard";
    /**
     * Prefixed counterpart of TSM_ENROLLCARD, resolving to "/api/v1/tsm/enrollCard". Besides the
     * prefix, it also differs in the case of its segment, "tsm" against "TSM", so the two strings
     * are never equal and each names its own request path.
     */
    public static final String TSM_ENROLL_CARD = REQUEST_BASE + "/tsm/enrollCard";
    /**
     * 圈存TSM
     */
    public static final String TSM_RECHARGE = "/TSM/recharge";
    /**
     * Same pattern for recharge: REQUEST_BASE + "/tsm/recharge" gives "/api/v1/tsm/recharge",
     * while TSM_RECHARGE stays "/TSM/recharge", with no prefix and an upper-case segment.
     */
    public static final String TSM_RECHARGE_CARD = REQUEST_BASE + "/tsm/recharge";
    /**
     * 单双指令结果返回
     */
    public static final String TSM_APDU_RESULT = "";
    /**
     * 根据优惠券查询订单信息
     */
    public static final String QUERY_OUTSIDE_ORDER = REQUEST_BASE + "/order/queryOrderInfoByCoupon";
    /**
     * 问题反馈
     */
    public static final String QUESTION_FEEDBACK = "/customerFeedback/save";
    /**
     * 问题反馈
     */
    public static final String DO_FEEDBACK = REQUEST_BASE + QUESTION_FEEDBACK;
    /**
     * 上报错误信息
     */
    public static final String UPLOAD_ERR_INFO = "/order/reportErrorInfo";
    //  配置信息
    /**
     * 主页banner图
     */
    public static final String CONFIG_GET_BANNER = REQUEST_BASE + "/basic/banner";
    /**
     * 获取配置信息
     */
    public static final String CONFIG_GET_PRODUCT_INFO = REQUEST_BASE + "/basic/getAppNfc";
    /**
     * 公告列表
     */
    public static final String CONFIG_GET_NOTICE = REQUEST_BASE + "/basic/noticeList";
    /**
     * 服务网点列表
     */
    public static final String CONFIG_SERVICE_OUTLET_LIST = REQUEST_BASE + "/basic/serviceSiteList";
    /**
     * 获取城市可开卡种信息
     */
    public static final String CONFIG_GET_PHONE_CARD = REQUEST_BASE + "/basic/getReadCardList";
    /**
     * 查询城市支付方式
     */
    public static final String CONFIG_QUERY_PAY_WAY = REQUEST_BASE + "/basic/queryCityPayments";
    /**
     * 卡面信息接口
     */
    public static final String CONFIG_CARD_SURFACE = REQUEST_BASE + "/basic/cardSurface";
    /**
     * 获取充值金额接口
     */
    public static final String CONFIG_GET_AMOUNT = REQUEST_BASE + "/basic/queryRechargeAndOpenAmount";
    /**
     * 协议版本接口
     */
    public static final String CONFIG_AGREEMENT_VERSION = REQUEST_BASE + "/basic/lastagreement";
    /**
     * App版本接口
     */
    public static final String CONFIG_APP_VERSION = REQUEST_BASE + "/basic/version";
    /**
     * 查询会员信息
     */
    public static final String GET_MEMBER_INFO = "/member/info";
    /**
     * 修改用户昵称
     */
    public static final String MEMBER_CHANGE_NICKNAME = REQUEST_BASE + "/member/updateNickName";
    /**
     * 获取支付方式
     */
    public static final String GET_PAY_WAY = "/pay/payWay";
    /**
     * 根据城市获取支付方式
     */
    public static final String GET_PAY_WAY_BY_POST = "/pay/regionPayWay";
    /**
     * 获取公告列表
     */
    public static final String NOTICE_LIST = "/notice/list";
    /**
     * 公告详情
     */
    public static final String NOTICE_DETAILS = "/notice/queryContentInformationById";
    /**
     * 服务网点列表
     */
    public static final String SERVICE_SITE_LIST = "/serviceSite/list";
    /**
     * 服务网点详情
     */
    public static final String SERVICE_SITE_DETAILS = "/serviceSite/getServiceSiteInfo";
    /**
     * 更新手机号码
     */
    public static final String UPDATE_PHONE_NUM = "/member/updatePhoneNumber";
    /**
     * 退出登录
     */
    public static final String LOGIN_OUT = "/member/logout";
    /**
     * 根据城市获取充值及开卡金额
     */
    public static final String QUERY_RECHARGE_AMOUNT = "/order/queryRechargeAndOpenAmount";
    /**
     * 根据城市获取可开卡类型
     */
    public static final String QUERY_CARD_CITY = "/location/getCityListInfo";
    /**
     * 获取绑定的卡列表
     */
    public static final String GET_BINDED_CARD_INFO = "/TSM/queryCardList";
    /**
     * 获取banner栏图片
     */
    public static final String GET_BANNER_IMAGES = "/app/home/banner";
    /**
     * 优惠券
     */
    public static final String QUERY_COUPON_LIST = "/order/queryCoupon";
    /**
     * 订单查询
     */
    public static final String QUERY_ORDER_INFO = "/order/queryOrderInfo";
    /**
     * 订单单个查询
     */
    public static final String ORDER_QUERY_ORDER_DETAIL = "/api/v1/order/queryOrderInfo";
    /**
     * 订单查询列表
     */
    public static final String ORDER_QUERY_ORDER_LIST = "/api/v1/order/queryOrderList";
    /**
     * 查询优惠券
     */
    public static final String ORDER_QUERY_COUPON_LIST = "/api/v1/order/queryCoupon?";
    /**
     * 校验优惠券
     */
    public static final String CHECK_COUPON = REQUEST_BASE + "/coupon/checkCoupon";
    /**
     * 查询优惠券数量
     */
    public static final String QUERY_COUPON_NUM = REQUEST_BASE + "/order/queryCouponCount";
    /**
     * 兑换优惠券
     */
    public static final String EXCHANGE_COUPON = REQUEST_BASE + "/coupon/exchangeCoupon";
    /**
     * 开通二维码签约
     */
    public static final String QRCODE_PAY_AUTH = REQUEST_BASE + "/qrCode/openQrCodeSigned";
    /**
     * 会员注销
     */
    public static final String MEMBER_CANCEL = REQUEST_BASE + "/member/cancel";

    /**
     * 设置短信快捷登录手势密码
     */
    public static final String SET_GESTURE_BY_SMS = "/member/sMSPattern";
    /**
     * 交通类创建订单
     */
    public static final String TRAFFIC_CREATE_ORDER = "/order/orderPlace";
    /**
     * 交通类支付订单
     */
    public static final String TRAFFIC_PAY_ORDER = "/order/orderPay";
    /**
     * 创建订单
     */
    public static final String ORDER_CREATE_ORDER = REQUEST_BASE + "/order/orderPlace";
    /**
     * 创建银联订单
     */
    public static final String ORDER_CREATE_ORDER_TR = REQUEST_BASE + "/order/unionOrderPlace";
    /**
     * 支付订单
     */
    public static final String ORDER_PAY_ORDER = REQUEST_BASE + "/order/orderPay";
    /**
     * 银联订单重新支付
     */
    public static final String ORDER_TR_REPAY = REQUEST_BASE + "/order/unionRePayOrder";
    /**
     * 绑定蓝牙卡(非SDK方式)
     */
    public static final String BT_CARD_BIND = REQUEST_BASE + "/member/bindBluetooth";
    /**
     * 解绑蓝牙卡
     */
    public static final String BT_CARD_UNBIND = REQUEST_BASE + "/member/unbindBluetooth";
    /**
     * 查询绑定的蓝牙卡
     */
    public static final String BT_CARD_QUERY = REQUEST_BASE + "/member/queryBindBluetooth";

    /**
     * 订单列表查询
     */
    public static final String ORDER_QUERY = "/order/queryOrderList";
    /**
     * 预充值下单
     */
    public static final String PRE_RECHARGE_SMK = REQUEST_BASE + "/order/orderPrepaid";
    /* ------------------------SDK新增接口------------------------------- */
    /**
     * 绑定蓝牙卡（SDK方式）
     */
    public static final String SDK_BIND_BT_CARD = "/cardBind/bind";
    /**
     * 解绑蓝牙卡（SDK方式）
     */
    public static final String SDK_UNBIND_BT_CARD = "/cardBind/unbind";
    /**
     * 查询绑定的蓝牙卡（SDK方式）
     */
    public static final String SDK_QUERY_BINDED_BT_CARD = "/cardBind/queryCard";
    /**
     * 查询检查更新
     */
    public static final String CHECK_VERSION_UPDATE = "/app/version";
    /**
     * 银联退款
     */
    public static final String TR_REFUND = "/api/v1/order/unionOrderRefund";
    /**
     * 银联写卡首次请求
     */
    public static final String TR_RECHARGE_FIRST = "/api/v1/order/unionWriteCardFirst";
    /**
     * 银联写卡后续请求
     */
    public static final String TR_RECHARGE_NEXT = "/api/v1/order/unionWriteCardNext";
}
