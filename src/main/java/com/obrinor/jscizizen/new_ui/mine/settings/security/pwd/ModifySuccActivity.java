/*
 * Shows the page opened by the set, reset and change callbacks after a successful request, with a
 * toolbar title and a single back view. Tapping that view finishes this activity; the callback
 * that opened this page has already finished the password form.
 */
package com.obrinor.jscizizen.new_ui.mine.settings.security.pwd;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.obrinor.jscizizen.R;
import com.obrinor.justgo.lib.base.BaseActivity;

/**
 * 设置密码成功页面
 */
public class ModifySuccActivity extends BaseActivity implements View.OnClickListener {
    private TextView backView;

    private void initViews() {
        backView = (TextView) findViewById(R.id.tv_goto_back);
        backView.setOnClickListener(this);
    }

    /**
     * 初始化内容
     *
     * @param savedInstanceState 屏幕方向改变时保存的数据
     */
    @Override
    protected void initContent(Bundle savedInstanceState) {
        toolbar.setTitleText("设置成功");
        toolbarUnderline.setVisibility(View.VISIBLE);
        initViews();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_goto_back:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * 获取布局文件
     */
    @Override
    public int getLayoutId() {
        return R.layout.new_activity_modify_succ;
    }
}
