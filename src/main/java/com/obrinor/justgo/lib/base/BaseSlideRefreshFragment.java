/*
 * Base for slide-refresh fragments: the final initContent optionally inflates a toolbar and
 * installs it as the refresh layout's header, then hands the same arguments to
 * initContentAfterToolbar, the subclass's only content hook. Launch helpers gate activity starts
 * on login and show the login dialog instead when no user is signed in.
 */
package com.obrinor.justgo.lib.base;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.common.DialogUtils;
import app.common.LoginGuard;
import app.fragment.SlideRefreshFragment;

import com.obrinor.jscizizen.R;
import com.obrinor.justgo.lib.view.MyToolbar;
import com.obrinor.justgo.lib.view.slide.SlideRefreshLayout;

/**
 * 基本Fragment基类
 *
 */
public abstract class BaseSlideRefreshFragment extends SlideRefreshFragment {

    /**
     * toolbar.如果该Fragment需要有toolbar，可以在初始化的时候直接设置toolbar按钮文字、显示方式等
     */
    protected MyToolbar toolbar;
    

    protected View toolbarUnderline;

    @Override
    protected final void initContent(Bundle savedInstanceState, ViewGroup hostView, SlideRefreshLayout refreshLayout, View headerView) {
        if (shouldShowToolbar()) {
            // Inflated with no parent; when shouldShowToolbar returns false this is skipped and
            // toolbar stays null for the subclass.
            toolbar = (MyToolbar) LayoutInflater.from(getContext()).inflate(R.layout.layout_mytoolbar,null);
            setHeaderView(toolbar);
        }

        initContentAfterToolbar(savedInstanceState, hostView, refreshLayout, headerView);
    }

    /**
     * Called after the toolbar is in place, so subclasses can configure toolbar here when it is
     * shown.
     */
    protected abstract void initContentAfterToolbar(Bundle savedInstanceState,  ViewGroup hostView, SlideRefreshLayout refreshLayout, View headerView);

    /**
     * Toolbar是否可见，默认可见
     *
     * @return 当前Fragment的Toolbar是否可见
     */
    protected boolean shouldShowToolbar() {
        return true;
    }

    /**
     * 启动指定Activity，如果登录未登陆，会提示去登录
     */
    protected void startActivitySafely(Intent intent) {
        if (LoginGuard.isLoggedIn(getContext())) {
            startActivity(intent);
        } else {
            //没有登录，那么显示去登录提示框
            DialogUtils.showLoginDialog(getContext());
        }
    }

    /**
     * 以安全的方式启动指定Activity，如果登录未登陆，会提示去登录
     */
    protected void startActivityForResultSafely(Intent intent, int requestCode) {
        // When not logged in nothing starts and no result for requestCode arrives.
        if (LoginGuard.isLoggedIn(getContext())) {
            startActivityForResult(intent, requestCode);
        } else {
            //没有登录，那么显示去登录提示框
            DialogUtils.showLoginDialog(getContext());
        }
    }
}
