/*
 * Lets the user choose how to pay an existing order, then tracks the payment result. initContent
 * binds the views, and initData reads the order ID and fees from the intent, shows the amounts
 * converted from fen to yuan and requests the pay ways, which showPayWays lists. The confirm
 * button pays with the selected way through a channel built by PaymentHelper. Results come back
 * through onActivityResult or the WeChat broadcast receiver, and startQuery schedules a delayed
 * status check on CheckOrderStatusHandler. navigateByOrderType then sends order type "1" to
 * RechargingActivity and type "2", card opening, to OpeningNFCCardActivity.
 */
package com.obrinor.jscizizen.new_ui.main.recharge;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.unionpay.UPPayAssistEx;
import com.obrinor.jscizizen.R;
import com.obrinor.jscizizen.adapter.PayWayAdapter;
import com.obrinor.jscizizen.net.business.basic.payway.QueryPaywayResult;
import com.obrinor.jscizizen.net.business.order.detail.QueryOrderDetailResult;
import com.obrinor.jscizizen.net.business.order.pay.OrderPayRequest;
import com.obrinor.jscizizen.net.business.order.pay.OrderPayResult;
import com.obrinor.jscizizen.new_ui.main.nfccard.OpeningNFCCardActivity;
import com.obrinor.justgo.lib.base.BaseActivity;
import com.obrinor.justgo.lib.entity.RechargeOrderInfo;
import app.dornevan.JiangsuCityRegistry;
import app.common.CommonUtils;
import app.ui.payment.PaymentHelper;
import wallet.nfc.Logger;

import java.util.List;

/**
 * 选择支付界面
 */
