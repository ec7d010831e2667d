/*
 * Hosts the app's main tabbed screen, with a home tab and a mine tab, and wires up the app-wide
 * helpers it depends on. initContent styles the window and starts location and the permission
 * request only when a non-empty agreement version is stored. It then clears the cached NFC city
 * configs, initialises the BLE scanner, service manager and issue-card services, and registers the
 * receivers. onStart sends two product requests, and their callbacks refill NfcConfigRepo and
 * toast any failure. onDestroy undoes the bindings and registrations under the same conditions,
 * and a delayed UpdateIntentRunnable shows update dialogs carried in the launch intent.
 */
package com.obrinor.jscizizen.new_ui.main;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;

import com.obrinor.jscizizen.R;
import com.obrinor.jscizizen.issuecard.IssueCardHandler;
import com.obrinor.jscizizen.location.LocationManager;
import com.obrinor.jscizizen.net.JustGoHttp;
import com.obrinor.jscizizen.net.business.IApiService;
import com.obrinor.jscizizen.net.business.basic.agreement.QueryAgreementVersionResult;
import com.obrinor.jscizizen.net.business.basic.version.QueryAppVersionResult;
import com.obrinor.jscizizen.new_ui.main.common.HomeFragment;
import com.obrinor.jscizizen.new_ui.main.common.MineFragment;
import com.obrinor.jscizizen.new_ui.main.notice.RealNameNoticeDialog;
import com.obrinor.weconexbaselibrary.utils.LogUtils;

import app.ble.scan.BleScanner;
import app.common.MobileInfoUtil;
import app.common.PermissionUtils;
import app.ui.agreement.AgreementManager;
import app.ui.version.VersionManager;
import app.nfc.config.NfcConfigRepo;
import app.service.bind.ServiceManager;
import app.storage.UserPrefs;
import app.broadcast.BroadcastManager;
import app.ui.adapter.FragmentAdapter;
import app.ui.adapter.FragmentHost;
import app.kit.ui.tab.TabActivity;
import wallet.nfc.CmccWalletOperator;

public class JsyktMainActivity extends TabActivity {
    private RealNameNoticeDialog noticeDialog;

    /**
     * Requested in initContent only when an agreement version is stored, and only if any of them
     * is not already granted; request code 1 goes with the request.
     */
    private String[] requiredPermissions = new String[] {
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE
    };

    /**
     * 初始界面
     */
    private int initialTab = 0;
    /** 登录界面的请求码 */
    private int loginRequestCode = 1;

    /**
     * One instance lives as long as the activity, so the receiver registered in initContent is the
     * same object that onDestroy unregisters.
     */
    private BroadcastReceiver logoutReceiver = new LogoutReceiver(this);

    @Override
    protected void initTabs() {
        // Runs every time the tabs are built, so the first-launch flag is already false once this
        // screen has been shown.
        UserPrefs.getInstance(this.getApplicationContext()).setFirstLaunch(false);
        // Tab positions follow the order of addTab calls: home is 0 and mine is 1, so initialTab 0
        // opens on the home tab.
        addTab(HomeFragment.getInstance(), "首页", R.drawable.selector_tab_home);
        addTab(MineFragment.getInstance(), "我的", R.drawable.selector_tab_mine);
        // 选择器文件
        setTabTextSelector(R.drawable.selector_color_tab);
        // 图片大小
        setTabIconSize(46);
        // 文字间距
        setTabTextSpacing(100);
        // 选中项
        selectTab(initialTab);
    }

    @Override
    protected Integer getToolbarColor() {
        return R.color.toorbar_color;
    }

    @Override
    protected void onTabSelected(int postion) {

    }

    @Override
    protected boolean isToolbarEnabled() {
        return false;
    }

    /**
     * 提供适配器
     */
    @Override
    protected FragmentHost createFragmentHost() {
        return new FragmentAdapter(getSupportFragmentManager());
    }

    @Override
    protected void initContent(Bundle savedInstanceState) {
        hideToolbar();
        // setStatusBarColor exists only from API 21, so older devices keep the default status bar;
        // the colour is an opaque ARGB value.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = this.getWindow();
            //设置状态栏颜色
            window.setStatusBarColor(0xff3782ec);
        }

