/*
 * Base screen for the payment UI. onCreate runs a fixed setup sequence and hands each stage to
 * subclass hooks, and postRequest sends form posts through the HTTP client with this activity as
 * the response listener. Every instance files its requests under its simple class name, so the
 * back key, the title bar back view and onDestroy can all cancel them. One static handler on the
 * main looper is shared by every subclass: each activity registers itself as its listener on
 * create and on resume, and messages reach the subclass through handleMessage. Extras are never
 * null after creation, and the loading dialog is built once per activity.
 */
package com.velrorio.pay.ui.base;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Looper;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.velrorio.pay.R;
import com.velrorio.pay.app.config.AppConfig;
import com.velrorio.pay.ui.statusbar.StatusBarUtils;
import com.velrorio.pay.ui.dialog.LoadingDialog;
import com.velrorio.pay.ui.thread.UIHandler;
import com.velrorio.pay.utils.AppManager;
import com.velrorio.pay.utils.NetworkUtils;
import com.velrorio.pay.utils.ui.ViewUtils;

import sdk.core.base.request.ApiResult;
import sdk.core.base.util.HttpClient;
import sdk.core.base.util.ResponseListener;
import com.obrinor.weconexbaselibrary.utils.LogUtils;
import sdk.common.core.util.ToastUtils;

import java.util.Map;

public abstract class CommonBaseActivity extends FragmentActivity implements ResponseListener {


    /**
     * Simple class name of the concrete subclass, used as the log tag and as the key for posting
     * and cancelling requests; two instances of one subclass share this key.
     */
    protected final String tag = getClass().getSimpleName();

    /**
     * 上下文
     */
    public Context context = null;
    /**
     * 传递数据
     */
    protected Intent intent = null;
    public Bundle extras = null;
    /**
     * 标题信息
     */

    protected String title = null;
    /**
     * 自定义loading动画
     */

    public LoadingDialog loadingDialog = null;


    /**
     * Static, so a single handler on the main thread is shared by every instance of every
     * subclass.
     */
    protected static UIHandler uiHandler = new UIHandler(Looper.getMainLooper());


    private void initWindow() {
        // Android requires requestWindowFeature before any content view is set, and onCreate calls
        // this before initViews.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        this.context = this;
        AppManager.getInstance().addActivity(this);
        this.intent = this.getIntent();
        this.extras = intent.getExtras();
        StatusBarUtils.setStatusBarColor(this.context, getResources().getColor(R.color.main_header_bg_color));
        // Replaces absent extras with an empty bundle, so subclasses can read extras without null
        // checks.
        if (extras == null) {
            this.extras = new Bundle();
        }
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(context, R.style.loading_dialog);
        }
    }

    private void checkNetwork() {
        if (!NetworkUtils.isConnected(this.context)) {
            ToastUtils.show(context, "请检查网络");
        }
    }

    private void registerMessageCallback() {
        uiHandler.setListener(new ActivityMessageCallback(this));
    }


    /**
     * 根据id获取view对象
     *
     * @param resId
     */
    public <T extends View> T findView(int resId) {
        return ViewUtils.findView(this, resId);
    }

    protected void setTitleRes(int title) {
        ((TextView) this.findViewById(R.id.title_content)).setText(title);
    }


    /**
     * Does nothing on layouts that lack the back view.
     */
    public void bindBackButton() {
        if (findViewById(R.id.action_bar_back) != null) {
            findViewById(R.id.action_bar_back).setOnClickListener(new BackClickListener(this));
        }
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        ToastUtils.cancel();
        LogUtils.d(tag, "取消请求");
        // Pending requests for this screen are cancelled by tag when back is pressed.
        ApiResult.cancelRequest(tag);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onCreate(Bundle arg0) {
        super.onCreate(arg0);
        // Order matters: the window and extras are ready before initData reads them, the handler
        // listener is set before views and events exist, and loadData runs last, once the views
        // are built.
        this.initWindow();
        this.initData(arg0);
        this.registerMessageCallback();
        this.checkNetwork();
        this.initViews();
        this.initEvents();
        this.loadData();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ToastUtils.cancel();
        ApiResult.cancelRequest(tag);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registers again because the handler is static and shared, and another activity may have
        // set its own listener while this one was in the background.
        this.checkNetwork();
        this.registerMessageCallback();
    }

    /**
     * 数据初始化
     *
     * @param savedInstanceState
     */
    protected abstract void initData(Bundle savedInstanceState);

    protected void setTitleText(String title) {
        ((TextView) this.findViewById(R.id.title_content)).setText(title);
    }

    /**
     * 网络请求
     *
     * @param endpoint  网络请求方法名
     * @param paramsMap 请求参数
     */
    public void postRequest(String endpoint, Map<String, String> paramsMap) {
        // Adds _version to the caller's map, so the map must be mutable and still holds that entry
        // after the call.
        paramsMap.put("_version", AppConfig.sdkVersion);
        // For example, endpoint "login" yields baseUrl + "login" + pageSuffix; the endpoint is
        // also passed to the client on its own.
        String uri = AppConfig.baseUrl + endpoint + AppConfig.pageSuffix;
        if (NetworkUtils.isConnected(context)) {
            // only the parameter names are logged, values may be sensitive
            Log.d(endpoint + " sdk", paramsMap.keySet().toString());
            // This activity receives the response as the listener, and tag lets onBackPressed and
            // onDestroy cancel the request.
            HttpClient.post(this, endpoint, this, paramsMap, uri, tag);
        } else {
            ToastUtils.show(context, getResources().getString(R.string.no_internet));
        }

    }

    /**
     * 组件初始化
     */
    protected abstract void initViews();

    /**
     * 事件处理
     */
    protected abstract void initEvents();

    /**
     * handler消息处理
     */
    protected abstract void handleMessage(Message msg);

    /**
     * 数据加载
     */
    protected abstract void loadData();
}
