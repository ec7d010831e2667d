/*
 * Opens an NFC transit card paid with a coupon. initContent binds the views and parses the coupon
 * JSON from the intent to show its code and price; the open button's listener gets this activity.
 * checkCouponSource then either creates a coupon order at once through the vendor wallet service,
 * or first verifies the coupon while also requesting the location. The package-visible methods are
 * the later steps, open to same-package callback classes: paying the order with the coupon,
 * delayed status queries, and openNfcCard, which hands the SE type and order id to
 * OpeningNFCCardActivity.
 */
package com.obrinor.jscizizen.new_ui.main.nfccard;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.obrinor.jscizizen.R;
import com.obrinor.jscizizen.issuecard.IssueCardHandler;
import com.obrinor.jscizizen.location.LocationManager;
import com.obrinor.jscizizen.net.JustGoHttp;
import com.obrinor.jscizizen.net.business.IApiService;
import com.obrinor.jscizizen.net.business.order.coupon.QueryCouponListResult;
import com.obrinor.jscizizen.net.business.order.create.CheckCouponRequest;
import com.obrinor.jscizizen.net.business.order.create.CreateOrderRequest;
import com.obrinor.jscizizen.net.business.order.create.CreateOrderResult;
import com.obrinor.jscizizen.net.business.order.create.QueryOutsideOrderStatusRequest;
import com.obrinor.jscizizen.net.business.order.pay.OrderPayRequest;
import com.obrinor.jscizizen.net.business.order.pay.OrderPayResult;
import com.obrinor.justgo.lib.base.BaseActivity;
import com.obrinor.justgo.lib.view.TrafficCardView;
import com.obrinor.justgo.lib.widget.CommonDialog;
import com.obrinor.justgo.nfc.entity.TsmCard;
import com.obrinor.weconexbaselibrary.utils.LogUtil;
import app.dornevan.JiangsuCityRegistry;
import app.service.bind.ServiceManager;
import wallet.nfc.Logger;
import app.core.util.json.JsonUtil;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 有卡券时开卡
 */
public class OpenNFCCardWithCouponActivity extends BaseActivity {

	private TrafficCardView cardView;
	private TextView couponCodeText;
	private TextView couponPriceText;
	private TextView openButton;
	CommonDialog dialog;

	private QueryCouponListResult.RowsBean coupon;
	private ServiceManager tsmClient;

	/**
	 * Compares the upper-cased device maker: HUAWEI, HONOR, PTAC and TDTECH give "HW", OPPO gives
	 * "OP" and VIVO gives "VO"; any other maker gives an empty string, which createCouponOrder and
	 * checkCoupon reject with "非法数据".
	 */
	private String getSeType() {
		String sety = "";// HUAWEI OPPO VIVO
		if ("HUAWEI".equals(Build.MANUFACTURER.toUpperCase())
				|| "HONOR".equals(Build.MANUFACTURER.toUpperCase())
				|| "PTAC".equals(Build.MANUFACTURER.toUpperCase())
				|| "TDTECH".equals(Build.MANUFACTURER.toUpperCase())) {
			sety = "HW";
		} else if ("OPPO".equals(Build.MANUFACTURER.toUpperCase())) {
			sety = "OP";
		} else if ("VIVO".equals(Build.MANUFACTURER.toUpperCase())) {
			sety = "VO";
		}
		return sety;
	}

	private void showCouponInfo() {
		Intent intent = getIntent();
		// coupon stays null unless the extra exists, is non-empty and parses; later steps read
		// coupon without a null check.
		if (intent != null) {
			if (intent.hasExtra("couponInfo")) {
				String couponInfo = intent.getStringExtra("couponInfo");
				if (!TextUtils.isEmpty(couponInfo)) {
					coupon = JsonUtil.fromJson(couponInfo, QueryCouponListResult.RowsBean.class);
					if (coupon != null) {
						BigDecimal bd100 = new BigDecimal(100);
						// The price is in fen and division by 100 is always exact: "2500" becomes
						// 25, is rounded down to 25.00 and is shown as "-25.00"; a price of 50 fen
						// shows as "-.50", because "#.00" requires no integer digit.
						BigDecimal bigAmount = new BigDecimal(coupon.getPrice()).divide(bd100);
						LogUtil.debug("Coupon Issue Card", "优惠券编码----->" + coupon.getCouponCode());
						couponCodeText.setText(coupon.getCouponCode());
						LogUtil.debug("Coupon Issue Card", "优惠券金额----->" + bigAmount.toString());

						Double amount = bigAmount.setScale(2, BigDecimal.ROUND_DOWN).doubleValue();
						DecimalFormat decimalFormat = new DecimalFormat("#.00");
						couponPriceText.setText("-" + decimalFormat.format(amount).toString());

						// The card view is always given an "HW" card, whatever getSeType returns
						// for this device.
						TsmCard hwCard = new TsmCard();
						hwCard.setSetsmCode("HW");
						cardView.setActivity(this);
						cardView.setCard(hwCard);
						cardView.setTag(hwCard.getSetsmCode());
					}
				}				
			}
		}
	}

	private void bindListeners() {
		openButton.setOnClickListener(new CouponSubmitClickListener(this));
	}

	private void bindViews() {
		cardView = (TrafficCardView) findViewById(R.id.card_view);
		couponCodeText = (TextView) findViewById(R.id.tv_coupon_code);
		couponPriceText = (TextView) findViewById(R.id.tv_coupon_price);
		openButton = (TextView) findViewById(R.id.tv_open);
	}
	
