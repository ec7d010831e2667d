/*
 * Shows the outcome of a QR-pay authorization launched through a data URI. initContent finds the
 * views, then loadOrderStatus reads the orderId query parameter, shows a progress message and
 * posts an OrderStatusPollTask one second later. That task's OrderDetailCallback either stores the
 * reply in orderDetail and calls showStatus, or calls showError. orderDetail and orderId are
 * package-private so those helpers can reach them.
 */
package com.obrinor.jscizizen.new_ui.qrcode;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.obrinor.jscizizen.R;
import com.obrinor.jscizizen.net.business.order.detail.QueryOrderDetailResult;
import com.obrinor.justgo.lib.base.BaseActivity;

import java.util.Arrays;

import wallet.nfc.Logger;

public class QRPayAuthResultActivity extends BaseActivity {

    private ImageView iconView;
    private TextView  statusView;
    private TextView  finishButton;
    /**
     * Set only by OrderDetailCallback when the reply is not null, and that callback then calls
     * showStatus.
     */
    QueryOrderDetailResult orderDetail;
    String                 orderId;

    private void loadOrderStatus() {
        Uri data = getIntent().getData();
        // 解析授权结果
        Logger.debug("host = " + data.getHost() + " path = " + data.getPath() + " query = " + data.getQuery());
        orderId = data.getQueryParameter("orderId");
        // A URI with no orderId or an empty one closes the screen with a toast before any request
        // is made.
        if (TextUtils.isEmpty(orderId)) {
            showToast("参数错误");
            finish();
            return;
        }
        toolbar.setTitleText("授权结果");
        showProgress("同步服务器订单状态...");
        // The task receives this activity so it can read orderId and requestContext when it runs.
        getHandler().postDelayed(new OrderStatusPollTask(this), 1000);
    }

    private void initViews() {
        iconView = (ImageView) findViewById(R.id.iv_icon);
        statusView = (TextView) findViewById(R.id.tv_status);
        finishButton = (TextView) findViewById(R.id.btn_finish_recharge_card);
        finishButton.setOnClickListener(new FinishClickListener(this));
    }

    /**
     * Shows the order's status as the recharge result page does: the server's display text, the
     * success icon for a finished or refunded order, the fail icon for an unpaid or failed one.
     */
    final void showStatus() {
        String status = orderDetail.getStatus();
        statusView.setText(orderDetail.getDisplayStatus());
        // For example, status "204" gets the fail icon, and a status in neither list keeps the
        // current icon.
        if (Arrays.asList("900", "901", "903", "501").contains(status)) {
            iconView.setImageResource(R.mipmap.icon_recharge_success);
        } else if (Arrays.asList("101", "102", "103", "204", "304", "306", "401", "402", "503").contains(status)) {
            iconView.setImageResource(R.mipmap.icon_recharge_fail);
        }
    }

    @Override
    protected void initContent(Bundle savedInstanceState) {
        initViews();
        loadOrderStatus();
    }

    @Override
    public int getLayoutId() {
        return R.layout.new_activity_qrpay_auth_result;
    }
}
