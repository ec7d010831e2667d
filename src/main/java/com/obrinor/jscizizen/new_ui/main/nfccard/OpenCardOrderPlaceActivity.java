/*
 * Builds the order screen for opening an NFC transit card together with a first recharge.
 * initContent binds the views, then reads the coupon JSON and the SE type from the intent. It
 * creates one TrafficCardView tagged with that SE code, puts it in the pager and asks the server
 * for recharge amounts. bindFeeViews fills the amount grid and the totals from cardItems. The
 * order button leads to placeOrder, which creates the order through the vendor wallet service for
 * HW, VO and OP, or through the HTTP API otherwise. All money values are strings in fen.
 */
package com.obrinor.jscizizen.new_ui.main.nfccard;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obrinor.jscizizen.R;
import com.obrinor.jscizizen.adapter.AmountGridAdapter;
import com.obrinor.jscizizen.adapter.ViewListAdapter;
import com.obrinor.jscizizen.issuecard.IssueCardHandler;
import com.obrinor.jscizizen.net.JustGoHttp;
import com.obrinor.jscizizen.net.business.IApiService;
import com.obrinor.jscizizen.net.business.basic.amount.QueryAmountRequest;
import com.obrinor.jscizizen.net.business.order.coupon.QueryCouponListResult;
import com.obrinor.jscizizen.net.business.order.create.CreateOrderRequest;
import com.obrinor.justgo.lib.base.BaseActivity;
import com.obrinor.justgo.lib.view.TrafficCardView;
import com.obrinor.justgo.lib.view.grid.model.RadioItem;
import com.obrinor.justgo.nfc.entity.TSMDeviceInfo;
import com.obrinor.justgo.nfc.entity.TsmCard;
import app.recharge.amount.AmountOptions;
import app.dornevan.JiangsuCityRegistry;
import app.service.bind.ServiceManager;
import app.common.CommonUtils;
import app.core.util.json.JsonUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 开卡下单
 */
