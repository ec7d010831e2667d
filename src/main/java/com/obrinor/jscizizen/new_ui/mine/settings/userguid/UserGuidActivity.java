/*
 * Sets up the FAQ guide screen: getLayoutId supplies its layout, and initContent titles the
 * toolbar, shows its underline and wires the terminal-guide row to a TerminalGuideClickListener
 * that opens the FAQ web page.
 */
package com.obrinor.jscizizen.new_ui.mine.settings.userguid;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.obrinor.jscizizen.R;
import com.obrinor.justgo.lib.base.BaseActivity;

/**
 * 功能：常见问题引导页
 */
public class UserGuidActivity extends BaseActivity {

    // 手机终端
    private RelativeLayout        terminalGuideLayout;
    // 其他问题
    private RelativeLayout     otherGuideLayout;

    @Override
    public int getLayoutId() {
        return R.layout.new_activity_user_guid;
    }

    @Override
    protected void initContent(Bundle savedInstanceState) {
        toolbar.setTitleText("常见问题");
        toolbarUnderline.setVisibility(View.VISIBLE);
        // 手机终端
        terminalGuideLayout = (RelativeLayout) findViewById(R.id.rl_terminal_guide);
        // The listener keeps this activity so it can build the intent from its context and start
        // it.
        terminalGuideLayout.setOnClickListener(new TerminalGuideClickListener(this));
    }
}
