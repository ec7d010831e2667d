/*
 * Recharges a card against an order while showing an image banner. The starting intent must carry
 * a RechargeOrderInfo. With an empty product type the flow moves to ScanEntityCardActivity;
 * otherwise loadCardInfo asks the bound service to read the card, passing a read callback built
 * around this activity. The package-visible tsmCard and rechargeCard are what such callbacks use
 * to store the card and start the recharge. rechargeCard sends the card number, the balance in fen
 * and the order ID to the service, and a failure there ends in openResultPage for the stored order
 * ID.
 */
package com.obrinor.jscizizen.new_ui.main.recharge;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.obrinor.jscizizen.R;
import com.obrinor.jscizizen.net.business.tsm.recharge.TSMRechargeCardRequest;
import com.obrinor.jscizizen.new_ui.entitycard.ScanEntityCardActivity;
import com.obrinor.justgo.lib.base.BaseActivity;
import com.obrinor.justgo.lib.entity.RechargeOrderInfo;
import com.obrinor.justgo.nfc.entity.TsmCard;
import app.dornevan.JiangsuCityRegistry;
import app.common.AppConstants;
import app.common.CommonUtils;
import app.nfc.config.NfcConfigRepo;
import app.nfc.config.entity.AllCityConfig;
import app.service.bind.ServiceManager;
import wallet.nfc.Logger;

import java.util.ArrayList;
import java.util.List;

public class RechargingActivity extends BaseActivity {

	private static final String TAG = "RechargingActivity";
	private static final int MSG_PROGRESS = 999;
	private static final int DELAY_MS = 5000; // 5s
	private static final int REQUEST_RECHARGE = 798; // 页面返回
	/**
	 * Holds the order ID from the intent, which is forwarded to the result page; rechargeCard
	 * takes its ID from orderInfo instead.
	 */
	private String orderId;

	/* ViewPager banner */
	private LinearLayout dotsLayout;
	private List<ImageView> imageViews = new ArrayList<>();
	RechargeOrderInfo orderInfo;
	TsmCard tsmCard;
	/**
	 * Receives MSG_PROGRESS before each card read and each recharge request.
	 */
	Handler mHandler = new BannerHandler(RechargingActivity.this);
	ViewPager viewPager;
	/**
	 * Five pager slots, where the first and last hold 0 instead of an image. The three real images
	 * sit at positions 1 to 3, which is why initViews starts on 1 and updateDots draws three dots.
	 */
	int[] imageResIds = {0, R.mipmap.jsykt_opening_1, R.mipmap.jsykt_opening_2, R.mipmap.jsykt_opening_3, 0};
	private String nfcType;

	final void openResultPage() {
		// Without order info no result page opens; callers such as rechargeCard still call finish
		// themselves.
		if (orderInfo == null) {
			return;
		}
		Intent intent = new Intent(this, RechargResultActivity.class);
		intent.putExtra("orderId", orderId);
		intent.putExtra("resultType",2);
		startActivity(intent);
		finish();
	}