public class OpenCardOrderPlaceActivity
		extends BaseActivity {
	ViewPager cardPager;
	TextView orderPayText;
	private TextView paymentText;
	private TextView rechargeButton;
	private LinearLayout feeLayout;
	private GridView gridView;
	private TextView remindText;
	List<View> cardViews;
	AmountGridAdapter gridAdapter;
	private ViewListAdapter pagerAdapter;
	AmountOptions cardItems;
	RadioItem selectedPackage;
	TSMDeviceInfo deviceInfo;
	/**
	 * A value in fen, parsed in bindFeeViews for the displayed total and sent unchanged by
	 * placeOrder as both the issue amount and the issue price.
	 */
	String issueAmount = "2500"; // 25元 开卡费用

	private QueryCouponListResult.RowsBean coupon;
	/**
	 * Chooses issue type "1" or "99" in queryAmount, and decides whether the card fee is added to
	 * the shown total; initIntentData sets it to true.
	 */
	boolean hasCoupon;
	private ServiceManager tsmClient;
	/**
	 * Only one of these three cards is created in initIntentData, the one matching the seType
	 * extra; the other two stay null.
	 */
	public TsmCard defaultCard;
	public TsmCard cuCard;
	public TsmCard hwCard;

	/**
	 * TsmCheckRunnable gets this activity and runs on a new background thread, not on the main
	 * thread.
	 */
	final void startLoadingThread() {
		TsmCheckRunnable checkRunnable = new TsmCheckRunnable(this);
		Thread thread = new Thread(checkRunnable);
		thread.start();
	}

	private void queryAmount() {
		// The product type is the tag of the page being shown; initIntentData tags each card view
		// with its SE code, for example "HW".
		String sety = cardViews.get(cardPager.getCurrentItem()).getTag().toString();

		QueryAmountRequest request = new QueryAmountRequest();
		request.setProductType(sety);
		// The coupon path uses the current city and reads no card number; otherwise the city comes
		// from the card number of the card for that type, with "TR" also using hwCard.
		if (hasCoupon) {
			request.setIssueType("1"); // 1 卡券开卡 99 充值开卡
			request.setCityCode(JiangsuCityRegistry.getCurrentCity().getCityCode());
		} else {
			request.setIssueType("99"); // 1 卡券开卡 99 充值开卡
			if ("HW".equals(sety) || "TR".equals(sety)) {
				request.setCityCode(JiangsuCityRegistry.findCityByCardNo(hwCard.getCardNo()).getCityCode());
			} else if ("CU-BT-ZQ".equals(sety)) {
				request.setCityCode(JiangsuCityRegistry.findCityByCardNo(cuCard.getCardNo()).getCityCode());
			} else {
				request.setCityCode(JiangsuCityRegistry.findCityByCardNo(defaultCard.getCardNo()).getCityCode());
			}
		}
		// The result goes to QueryAmountCallback, which holds this activity.
		JustGoHttp.http(IApiService.class).queryAmount(true, this, request, new QueryAmountCallback(this));
	}

	/**
	 * The adapter must be in place before queryAmount reads the current item; with the single card
	 * view built in initIntentData, that item is 0.
	 */
	private void setupCardPager() {
		pagerAdapter = new ViewListAdapter(cardViews);
		cardPager.setAdapter(pagerAdapter);
		queryAmount();
	}

	private void initIntentData() {
		Intent intent = getIntent();
		intent.getStringExtra("payType");

		String couponInfo = intent.getStringExtra("couponInfo");
		// coupon stays null when the extra is absent or empty.
		if (!TextUtils.isEmpty(couponInfo)) {
			coupon = JsonUtil.fromJson(couponInfo, QueryCouponListResult.RowsBean.class);
		}

		cardViews = new ArrayList<>();

		toolbar.setTitleText("开通NFC交通卡");
		// Set before setupCardPager so queryAmount takes the coupon path and never touches a card
		// number, which these new TsmCard objects may not have.
		hasCoupon = true;
		// Any seType other than "HW" or "CU-BT-ZQ", including null, goes to defaultCard and
		// becomes that card's SE code and view tag.
		String seType = intent.getStringExtra("seType");
		if ("HW".equals(seType)) {
			hwCard = new TsmCard();
			hwCard.setSetsmCode("HW");

			TrafficCardView hwCardView = new TrafficCardView(getContext());
			hwCardView.setActivity(this);
			hwCardView.setCard(hwCard);
			hwCardView.setTag(hwCard.getSetsmCode());
			cardViews.add(hwCardView);
		} else if ("CU-BT-ZQ".equals(seType)) {
			cuCard = new TsmCard();
			cuCard.setSetsmCode("CU-BT-ZQ");

			TrafficCardView cuCardView = new TrafficCardView(getContext());
			cuCardView.setActivity(this);
			cuCardView.setCard(cuCard);
			cuCardView.setTag(cuCard.getSetsmCode());
			cardViews.add(cuCardView);
		} else {
			defaultCard = new TsmCard();
			defaultCard.setSetsmCode(seType);

			TrafficCardView defaultCardView = new TrafficCardView(getContext());
			defaultCardView.setActivity(this);
			defaultCardView.setCard(defaultCard);
			defaultCardView.setTag(defaultCard.getSetsmCode());
			cardViews.add(defaultCardView);
		}
		setupCardPager();
	}

	final void bindFeeViews() {
		// findDefault may return null; in that case both totals are left unchanged, but the grid
		// and its click listener are still set.
		selectedPackage = cardItems.findDefault();
		gridAdapter = new AmountGridAdapter(cardItems, context, false);
		gridView.setAdapter(gridAdapter);
		// Example: with hasCoupon and a package index of 5000, the payment line shows the 2500 fee
		// formatted from fen, and the total is 5000 + 2500 = 7500 fen formatted the same way.
		if (selectedPackage != null && hasCoupon) {
			int iamount = Integer.parseInt(issueAmount);
			paymentText.setText("¥" + CommonUtils.formatFenToYuan(issueAmount));
			orderPayText.setText("¥" + CommonUtils.formatFenToYuan("" + (selectedPackage.index + iamount)));
		} else if (selectedPackage != null) {
			// Without a coupon, the total is only the package amount and the card fee is not
			// added.
			orderPayText.setText("¥" + CommonUtils.formatFenToYuan("" + selectedPackage.index));
		}
		gridView.setOnItemClickListener(new AmountSelectListener(this));
	}

	private void bindListeners() {
		rechargeButton.setOnClickListener(new OrderPlaceClickListener(this));
	}

	private void bindViews() {
		feeLayout = (LinearLayout) findViewById(R.id.layout_opencard_fee);
		paymentText = (TextView) findViewById(R.id.tv_order_opencard_payment);
		cardPager = (ViewPager) findViewById(R.id.vp_card);
		remindText = (TextView) findViewById(R.id.tv_remind);
		gridView = (GridView) findViewById(R.id.jsykt_card_recharge_gridview);
		rechargeButton = (TextView) findViewById(R.id.tv_recharge);
		orderPayText = (TextView) findViewById(R.id.tv_order_pay_payment);
	}

	void placeOrder(String productType) {
		// With no package selected, it only shows the message through showLoading and sends no
		// request.
		if (selectedPackage == null) {
			showLoading("没有有效的充值金额");
			return;
		}
		showLoading("正在创建开卡订单\n 请稍后...");

		CreateOrderRequest request = new CreateOrderRequest();
		// The recharge price and amount are both the selected package's index in fen; order type
		// "2" pairs them with the fixed card fee.
		request.setRechargePrice("" + selectedPackage.index);
		request.setRechargeAmount("" + selectedPackage.index);
		request.setProductType(productType);
		request.setOrderType("2");// 2 开卡并充值
		request.setIssueAmount(issueAmount); // 开卡费用
		request.setIssuePrice(issueAmount);
		request.setCityCode(JiangsuCityRegistry.getCurrentCity().getCityCode());

		// For HW, VO and OP the vendor service class is set on the shared ServiceManager before
		// getService is called; every other product type posts the same request over HTTP.
		if ("HW".equals(productType) || "VO".equals(productType) || "OP".equals(productType)) {
			tsmClient = ServiceManager.getInstance();
			if ("HW".equals(productType)) {
				tsmClient.setServiceClass(IssueCardHandler.huaweiService);
			} else if ("VO".equals(productType)) {
				tsmClient.setServiceClass(IssueCardHandler.vivoService);
			} else if ("OP".equals(productType)) {
				tsmClient.setServiceClass(IssueCardHandler.oppoService);
			}

			tsmClient.getService().createOrder(request, new CreateOrderSelectPayCallback(this));
		} else {
			// "CT-SWP" gets an empty CPLC only when deviceInfo is non-null; nothing in this class
			// assigns deviceInfo.
			if ("CT-SWP".equals(productType) && deviceInfo != null) {
				request.setCplc("");
			}
			JustGoHttp.http(IApiService.class).createOrder(true, context, request, new CreateOrderRequestCallback(this));
		}
	}

	// 更新选择的条目
	final void updateSelectedItem(int index) {
		// Marks the item at index as checked and clears all the others, so at most one stays
		// checked; an index out of range leaves none checked.
		for (int i = 0; i < cardItems.size(); i++) {
			if (i == index)
				cardItems.get(i).checked = true;
			else
				cardItems.get(i).checked = false;
		}
	}

	@Override
	protected void initContent(Bundle savedInstanceState) {
		// Views must be bound before initIntentData, because its setupCardPager uses cardPager and
		// starts the amount query.
		bindViews();
		initIntentData();
		bindListeners();
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_open_card_order_place;
	}

}
