/*
 * Shows the user service agreement screen: it titles the toolbar, shows the underline, and makes
 * one layout row open the agreement web page through UserAgreementClickListener.
 */
package com.obrinor.jscizizen.new_ui.mine.settings.protocol;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.obrinor.jscizizen.R;
import com.obrinor.justgo.lib.base.BaseActivity;

/**
 * <p>
 * 描述： 用户协议页。
 */
public class AgreementActivity extends BaseActivity {

    private RelativeLayout agreementLayout;

    @Override
    public int getLayoutId() {

        return R.layout.new_activity_user_guid;
    }

    @Override
    protected void initContent(Bundle savedInstanceState) {
        //设置页面标题
        toolbar.setTitleText("用户服务协议");
        //标题下划线
        toolbarUnderline.setVisibility(View.VISIBLE);
        agreementLayout=(RelativeLayout)findViewById(R.id.rl_user_agreement);
        // The listener keeps this activity so it can build the intent and start the web view from
        // it.
        agreementLayout.setOnClickListener(new UserAgreementClickListener(this));
    }

}
