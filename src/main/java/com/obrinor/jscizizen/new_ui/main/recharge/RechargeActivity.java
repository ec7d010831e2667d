/*
 * Builds the order screen for either topping up an installed NFC transit card or opening a new
 * one. initContent reads the launching intent to pick the mode and build card-face views. These
 * come from IssueCardHandler's cached cards, a serialized intent extra, an asynchronous card
 * refresh, or a blank TsmCard for the requested SE type, and are then handed to the adapter
 * through refreshOnUi. The current page's tag, which is the card's setsmCode, then decides the
 * amount query, the city lookup and the backend used for orders and coupon write-offs. HW, VO and
 * OP go through the shared ServiceManager; other types use the IApiService HTTP client. Listener
 * and callback objects are built with this activity as an argument, and startRecharging ends the
 * flow by launching RechargingActivity.
 */
package com.obrinor.jscizizen.new_ui.main.recharge;

import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obrinor.jscizizen.R;
import com.obrinor.jscizizen.net.JustGoHttp;
import com.obrinor.jscizizen.net.business.IApiService;
import com.obrinor.jscizizen.net.business.basic.amount.QueryAmountRequest;
import com.obrinor.jscizizen.net.business.order.coupon.QueryCouponListRequest;
import com.obrinor.jscizizen.net.business.order.coupon.QueryCouponListResult;
import com.obrinor.jscizizen.net.business.order.create.CheckCouponRequest;
import com.obrinor.jscizizen.net.business.order.create.CreateOrderRequest;
import com.obrinor.jscizizen.net.business.order.create.QueryOutsideOrderStatusRequest;
import com.obrinor.jscizizen.net.business.order.create.QueryOutsideOrderStatusResult;
import com.obrinor.jscizizen.net.business.order.detail.QueryOrderDetailResult;
import com.obrinor.jscizizen.new_ui.main.nfccard.MyNFCCardActivity;
import com.obrinor.justgo.lib.base.BaseActivity;
import com.obrinor.justgo.lib.entity.RechargeOrderInfo;
import com.obrinor.justgo.lib.view.TrafficCardView;
import com.obrinor.justgo.lib.view.grid.model.RadioItem;
import com.obrinor.justgo.lib.widget.CommonDialog;
import com.obrinor.justgo.nfc.entity.TSMDeviceInfo;
import com.obrinor.justgo.nfc.entity.TsmCard;
import com.obrinor.jscizizen.adapter.AmountGridAdapter;
import com.obrinor.jscizizen.adapter.ViewListAdapter;
import com.obrinor.jscizizen.coupon.CouponListDialog;
import com.obrinor.jscizizen.activity.ActivityStack;
import com.obrinor.jscizizen.issuecard.IssueCardHandler;
import com.obrinor.jscizizen.location.LocationManager;
import com.obrinor.weconexbaselibrary.utils.LogUtils;
import app.dornevan.JiangsuCityRegistry;
import app.recharge.amount.AmountOptions;
import app.service.bind.ServiceManager;
import app.storage.UserPrefs;
import app.common.CommonUtils;
import wallet.nfc.Logger;
import app.core.util.json.JsonUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * NFC 创建充值订单页
 */
public class RechargeActivity extends BaseActivity {

    /**
     * Its clicks are handled by RechargeButtonHandler, attached in initContent.
     */
    private TextView rechargeButton;

    /*================================================遍布全局使用=================================================*/

    /**
     * 卡金额列表
     */
    AmountOptions productList;
    /**
     * 列表适配器
     */
    AmountGridAdapter gridAdapter;
    /**
     * 选中的金额
     */
    RadioItem selectedItem;

    /**
     * 用于切换展示不同卡(充值)
     */
    ViewPager viewPager;
    /**
     * 交通卡卡面集合
     */
    List<View> cardViews;
    /**
     * 交通卡视图适配器
     */
    ViewListAdapter cardPagerAdapter;

    /**
     * 第三方钱包服务管理
     */
    private ServiceManager tsmManager;

    /**
     * 标记是开卡还是线上充值
     */
    boolean isOpenCard;

    /**
     * 展示卡金额列表
     */
    private GridView cardGridView;

    /**
     * 开卡费用（分）
     */
    String issueAmount = "2500";

