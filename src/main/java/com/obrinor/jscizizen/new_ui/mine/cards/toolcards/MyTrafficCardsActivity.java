/*
 * Lists the user's phone, SIM and Bluetooth transit cards and acts on a tap in one of two modes
 * read from the launching intent. In normal mode a tap opens the card's info page; in coupon mode
 * it starts a recharge paid with the coupon passed in as JSON. Coupon source "1" creates an order,
 * pays it with the coupon and checks the order detail five seconds later; source "2" builds a
 * coupon check for the card and hands it to a location request. Each card tap first stores the
 * card's city code in the shared registry, and cards are refreshed on every onStart.
 */
package com.obrinor.jscizizen.new_ui.mine.cards.toolcards;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.obrinor.jscizizen.R;
import com.obrinor.jscizizen.issuecard.IssueCardHandler;
import com.obrinor.jscizizen.location.LocationManager;
import com.obrinor.jscizizen.net.JustGoHttp;
import com.obrinor.jscizizen.net.business.IApiService;
import com.obrinor.jscizizen.net.business.btcard.QueryBindedBTCardRequest;
import com.obrinor.jscizizen.net.business.order.coupon.QueryCouponListResult;
import com.obrinor.jscizizen.net.business.order.create.CheckCouponRequest;
import com.obrinor.jscizizen.net.business.order.create.CreateOrderRequest;
import com.obrinor.jscizizen.net.business.order.create.CreateOrderResult;
import com.obrinor.jscizizen.net.business.order.create.QueryOutsideOrderStatusRequest;
import com.obrinor.jscizizen.net.business.order.create.QueryOutsideOrderStatusResult;
import com.obrinor.jscizizen.net.business.order.detail.QueryOrderDetailResult;
import com.obrinor.jscizizen.net.business.order.pay.OrderPayRequest;
import com.obrinor.jscizizen.new_ui.main.nfccard.MyNFCCardActivity;
import com.obrinor.jscizizen.new_ui.main.nfccard.steps.IssuerCardSelectCityActivity;
import com.obrinor.jscizizen.new_ui.main.recharge.RechargingActivity;
import com.obrinor.jscizizen.new_ui.mine.cards.toolcards.toolcardinfo.TrafficCardInfoActivity;
import com.obrinor.justgo.lib.base.BaseActivity;
import com.obrinor.justgo.lib.entity.RechargeOrderInfo;
import com.obrinor.justgo.lib.view.TrafficCardView;
import com.obrinor.justgo.lib.widget.BluetoothDeviceDialog;
import com.obrinor.justgo.lib.widget.CommonDialog;
import com.obrinor.justgo.nfc.entity.TsmCard;
import com.obrinor.weconexbaselibrary.utils.LogUtils;

import app.ble.scan.BleScanner;
import app.dornevan.JiangsuCityRegistry;
import app.service.bind.ServiceManager;
import app.storage.UserPrefs;
import wallet.nfc.Logger;
import app.core.util.json.JsonUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的交通卡
 */

public class MyTrafficCardsActivity extends BaseActivity implements View.OnClickListener {

  private TextView bindBluetoothCardView;
  TrafficCardView   phoneCardView;
  TrafficCardView   simCardView;
  TrafficCardView   bluetoothCardView;
  TextView          addCardsView;

  /**
   * Set from the "useCoupon" intent extra in parseIntent before views are bound; initContent and
   * onClick both branch on it.
   */
  boolean useCoupon = false;

  /**
   * Coupon parsed from the "couponInfo" extra; null when coupon mode is off or the extra is empty.
   * Its price, code, type and source feed every coupon request built here.
   */
  private QueryCouponListResult.RowsBean coupon;
  /**
   * Main order id of the current coupon order; set by the order and status callbacks, read by
   * PayStatusTask and passed to the recharging page.
   */
  String                                 orderId;
  CommonDialog                           dialog;

