/*
 * Shows the outcome of a payment, card-opening or top-up order. On start it binds the views, reads
 * the order id and result type from the launching intent, titles the toolbar to match, shows a
 * progress message and posts an OrderDetailQueryTask to run one second later. updateStatusView
 * then renders the QueryOrderDetailResult held in orderDetail, choosing the text colour, icon and
 * finish-button label from the order's status code. The finish button's click listener is attached
 * last, after the sync has been scheduled.
 */
package com.obrinor.jscizizen.new_ui.main.recharge;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obrinor.jscizizen.R;
import com.obrinor.jscizizen.net.business.order.detail.QueryOrderDetailResult;
import com.obrinor.justgo.lib.base.BaseActivity;
import app.common.DeviceUtils;

public class RechargResultActivity extends BaseActivity {

    /**
     * Package-private, like orderDetail, so other classes in this package can reach it directly.
     */
    String orderId;
    private TextView finishButton;
    private ImageView iconView;
    private Intent intent;
    private TextView statusView;
    /**
     * Must be set before updateStatusView runs, which dereferences it without a null check.
     */
    QueryOrderDetailResult orderDetail;

    private void syncOrderStatus() {
        intent = getIntent();
        orderId = intent.getStringExtra("orderId");
        // A missing resultType defaults to 1, so the title then reads as a card-opening result.
        int intExtra = intent.getIntExtra("resultType", 1);
        // An empty or missing orderId ends the screen here, before any query is posted.
        // initContent still calls bindListeners afterwards.
        if (TextUtils.isEmpty(this.orderId)) {
            showToast("参数错误");
            finish();
            return;
        }
        // 0 is a payment, 1 is card opening and 2 is a top-up. Any other value leaves the toolbar
        // title as the layout set it.
        if (intExtra == 0) {
            this.toolbar.setTitleText("支付结果");
        } else if (1 == intExtra) {
            this.toolbar.setTitleText("开卡结果");
        } else if (2 == intExtra) {
            this.toolbar.setTitleText("充值结果");
        }
        showProgress("同步服务器订单状态...");
        // The task runs 1000 ms later on the activity's handler while the progress message is
        // still showing.
        getHandler().postDelayed(new OrderDetailQueryTask(this), 1000L);
    }

    private void initViews() {
        this.iconView = (ImageView) findViewById(R.id.iv_icon);
        this.statusView = (TextView) findViewById(R.id.tv_status);
        this.finishButton = (TextView) findViewById(R.id.btn_finish_recharge_card);
        this.findViewById(R.id.show_ads).setOnClickListener(new CouponClickListener(this));
    }

    /**
     * Status codes are grouped by first digit. Groups that set no button text keep the label
     * already on the button, and groups that set no icon keep the current image. For example,
     * "204" shows the fail icon, and the button reads "重试" when DeviceUtils.isSupported is true,
     * otherwise "确认".
     */
    final void updateStatusView() {
        String status = this.orderDetail.getStatus();
        String displayStatus = this.orderDetail.getDisplayStatus();
        this.statusView.setText(displayStatus);
        // status must be non-null, because a switch on a null String throws NullPointerException.
        switch (status) {
            case "101":
            case "102":
                this.statusView.setTextColor(this.getContext().getResources().getColor(R.color.color_B2));
                this.iconView.setImageResource(R.mipmap.icon_recharge_fail);
                this.finishButton.setText("重新支付");
                break;
            case "201":
            case "202":
                this.statusView.setTextColor(this.getContext().getResources().getColor(R.color.color_B2));
                this.finishButton.setText("去开卡");
                break;
            case "204":
                this.statusView.setTextColor(this.getContext().getResources().getColor(R.color.color_B2));
                this.iconView.setImageResource(R.mipmap.icon_recharge_fail);
                if (DeviceUtils.isSupported(this.getContext())) {
                    this.finishButton.setText("重试");
                    break;
                }
                this.finishButton.setText("确认");
                break;
            case "304":
                this.statusView.setTextColor(this.getContext().getResources().getColor(R.color.color_B2));
                this.iconView.setImageResource(R.mipmap.icon_recharge_fail);
                this.finishButton.setText("重新充值");
                break;
            case "301":
            case "302":
            case "305":
                this.statusView.setTextColor(this.getContext().getResources().getColor(R.color.color_B2));
                this.finishButton.setText("去充值");
                break;
            case "900":
            case "901":
            case "903":
            case "501":
                this.statusView.setTextColor(this.getContext().getResources().getColor(R.color.color_B2));
                this.iconView.setImageResource(R.mipmap.icon_recharge_success);
                break;
            case "303":
            case "203":
                this.statusView.setTextColor(this.getContext().getResources().getColor(R.color.color_B2));
                break;
            case "103":
            case "401":
            case "402":
            case "503":
                this.statusView.setTextColor(this.getContext().getResources().getColor(R.color.color_C2));
                this.iconView.setImageResource(R.mipmap.icon_recharge_fail);
                break;
            case "306":
                this.statusView.setTextColor(this.getContext().getResources().getColor(R.color.color_B2));
                this.iconView.setImageResource(R.mipmap.icon_recharge_fail);
                this.finishButton.setText("重试下单");
                break;
            // An unrecognised code replaces the server's display text with "未知状态" and is styled
            // like the failure group.
            default:
                this.statusView.setText("未知状态");
                this.statusView.setTextColor(this.getContext().getResources().getColor(R.color.color_C2));
                this.iconView.setImageResource(R.mipmap.icon_recharge_fail);
        }
        // The icon is made visible in every case, once a status has been rendered.
        this.iconView.setVisibility(View.VISIBLE);
    }

    private void bindListeners() {
        // Relies on initViews having already looked up finishButton.
        this.finishButton.setOnClickListener(new RechargeResultClickListener(this));
    }

    @Override
    protected void initContent(Bundle savedInstanceState) {
        // initViews must run first so the status views and finishButton exist when later steps use
        // them.
        initViews();
        syncOrderStatus();
        bindListeners();
    }

    @Override
    public int getLayoutId() {
        return R.layout.new_activity_recharge_result;
    }
}