    /**
     * 充值警告信息
     */
    private TextView remindView;
    /**
     * 充值后的余额
     */
    double rechargeAmount;
    /**
     * 卡结构
     */
    public TsmCard simCard;
    /**
     * simCard holds CT-SWP, CM and CU cards, and in open-card mode any other seType. btCard holds
     * CU-BT-ZQ, and terminalCard holds HW, VO, OP and TR. Each branch of initCardsFromIntent fills
     * at most one of them and leaves the others null, so code that picks a card by product type
     * must follow the same grouping.
     */
    public TsmCard btCard;
    public TsmCard terminalCard;
    /**
     * Read only in createOrder, where a non-null value with a CT-SWP product adds an empty cplc to
     * the request.
     */
    TSMDeviceInfo deviceInfo;

    /*===================================开卡相关===================================*/
    /**
     * 支付金额
     */
    TextView payAmountView;
    /**
     * This fee row is shown only in open-card mode (see initContent). openCardPaymentView displays
     * issueAmount there.
     */
    private LinearLayout openCardFeeLayout;
    private TextView openCardPaymentView;

    /**
     * 实名认证提示
     */
    CommonDialog alertDialog;

    /*======================优惠券逻辑==========================*/

    /**
     * 优惠券dialog
     */
    CouponListDialog couponDialog;

    /**
     * 优惠券搜索条件
     */
    private ArrayList<QueryCouponListRequest.SeachListBean> searchList = new ArrayList<>();
    /**
     * 优惠券可用列表
     */
    List<QueryCouponListResult.RowsBean> couponList = new ArrayList<>();
    /**
     * 传入的优惠券
     */
    private QueryCouponListResult.RowsBean selectedCoupon;
    /**
     * 订单号
     */
    String orderId;
    /**
     * Built by startRecharging and passed to RechargingActivity as the "tsm_order_result" extra.
     */
    private RechargeOrderInfo orderInfo;

    private void startServiceCheck() {
        // The runnable runs on a new background thread, not on the UI thread.
        CheckServiceRunnable runnable = new CheckServiceRunnable(this);
        new Thread(runnable).start();
    }

    final void queryAmount() {
        // The product type is the tag of the card view on the ViewPager's current page, so
        // cardViews must be non-empty.
        String productType = cardViews.get(viewPager.getCurrentItem()).getTag().toString();
        QueryAmountRequest request = new QueryAmountRequest();
        request.setProductType(productType);
        // Card opening asks for issueType "1" in the currently selected city. A top-up asks for
        // "99" in the city derived from the installed card's number.
        if (isOpenCard) {
            request.setIssueType("1");
            request.setCityCode(JiangsuCityRegistry.getCurrentCity().getCityCode());
        } else {
            request.setIssueType("99");
            JiangsuCityRegistry.JiangsuCity city;
            // HW, VO, OP and TR read terminalCard, CU-BT-ZQ reads btCard, and all other types read
            // simCard. The matching field must be non-null here.
            if("HW".equals(productType) || "VO".equals(productType) || "OP".equals(productType) || "TR".equals(productType)){
                city = JiangsuCityRegistry.findCityByCardNo(terminalCard.getCardNo());
            } else {
                if ("CU-BT-ZQ".equals(productType)) {
                    city = JiangsuCityRegistry.findCityByCardNo(btCard.getCardNo());
                } else {
                    city = JiangsuCityRegistry.findCityByCardNo(simCard.getCardNo());
                }
            }

            // findCityByCardNo must return a city, since its code is read without a check.
            request.setCityCode(city.getCityCode());
        }
        JustGoHttp.http(IApiService.class).queryAmount(true, this, request, new QueryAmountCallback(this));
    }

