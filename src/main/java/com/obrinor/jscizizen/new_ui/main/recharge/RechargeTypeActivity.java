/*
 * Lets the user pick which kind of card to recharge, and redeems the coupon that the starting
 * intent carries as JSON. Each of the three options gets a click listener built around this
 * activity, and those listeners and the request callbacks reach back through the package-visible
 * fields and methods. dispatchBySource chooses the coupon flow: source "1" creates an order that
 * payOrder can settle with the coupon, and source "2" checks the coupon after a location request.
 * openRechargingPage hands the resulting order to RechargingActivity under the extra keys that
 * activity reads.
 */
package com.obrinor.jscizizen.new_ui.main.recharge;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.LinearLayout;

import com.obrinor.jscizizen.R;
import com.obrinor.jscizizen.location.LocationManager;
import com.obrinor.jscizizen.net.JustGoHttp;
import com.obrinor.jscizizen.net.business.IApiService;
import com.obrinor.jscizizen.net.business.order.coupon.QueryCouponListResult;
import com.obrinor.jscizizen.net.business.order.create.CheckCouponRequest;
import com.obrinor.jscizizen.net.business.order.create.CreateOrderRequest;
import com.obrinor.jscizizen.net.business.order.create.CreateOrderResult;
import com.obrinor.jscizizen.net.business.order.create.QueryOutsideOrderStatusRequest;
import com.obrinor.jscizizen.net.business.order.create.QueryOutsideOrderStatusResult;
import com.obrinor.jscizizen.net.business.order.detail.QueryOrderDetailResult;
import com.obrinor.jscizizen.net.business.order.pay.OrderPayRequest;
import com.obrinor.justgo.lib.base.BaseActivity;
import com.obrinor.justgo.lib.entity.RechargeOrderInfo;
import app.dornevan.JiangsuCityRegistry;
import app.core.util.json.JsonUtil;
import wallet.nfc.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择卡类型,电子卡,蓝牙,交通卡
 */
public class RechargeTypeActivity extends BaseActivity{

	private LinearLayout entityLayout;
	private LinearLayout terminalLayout;
	private LinearLayout bluetoothLayout;
	/**
	 * These are package-visible so the listener and callback objects, which each receive this
	 * activity, can read and set them. coupon stays null unless the intent carries non-empty
	 * coupon JSON.
	 */
	String couponInfoJson;
	String cardNo;
	String productType;
	QueryCouponListResult.RowsBean coupon;

	private RechargeOrderInfo rechargeOrderInfo;

	/**
	 * 读取意图参数
	 */
	private void readIntentExtras() {
		Intent intent = getIntent();
		if (intent != null) {
			couponInfoJson = intent.getStringExtra("couponInfo");
			if (!TextUtils.isEmpty(couponInfoJson)) {
				coupon = JsonUtil.fromJson(couponInfoJson, QueryCouponListResult.RowsBean.class);
			}
		}
	}

	private void bindListeners(){
		entityLayout.setOnClickListener(new ScanEntityCardClickListener(this));
		terminalLayout.setOnClickListener(new TrafficCardCouponClickListener(this));
		bluetoothLayout.setOnClickListener(new BluetoothCardClickListener(this));
	}

	private void bindViews(){
		entityLayout = findViewById(R.id.layout_entity);
		terminalLayout = findViewById(R.id.layout_terminal);
		bluetoothLayout = findViewById(R.id.layout_bluetooth);
	}

	@Override
	protected void initContent(Bundle savedInstanceState) {
		toolbar.setTitleText("");
		toolbar.setToolbarBackListener(new BackClickListener(this));
		// Views are looked up before listeners are attached to them. Extras are read last, and
		// dispatchBySource needs coupon to be non-null by the time a click reaches it.
		bindViews();
		bindListeners();
		readIntentExtras();
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_recharge_type;
	}

	final void dispatchBySource(){
		// Any source other than "1" or "2", including null, does nothing. For example, "2" runs
		// checkCoupon.
		String sourceType = coupon.getSource();
		if("1".equals(sourceType)){
			createCouponOrder();
		}else if("2".equals(sourceType)){
			checkCoupon();

		}
	}

	/**
	 * 延迟查询订单支付结果
	 */
	final void checkOrderStatusDelayed() {
		// The request carries only the coupon code. The loading view stays up through the 5000 ms
		// delay before OutsideOrderStatusPoller runs on the activity's handler.
		final QueryOutsideOrderStatusRequest request = new QueryOutsideOrderStatusRequest();
		request.setCouponCode(coupon.getCouponCode());
		showLoading("");
		getHandler().postDelayed(new OutsideOrderStatusPoller(this,request),5000);
	}