  int selectedIndex = 0;
  /**
   * Read from the intent only in coupon mode.
   */
  String couponType;
  /** 视图绑定完成后为 true */
  boolean contentFlag;


  @Override
  public int getLayoutId() {
    return R.layout.new_fragment_nfc_card_fragment;
  }

  @Override
  protected void initContent(Bundle savedInstanceState) {
    toolbarUnderline.setVisibility(View.VISIBLE);
    // Parsed before binding so the mode is known when the title and view visibility below are
    // chosen.
    parseIntent();

    bindViews();

    // Set after the views are bound, marking the content as ready.
    contentFlag = true;
    if (useCoupon) {
      toolbar.setTitleText("选择充值的卡片");
      // Coupon mode only picks an existing card, so binding a Bluetooth card and adding cards are
      // hidden.
      bindBluetoothCardView.setVisibility(View.GONE);
      addCardsView.setVisibility(View.GONE);
    }
    else {
      toolbar.setTitleText("我的交通卡");
      toolbar.setRightText("常见问题", getResources().getColor(R.color.color_B2));
      toolbar.setRightRvOnClick(new UserGuidClickListener(this));
    }
  }

  /**
   * In coupon mode an empty couponInfo shows a toast and finishes the host activity; coupon stays
   * null, and initContent still goes on to bind views.
   */
  private void parseIntent() {
    Intent intent  = getIntent();
    useCoupon = intent.getBooleanExtra("useCoupon", false);
    if (useCoupon) {
      String couponInfo = intent.getStringExtra("couponInfo");
      couponType = intent.getStringExtra("couponType");
      if (TextUtils.isEmpty(couponInfo)) {
        showToast("没有有效优惠券信息");
        hostActivity.finish();
      }
      else {
        coupon = JsonUtil.fromJson(couponInfo, QueryCouponListResult.RowsBean.class);
      }
    }
  }

  /**
   * All five views send their clicks to this activity's onClick, which dispatches on view id.
   */
  private void bindViews() {
    phoneCardView = (TrafficCardView) findViewById(R.id.rl_phone_card);
    simCardView = (TrafficCardView) findViewById(R.id.rl_sim_card);
    bluetoothCardView = (TrafficCardView) findViewById(R.id.rl_bt_card);
    addCardsView = (TextView) findViewById(R.id.tv_add_cards);
    bindBluetoothCardView = (TextView) findViewById(R.id.bind_bluetooth_card);
    addCardsView.setOnClickListener(this);
    phoneCardView.setOnClickListener(this);
    simCardView.setOnClickListener(this);
    bluetoothCardView.setOnClickListener(this);
    bindBluetoothCardView.setOnClickListener(this);
  }

