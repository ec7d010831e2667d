/*
 * Lets the user pay for a transit-card recharge or a repayment. Order data arrives in intent
 * extras, the list holds a single locally built Alipay pay way, and OK either creates a recharge
 * order or sends a repay request. After payment, checkOrderStatus starts a polling chain on
 * mHandler that queries the order up to seven times, then routes by order type on status 202, 302
 * or 305, or opens the result page after the last try. A WeChat result broadcast updates
 * wxPayStatus, which the check posted from onResume reads.
 */
package com.obrinor.jscizizen.new_ui.main.recharge;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.obrinor.jscizizen.R;
import com.obrinor.jscizizen.adapter.PayWayAdapter;
import com.obrinor.jscizizen.net.JustGoHttp;
import com.obrinor.jscizizen.net.business.IApiService;
import com.obrinor.jscizizen.net.business.basic.payway.QueryPaywayResult;
import com.obrinor.jscizizen.net.business.order.create.CreateTrOrderRequest;
import com.obrinor.jscizizen.net.business.order.create.TrRepayRequest;
import com.obrinor.jscizizen.net.business.order.detail.QueryOrderDetailResult;
import com.obrinor.jscizizen.net.business.order.pay.OrderPayResult;
import com.obrinor.jscizizen.new_ui.main.nfccard.OpeningNFCCardActivity;
import com.obrinor.jscizizen.new_ui.mine.order.MyOrderActivity;
import com.obrinor.justgo.lib.base.BaseActivity;
import com.obrinor.justgo.lib.entity.RechargeOrderInfo;
import com.obrinor.justgo.nfc.entity.TsmCard;
import app.dornevan.JiangsuCityRegistry;
import app.common.CommonUtils;
import app.pay.order.AlipayDirectPayer;
import app.ui.payment.PaymentHelper;
import wallet.nfc.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择支付方式页面
 */
public class TrSelectPayActivity extends BaseActivity implements View.OnClickListener {
    private ListView lstSelectPayWay;
    private Intent intent;
    /**
     * Created empty in initContent and filled only in routeByOrderType, just before it is passed
     * to the recharging screen.
     */
    private RechargeOrderInfo rechargeOrderInfo;//充值订单信息
    /**
     * Amount string from the intent; it is displayed through formatFenToYuan and sent unchanged as
     * the order's recharge price. A null value blocks order creation.
     */
    private String rechargeFee;//充值和开卡付款金额

    private LinearLayout layoutOpencardFee;
    private TextView btnOk;

    private TextView tvOrderNumber;
    private TextView tvOrderTitle;
    private TextView tvOrderOpencardPayment;
    private TextView tvOrderPayment;
    /**
     * Set when the payType extra is "rePay". It makes OK send a repay request instead of creating
     * an order, and makes routeByOrderType take the card number and city code from the queried
     * order.
     */
    public boolean isRePay=false;//是否是补缴

    @Override
    protected void initContent(Bundle savedInstanceState) {
        toolbar.setTitleText("");
        lstSelectPayWay = (ListView) findViewById(R.id.lst_select_pay_way);
        layoutOpencardFee = findViewById(R.id.layout_opencard_fee);

        btnOk = (TextView) findViewById(R.id.tv_ok);

        tvOrderNumber = (TextView) findViewById(R.id.text_order_number);
        tvOrderTitle = (TextView) findViewById(R.id.text_order_title);
        tvOrderOpencardPayment = (TextView) findViewById(R.id.tv_order_opencard_payment);
        tvOrderPayment = (TextView) findViewById(R.id.tv_order_payment);

        btnOk.setOnClickListener(this);


        // Must exist before any status reply reaches routeByOrderType, which writes into it.
        rechargeOrderInfo=new RechargeOrderInfo();
        readIntentData();
    }




    /**
     * Defaults to "01". Order and repay requests switch it to "00" for a WeChat pay way, and
     * nothing sets it back, so later requests from the same screen keep "00".
     */
    private String channelType="01";
    public String mainOrderId;//交易流水号
    /**
     * Card taken from the intent. createRechargeOrder and the non-repay branch of routeByOrderType
     * dereference it, so those paths need it present.
     */
    public TsmCard terminalCard;