    final void updateRemindVisibility() {
        // Runs only for top-ups, because an unopened card has no balance to add to.
        if (!isOpenCard) {
            if (cardViews == null || cardViews.size() <= 0) {
                return;
            }
            String productType = cardViews.get(viewPager.getCurrentItem()).getTag().toString();
            if (("HW".equals(productType) || "VO".equals(productType) || "OP".equals(productType) || "TR".equals(productType)) && !TextUtils.isEmpty(terminalCard.getBalance())) {
                // selectedItem.index is an amount in fen, so dividing by 100 gives yuan. For
                // example, a balance of "950.5" plus index 10000 gives 950.5 + 100 = 1050.5, which
                // exceeds 1000, so the remind text is shown.
                rechargeAmount = Double.parseDouble(terminalCard.getBalance()) + selectedItem.index / 100;
            } else if (("CT-SWP".equals(productType) || "CM".equals(productType) || "CU".equals(productType)) && !TextUtils.isEmpty(simCard.getBalance())) {
                rechargeAmount = Double.parseDouble(simCard.getBalance()) + selectedItem.index / 100;
            } else if ("CU-BT-ZQ".equals(productType) && !TextUtils.isEmpty(btCard.getBalance())) {
                rechargeAmount = Double.parseDouble(btCard.getBalance()) + selectedItem.index / 100;
            } else {
                showToast("非法数据");
                return;
            }
            if (rechargeAmount > 1_000d) {
                remindView.setVisibility(View.VISIBLE);
            } else {
                remindView.setVisibility(View.GONE);
            }
        }
    }

    final void refreshOnUi() {
        // Posting to the UI thread lets callbacks that may run off the main thread call this
        // safely.
        this.runOnUiThread(new AdapterSetupRunnable(this));
    }

    private void initCardsFromIntent() {
        Intent intent = getIntent();
        String payType = intent.getStringExtra("payType");
        String couponInfo = intent.getStringExtra("couponInfo");
        // A coupon passed in as JSON becomes selectedCoupon. checkCouponsForCard then offers that
        // coupon alone instead of querying the server.
        if (!TextUtils.isEmpty(couponInfo)) {
            selectedCoupon = JsonUtil.fromJson(couponInfo, QueryCouponListResult.RowsBean.class);
        }

        // A fresh list is built on every call, so views from an earlier call are dropped.
        cardViews = new ArrayList<>();
        //线上充值，展示充值卡列表
        if ("recharge".equals(payType)) {
            toolbar.setTitleText("线上充值");
            isOpenCard = false;
            //获取卡信息
            String cardType = intent.getStringExtra("cardType");
            if (!TextUtils.isEmpty(cardType)) {
                // HW, VO, OP, SIM and Bluetooth cards come from IssueCardHandler's cached map
                // under a per-type key. If the cache has no entry, no view is added and cardViews
                // stays empty.
                if ("HW".equals(cardType) || "VO".equals(cardType) || "OP".equals(cardType)) {
                    terminalCard = (TsmCard) IssueCardHandler.getInstance().getCards().get("terminal_service");
                    if (terminalCard != null) {
                        TrafficCardView trafficView = new TrafficCardView(getContext());
                        trafficView.setActivity(this);
                        trafficView.setCardInfo(terminalCard);
                        trafficView.setTag(terminalCard.getSetsmCode());
                        cardViews.add(trafficView);
                    }
                } else if ("CT-SWP".equals(cardType) || "CM".equals(cardType) || "CU".equals(cardType)) {
                    simCard = (TsmCard) IssueCardHandler.getInstance().getCards().get("sim_service");
                    if (simCard != null) {
                        TrafficCardView trafficView = new TrafficCardView(getContext());
                        trafficView.setActivity(this);
                        trafficView.setCardInfo(simCard);
                        trafficView.setTag(simCard.getSetsmCode());
                        cardViews.add(trafficView);
                    }
                } else if ("CU-BT-ZQ".equals(cardType)) {
                    btCard = (TsmCard) IssueCardHandler.getInstance().getCards().get("bt_service");
                    if (btCard != null) {
                        TrafficCardView trafficView = new TrafficCardView(getContext());
                        trafficView.setActivity(this);
                        trafficView.setCardInfo(btCard);
                        trafficView.setTag(btCard.getSetsmCode());
                        cardViews.add(trafficView);
                    }
                } else if ("TR".equals(cardType)) {
                    terminalCard = (TsmCard) intent.getSerializableExtra("cardInfo");
                    if (terminalCard != null) {
                        toolbar.setRightText("交易查询", getResources().getColor(R.color.jsykt_gray_323232_color));
                        toolbar.setRightRvOnClick(new TransactionRecordClickListener(this));

                        TrafficCardView trafficView = new TrafficCardView(getContext());
                        trafficView.setActivity(this);
                        trafficView.setCardInfo(terminalCard);
                        trafficView.setTag(terminalCard.getSetsmCode());
                        cardViews.add(trafficView);
                        //检查是否有优惠券
                        checkCouponsForCard(terminalCard);
                    }
                }
                // Runs even if no view was added above, so the adapter may receive an empty list.
                refreshOnUi();
            } else {
                // Without a cardType, the installed cards are refreshed first. TsmCardsCallback
                // receives the result, and refreshOnUi is not called on this path.
                showProgress("确认充值环境...");
                IssueCardHandler.getInstance().refreshCards(new TsmCardsCallback(this));
            }
        } else {
            toolbar.setTitleText("开通NFC交通卡");
            isOpenCard = true;
            String seType = intent.getStringExtra("seType");
            // Card opening creates a blank TsmCard that holds only setsmCode, because no card
            // number or balance exists yet. Any seType other than HW, VO, OP or CU-BT-ZQ,
            // including null, becomes simCard.
            if ("HW".equals(seType)) {
                terminalCard = new TsmCard();
                terminalCard.setSetsmCode("HW");
                TrafficCardView trafficView = new TrafficCardView(getContext());
                trafficView.setActivity(this);
                trafficView.setCardInfo(terminalCard);
                trafficView.setTag(terminalCard.getSetsmCode());
                cardViews.add(trafficView);
            } else if ("VO".equals(seType)) {
                terminalCard = new TsmCard();
                terminalCard.setSetsmCode("VO");
                TrafficCardView trafficView = new TrafficCardView(getContext());
                trafficView.setActivity(this);
                trafficView.setCardInfo(terminalCard);
                trafficView.setTag(terminalCard.getSetsmCode());
                cardViews.add(trafficView);
            } else if ("OP".equals(seType)) {
                terminalCard = new TsmCard();
                terminalCard.setSetsmCode("OP");
                TrafficCardView trafficView = new TrafficCardView(getContext());
                trafficView.setActivity(this);
                trafficView.setCardInfo(terminalCard);
                trafficView.setTag(terminalCard.getSetsmCode());
                cardViews.add(trafficView);
            } else if("CU-BT-ZQ".equals(seType)) {
                btCard = new TsmCard();
                btCard.setSetsmCode("CU-BT-ZQ");
                TrafficCardView trafficView = new TrafficCardView(getContext());
                trafficView.setActivity(this);
                trafficView.setCardInfo(btCard);
                trafficView.setTag(btCard.getSetsmCode());
                cardViews.add(trafficView);
            } else {
                simCard = new TsmCard();
                simCard.setSetsmCode(seType);
                TrafficCardView trafficView = new TrafficCardView(getContext());
                trafficView.setActivity(this);
                trafficView.setCardInfo(simCard);
                trafficView.setTag(simCard.getSetsmCode());
                cardViews.add(trafficView);
            }
            refreshOnUi();
        }
    }

