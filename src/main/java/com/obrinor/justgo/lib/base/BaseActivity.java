/*
 * Base for toolbar screens: the final onCreate builds a shared frame of toolbar, underline and
 * content container, registers the activity in ActivityStack, then asks the subclass for its
 * layout and contents. Subclasses plug in only through getLayoutId, called during onCreate before
 * initContent, and initContent, called last, so fields a subclass sets in getLayoutId are ready in
 * initContent. It also gates activity launches on login, showing the login dialog instead of
 * starting anything when no user is signed in.
 */
package com.obrinor.justgo.lib.base;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import app.common.DialogUtils;
import app.common.LoginGuard;
import sdk.core.ui.base.BaseCoreActivity;

import com.obrinor.jscizizen.R;
import com.obrinor.jscizizen.activity.ActivityStack;
import com.obrinor.justgo.lib.view.MyToolbar;

/**
 * Android标准Activity基类
 */
public abstract class BaseActivity extends BaseCoreActivity {

    /**
     * toolbar.如果该Activity需要有toolbar，可以在初始化的时候直接设置toolbar按钮文字、显示方式等
     */
    public MyToolbar toolbar;
    /**
     * 内容布局
     */
    protected LinearLayout contentLayout;
    /**
     * Toolbar下方的分割线
     */
    protected View toolbarUnderline;

    /**
     * {@inheritDoc}
     * <p>
     * 默认状态栏颜色白色
     *
     * @return 状态栏颜色
     */
    @Override
    protected Integer getStatusBarColor() {
        // Returns a color resource id, not a resolved color value.
        return R.color.toorbar_color_white;
    }

    /**
     * 启动Activity，如果登录未登陆，会提示去登录
     */
    public void startActivityForResultSafely(Intent intent, int requestCode) {
        // When not logged in the intent is dropped, not queued, and the caller gets no result for
        // requestCode.
        if (LoginGuard.isLoggedIn(this)) {
            startActivityForResult(intent, requestCode);
        } else {
            //没有登录，那么显示去登录提示框
            DialogUtils.showLoginDialog(this);
        }
    }

    /**
     * 启动Activity，如果登录未登陆，会提示去登录
     */
    @Override
    public void startActivityIfPermitted(Intent intent) {
        if (LoginGuard.isLoggedIn(this)) {
            startActivity(intent);
        } else {
            //没有登录，那么显示去登录提示框
            DialogUtils.showLoginDialog(this);
        }
    }

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base);
        //把加载好的activity添加到堆栈
        ActivityStack.getInstance().push(this);
        // The toolbar is looked up and styled below even when isToolbarVisible returns false, so
        // the field is set regardless of visibility.
        toolbar = (MyToolbar) findViewById(R.id.base_toolbar);
        if (isToolbarVisible()) {
            toolbar.setVisibility(View.VISIBLE);
        }

        toolbar.setToolbarBackGround(R.color.toorbar_color_white);
        toolbar.setTitleTextColor(Color.BLACK);
        toolbarUnderline = findViewById(R.id.toolbar_underline);
        
        contentLayout = (LinearLayout) findViewById(R.id.ll_base_content);
        // Inflated against contentLayout without attaching, so the layout's root params are
        // resolved for a LinearLayout, then added explicitly.
        contentLayout.addView(LayoutInflater.from(this).inflate(getLayoutId(), contentLayout,
                false));
        if (getIntent() == null) {
            showHint("应用异常");
            finish();
        }
        setTransparentStatusBar();
        // setStatusBarColor exists only from API 21.
        if (Build.VERSION.SDK_INT >= 21) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.white));
        }

        initContent(savedInstanceState);
    }

    protected boolean shouldShowBackButton() {
        return false;
    }

    /**
     * 初始化Activity内容
     *
     * @param savedInstanceState Activity之前保存的状态，可能为空
     */
    protected abstract void initContent(Bundle savedInstanceState);

    public abstract int getLayoutId();

    /**
     * Toolbar是否可见，默认可见
     *
     * @return 当前Activity的Toolbar是否可见
     */
    protected boolean isToolbarVisible() {
        return true;
    }
}
