/*
 * Shows the NFC transit card agreement screen: it finds the open-card button, the agreement
 * checkbox and the protocol link, and attaches to each a listener that is built with this
 * activity.
 */
package com.obrinor.jscizizen.new_ui.main.nfccard;

import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.TextView;

import com.obrinor.jscizizen.R;
import com.obrinor.justgo.lib.base.BaseActivity;

/**
 * @Description: 开卡协议
 */
public class OpenCardIntroduceActivity
extends BaseActivity {
    /**
     * Package-private, unlike protocolView, so that same-package classes given this activity can
     * read these two views; initContent is the only place any of the three is assigned.
     */
    CheckBox agreeBox;
    TextView openCardView;
    private TextView protocolView;

    @Override
    protected void initContent(Bundle savedInstanceState) {
        toolbar.setTitleText("NFC交通卡");

        openCardView = (TextView) findViewById(R.id.tv_open_card);
        agreeBox = (CheckBox) findViewById(R.id.cb_agree);
        protocolView = (TextView) findViewById(R.id.tv_protocol);

        // 设置监听事件
        agreeBox.setOnClickListener(new ProtocolCheckClickListener(this));
        protocolView.setOnClickListener(new OpenCardProtocolClickListener(this));
        openCardView.setOnClickListener(new OpenCardNextClickListener(this));
    }

    @Override
    public int getLayoutId() {
        return R.layout.new_activity_open_card1;
    }
}