	private void createPageViews() {
		// 通过page 里面的图片生成view 来显示
		for (int i = 0; i < imageResIds.length; i++) {
			ImageView view = new ImageView(getActivity());
			view.setImageResource(imageResIds[i]);
			view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT));
			imageViews.add(view);
		}
	}

	private void loadCardInfo() {
		// Progress is signalled before the lookup. It is sent even when no issuer matches below,
		// in which case no read starts.
		mHandler.sendEmptyMessage(MSG_PROGRESS);
		Logger.debug("before recharge, get card info start.");
		if (TextUtils.isEmpty(AppConstants.sCurrentProvider)) {
			Logger.debug("CURRENT_CARD_ISSUERID:" + AppConstants.sCurrentProvider);
			List<AllCityConfig> issuerlist;
			if ("".equals(nfcType)) {
				issuerlist = NfcConfigRepo.listAllCitiesByNfcType("");
			} else if ("".equals(nfcType)) {
				issuerlist = NfcConfigRepo.listAllCitiesByNfcType("");
			} else {
				issuerlist = NfcConfigRepo.listAllCitiesByNfcType("");
			}

			List<String> issuerIdList = new ArrayList<>();
			// Keeps the issuer IDs whose NFC type equals the intent's product type and whose city
			// code is the current city's. For example, two such configs give a list of two.
			for (int i = 0; i < issuerlist.size(); i++) {
				if (issuerlist.get(i).nfc_type.equals(nfcType) && 
						issuerlist.get(i).city_code
							.equals(JiangsuCityRegistry.getCurrentCity().getCityCode())) {
					issuerIdList.add(issuerlist.get(i).issuerId);
				}
			}

			// One match reads with RechargeCardCallback. Several matches read the first ID with
			// RechargeCardListCallback, which also receives the whole list. No match reads
			// nothing.
			if (issuerIdList.size() == 1) {
				ServiceManager.getInstance().getService()
						.readCardInfo(new RechargeCardCallback(this), issuerIdList.get(0),
								AppConstants.getDefaultAid());
			} else if (issuerIdList.size() > 1) {
				ServiceManager.getInstance().getService()
						.readCardInfo(new RechargeCardListCallback(this, issuerIdList), issuerIdList.get(0),
								AppConstants.getDefaultAid());
			}
		} else {
			// A provider already chosen in AppConstants skips the city lookup and is read
			// directly.
			Logger.debug("Issuer is not empty, search Service Instance");
			ServiceManager.getInstance().getService()
					.readCardInfo(new RechargeCardReadCallback(this), AppConstants.sCurrentProvider, AppConstants.getDefaultAid());
		}
	}

	/**
	 * 更新轮播图位置信息
	 */
	final void updateDots(int pos) {
		dotsLayout.removeAllViews();
		// Dots cover only positions 1 to length-2. For example, pos 2 makes the second of the
		// three dots blue, while pos 0 or 4 leaves them all gray.
		for (int i = 1; i < imageResIds.length - 1; i++) {
			ImageView imageView = new ImageView(getActivity());
			LinearLayout.LayoutParams params;
			if (i == pos) {//选中状态
				params = new LinearLayout.LayoutParams(CommonUtils.dpToPx(getActivity(), 6.0F), CommonUtils.dpToPx(getActivity(), 6.0F));
				imageView.setImageResource(R.drawable.jsykt_blue_corner);
			} else {//未选中状态
				params = new LinearLayout.LayoutParams(CommonUtils.dpToPx(getActivity(), 6.0F), CommonUtils.dpToPx(getActivity(), 6.0F));
				imageView.setImageResource(R.drawable.jsykt_gray_corner);
			}
			// These margins are plain pixels, unlike the 6 dp dot size.
			params.leftMargin = 6;
			params.rightMargin = 6;
			dotsLayout.addView(imageView, params);
		}
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_jsykt_recharging;
	}

	/**
	 * 读取意图参数
	 */
	protected void readIntentExtras() {
		Intent intent = getIntent();
		// Without an intent the screen closes at once; the same happens further down when order
		// info is missing.
		if (intent == null) {
			showToast("");
			finish();
			return;
		}
		// 读取充值订单信息
		orderInfo = (RechargeOrderInfo) intent.getSerializableExtra("tsm_order_result");
		orderId = intent.getStringExtra("orderId");
		if (orderInfo != null) {
			nfcType = intent.getStringExtra("setsmcode");
			// An empty product type forwards the order to entity card scanning and closes this
			// screen. Any other value, including null, reads the card here.
			if ("".equals(nfcType)) {
				Intent intent1 = new Intent(activity, ScanEntityCardActivity.class);
				intent1.putExtra("", 2);
				intent1.putExtra("orderId", orderId);
				intent1.putExtra("tsm_order_result", orderInfo);
				startActivity(intent1);
				activity.finish();
			} else {
				loadCardInfo();
			}
		} else {
			showToast("");
			finish();
		}
	}

    protected void initViews() {
		viewPager = findViewById(R.id.view_page_introduce);
		dotsLayout = findViewById(R.id.jsykt_opening_dots_layout);
		createPageViews();
		// 监听ViewPager滚动
		viewPager.setOnPageChangeListener(new BannerPageChangeListener(this));

		ImagePagerAdapter adapter = new ImagePagerAdapter(imageViews);
		viewPager.setAdapter(adapter);
		// Starts on position 1, the first real image, because position 0 holds no image.
		viewPager.setCurrentItem(1);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only REQUEST_RECHARGE results are handled. Missing data or missing order info closes the
		// screen; otherwise recharging restarts with the returned order's ID.
		if (requestCode == REQUEST_RECHARGE) {
			if (data == null) { // 页面因某种情况被销毁，需要退出当前充值页面
				finish();
				return;
			}
			// 重新获取创建的充值订单信息
			orderInfo = (RechargeOrderInfo) data.getSerializableExtra("tsm_order_result");
			
			
			// 开始圈存操作
			if (orderInfo != null) {
				rechargeCard(orderInfo.getRechargeOrderID());
			} else {
				finish();
			}
		}
	}

	/**
	 * Title: rechargeCard
	 * Description: 圈存
	 */
	void rechargeCard(String orderId) {
		// 进行圈存操作
		try {
			// Any exception while building or sending the request, such as a missing tsmCard or an
			// unparsable balance, ends on the result page.
			mHandler.sendEmptyMessage(MSG_PROGRESS);
			sendRechargeRequest(tsmCard, orderId);
		} catch (Exception e) {
			e.printStackTrace();
			Logger.debug("recharge", e.getMessage() + "");
			showToast("");
			openResultPage();
			finish();
		}
	}

	@Override
    protected void initContent(Bundle savedInstanceState) {
		toolbar.setTitleText("");
		initViews();
		// Views are set up before the extras are read, since reading may start the card read or
		// leave the screen at once.
		readIntentExtras();
	}

	/**
	 * Title: sendRechargeRequest
	 * <p>
	 * Description: 圈存时，开始后台指令处理
	 */
	private void sendRechargeRequest(TsmCard card, String orderId) {
		TSMRechargeCardRequest req = new TSMRechargeCardRequest();
		req.setCardNumber(card.getCardNo());
		// Multiplying by 100 means the balance string is in yuan. Rounding rather than truncating
		// turns a product such as 1234.9999 into 1235.
		int money = (int) Math.round(Double.parseDouble(card.getBalance()) * 100);//单位分
		req.setBalance(money + "");
		req.setMainOrderId(orderId);
		ServiceManager.getInstance().getService()
				.recharge(req, new RechargeApduCallback(this, req));
	}

	@Override
	public Activity getActivity() {
		return this;
	}

	public static class ImagePagerAdapter extends PagerAdapter {
		private List<ImageView> imageViews;

		public ImagePagerAdapter(List<ImageView> imageViews) {
			this.imageViews = imageViews;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			// Removes the same stored view that instantiateItem added, so that view can be added
			// again when the page returns.
			container.removeView(imageViews.get(position));
		}

		@Override
		public int getCount() {
			return imageViews.size();
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			// The view itself serves as the page key, which isViewFromObject matches by identity.
			container.addView(imageViews.get(position), 0);
			return imageViews.get(position);
		}

		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			return arg0 == arg1;
		}
	}
}
