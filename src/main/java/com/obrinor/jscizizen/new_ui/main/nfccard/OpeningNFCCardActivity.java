/*
 * Runs the card-opening screen. An image pager shows intro pictures while the activity reads the
 * SE code, order ids and recharge amount from the intent and checks the opening environment. HW,
 * VO and OP go through IssueCardHandler.initCardInfo, and other types through cancelCard; each
 * gets a callback that holds this activity. enrollCardRequest and rechargeCardRequest send TSM
 * requests through the ServiceManager service, and finishWithMessage ends the flow by scheduling
 * an order detail query on the UI thread. The screen is kept on between onStart and onStop.
 */
package com.obrinor.jscizizen.new_ui.main.nfccard;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obrinor.jscizizen.R;
import com.obrinor.jscizizen.issuecard.IssueCardHandler;
import com.obrinor.jscizizen.net.business.tsm.enroll.TSMEnrollCardRequest;
import com.obrinor.jscizizen.net.business.tsm.recharge.TSMRechargeCardRequest;
import com.obrinor.jscizizen.new_ui.main.recharge.RechargingActivity;
import com.obrinor.justgo.lib.base.BaseNfcActivity;
import com.obrinor.justgo.nfc.entity.TsmCard;
import app.service.bind.ServiceManager;
import app.common.CommonUtils;
import wallet.nfc.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 开卡流程
 */
public class OpeningNFCCardActivity extends BaseNfcActivity {
	private static final int MSG_PROGRESS = 999;
	private static final int DELAY_MS = 5000;
	private TextView statusText;
	String seType;
	String mainOrderId;
	String tsmOrderId;
	int rechargeAmount;

	private LinearLayout dotsLayout;
	ViewPager introPager;
	private List<ImageView> pageViews = new ArrayList<>();
	Handler mHandler = new AutoScrollHandler(this);
	/**
	 * Resource id 0 leaves pages 0 and 4 with no image around the three real pictures; updateDots
	 * draws dots only for indices 1 to 3.
	 */
	int[] pageLayoutIds = { 0, R.mipmap.jsykt_opening_1, R.mipmap.jsykt_opening_2, R.mipmap.jsykt_opening_3, 0 };

	private void initPageViews() {
		// One ImageView is made per entry, so the pager holds five pages.
		for (int i = 0; i < pageLayoutIds.length; i++) {
			ImageView imageView = new ImageView(getContext());
			imageView.setImageResource(pageLayoutIds[i]);
			imageView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT));
			pageViews.add(imageView);
		}
	}

	// 读手机卡信息
	private void checkOpenEnvironment() {
		showLoading("检测开卡环境...");
		// A null seType fails all three checks and takes the cancelCard path.
		if ("HW".equals(seType) || "VO".equals(seType) || "OP".equals(seType)) {
			IssueCardHandler.getInstance().initCardInfo(activity, new ReadPhoneCardCallback(this));
		} else {
			IssueCardHandler.getInstance().cancelCard(activity, new ReadSimCardCallback(this));
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
		// 设置常亮
		activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
	}

	@Override
	protected void onStop() {
		super.onStop();
		// 清除常亮
		activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
	}

	// 查询状态
	private void waitOperationStatus(String orderId) {
		showLoading("操作状态确认中...");
		// QueryOrderDetailTask runs one second later on the activity handler; it gets this
		// activity, not the orderId argument.
		getHandler().postDelayed(new QueryOrderDetailTask(this), 1000L);
	}

	// 开卡流程结束（成功或失败）：记录信息后确认订单状态并进入结果页；钱包的回调可能不在主线程
	final void finishWithMessage(String message) {
		Logger.log("开卡流程结束 " + message);
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				waitOperationStatus(mainOrderId);
			}
		});
	}

	void enrollCardRequest(String orderId) {
		TSMEnrollCardRequest request = new TSMEnrollCardRequest();
		request.setMainOrderId(orderId);
		// ApduCallback gets both this activity and the order id.
		ServiceManager.getInstance().getService().enrollCard(request, new ApduCallback(this, orderId));
	}

	final void updateDots(int index) {
		dotsLayout.removeAllViews();
		// With five entries, i runs from 1 to 3 and makes three dots; only the dot equal to index
		// is blue, so an index of 0 or 4 leaves all of them gray.
		for (int i = 1; i < pageLayoutIds.length - 1; i++) {
			ImageView dotImage = new ImageView(getContext());
			LinearLayout.LayoutParams dotParams;
			if (i == index) {
				dotParams = new LinearLayout.LayoutParams(CommonUtils.dpToPx(getContext(), 6F),
						CommonUtils.dpToPx(getContext(), 6F));
				dotImage.setImageResource(R.drawable.jsykt_blue_corner);
			} else {
				dotParams = new LinearLayout.LayoutParams(CommonUtils.dpToPx(getContext(), 6F),
						CommonUtils.dpToPx(getContext(), 6F));
				dotImage.setImageResource(R.drawable.jsykt_gray_corner);
			}
			// These margins are raw pixels, while the dot size is converted from dp.
			dotParams.leftMargin = 6;
			dotParams.rightMargin = 6;
			dotsLayout.addView(dotImage, dotParams);
		}
	}

	@Override
	protected void initContent(Bundle savedInstanceState) {
		toolbar.setTitleText("开通NFC交通卡");
		toolbarUnderline.setVisibility(View.VISIBLE);
		toolbar.hideBackButton();

		introPager = (ViewPager) findViewById(R.id.view_page_introduce);
		dotsLayout = (LinearLayout) findViewById(R.id.jsykt_opening_dots_layout);
		initPageViews();

		// 监听
		introPager.setOnPageChangeListener(new BannerPageListener(this));
		// 填充数据
		RechargingActivity.ImagePagerAdapter adapter = new RechargingActivity.ImagePagerAdapter(
				pageViews);
		introPager.setAdapter(adapter);
		// Starts on page 1, the first real picture, which matches the first dot.
		introPager.setCurrentItem(1);

		Intent intent = getIntent();
		seType = intent.getStringExtra("setsmcode");
		mainOrderId = intent.getStringExtra("mainOrderID");
		tsmOrderId = intent.getStringExtra("tsmOrderID");
		// Defaults to 0 when the extra is absent; openNfcCard in the coupon flow also passes 0.
		rechargeAmount = intent.getIntExtra("open_card_recharge_amount", 0);

		// Runs last, so the intent fields above are already set when the environment check starts.
		checkOpenEnvironment();
	}

	void rechargeCardRequest(TsmCard card, String orderId) {
		TSMRechargeCardRequest request = new TSMRechargeCardRequest();
		request.setCardNumber(card.getCardNo());
		// The balance is sent as "0", and the card number comes from the card passed in, which
		// RechargeCallback also receives.
		request.setBalance("0");
		request.setMainOrderId(orderId);
		RechargeCallback callback = new RechargeCallback(this, card);

		ServiceManager.getInstance().getService().rechargeCard(request, callback);
	}

	@Override
	public int getLayoutId() {
		return R.layout.new_activity_nfc_card_opening;
	}

	@Override
	protected void onServiceReady() {

	}

	@Override
	public void showToast(String text) {

	}

	public TsmCard rechargeCard;
	public TsmCard enrollCard;
}