    final void initPaymentView() {
        // productList must already hold the amount options, and findDefault must return an item,
        // because selectedItem.index is read below.
        this.selectedItem = productList.findDefault();
        this.gridAdapter = new AmountGridAdapter(this.productList, this.activity, false);
        this.cardGridView.setAdapter(this.gridAdapter);
        if (isOpenCard) {
            // The open-card total is the issue fee plus the top-up amount, both in fen. For
            // example, "2500" plus index 5000 is passed to formatFenToYuan as "7500".
            int fee = Integer.parseInt(issueAmount);
            openCardPaymentView.setText("¥" + CommonUtils.formatFenToYuan(issueAmount));
            payAmountView.setText("¥" + CommonUtils.formatFenToYuan("" + (fee + selectedItem.index)));
        } else {
            payAmountView.setText("¥" + CommonUtils.formatFenToYuan("" + selectedItem.index));
        }
        cardGridView.setOnItemClickListener(new AmountItemClickListener(this));
        // Recomputes the balance warning for the default amount, which has no effect in open-card
        // mode.
        updateRemindVisibility();
    }

    private void initViews() {
        openCardFeeLayout = (LinearLayout) findViewById(R.id.layout_opencard_fee);
        openCardPaymentView = (TextView) findViewById(R.id.tv_order_opencard_payment);
        viewPager = (ViewPager) findViewById(R.id.vp_card);
        remindView = (TextView) findViewById(R.id.tv_remind);
        cardGridView = (GridView) findViewById(R.id.jsykt_card_recharge_gridview);
        rechargeButton = (TextView) findViewById(R.id.tv_recharge);
        payAmountView = (TextView) findViewById(R.id.tv_order_pay_payment);
    }