public class SelectPayActivity extends BaseActivity
		implements View.OnClickListener {

	private static final int MSG_QUERY_RESULT = 0x08;
	private static final int MSG_RESUME_CHECK = 0x07;
	private static final int MSG_DELAYED_ACTION = 0x09;
	private Intent intent;
	QueryPaywayResult.PaywayInfo selectedPayWay;
	List<QueryPaywayResult.PaywayInfo> payWayInfos;
	PayWayAdapter payWayAdapter;
	/**
	 * Stays 0 until a WeChat broadcast arrives, then becomes PAY_STATUS_SUCCESS (1) or
	 * PAY_STATUS_CANCEL (2).
	 */
	int wxPayStatus = 0;
	int PAY_STATUS_SUCCESS = 1;
	int PAY_STATUS_CANCEL  = 2;
	/**
	 * Receives the resume check and the delayed result query. startQuery passes the order ID as
	 * the message object and puts 1 in arg1 for UnionPay.
	 */
	Handler mHandler = new CheckOrderStatusHandler(this);
	public String mainOrderId;

	private ListView payWayList;
	private LinearLayout openCardFeeLayout;
	private String rechargeFee;
	private TextView confirmButton;
	private RechargeOrderInfo rechargeOrderInfo;

	private TextView orderNumberText;
	private TextView openCardPaymentText;
	private TextView paymentText;

	private void loadPayWays() {
		PaymentHelper.queryPayway(baseActivity, new QueryPaywayCallback(this));
	}

	private void initData(){
		intent = getIntent();
		mainOrderId = intent.getStringExtra("mainOrderId");
		rechargeFee = intent.getStringExtra("rechargeFee");
		String payType = intent.getStringExtra("payType");
		// Only the "issuer" pay type shows the card opening fee. Fees arrive as fen strings and
		// are shown in yuan.
		if ("issuer".equals(payType)) {
			openCardFeeLayout.setVisibility(View.VISIBLE);
			String openCardPayment = intent.getStringExtra("openCardFee");
			openCardPaymentText.setText("" + CommonUtils.formatFenToYuan(openCardPayment));
		} else {
			openCardFeeLayout.setVisibility(View.GONE);
		}
		paymentText.setText("" + CommonUtils.formatFenToYuan(rechargeFee));
		orderNumberText.setText(mainOrderId);
		loadPayWays();
	}

	private boolean isWxInstalled() {
		final IWXAPI msgApi = WXAPIFactory.createWXAPI(getActivity(), "");
		msgApi.registerApp("");
		final boolean isWxInstalled = msgApi.isWXAppInstalled();
		// Both checks must pass: WeChat must be installed, and its supported API must be at least
		// the level needed for payment.
		final boolean isPaySupported = msgApi.getWXAppSupportAPI() >= com.tencent.mm.opensdk.constants.Build.PAY_SUPPORTED_SDK_INT;
		if (!isWxInstalled || !isPaySupported) {
			return false;
		}
		return true;
	}

	private void payByWeChat(){
		OrderPayRequest request = new OrderPayRequest();
		request.setMainOrderId(mainOrderId);
		request.setPaymentType(selectedPayWay.getPaymentType());
		request.setPaymentName(selectedPayWay.getPaymentName());
		request.setGoodsInfo("2");
		// No coupons are attached; the request carries only the order ID, the chosen way and the
		// goods info.
		request.setCouponCodesJson(null);
		PaymentHelper.createPayChannel(SelectPayActivity.this, selectedPayWay)
				.payOrder(request, new SelectPayCallback(SelectPayActivity.this));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A return with no data is ignored. Otherwise the "pay_result" extra decides, compared
		// case-insensitively, and only "success" starts a status query, with isUnionpay false.
		if (data == null) {
			return;
		}
		String result = data.getExtras().getString("pay_result");

		if (result.equalsIgnoreCase("success")) {
			showToast(" 支付结果确认中... ");
			startQuery(mainOrderId, false);
		} else if (result.equalsIgnoreCase("fail")) {
			showToast("");
		} else if (result.equalsIgnoreCase("cancel")) {
			showToast(" 你已取消了本次订单的支付！ ");
		}
	}

	@Override
	public int getLayoutId() {
		return R.layout.new_activity_pay;
	}

	@Override
	public void onClick(View view) {
		if (view.getId() == R.id.tv_ok) {
			// Pay ways come from showPayWays; if they never loaded, the button only shows a toast.
			// When no way has been chosen yet, the first one is used.
			if (payWayInfos == null || payWayInfos.size() == 0) {
				showToast("没有获取到有效的支付方式");
				return;
			}
			if (selectedPayWay == null) {
				selectedPayWay = payWayInfos.get(0);
			}
			// 微信支付
			if (PaymentHelper.isWechatPay(selectedPayWay)) {
				// 检测手机是否安装微信
				if (!isWxInstalled()) {
					showToast("手机没有安装微信支付服务");
					return;
				}
				// Non-WeChat ways go through the same request, sent via the channel PaymentHelper
				// builds for the selected way.
				payByWeChat();
			} else { //其他类型的支付
				payByWeChat();
			}
		}
	}

	public class WxPayResultReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			// A missing errCode defaults to 1, which matches no branch and leaves wxPayStatus
			// unchanged. 0 marks success, -2 marks cancel, and -1 only shows a toast.
			int errCode = intent.getIntExtra("errCode", 1);
			Logger.debug("wx pay receive : " + errCode);
			if(errCode == -2){
				wxPayStatus = PAY_STATUS_CANCEL;
			}else if(errCode == 0){
				wxPayStatus = PAY_STATUS_SUCCESS;
			}else if(errCode == -1){
				showToast("");
			}
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// 200 ms after each resume, the handler receives a resume check.
		mHandler.sendMessageDelayed(mHandler.obtainMessage(MSG_RESUME_CHECK), 200);
	}

	private WxPayResultReceiver wxPayReceiver;

	@Override
	protected void onStart() {
		super.onStart();
		// 注册接受微信支付结果广播接收器
		wxPayReceiver = new WxPayResultReceiver();
		IntentFilter myIntentFilter = new IntentFilter();
		myIntentFilter.addAction("com.obrinor.jscizizen.wxapi.WXPayEntryActivity");
		// The receiver is registered on each start and unregistered on each stop, so WeChat
		// results arrive only while the screen is started.
		registerReceiver(wxPayReceiver, myIntentFilter);
	}

	@Override
	protected void onStop() {
		super.onStop();
		unregisterReceiver(wxPayReceiver);
	}

	@Override
    protected void initContent(Bundle savedInstanceState) {
    	toolbar.setTitleText("");
    	payWayList = findViewById(R.id.lst_select_pay_way);
		openCardFeeLayout = findViewById(R.id.layout_opencard_fee);
		confirmButton = findViewById(R.id.tv_ok);
		orderNumberText = findViewById(R.id.text_order_number);
		openCardPaymentText = findViewById(R.id.tv_order_opencard_payment);
		paymentText = findViewById(R.id.tv_order_payment);
		confirmButton.setOnClickListener(this);
		// This starts empty; navigateByOrderType later fills in the order ID.
		rechargeOrderInfo = new RechargeOrderInfo();
		initData();
	}

	/**
	 * 打开银联支付窗口。
	 */
	void openUnionPay(OrderPayResult orderResult) {
		if (orderResult != null) {
			// Does nothing without a result. Otherwise UnionPay is started with the transaction
			// number from the pay result.
			UPPayAssistEx.startPay(baseActivity.getActivity(), null, null, orderResult.getUnionpayTn(), "");
		}
	}

	/*
	 * 启动支付结果查询
	 */
	void startQuery(String orderId, boolean isUnionpay) {
		// queryReady lets only one query wait at a time. A call made while one is pending only
		// hides the loading view.
		if (queryReady) {
			queryReady = false;
			Logger.info("正在查询支付结果...");
			showLoading("");

			Message msg = mHandler.obtainMessage(MSG_QUERY_RESULT, isUnionpay ? 1 : 0, 0, orderId);
			// The status check runs 3000 ms later on CheckOrderStatusHandler.
			mHandler.sendMessageDelayed(msg, 3000);
		} else {
			Logger.info("上一次查询结果尚未返回, ignore");
			hideLoading();
		}
	}

	boolean queryReady = true;

	void showPayWays(QueryPaywayResult result) {
		// A null or empty list leaves the earlier pay ways and the current selection as they were.
		if (result == null || result.getPaymentList() == null || result.getPaymentList().isEmpty()) {
			return;
		}
		payWayInfos = result.getPaymentList();
		// The first way is both selected and highlighted, so confirming without a tap pays with
		// it.
		selectedPayWay = payWayInfos.get(0);
		payWayAdapter = new PayWayAdapter(baseActivity);
		payWayAdapter.addAll(payWayInfos);
		payWayAdapter.setSelectedIndex(0);
		payWayList.setAdapter(payWayAdapter);
		payWayList.setOnItemClickListener(new PayWayItemClickListener(this));
	}

	/**
	 * 根据当前订单类型,跳转不同的页面
	 * @param orderResult
     */
	void navigateByOrderType(QueryOrderDetailResult orderResult) {
		// Order type "1" records the order's city code in JiangsuCityRegistry, then passes the
		// order info, product type and order ID under the keys RechargingActivity reads. Order
		// types other than "1" or "2" do nothing.
		if("1".equals(orderResult.getOrderType())){
			rechargeOrderInfo.setRechargeOrderID(orderResult.getMainOrderId());
			JiangsuCityRegistry.setCityCode(orderResult.getCityCode());
			Intent intent = new Intent(getActivity(), RechargingActivity.class);
			intent.putExtra("tsm_order_result", rechargeOrderInfo);
			intent.putExtra("setsmcode",orderResult.getProductType());
			intent.putExtra("orderId", mainOrderId);
			startActivity(intent);
			finish();
		}else if("2".equals(orderResult.getOrderType())){
			//开卡
			Intent intent = new Intent(getActivity(), OpeningNFCCardActivity.class);
			intent.putExtra("setsmcode", orderResult.getProductType());
			intent.putExtra("mainOrderID", orderResult.getMainOrderId());
			intent.putExtra("", orderResult.getMainOrderId());
			// The recharge amount must be a whole-number string, since Integer.parseInt throws on
			// anything else. For example, "5000" passes but "50.00" throws.
			intent.putExtra("open_card_recharge_amount", Integer.parseInt(orderResult.getRechargeAmount()));
			startActivity(intent);
			finish();
		}
	}
}
