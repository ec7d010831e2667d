/*
 * Base for lazily loaded fragments: getLayoutId is final and always supplies the shared base
 * layout, and initViews fills it by finding the toolbar and containers, inflating the subclass
 * content from getContentLayoutId into the content area, then calling initContent. Subclasses
 * therefore provide content only through getContentLayoutId and initContent, and launch activities
 * through the login-gated helpers, which show the login dialog instead of starting anything when
 * no user is signed in.
 */
package com.obrinor.justgo.lib.base;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import app.common.DialogUtils;
import app.common.LoginGuard;
import app.fragment.LazyFragment;

import com.obrinor.jscizizen.R;
import com.obrinor.justgo.lib.view.MyToolbar;

/**
 * 基本Fragment基类
 *
 */
public abstract class BaseFragment extends LazyFragment {

    /**
     * toolbar.如果该Fragment需要有toolbar，可以在初始化的时候直接设置toolbar按钮文字、显示方式等
     */
    protected MyToolbar toolbar;
    /**
     * 内容布局
     */
    protected LinearLayout contentLayout;

    protected LinearLayout fragmentLayout;

    /**
     * 初始化View
     *
     * @param root               Fragment根布局（通过该布局查找子布局，按钮等界面元素）
     * @param savedInstanceState Fragment之前保存的状态，可能为空
     */
    @Override
    protected void initViews(View root, Bundle savedInstanceState) {
        // When isToolbarVisible returns false the toolbar field stays null, so subclasses that
        // hide it must not touch it.
        if (isToolbarVisible()) {
            toolbar = (MyToolbar) root.findViewById(R.id.base_toolbar);
            toolbar.setVisibility(View.VISIBLE);
        }

        fragmentLayout = (LinearLayout) root.findViewById(R.id.ll_base_fragment);

        contentLayout = (LinearLayout) root.findViewById(R.id.ll_base_content);
        // Inflated with no parent, so the content root's layout_ attributes are not applied and
        // addView's default LinearLayout params are used.
        contentLayout.addView(LayoutInflater.from(getContext()).inflate(getContentLayoutId(), null));

        initContent(root, savedInstanceState);
    }

    /**
     * 初始化Fragment所需要的内容
     *
     * @param root               Fragment根布局（通过该布局查找子布局，按钮等界面元素）
     * @param savedInstanceState Fragment之前保存的状态，可能为空
     */
    protected abstract void initContent(View root, Bundle savedInstanceState);

    protected abstract int getContentLayoutId();

    /**
     * Toolbar是否可见，默认可见
     *
     * @return 当前Fragment的Toolbar是否可见
     */
    protected boolean isToolbarVisible() {
        return true;
    }

    /**
     * 刷新界面数据，子类按需覆盖
     */
    protected void refreshView() {
    }

    /**
     * Returns the ll_base_fragment container, null before initViews runs.
     */
    protected LinearLayout getFragmentLayout() {
        return fragmentLayout;
    }

    /**
     * 启动指定Activity，如果登录未登陆，会提示去登录
     */
    public void startActivitySafely(Intent intent) {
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
        if (LoginGuard.isLoggedIn(getContext())) {
            startActivityForResult(intent, requestCode);
        } else {
            //没有登录，那么显示去登录提示框
            DialogUtils.showLoginDialog(getContext());
        }
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.activity_base;
    }
}
