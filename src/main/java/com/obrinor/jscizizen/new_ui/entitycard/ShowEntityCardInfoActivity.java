/*
 * Shows a TsmCard that arrives in the cardInfo extra and connects the recharge and
 * transaction-record buttons to their listeners. initContent finds the views before loadCardInfo,
 * which closes the screen when the extra is missing. openRecharge passes the same card on to
 * RechargeActivity as a TR recharge.
 */
package com.obrinor.jscizizen.new_ui.entitycard;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.obrinor.jscizizen.R;
import com.obrinor.jscizizen.new_ui.main.recharge.RechargeActivity;
import com.obrinor.justgo.lib.base.BaseActivity;
import com.obrinor.justgo.lib.view.TrafficCardView;
import com.obrinor.justgo.nfc.entity.TsmCard;

/**
 * @Title:ShowEntityCardInfoActivity
 * @Package:com.obrinor.jscizizen.new_ui.entitycard
 * @Description: 显示卡片信息的activity
 */
public class ShowEntityCardInfoActivity extends BaseActivity {

    private TrafficCardView trafficCardView;
    private TextView transRecordsButton;
    private TextView rechargeButton;
    TsmCard card;

    /**
     * 打开充值页面
     */
    final void openRecharge() {
        // card is null until loadCardInfo has run. payType "recharge" and cardType "TR" are fixed
        // for every call.
        Intent intent = new Intent(getContext(), RechargeActivity.class);
        intent.putExtra("payType", "recharge");
        intent.putExtra("cardType", "TR");
        intent.putExtra("cardInfo", card);
        openActivity(intent);
    }

    private void loadCardInfo() {

        card = (TsmCard) getIntent().getSerializableExtra("cardInfo");
        if (card == null) {
            showToast("无效的卡片信息");
            activity.finish();
            // Returning after finish keeps attachActivity and showCard from running with a null
            // card.
            return;
        }

        trafficCardView.attachActivity(this);
        trafficCardView.showCard(card);
    }

    @Override
    protected void initContent(Bundle savedInstanceState) {
        toolbar.setTitleText("卡片信息");
        trafficCardView = findViewById(R.id.entity_card_info);
        transRecordsButton = findViewById(R.id.btn_show_trans_records);
        rechargeButton = findViewById(R.id.btn_start_recharge);
        rechargeButton.setOnClickListener(new BackClickListener(this));
        transRecordsButton.setOnClickListener(new TransactionRecordClickListener(this));
        // Called last, because it uses trafficCardView, which must already be found.
        loadCardInfo();
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_show_entity_card;
    }
}