	private void createCouponOrder() {
        showLoading("正在创建开卡订单\n 请稍后...");

        // Order type "0" opens a card with no recharge, so both recharge fields are empty, and the
        // coupon price is used as both the issue amount and the issue price.
        CreateOrderRequest request = new CreateOrderRequest();
        String seType = getSeType();
        request.setRechargePrice("");
        request.setRechargeAmount("");
        request.setProductType(seType);
        request.setOrderType("0"); // 0 开卡
        request.setIssueAmount(this.coupon.getPrice());
        request.setIssuePrice(this.coupon.getPrice());
        request.setOrderByCoupon("1"); // 0 非优惠券开卡 1 优惠券开卡
        request.setCityCode(JiangsuCityRegistry.getCurrentCity().getCityCode());

        // An unknown SE type stops here after the loading message has been shown, and no order is
        // sent.
        if ("HW".equals(seType)) {
            ServiceManager.getInstance().setServiceClass( IssueCardHandler.huaweiService);
        } else if ("VO".equals(seType)) {
            ServiceManager.getInstance().setServiceClass( IssueCardHandler.vivoService);
        } else if ("OP".equals(seType)) {
            ServiceManager.getInstance().setServiceClass( IssueCardHandler.oppoService);
        } else {
            showMessage("非法数据");
            return;
        }

        ServiceManager.getInstance().getService().createOrder(request, new CreateOrderCallback(this));
    }
	
	/**
	 * Requires coupon to be set by showCouponInfo. Any source other than "1" or "2", including
	 * null, matches neither branch and does nothing.
	 */
	final void checkCouponSource() {
		LogUtil.info("Coupon Issue Card","Coupon Source：" + this.coupon.getSource());
		String couponSource = this.coupon.getSource();
		// Source "1" creates the coupon order at once; source "2" is verified first.
		if ("1".equals(couponSource)) {
			createCouponOrder();
		} else if ("2".equals(couponSource)) {
			checkCoupon();
		}
	}
	
	/**
	 * OrderStatusTask runs five seconds later on the activity handler, with a request keyed only
	 * by the coupon code.
	 */
	final void queryOutsideOrderStatus() {
		QueryOutsideOrderStatusRequest request = new QueryOutsideOrderStatusRequest();
		request.setCouponCode(coupon.getCouponCode());
		showLoading(" 正在查询订单状态\n 请稍等...");		
		getHandler().postDelayed(new OrderStatusTask(this, request), 5000L);
	}

	private void checkCoupon() {
        showLoading("正在核销该优惠券");
        CheckCouponRequest request = new CheckCouponRequest();
        JiangsuCityRegistry.JiangsuCity city = JiangsuCityRegistry.getCurrentCity();
        String type = getSeType();
        LogUtil.verbose("Coupon Issue Card", "Currency SE Type:" + type);
        // The card number is sent empty; the coupon is identified by its code, the city and the SE
        // type.
        request.setCardNo("");
        request.setCityCode(city.getCityCode());
        request.setProductType(type);
        Logger.log("couponCode", coupon.getCouponCode());
        request.setCouponCode(coupon.getCouponCode());

        // CouponLocationCallback gets this same request object, and the service call below is made
        // without waiting for the location result.
        LocationManager.getInstance().requestLocation(new CouponLocationCallback(this, request));

        // The location request has already started by this point, even when an unknown SE type
        // stops the method here.
        if ("HW".equals(type)) {
            ServiceManager.getInstance().setServiceClass( IssueCardHandler.huaweiService);
        } else if ("VO".equals(type)) {
            ServiceManager.getInstance().setServiceClass( IssueCardHandler.vivoService);
        } else if ("OP".equals(type)) {
            ServiceManager.getInstance().setServiceClass( IssueCardHandler.oppoService);
        } else {
            showMessage("非法数据");
            return;
        }

        ServiceManager.getInstance().getService().checkCoupon(request, new CouponCheckCallback(this));
    }

	@Override
	protected void initContent(Bundle savedInstanceState) {
		bindViews();
		showCouponInfo();
		bindListeners();
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_open_nfccard_with_coupon;
	}
	
	void delayQueryOrderStatus(OrderPayResult payResult) {
		// 延迟后查询
		showLoading("正在查询订单状态\n 请稍等...");
		// OrderPayTask gets the pay result and runs after five seconds on the activity handler.
		getHandler().postDelayed(new OrderPayTask(this, payResult), 5000L);				
	}
	
	final void openNfcCard(final String type, final String orderId) {
		Intent intent = new Intent(getContext(), OpeningNFCCardActivity.class);
		intent.putExtra("setsmcode", type);
        // The same id is used as both the main order id and the TSM order id, and the recharge
        // amount is 0 because opening with a coupon includes no recharge.
        intent.putExtra("mainOrderID", orderId);
        intent.putExtra("tsmOrderID", orderId);
        intent.putExtra("open_card_recharge_amount", 0);
		startActivity(intent);
	}
	
	void payOrderWithCoupon(final CreateOrderResult orderResult) {
        OrderPayRequest request = new OrderPayRequest();
        request.setMainOrderId(orderResult.getMainOrderId());
        // Pays the created order with one coupon entry carrying the coupon's price, code and type,
        // with product code "2"; UseCouponCallback gets the result.
        request.setPaymentType("COUPON");
        request.setPaymentName("优惠券支付");
        request.setGoodsInfo("开卡券开卡");
        List<OrderPayRequest.CouponInfo> couponDataList = new ArrayList<>();
        OrderPayRequest.CouponInfo couponData = new OrderPayRequest.CouponInfo();
        couponData.setCouponAmount(coupon.getPrice());
        couponData.setCouponCode(coupon.getCouponCode());
        couponData.setCouponType(coupon.getCouponType());
        couponData.setProductCode("2");
        couponDataList.add(couponData);
        request.setCouponCodesJson(couponDataList);

        JustGoHttp.http(IApiService.class).payOrder(false, context, request, new UseCouponCallback(this));
    }
}