	private void createCouponOrder(){
		showLoading("验证优惠券有效性");
		CreateOrderRequest req = new CreateOrderRequest();
		req.setCardNo(cardNo);
		// The city code is looked up from the card number. Price and amount both take the coupon
		// price, so a coupon price of 50 gives an order with price 50 and amount 50.
		req.setCityCode(JiangsuCityRegistry.findCityByCardNo(cardNo).getCityCode());
		req.setRechargePrice(coupon.getPrice());//充值售价
		req.setRechargeAmount(coupon.getPrice());//充值金额
		req.setProductType(productType);
		req.setOrderType("1");
		req.setOrderByCoupon("1");
		JustGoHttp.http(IApiService.class).createOrder(false, baseActivity, req, new CreateOrderCallback(this));
	}

	private void checkCoupon(){
		showLoading("验证优惠券有效性");
		CheckCouponRequest req = new CheckCouponRequest();
		JiangsuCityRegistry.JiangsuCity city = JiangsuCityRegistry.findCityByCardNo(cardNo);
		req.setCardNo(cardNo);
		req.setCityCode(city.getCityCode());
		req.setProductType(productType);
		Logger.verbose("couponCode",coupon.getCouponCode());
		req.setCouponCode(coupon.getCouponCode());

		// 定位返回后再发核销请求
		LocationManager.getInstance().requestLocation(new TypeLocationCallback(this,req));
	}

	final void sendCouponCheck(CheckCouponRequest req) {
		// Sends the request that checkCoupon prepared; the check result goes to
		// CouponWriteOffCallback.
		JustGoHttp.http(IApiService.class).checkCoupon(true, baseActivity, req, new CouponWriteOffCallback(this));
	}

	void payOrder(CreateOrderResult orderResult) {
		OrderPayRequest req = new OrderPayRequest();
		req.setMainOrderId(orderResult.getMainOrderId());
		// Pays the created order with this one coupon only. The list holds a single entry, whose
		// amount equals the coupon price that createCouponOrder used for the order.
		req.setPaymentType("COUPON");
		req.setPaymentName("");
		req.setGoodsInfo("2");
		List<OrderPayRequest.CouponInfo> couponInfos = new ArrayList<>();
		OrderPayRequest.CouponInfo couponInfo = new OrderPayRequest.CouponInfo();
		couponInfo.setCouponAmount(coupon.getPrice());
		couponInfo.setCouponCode(coupon.getCouponCode());
		couponInfo.setCouponType(coupon.getCouponType());
		couponInfo.setProductCode("1");
		couponInfos.add(couponInfo);
		req.setCouponCodesJson(couponInfos);
		JustGoHttp.http(IApiService.class).payOrder(false, baseActivity, req, new OrderPayCallback(this));
	}

	/**
	 * 打开充值页面
	 * @param orderResult
	 * @param checkResult
	 */
	void openRechargingPage(QueryOrderDetailResult orderResult, QueryOutsideOrderStatusResult checkResult) {
		// A non-null checkResult replaces orderResult with a fresh detail built from its total
		// amount, recharge price, order ID and product type. In that case callers may pass null
		// for orderResult.
		if (checkResult != null) {
			orderResult = new QueryOrderDetailResult();
			orderResult.setTotalAmount(checkResult.getTotalAmount());
			orderResult.setRechargePrice(checkResult.getRechargePrice());
			orderResult.setMainOrderId(checkResult.getMainOrderId());
			orderResult.setProductType(checkResult.getProductType());
		}
		Intent intent = new Intent(getActivity(), RechargingActivity.class);
		rechargeOrderInfo = new RechargeOrderInfo();
		rechargeOrderInfo.setPayAmount(orderResult.getTotalAmount());
		rechargeOrderInfo.setOrderAmount(orderResult.getRechargePrice());
		rechargeOrderInfo.setRechargeOrderID(orderResult.getMainOrderId());
		// These keys match what RechargingActivity.readIntentExtras reads; setsmcode carries the
		// product type.
		intent.putExtra("tsm_order_result", rechargeOrderInfo);
		intent.putExtra("orderId", orderResult.getMainOrderId());
		intent.putExtra("setsmcode", orderResult.getProductType());
		startActivity(intent);
		// Finishing removes this screen, so going back from the recharging page does not return
		// here.
		finish();
	}

}