    final void checkRealNameAndEnter() {
        //判断是否实名
        UserPrefs userPrefs = UserPrefs.getInstance(getContext());
        // If UserPrefs reports the account as not available, a non-cancellable dialog asks the
        // user to verify their identity. Otherwise the user goes to MyNFCCardActivity and this
        // screen closes.
        if (!userPrefs.isAvailable()) {
            alertDialog = CommonDialog.create(getContext());
            alertDialog.setCancelableOption(false);
            alertDialog.setCanceledOnTouchOutsideOption(false);
            alertDialog.setMessageText("当前账号尚未实名，请先实名");
            alertDialog.setCancel(true, "取消", new DismissDialogClickListener(this));
            alertDialog.setConfirm(true, "去实名", new AuthClickListener(this));
            alertDialog.show();
        } else {
            Intent intent = new Intent(getContext(), MyNFCCardActivity.class);
            startActivity(intent);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // The progress dialog is dismissed before super.onDestroy tears the window down. The
        // helper is released after that.
        activity.dismissProgress();
        super.onDestroy();
        getHelper().release();
    }


    /**
     * 创建订单
     *
     * @param productType 卡产品类型
     */
    void createOrder(final String productType) {
        // Without a selected amount, no request is built. The message is shown through
        // showProgress.
        if (selectedItem == null) {
            showProgress("没有有效的充值金额");
            return;
        }
        CreateOrderRequest request = new CreateOrderRequest();
        // Price and amount both carry the selected value in fen.
        request.setRechargePrice(selectedItem.index + "");
        request.setRechargeAmount(selectedItem.index + "");
        request.setProductType(productType);
        // Order type "2" is card opening, which also sends the issue fee as both amount and price
        // along with the current city. Type "1" is a top-up tied to the installed card's number
        // and that number's city.
        if (isOpenCard) {
            showProgress("正在创建开卡订单\n 请稍后...");
            request.setOrderType("2");
            request.setIssueAmount(issueAmount);
            request.setIssuePrice(issueAmount);
            request.setCityCode(JiangsuCityRegistry.getCurrentCity().getCityCode());
        } else {
            showProgress("正在创建充值订单\n 请稍后...");
            request.setOrderType("1");
            JiangsuCityRegistry.JiangsuCity city;
            if ("TR".equals(productType)) {
                request.setProductType("TR");
            }
            if("HW".equals(productType) || "VO".equals(productType) || "OP".equals(productType) || "TR".equals(productType)){
                request.setCardNo(terminalCard.getCardNo());
                city = JiangsuCityRegistry.findCityByCardNo(terminalCard.getCardNo());
            }else {
                // CU-BT-ZQ cards need Bluetooth. If the device has no adapter, a toast is shown;
                // if Bluetooth is off, a dialog points to RechargeBluetoothClickListener. Both
                // cases return without sending an order.
                if("CU-BT-ZQ".equals(productType)){
                    // 判断蓝牙开启状态
                    BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
                    if (adapter == null) {
                        showToast("设备不支持蓝牙");
                        return;
                    }
                    boolean checkBTResult = adapter.isEnabled();
                    if (!checkBTResult) {
                        CommonDialog.create(activity.getContext()).setTitleText("提示").setMessageText("蓝牙未开启，请在设置中开启蓝牙").setCancel(true, "取消", null).setConfirm(true, "去开启", new RechargeBluetoothClickListener(this)).show();
                        return;
                    }
                    request.setCardNo(btCard.getCardNo());
                    city = JiangsuCityRegistry.findCityByCardNo(btCard.getCardNo());
                } else {
                    request.setCardNo(simCard.getCardNo());
                    city = JiangsuCityRegistry.findCityByCardNo(simCard.getCardNo());
                }
            }
            // The city comes from the card number picked above and must resolve to a non-null
            // city.
            request.setCityCode(city.getCityCode());
        }

        // Orders for HW, VO and OP go to a vendor service. The matching service class is set on
        // the shared ServiceManager before getService() is called, and the result comes back
        // through CreateOrderListener.
        if ("HW".equals(productType) || "VO".equals(productType) || "OP".equals(productType)) {
            tsmManager = ServiceManager.getInstance();
            if ("HW".equals(productType)) {
                tsmManager.setServiceClass(IssueCardHandler.huaweiService);
            } else if ("VO".equals(productType)) {
                tsmManager.setServiceClass(IssueCardHandler.vivoService);
            } else if ("OP".equals(productType)) {
                tsmManager.setServiceClass(IssueCardHandler.oppoService);
            }
            tsmManager.getService().createOrder(request, new CreateOrderListener(this));
        } else {
            // For CT-SWP, the request carries an empty cplc only when deviceInfo is non-null.
            // Otherwise cplc is left unset.
            if ("CT-SWP".equals(productType) && deviceInfo != null) {
                request.setCplc("");
            }
            // All other product types create the order over HTTP, and CreateOrderSelectPayCallback
            // handles the reply.
            JustGoHttp.http(IApiService.class).createOrder(true, this.activity, request, new CreateOrderSelectPayCallback(this));
        }
    }

    final void selectPosition(int position) {
        // Exactly one item is left checked when position is in range. An out-of-range position
        // unchecks every item.
        for (int i = 0; i < productList.size(); i++) {
            if (i == position) {
                ((RadioItem) productList.get(i)).checked = true;
            } else {
                ((RadioItem) productList.get(i)).checked = false;
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.new_activity_recharge;
    }

    /**
     * 查询优惠券
     *
     * @param tsmCard 卡信息
     */
    private void queryCoupons(TsmCard tsmCard) {
        // The search criteria are the card's type and number, with fixedQuery "0".
        QueryCouponListRequest.SeachListBean seachListBean = new QueryCouponListRequest.SeachListBean();
        seachListBean.setProductType(tsmCard.getSetsmCode());
        seachListBean.setCardNo(tsmCard.getCardNo());
        seachListBean.setFixedQuery("0");
        // The shared searchList is cleared first, so only the current card's criteria are sent.
        searchList.clear();
        searchList.add(seachListBean);
        QueryCouponListRequest request = new QueryCouponListRequest();
        request.setSeachList(searchList);
        // One page of up to 999 coupons with status "1" is requested. The call passes false
        // instead of true, unlike the other HTTP calls here.
        request.setPage(1);
        request.setPageSize(999);
        request.setStatus("1");
        LogUtils.debug("RechargeActivity", "优惠券查询参数：" + JsonUtil.toJson(request));
        JustGoHttp.http(IApiService.class).queryCouponList(false, this.context, request, new CouponListCallback(this));
    }

    @Override
    protected void initContent(Bundle savedInstanceState) {
        // initCardsFromIntent must run before the fee-row check below, because it is the step that
        // sets isOpenCard.
        initViews();
        initCardsFromIntent();
        if (isOpenCard) {
            this.openCardFeeLayout.setVisibility(View.VISIBLE);
        } else {
            this.openCardFeeLayout.setVisibility(View.GONE);
        }
        rechargeButton.setOnClickListener(new RechargeButtonHandler(this));
        // Page changes are handled by PageChangeListener, since the current page decides the
        // product type for amount queries and orders.
        viewPager.addOnPageChangeListener(new PageChangeListener(this));
    }

    void startRecharging(QueryOrderDetailResult detailResult, QueryOutsideOrderStatusResult statusResult) {
        // When an outside-order status is given, it replaces the detailResult argument, copying
        // over only the total, price, main order id and product type. Otherwise detailResult must
        // be non-null.
        if (statusResult != null) {
            detailResult = new QueryOrderDetailResult();
            detailResult.setTotalAmount(statusResult.getTotalAmount());
            detailResult.setRechargePrice(statusResult.getRechargePrice());
            detailResult.setMainOrderId(statusResult.getMainOrderId());
            detailResult.setProductType(statusResult.getProductType());
        }
        Intent intent = new Intent(getContext(), RechargingActivity.class);
        orderInfo = new RechargeOrderInfo();
        orderInfo.setPayAmount(detailResult.getTotalAmount());
        orderInfo.setOrderAmount(detailResult.getRechargePrice());
        orderInfo.setRechargeOrderID(detailResult.getMainOrderId());
        intent.putExtra("tsm_order_result", orderInfo);
        // orderId is the activity's field, not a value taken from detailResult.
        intent.putExtra("orderId", orderId);
        intent.putExtra("setsmcode", detailResult.getProductType());
        this.startActivity(intent);
        // Every activity tracked by ActivityStack is finished once RechargingActivity has been
        // started.
        ActivityStack.getInstance().finishAll();
    }

    /**
     * 对传进来的卡检查优惠券
     *
     * @param tsmCard 卡信息
     */
    private void checkCouponsForCard(TsmCard tsmCard) {
        // The progress message appears before either branch. The dialog is created once and
        // reused, but its listener is replaced on each call so a selection is tied to this card.
        showProgress("正在查询是否有可用优惠券");
        if (couponDialog == null) {
            couponDialog = new CouponListDialog(this.context);
        }
        couponDialog.setOnCouponSelectedListener(new CouponSelectCallback(this, tsmCard));
        // A coupon passed in through the intent is offered alone, and the dialog opens only if
        // hasCoupons reports it as usable. Otherwise the server is queried.
        if (selectedCoupon != null) {
            couponList.clear();
            couponList.add(selectedCoupon);
            couponDialog.setCoupons(couponList);
            if (couponDialog.hasCoupons()) {
                couponDialog.show();
            }
        } else {
            queryCoupons(tsmCard);
        }
    }

    /**
     * 优惠券核销
     *
     * @param cardInfo 卡信息
     * @param coupon   优惠券信息
     */
    void checkCoupon(final TsmCard cardInfo, final QueryCouponListResult.RowsBean coupon) {
        // The same request object is passed to CouponLocationCallback and to the write-off call
        // below.
        final CheckCouponRequest request = new CheckCouponRequest();
        JiangsuCityRegistry.JiangsuCity city = JiangsuCityRegistry.findCityByCardNo(cardInfo.getCardNo());
        request.setCardNo(cardInfo.getCardNo());
        request.setCityCode(city.getCityCode());
        request.setProductType(cardInfo.getSetsmCode());
        Logger.log("couponCode", coupon.getCouponCode());
        request.setCouponCode(coupon.getCouponCode());
        LocationManager.getInstance().requestLocation(new CouponLocationCallback(this, request));
        // HW, VO and OP write off coupons through the vendor service, with HW as the fallback
        // class. CU-BT-ZQ and TR use HTTP. Any other type, such as CT-SWP, CM or CU, sends no
        // write-off.
        if ("HW".equals(cardInfo.getSetsmCode()) || "VO".equals(cardInfo.getSetsmCode()) || "OP".equals(cardInfo.getSetsmCode())) {
            if ("VO".equals(cardInfo.getSetsmCode())) {
                ServiceManager.getInstance().setServiceClass(IssueCardHandler.vivoService);
            } else if ("OP".equals(cardInfo.getSetsmCode())) {
                ServiceManager.getInstance().setServiceClass(IssueCardHandler.oppoService);
            }else{
                ServiceManager.getInstance().setServiceClass(IssueCardHandler.huaweiService);
            }


            ServiceManager.getInstance().getService().checkCoupon(request, new CouponUseListener(this, coupon));
        } else if ("CU-BT-ZQ".equals(cardInfo.getSetsmCode()) || "TR".equals(cardInfo.getSetsmCode())) {
            JustGoHttp.http(IApiService.class).checkCoupon(true, activity, request, new RechargeCouponWriteOffCallback(this , coupon));
        }
    }

    /**
     * 确定订单支付结果
     *
     * @param coupon 优惠券信息
     */
    void queryOutsideOrderStatus(final QueryCouponListResult.RowsBean coupon) {
        final QueryOutsideOrderStatusRequest request = new QueryOutsideOrderStatusRequest();
        // The status query is keyed only by the coupon code.
        request.setCouponCode(coupon.getCouponCode());
        showProgress("正在查询订单状态，请稍等...");
        // 延迟5秒查询订单状态
        getHandler().postDelayed(new OutsideOrderStatusQueryTask(this, request), 5000);
    }

}