  @Override
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.bind_bluetooth_card:
        // The device dialog opens only when BleScanner reports Bluetooth available;
        // RefreshCallback receives its result.
        if (BleScanner.getInstance(getContext())
            .isBluetoothAvailable()) {
          new BluetoothDeviceDialog(hostActivity, getContext(), requestContext, new RefreshCallback(this)).show();
        }
        else {
          showToast("请打开蓝牙开关");
        }
        break;
      case R.id.rl_phone_card:
        // A card that is null or has an empty number ignores the tap; the SIM and Bluetooth
        // branches below follow the same steps without logging.
        if (phoneCard == null || TextUtils.isEmpty(phoneCard.getCardNo())) {
          Logger.log("terminalCard is null or get cardNo failure");
          return;
        }
        else {
          JiangsuCityRegistry.JiangsuCity cityByCardNo = JiangsuCityRegistry.findCityByCardNo(phoneCard.getCardNo());
          // The city found from the card number is stored in JiangsuCityRegistry as shared state
          // before either branch runs.
          JiangsuCityRegistry.setCityCode(cityByCardNo.getCityCode());
          if (useCoupon) {
            validateCouponAndRecharge(phoneCard);
          }
          else {
            Intent intent = new Intent(getContext(), TrafficCardInfoActivity.class);
            // The info page receives the card's setsm code under "cardType".
            intent.putExtra("cardType", phoneCard.getSetsmCode());
            startActivity(intent);
          }
        }
        break;
      case R.id.rl_sim_card:
        if (simCard == null || TextUtils.isEmpty(simCard.getCardNo())) {
          return;
        }
        else {
          JiangsuCityRegistry.JiangsuCity cityByCardNo = JiangsuCityRegistry.findCityByCardNo(simCard.getCardNo());
          JiangsuCityRegistry.setCityCode(cityByCardNo.getCityCode());
          if (useCoupon) {
            validateCouponAndRecharge(simCard);
          }
          else {
            Intent intent = new Intent(getContext(), TrafficCardInfoActivity.class);
            intent.putExtra("cardType", simCard.getSetsmCode());
            startActivity(intent);
          }
        }
        break;
      case R.id.rl_bt_card:
        if (bluetoothCard == null || TextUtils.isEmpty(bluetoothCard.getCardNo())) {
          return;
        }
        else {
          JiangsuCityRegistry.JiangsuCity cityByCardNo = JiangsuCityRegistry.findCityByCardNo(bluetoothCard.getCardNo());
          JiangsuCityRegistry.setCityCode(cityByCardNo.getCityCode());
          if (useCoupon) {
            validateCouponAndRecharge(bluetoothCard);
          }
          else {
            Intent intent = new Intent(getContext(), TrafficCardInfoActivity.class);
            intent.putExtra("cardType", bluetoothCard.getSetsmCode());
            startActivity(intent);
          }
        }
        break;
      case R.id.tv_add_cards:
        // Passing false sends a verified user to city selection for issuing a card rather than to
        // the NFC card page.
        checkRealNameAndOpen(false);
        break;
    }
  }

  @Override
  protected void onStart() {
    super.onStart();

    // Loading is shown before the refresh; IssueCardHandler refreshes all cards and
    // ReadCardCallback receives the result.
    showLoading("正在更新卡片状态...");
    loadCards();
  }

  @Override
  protected void onStop() {
    super.onStop();
  }

  /**
   * Cards shown on this page; onClick reads them and treats a null card as nothing to act on.
   */
  public TsmCard simCard;
  public TsmCard phoneCard;
  public TsmCard bluetoothCard;

  private RechargeOrderInfo rechargeOrderInfo;

  /**
   * Builds an order for the coupon's price on the tapped card. Setsm codes HW, VO and OP send it
   * through a vendor service; all others use the HTTP API. Both routes end in payWithCoupon when a
   * non-null result comes back.
   */
  private void createCouponOrder(TsmCard card) {
    // The local request is named coupon and hides the field, so the coupon field is reached
    // through this.coupon below.
    CreateOrderRequest coupon = new CreateOrderRequest();
    coupon.setCardNo(card.getCardNo());
    JiangsuCityRegistry.JiangsuCity city = JiangsuCityRegistry.findCityByCardNo(card.getCardNo());
    coupon.setCityCode(city.getCityCode());
    coupon.setOrderType("1");
    // Issue price is fixed at "0"; the recharge amount is the coupon price turned into text by
    // string concatenation.
    coupon.setIssuePrice("0");
    coupon.setRechargePrice(this.coupon.getPrice());
    coupon.setRechargeAmount("" + this.coupon.getPrice());
    coupon.setProductType(card.getSetsmCode());
    coupon.setOrderByCoupon("1");

    // The setsm code picks the vendor service class, which is set on the shared ServiceManager
    // just before getService() is called; that choice stays on the singleton afterwards.
    if ("HW".equals(card.getSetsmCode()) || "VO".equals(card.getSetsmCode()) || "OP".equals(
        card.getSetsmCode())) {
      if ("HW".equals(card.getSetsmCode())) {
        ServiceManager.getInstance().setServiceClass(IssueCardHandler.huaweiService);
      }
      else if ("VO".equals(card.getSetsmCode())) {
        ServiceManager.getInstance().setServiceClass(IssueCardHandler.vivoService);
      }
      else if ("OP".equals(card.getSetsmCode())) {
        ServiceManager.getInstance().setServiceClass(IssueCardHandler.oppoService);
      }
      ServiceManager.getInstance().getService().createOrder(coupon, new CouponOrderListener(this));
    }
    else {
      JustGoHttp.http(IApiService.class).createOrder(true, requestContext, coupon, new CreateOrderCallback(this));
    }
  }

  /**
   * When UserPrefs reports the account as not available, a dialog that cannot be cancelled offers
   * cancel or verification and passes isNfcCard on to AuthClickListener. Otherwise it opens the
   * NFC card page and finishes this one, or opens city selection.
   */
  void checkRealNameAndOpen(boolean isNfcCard) {
    if (!UserPrefs.getInstance(getContext())
        .isAvailable()) {
      dialog = CommonDialog.create(getContext());
      dialog.setCancelableOption(false);
      dialog.setCanceledOnTouchOutsideOption(false);
      dialog.setMessageText("当前账号尚未实名，请先实名");
      dialog.setCancel(true, "取消", new DismissClickListener(this));
      dialog.setConfirm(true, "去实名", new AuthClickListener(this, isNfcCard));
      dialog.show();
    }
    else {
      if (isNfcCard) {
        startActivity(new Intent(getContext(), MyNFCCardActivity.class));
        finish();
      }
      else {
        startActivity(new Intent(getContext(), IssuerCardSelectCityActivity.class));
      }
    }
  }

  /**
   * Shows loading, then branches on coupon source: "1" creates and pays an order, and "2" checks
   * the coupon first; no request is sent for any other source.
   */
  private void validateCouponAndRecharge(TsmCard card) {
    showLoading("验证优惠券有效性");
    String source = this.coupon.getSource();
    if ("1".equals(source)) {
      createCouponOrder(card);
    }
    else if ("2".equals(source)) {
      checkCoupon(card);
    }
  }

  /**
   * Pays the created main order with a single coupon entry carrying the coupon's price, code and
   * type; CouponPayCallback handles the reply.
   */
  void payWithCoupon(CreateOrderResult result) {
    OrderPayRequest coupon = new OrderPayRequest();
    coupon.setMainOrderId(result.getMainOrderId());
    coupon.setPaymentType("COUPON");
    coupon.setPaymentName("优惠券支付");
    // Goods info "2" and product code "1" are fixed values sent with every coupon payment.
    coupon.setGoodsInfo("2");

    List<OrderPayRequest.CouponInfo> couponInfos = new ArrayList<>();
    OrderPayRequest.CouponInfo cardCoupon = new OrderPayRequest.CouponInfo();
    cardCoupon.setCouponAmount(this.coupon.getPrice());
    cardCoupon.setCouponCode(this.coupon.getCouponCode());
    cardCoupon.setCouponType(this.coupon.getCouponType());
    cardCoupon.setProductCode("1");
    couponInfos.add(cardCoupon);

    coupon.setCouponCodesJson(couponInfos);
    JustGoHttp.http(IApiService.class).payOrder(false, requestContext, coupon, new CouponPayCallback(this));
  }

  /**
   * Coupon source "2": checks the coupon against the card, once the location listener has filled
   * the location into the request.
   */
  private void checkCoupon(TsmCard card) {
    CheckCouponRequest request = new CheckCouponRequest();

    JiangsuCityRegistry.JiangsuCity city = JiangsuCityRegistry.findCityByCardNo(card.getCardNo());
    request.setCardNo(card.getCardNo());
    request.setCityCode(city.getCityCode());
    request.setProductType(card.getSetsmCode());
    LogUtils.print("Recharge by Coupon, CouponCode:",
          coupon.getCouponCode() + "; Currency SE Type:" + card.getSetsmCode());
    request.setCouponCode(coupon.getCouponCode());
    // The request is not sent here; it is handed to CouponLocationListener together with the card.
    LocationManager.getInstance()
        .requestLocation(new CouponLocationListener(this, card, request));
  }

  /**
   * Routes the coupon check by setsm code: HW, VO and OP go through the matching vendor service
   * with CouponCallback, and "CU-BT-ZQ" goes through the HTTP API with WriteOffCallback; no
   * request is sent for other codes.
   */
  final void sendCouponCheck(TsmCard card, CheckCouponRequest request) {
    if ("HW".equals(card.getSetsmCode()) || "VO".equals(card.getSetsmCode()) || "OP".equals(
        card.getSetsmCode())) {
      if ("HW".equals(card.getSetsmCode())) {
        ServiceManager.getInstance().setServiceClass(IssueCardHandler.huaweiService);
      }
      else if ("VO".equals(card.getSetsmCode())) {
        ServiceManager.getInstance().setServiceClass(IssueCardHandler.vivoService);
      }
      else if ("OP".equals(card.getSetsmCode())) {
        ServiceManager.getInstance().setServiceClass(IssueCardHandler.oppoService);
      }
      ServiceManager.getInstance().getService().checkCoupon(request, new CouponCallback(this));
    }
    else if ("CU-BT-ZQ".equals(card.getSetsmCode())) {
      JustGoHttp.http(IApiService.class).checkCoupon(true, requestContext, request, new WriteOffCallback(this));
    }
  }

  final void loadCards() {
    IssueCardHandler.getInstance()
        .refreshCards(new ReadCardCallback(this));
  }

  /**
   * Shows its own loading message before querying the bound Bluetooth card; QueryBtCardCallback
   * handles the reply.
   */
  final void queryBindedBluetoothCard() {
    showLoading("正在更新卡片状态...");
    JustGoHttp.http(IApiService.class)
        .queryBindedBTCard(false, hostActivity, new QueryBindedBTCardRequest(), new QueryBtCardCallback(this));
  }

  /**
   * Queries the outside order status by coupon code once, 5000 ms after this call; OrderStatusTask
   * sends the query and OrderStatusCallback picks the next screen.
   */
  final void scheduleOrderStatusQuery() {
    QueryOutsideOrderStatusRequest statusRequest = new QueryOutsideOrderStatusRequest();
    statusRequest.setCouponCode(coupon.getCouponCode());
    showLoading("正在查询订单状态，请稍等...");
    getHandler().postDelayed(new OrderStatusTask(this, statusRequest), 5000);
  }

  /**
   * Takes either an order detail or an outside status result. A non-null statusResult replaces
   * result with a detail built from its amounts, order id and product type, so callers pass null
   * for the side they do not have. The recharging page then gets those values, and this page
   * finishes.
   */
  void openRechargingPage(QueryOrderDetailResult result, QueryOutsideOrderStatusResult statusResult) {
    if (statusResult != null) {
      result = new QueryOrderDetailResult();
      result.setTotalAmount(statusResult.getTotalAmount());
      result.setRechargePrice(statusResult.getRechargePrice());
      result.setMainOrderId(statusResult.getMainOrderId());
      result.setProductType(statusResult.getProductType());
    }

    Intent intent = new Intent(getContext(), RechargingActivity.class);
    rechargeOrderInfo = new RechargeOrderInfo();
    rechargeOrderInfo.setPayAmount(result.getTotalAmount());
    rechargeOrderInfo.setOrderAmount(result.getRechargePrice());
    rechargeOrderInfo.setRechargeOrderID(result.getMainOrderId());
    intent.putExtra("tsm_order_result", rechargeOrderInfo);
    // This extra is the orderId field set by the callbacks, not the main order id held in
    // rechargeOrderInfo.
    intent.putExtra("orderId", orderId);
    intent.putExtra("setsmcode", result.getProductType());
    startActivity(intent);
    finish();
  }

}