        // A null or empty agreement version skips both location setup and the permission request.
        // onDestroy repeats this exact test before calling LocationManager.destroy, so the two
        // checks must stay the same.
        if (UserPrefs.getInstance(getContext()).getAgreementVersion() != null &&
                UserPrefs.getInstance(getContext()).getAgreementVersion().length() > 0) {
            // 初始化定位管理器
            LocationManager.getInstance().init(getApplicationContext());
            if (!PermissionUtils.hasPermissions(this, requiredPermissions)) {
                // 动态请求权限
                PermissionUtils.requestPermissions(this, requiredPermissions, 1);
            }
        }

        // Cleared configs are written back by the success callbacks of the requests sent from
        // onStart.
        NfcConfigRepo.clearConfigs();
        BleScanner.getInstance(getApplicationContext()).initSdk(getApplicationContext());
        ServiceManager.getInstance().setContext(getApplicationContext());
        // Paired with unbindServices in onDestroy; the download receiver and the logout receiver
        // are likewise registered here and removed there.
        IssueCardHandler.getInstance().bindServices(this);
        // 移动用户：接收和包的应答及和包安装包的下载完成通知
        if (MobileInfoUtil.TYPE_CMCC == MobileInfoUtil.getOperatorType(this)) {
            CmccWalletOperator.getInstance().registerDownloadReceiver(this);
        }
        // 注册Logout事件监听器
        BroadcastManager.getInstance().getOperator(4097).register(this, logoutReceiver);
        // 重置用户卡片张数
        UserPrefs.getInstance(getContext()).setCardNumberSize(-1);

        // 延迟检查启动参数中的更新数据
        new Handler().postDelayed(new UpdateIntentRunnable(this), 500);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == loginRequestCode) {

        } else if (resultCode == HomeFragment.CITY_REQUEST_CODE) {
            // Reloads the home tab's data when a result with HomeFragment.CITY_REQUEST_CODE as its
            // result code comes back.
            HomeFragment.getInstance().refreshData();
        }
    }

    @Override
    protected void onDestroy() {
        // Undoes what initContent set up, under the same conditions, so the bound services and
        // receivers do not stay attached to a destroyed activity.
        super.onDestroy();
        IssueCardHandler.getInstance().unbindServices();
        if (MobileInfoUtil.TYPE_CMCC == MobileInfoUtil.getOperatorType(this)) {
            CmccWalletOperator.getInstance().unregisterDownloadReceiver(this);
        }
        BroadcastManager.getInstance().getOperator(4097).unregister(this, logoutReceiver);

        if (UserPrefs.getInstance(getContext()).getAgreementVersion() != null &&
                UserPrefs.getInstance(getContext()).getAgreementVersion().length() > 0) {
            LocationManager.getInstance().destroy();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // onStart runs each time the activity becomes visible, so both product requests are sent
        // again on every return to this screen. Each one tags with requestTag and passes this
        // activity to its callback for toasts.
        JustGoHttp.http(IApiService.class).getReadCardList(true, requestTag, new ProductCacheCallback(
                this));
        JustGoHttp.http(IApiService.class).querySupportProduct(true, requestTag, new ProductCacheRefreshCallback(this));
    }

    /**
     * Called from UpdateIntentRunnable after the startup delay; a new VersionManager is created
     * for each call.
     */
    void showAppUpdateDialog(QueryAppVersionResult result){
        new VersionManager().showUpdateDialog(this, result);
    }

    /**
     * Called from UpdateIntentRunnable when the launch intent carries agreement data.
     */
    void showAgreementUpdateDialog(QueryAgreementVersionResult result){
        new AgreementManager().showAgreement(this, result);
    }

    /**
     * Returns the versionCode of the package looked up by its fixed name, or 0 when getPackageInfo
     * throws, for example when that package is not installed. Both outcomes are logged under the
     * tag MainActivity.
     */
    private int getWalletVersionCode(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo("com.vivo.wallet", 0);
            int code =  info.versionCode;
            LogUtils.log(
                    "MainActivity",
                    "Wallet version:" + info.versionName + "; " + info.versionCode);
            return code;
        } catch (Exception e) {
            LogUtils.log("MainActivity", "Get PackageInfo error:" + e.toString());
            e.printStackTrace();
            return 0;
        }
    }
}