    public class WxPayResultReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A missing extra reads as 1, which matches no branch and leaves the status unchanged.
            int errCode = intent.getIntExtra("errCode", 1);
            Logger.debug("wx pay receive : " +errCode);
            // Only -2 and 0 change wxPayStatus; -1 just shows a toast.
            if (errCode == -2) {
                wxPayStatus = wxPayFail;
            } else if (errCode == 0) {
                wxPayStatus = wxPaySuccess;
            } else if (errCode == -1) {
                showToast("");
            }
        }
    }

    /**
     * 读取传递过来的数据
     */
    private void readIntentData() {
        intent = getIntent();
        mainOrderId = intent.getStringExtra("mainOrderId");
        rechargeFee = intent.getStringExtra("rechargeFee");
        String payType = intent.getStringExtra("payType");

        terminalCard = (TsmCard) intent.getSerializableExtra("terminalCard");
        // Only the "issuer" type shows the card-opening fee row, formatted from the openCardFee
        // extra; every other type hides it.
        if ("issuer".equals(payType)) {//初次开卡支付，显示开卡费用和充值金额
            layoutOpencardFee.setVisibility(View.VISIBLE);
            String price = intent.getStringExtra("openCardFee");
            tvOrderOpencardPayment.setText("" + CommonUtils.formatFenToYuan(price));
        } else {
            layoutOpencardFee.setVisibility(View.GONE);
            if("rePay".equals(payType)){//补缴不需要创建订单
                isRePay=true;
            }
        }
        tvOrderPayment.setText("" + CommonUtils.formatFenToYuan(rechargeFee));

        if (mainOrderId != null && !mainOrderId.isEmpty()) {
            tvOrderTitle.setText("");
            tvOrderNumber.setText(mainOrderId);
        } else {
            tvOrderTitle.setText("");
            tvOrderNumber.setText("");
        }

        // The pay-way list is never fetched from the server on this screen; it is filled with the
        // single Alipay entry.
        addAlipayPayway();
    }

    /**
     * 添加支付宝支付方式
     */
    private void addAlipayPayway() {
        // Builds the same result shape a server query would give, so showPaywayList can be reused;
        // the entry carries only a name and the ALIPAY_APP type.
        QueryPaywayResult paywayResult = new QueryPaywayResult();
        List<QueryPaywayResult.PaywayInfo> list = new ArrayList<>();
        QueryPaywayResult.PaywayInfo payway = new QueryPaywayResult.PaywayInfo();
        payway.setPaymentName("");//支付名称
        payway.setPaymentType("ALIPAY_APP");//支付方式
        list.add(payway);
        paywayResult.setPaymentList(list);
        showPaywayList(paywayResult);
    }

    //微信支付
    int wxPayStatus = 0;
    /**
     * wxPayStatus starts at 0, meaning no WeChat result yet; the receiver sets it to this value or
     * to wxPayFail.
     */
    int wxPaySuccess = 1;
    int wxPayFail = 2;
    /**
     * Message codes for mHandler: 8 polls one order, 7 is the check after resuming, and 9 redraws
     * the pay-way list.
     */
    private static final int MSG_CHECK_ORDER = 8;
    private static final int MSG_RESUME_CHECK = 7;
    private static final int MSG_REFRESH_LIST = 9;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // requestCode and resultCode are not checked, so any result that carries data is read
        // here. The data needs extras holding a pay_result string, or the calls below throw.
        if (data == null) {
            return;
        }
        String str = data.getExtras().getString("pay_result");
        // Compared ignoring case. A success starts a status check without the success tip, and any
        // value other than success, fail or cancel is ignored.
        if (str.equalsIgnoreCase("success")) {
            showToast(" 支付结果确认中... ");
            checkOrderStatus(mainOrderId, false);

        } else if (str.equalsIgnoreCase("fail")) {
            showToast("");
        } else if (str.equalsIgnoreCase("cancel")) {
            showToast(" 你已取消了本次订单的支付！ ");
        }
    }

    /**
     * 判断手机是否安装微信
     */
    private boolean isWeChatAvailable() {
        final IWXAPI wxAPI = WXAPIFactory.createWXAPI(getContext(), "");
        wxAPI.registerApp("");
        // Requires WeChat to be installed and to support at least the SDK's payment API level.
        return wxAPI.isWXAppInstalled() && wxAPI.getWXAppSupportAPI() >= com.tencent.mm.opensdk.constants.Build.PAY_SUPPORTED_SDK_INT;
    }

    List<QueryPaywayResult.PaywayInfo> paywayList;
    QueryPaywayResult.PaywayInfo selectedPayway;
    PayWayAdapter payWayAdapter;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_ok:
                // With no pay ways, OK only shows a toast; with no selection, the first entry is
                // used.
                if (paywayList == null || paywayList.size() == 0) {
                    showToast("没有获取到有效的支付方式");
                    return;
                }
                if(selectedPayway==null) selectedPayway = paywayList.get(0);

                // Both branches make the same calls; the WeChat branch only adds the installed
                // check, and a failed check stops here via break.
                if (PaymentHelper.isWechatPay(selectedPayway)) {
                    if (!isWeChatAvailable()) {
                        showToast("手机没有安装微信支付服务");
                        break;
                    }
                    if(isRePay) {
                        rePayOrder();
                    }else{
                        createRechargeOrder();
                    }
                } else {
                    if(isRePay) {
                        rePayOrder();
                    }else{
                        createRechargeOrder();
                    }
                }
                break;
        }
    }

    /**
     * 创建公交卡充值订单
     */
    private void createRechargeOrder() {
        // A missing amount stops here, with the text shown through showLoading instead of a
        // request being sent.
        if(rechargeFee==null){
            showLoading("没有有效的充值金额");
            return;
        }
        CreateTrOrderRequest request = new CreateTrOrderRequest();
        // Order type "8" is also the type that routeByOrderType handles as this recharge when the
        // paid order comes back.
        request.setOrderType("8");
        request.setRechargePrice(""+rechargeFee);
        request.setCardNo(terminalCard.getCardNo());
        request.setCityCode(terminalCard.getCardIssuerCode());

        if (PaymentHelper.isWechatPay(selectedPayway)) {
            channelType = "00";
        }
        request.setChannelType(channelType);
        request.setPackageName("com.obrinor.jscizizen");
        showLoading("正在创建充值订单\n 请稍后...");

        // The reply goes to CreateTrOrderCallback with this activity; the loading indicator shown
        // above stays up until a later step dismisses it.
        JustGoHttp.http(IApiService.class).createTrOrder(true, baseActivity, request,
            new CreateTrOrderCallback(this));
    }

    /**
     * 补缴补款
     */
    private void rePayOrder() {
        // A repay sends only the existing mainOrderId, with the channel and package name; no
        // amount or card is included.
        TrRepayRequest request = new TrRepayRequest();
        request.setMainOrderId(mainOrderId);
        if (PaymentHelper.isWechatPay(selectedPayway)) {
            channelType = "00";
        }
        request.setChannelType(channelType);
        request.setPackageName("com.obrinor.jscizizen");
        showLoading("");
        JustGoHttp.http(IApiService.class).rePayTrOrder(true, baseActivity, request,
            new TrRepayCallback(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Posts the resume check 200 ms later, so a WeChat success reported while the app was in
        // the background is followed by a status check.
        mHandler.sendMessageDelayed(mHandler.obtainMessage(MSG_RESUME_CHECK), 200);
    }

    /**
     * Built with the no-argument Handler constructor, so it uses the looper of the thread that
     * creates the activity, and all three message types run on that thread.
     */
    Handler mHandler = new Handler() {
        @Override
        public void dispatchMessage(Message msg) {
            //更新ListView的选择和勾选
            if (msg.what == MSG_REFRESH_LIST) {
                // Synchronizes on the adapter, which must already exist; message 9 is sent only by
                // the item click listener that is set up together with the adapter.
                synchronized (payWayAdapter) {
                    payWayAdapter.notifyDataSetChanged();
                }
            } else if (msg.what == MSG_CHECK_ORDER) { //  延时查询单笔订单信息
                // Removes other queued polls, so only this chain continues.
                removeMessages(MSG_CHECK_ORDER);

                final String orderId = msg.obj.toString();
                boolean bIsCheckWXPayResult = (msg.arg1 == 1) ? true : false;//是否是检查微信支付
                int num = msg.arg2;
                // Trace: checkOrderStatus posts count 0, and each reply without a final status
                // posts count + 1. Counts 0 to 6 each send a query, while count 7 opens
                // RechargResultActivity with resultType 0 instead.
                if (num > 6) {
                    com.obrinor.weconexbaselibrary.utils.LogUtil.debug("CheckOrderStatus","Check Count:"+num);
                    dismissLoading();
                    Intent i = new Intent(getContext(), RechargResultActivity.class);
                    i.putExtra("orderId", orderId);
                    i.putExtra("resultType", 0);
                    startActivity(i);
                    finish();
                } else {
                    final boolean isCheckWXPayResult = bIsCheckWXPayResult;
                    final int count = num;
                    PaymentHelper.queryOrderDetailSilently(baseActivity, orderId, new PaymentHelper.OrderDetailListener() {
                        @Override
                        public void onSuccess(QueryOrderDetailResult result) {
                            // Set on every reply, including one that schedules another poll, so
                            // checkOrderStatus can start a new chain while this one is still
                            // running.
                            queryReady = true;

                            String status = result.getStatus();
                            com.obrinor.weconexbaselibrary.utils.LogUtil.info("CheckOrderStatus",orderId+" Order Status:" + result.getStatus());
                            // Only these three status strings end polling; any other value,
                            // including null, is polled again.
                            if ("202".equals(status) ||
                                "302".equals(status)||
                                "305".equals(status)) {
                                if(isCheckWXPayResult) showToast("您已支付成功，无需再次支付！");

                                // Routes before hiding the loading indicator. An order type that
                                // routeByOrderType does not handle leaves this screen open with
                                // loading hidden.
                                routeByOrderType(result);
                                dismissLoading();
                            } else {
                                com.obrinor.weconexbaselibrary.utils.LogUtil.debug("CheckOrderStatus:",orderId+" Order Status Count" + count);
                                // Schedules the next poll one second later, with the same tip flag
                                // and the count raised by one.
                                mHandler.sendMessageDelayed(mHandler.obtainMessage(MSG_CHECK_ORDER,
                                    isCheckWXPayResult ? 1 : 0, count + 1, orderId), 1000);
                            }
                        }

                        @Override
                        public void onError() {
                            dismissLoading();

                            //若刷新失败，返回我的订单，以便再次刷新
                            queryReady = true;
                            showToast("");
                            Intent i = new Intent(getContext(), MyOrderActivity.class);
                            startActivity(i);
                            finish();
                        }
                    });
                }

            } else if (MSG_RESUME_CHECK == msg.what) {
                //检查微信支付结果
                if (PaymentHelper.isWechatPay(selectedPayway) && !TextUtils.isEmpty(mainOrderId) && wxPayStatus == wxPaySuccess) {
                    // Runs only for a WeChat pay way, with a non-empty order id and a success
                    // reported by the receiver; otherwise resuming does nothing.
                    checkOrderStatus(mainOrderId, false);
                }
            } else
                super.dispatchMessage(msg);
        }
    };
    //为true时才可发起新的订单查询
    boolean queryReady = true;

    /**
     * 检查订单状态，繁忙时无网络请求，不会重复启动多个延时查询任务
     *
     * @param orderId        待查询的订单编号
     * @param showSuccessTip 是否显示支付成功
     */
    void checkOrderStatus(String orderId, boolean showSuccessTip) {
        // A call made while queryReady is false starts nothing; it only hides the loading
        // indicator and returns.
        if (queryReady) {
            queryReady = false;
            Logger.info("正在查询支付结果...");
            showLoading("");
            // First poll after three seconds, with count 0 in arg2 and arg1 set to 1 when
            // showSuccessTip is true.
            mHandler.sendMessageDelayed(mHandler.obtainMessage(MSG_CHECK_ORDER, showSuccessTip ? 1 : 0, 0, orderId),
                3000);
        } else {
            Logger.info("上一次查询结果尚未返回, ignore");
            dismissLoading();
        }
    }

    /**
     * 显示可用的支付方式
     */
    private void showPaywayList(QueryPaywayResult paywayResult) {
        // A null or empty result returns before anything is set, leaving the list and the
        // selection as they were.
        if (paywayResult == null || paywayResult.getPaymentList() == null || paywayResult.getPaymentList().isEmpty()) {
            return;
        }
        paywayList = paywayResult.getPaymentList();
        // Selects the first entry in both the field and the adapter, so the highlighted row and
        // selectedPayway agree.
        selectedPayway=paywayList.get(0);
        payWayAdapter = new PayWayAdapter(baseActivity);
        payWayAdapter.addAll(paywayList);
        payWayAdapter.setSelectedIndex(0);
        lstSelectPayWay.setAdapter(payWayAdapter);
        // A tap updates the field and the adapter index, then posts message 9 so the redraw runs
        // on the handler's thread.
        lstSelectPayWay.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selectedPayway = paywayList.get(position);
                payWayAdapter.setSelectedIndex(position);
                mHandler.sendEmptyMessage(MSG_REFRESH_LIST);
            }
        });
    }

    /**
     * 查询订单信息后按订单类型跳转
     */
    void routeByOrderType(QueryOrderDetailResult result) {
        // Types 1 and 8 both open RechargingActivity. Only type 8 sets the card number and city
        // code: from the queried order when repaying, and from terminalCard otherwise.
        if ("1".equals(result.getOrderType()) || "8".equals(result.getOrderType())) {//充值
            rechargeOrderInfo.setRechargeOrderID(result.getMainOrderId());
            JiangsuCityRegistry.setCityCode(result.getCityCode());
            Intent intent = new Intent(getContext(), RechargingActivity.class);
            String productCode = result.getProductType();
            if ("8".equals(result.getOrderType())) {
                if(isRePay) {
                    rechargeOrderInfo.setCardNo(result.getCardNo());
                    rechargeOrderInfo.setCityCode(result.getCityCode());
                }else{
                    rechargeOrderInfo.setCardNo(terminalCard.getCardNo());
                    rechargeOrderInfo.setCityCode(terminalCard.getCardIssuerCode());
                }
                productCode = "";
            }
            intent.putExtra("tsm_order_result", rechargeOrderInfo);
            intent.putExtra("setsmcode", productCode);
            // Passes this screen's mainOrderId, not the order id from the queried result.
            intent.putExtra("orderId", mainOrderId);
            startActivity(intent);
            finish();
        } else if ("2".equals(result.getOrderType())) {//是开卡
            // Type 2 goes to card opening; any other order type is not routed anywhere.
            Intent intent = new Intent(getContext(), OpeningNFCCardActivity.class);
            intent.putExtra("setsmcode", result.getProductType());
            intent.putExtra("mainOrderID", result.getMainOrderId());
            intent.putExtra("", result.getMainOrderId());
            // Throws NumberFormatException if the recharge amount is not a whole-number string.
            intent.putExtra("open_card_recharge_amount", Integer.parseInt(result.getRechargeAmount()));
            startActivity(intent);
            finish();
        }
    }

    /**
     * 注册广播接收者
     */
    @Override
    protected void onStart() {
        super.onStart();
        // A new receiver is registered on every start and unregistered in onStop, which keeps the
        // two calls paired.
        wxPayResultReceiver = new WxPayResultReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.obrinor.jscizizen.wxapi.WXPayEntryActivity");
        registerReceiver(wxPayResultReceiver, filter);
    }

    @Override
    protected void onStop() {
        super.onStop();

        unregisterReceiver(wxPayResultReceiver);
    }

    private WxPayResultReceiver wxPayResultReceiver;

    @Override
    public int getLayoutId() {
        return R.layout.new_activity_pay_tr;
    }


    /**
     * 开启银联支付
     */
    void launchUnionPay(OrderPayResult result) {
        if (result != null) {
            // Does nothing for a null result; the transaction number for the payment comes from
            // getUnionpayTn.
            com.unionpay.UPPayAssistEx.startPay(baseActivity.getContext(), null, null, result.getUnionpayTn(), "");
        }
    }

    void handlePayResult(OrderPayResult result) {
        // Pays through AlipayDirectPayer with the current selection, and the outcome goes to
        // PayResultListener.
        new AlipayDirectPayer(this, selectedPayway).payOrder(result, new PayResultListener(this));
    }

}
