/*
 * Base for slide-refresh activities with a toolbar header: the final initLayout builds the
 * optional toolbar and underline as header views, styles the toolbar white with a black title,
 * then calls the subclass's initContent with the same arguments. Launch helpers start an activity
 * only when LoginGuard reports a logged-in user and otherwise show the login dialog.
 */
package com.obrinor.justgo.lib.base;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.common.DialogUtils;
import app.common.LoginGuard;
import sdk.core.ui.activity.SlideRefreshActivity;

import com.obrinor.jscizizen.R;
import com.obrinor.justgo.lib.view.MyToolbar;
import com.obrinor.justgo.lib.view.slide.SlideRefreshLayout;

/**
 * Android标准Activity基类
 */
public abstract class BaseToolbarActivity extends SlideRefreshActivity {

    /**
     * toolbar.如果该Activity需要有toolbar，可以在初始化的时候直接设置toolbar按钮文字、显示方式等
     */
    protected MyToolbar toolbar;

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
        // Returns a color resource id, matching the toolbar background set in initLayout.
        return R.color.toorbar_color_white;
    }

    @Override
    protected final void initLayout(Bundle savedInstanceState, ViewGroup hostView, SlideRefreshLayout refreshLayout, View headerView) {
        if (shouldShowToolbar()) {
            toolbar = (MyToolbar) LayoutInflater.from(this).inflate(R.layout.layout_mytoolbar,null);
            // The toolbar is set as the header before the underline layout is added, so the
            // underline is added after it.
            setHeaderView((View) toolbar);
            toolbarUnderline = addHeaderLayout(R.layout.layout_toobar_line);

            toolbar.setToolbarBackGround(R.color.toorbar_color_white);
            toolbar.setTitleTextColor(Color.BLACK);
        }

        // Runs whether or not the toolbar was built; when shouldShowToolbar is false both toolbar
        // and toolbarUnderline stay null.
        initContent(savedInstanceState, hostView, refreshLayout, headerView);
    }

    /**
     * 初始化Activity内容
     *
     * @param savedInstanceState Activity之前保存的状态，可能为空
     */
    protected abstract void initContent(Bundle savedInstanceState, ViewGroup hostView, SlideRefreshLayout refreshLayout, View headerView);

    /**
     * Toolbar是否可见，默认可见
     *
     * @return 当前Activity的Toolbar是否可见
     */
    protected boolean shouldShowToolbar() {
        return true;
    }

    /**
     * 启动Activity，如果未登陆就进行登陆操作
     */
    @Override
    protected void startActivityIfPermitted(Intent intent) {
        if (LoginGuard.isLoggedIn(this)) {
            startActivity(intent);
        } else {
            //没有登录，那么显示去登录提示框
            DialogUtils.showLoginDialog(this);
        }
    }

    /**
     * Without login the intent is not started and the caller receives no result.
     */
    protected void startActivityForResultSafely(Intent intent, int requestCode) {
        if (LoginGuard.isLoggedIn(this)) {
            startActivityForResult(intent, requestCode);
        } else {
            //没有登录，那么显示去登录提示框
            DialogUtils.showLoginDialog(this);
        }
    }
}
