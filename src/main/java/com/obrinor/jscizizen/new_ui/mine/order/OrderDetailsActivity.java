/*
 * Shows one order's details, with pay and refund buttons. initContent binds the views, reads
 * mainOrderId from the launching intent, sends queryOrderDetail with OrderDetailCallback, and then
 * attaches the button listeners. selectPaymentChannel chooses an issuing service class on the
 * ServiceManager singleton from the loaded detail's product type and the device or operator.
 * finishWithResult reports 2222 so that MyOrderActivity reloads its list.
 */
package com.obrinor.jscizizen.new_ui.mine.order;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obrinor.jscizizen.R;
import com.obrinor.jscizizen.issuecard.IssueCardHandler;
import com.obrinor.jscizizen.net.JustGoHttp;
import com.obrinor.jscizizen.net.business.IApiService;
import com.obrinor.jscizizen.net.business.order.detail.QueryOrderDetailRequest;
import com.obrinor.jscizizen.net.business.order.detail.QueryOrderDetailResult;
import com.obrinor.justgo.lib.base.BaseActivity;
import com.obrinor.justgo.lib.entity.RechargeOrderInfo;

import wallet.nfc.Logger;
import app.service.bind.ServiceManager;
import app.common.MobileInfoUtil;

public class OrderDetailsActivity extends BaseActivity {

    /** 订单详情实体 */
    QueryOrderDetailResult detailResult;
    int type;
    private String mainOrderId;
    RechargeOrderInfo rechargeOrderInfo;

    TextView orderNumberText;
    TextView bizTypeText;
    TextView cardNumberText;
    TextView serviceMoneyText;
    TextView rechargeMoneyText;
    TextView actualPaymentText;
    TextView createTimeText;
    TextView payWayText;
    TextView goPayButton;
    TextView refundButton;
    TextView warningText;
    TextView totalMoneyText;
    LinearLayout llCardNumber;
    LinearLayout llServiceMoney;

    private void loadDetail() {
        QueryOrderDetailRequest request = new QueryOrderDetailRequest();
        request.setMainOrderId(mainOrderId);
        // The order id comes from the intent extra, so it is null if the activity was started
        // without "mainOrderId".
        JustGoHttp.http(IApiService.class).queryOrderDetail(true,this,request,new OrderDetailCallback(this));
    }

    private void initViews() {
        orderNumberText = findViewById(R.id.order_number);
        bizTypeText = findViewById(R.id.biz_type);
        cardNumberText = findViewById(R.id.card_number);
        serviceMoneyText = findViewById(R.id.service_money);
        rechargeMoneyText = findViewById(R.id.recharge_money);
        actualPaymentText = findViewById(R.id.actual_payment);
        createTimeText = findViewById(R.id.create_time);
        payWayText = findViewById(R.id.pay_way);
        goPayButton = findViewById(R.id.tv_gopay);
        refundButton = findViewById(R.id.tv_refund);
        warningText = findViewById(R.id.tv_worning);
        totalMoneyText = findViewById(R.id.tv_all_money);
        llCardNumber = findViewById(R.id.ll_card_number);
        llServiceMoney = findViewById(R.id.ll_service_money);
    }

    private void initListeners() {
        goPayButton.setOnClickListener(new OrderActionClickListener(this));
        refundButton.setOnClickListener(new RefundClickListener(this));
    }


    /**
     * Each product type code is checked together with the upper-cased Build.MANUFACTURER against
     * fixed names, or with a number from MobileInfoUtil.getOperatorType; the first match sets the
     * service class and returns true. The operator type is queried only when the product type
     * already matches.
     */
    final boolean selectPaymentChannel() {
        if ("HW".equals(detailResult.getProductType())
                && ("HUAWEI".equals(Build.MANUFACTURER.toUpperCase())
                    || "HONOR".equals(Build.MANUFACTURER.toUpperCase())
                    || "PTAC".equals(Build.MANUFACTURER.toUpperCase())
                    || "TDTECH".equals(Build.MANUFACTURER.toUpperCase()))) {
            ServiceManager.getInstance().setServiceClass(IssueCardHandler.huaweiService);
        } else if ("VO".equals(detailResult.getProductType()) && "VIVO".equals(Build.MANUFACTURER.toUpperCase())) {
            ServiceManager.getInstance().setServiceClass(IssueCardHandler.vivoService);
        } else if ("OP".equals(detailResult.getProductType()) && "OPPO".equals(Build.MANUFACTURER.toUpperCase())) {
            ServiceManager.getInstance().setServiceClass(IssueCardHandler.oppoService);
        } else if ("CM".equals(detailResult.getProductType())
                && 10086 == MobileInfoUtil.getOperatorType(getActivityContext())) {
            ServiceManager.getInstance().setServiceClass(IssueCardHandler.cmccService);
        } else if ("CT-SWP".equals(detailResult.getProductType())
                && 10000 == MobileInfoUtil.getOperatorType(getActivityContext())) {
            ServiceManager.getInstance().setServiceClass(IssueCardHandler.ctccService);
        } else if (!"CU".equals(detailResult.getProductType())
                || 10010 != MobileInfoUtil.getOperatorType(getActivityContext())) {
            // Reached by every case except product type "CU" on operator 10010, which goes to the
            // final else; for example, "CU" on any other operator lands here and gets the union
            // service only if the order type is "8".
            if ("CU-BT-ZQ".equals(detailResult.getProductType())) {
                ServiceManager.getInstance().setServiceClass(IssueCardHandler.cuccService);
            } else {
                // Product type "TR" or order type "8" leads to the union service; anything else
                // shows a toast, logs the type and returns false without setting a service class.
                if (!"TR".equals(detailResult.getProductType()) && !"8".equals(detailResult.getOrderType())) {
                    showToast("开卡服务启动失败,请确认订单中的开卡方式");
                    Logger.error("OrderDetail type : " + detailResult.getProductType()
                            + ", but current type not support");
                    return false;
                }
                ServiceManager.getInstance().setServiceClass(IssueCardHandler.unionService);
            }
        } else {
            ServiceManager.getInstance().setServiceClass(IssueCardHandler.cuccService);
        }
        return true;
    }

    /**
     * 2222 is the result code that MyOrderActivity checks for on its 1111 request before reloading
     * page 1.
     */
    public void finishWithResult() {
        setResult(2222);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result for request 1001, whatever its result code, closes this screen with 2222.
        if (requestCode == 1001) {
            finishWithResult();
        }
    }

    @Override
    protected void initContent(Bundle savedInstanceState) {
        toolbar.setTitleText("订单详情");
        toolbarUnderline.setVisibility(View.VISIBLE);
        initViews();
        // Read before loadDetail, which sends it; the views are bound first so the listeners can
        // be attached to them afterwards.
        mainOrderId = getIntent().getStringExtra("mainOrderId");
        loadDetail();
        initListeners();
    }

    @Override
    public int getLayoutId() {
        return R.layout.new_activity_my_oder_details;
    }
}
