/*
 * Opening-method screen. It lets the user open the transit card on the phone or on the SIM, shows
 * only the options the support_type extra allows, and can fetch the city card agreement. The phone
 * path chooses a service class and seType from the manufacturer, requests the card surface and
 * then checks the device through CheckDeviceCallback. The SIM path may first install an operator
 * plugin, then asks IssueCardHandler for an existing card and passes the outcome to
 * TsmCardCallback, which reads and sets the package-visible seType.
 */
package com.obrinor.jscizizen.new_ui.main.nfccard.steps;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obrinor.jscizizen.R;
import com.obrinor.jscizizen.issuecard.IssueCardHandler;
import com.obrinor.jscizizen.net.JustGoHttp;
import com.obrinor.jscizizen.net.business.IApiService;
import com.obrinor.jscizizen.net.business.basic.cardsurface.QueryCardSurfaceRequest;
import com.obrinor.jscizizen.net.business.basic.license.QueryCityLicenseRequest;
import com.obrinor.jscizizen.net.business.order.coupon.QueryCouponListResult;
import com.obrinor.justgo.lib.base.BaseNfcActivity;
import com.obrinor.justgo.nfc.entity.TSMDeviceInfo;

import app.common.MobileInfoUtil;
import app.dornevan.JiangsuCityRegistry;
import app.service.bind.ServiceManager;
import wallet.nfc.ApkInstallOperator;
import wallet.nfc.Logger;

/**
 * @description: 公交卡开卡方式选择框
 */
public class IssuerCardSelectTypeActivity extends BaseNfcActivity implements View.OnClickListener {

    private LinearLayout nfcPhoneLayout;  //手机碰卡布局
    private LinearLayout nfcSimLayout;  //sim碰卡布局

    private ImageView phoneCityLogo;  //手机碰卡城市logo
    private ImageView simCityLogo;   //sim碰卡城市logo

    private TextView openInTerminalView;  //手机碰卡

    private TextView openInSimView;  // sim碰卡
    private TextView detailView;  //详情
    private TextView licenseView;  //开卡协议

    /**
     * Each tap on the detail view flips this value. True means single-line text with the right
     * arrow; false means the full text with the down arrow.
     */
    private boolean detailExpanded = true;   //详情是否单行显示

    /**
     * Any result for this request code ends the screen with RESULT_OK after a notice.
     */
    private static final int REQUEST_OPEN_CARD = 2222;

    private QueryCouponListResult.RowsBean couponRow;

    private ServiceManager nfcDeviceManager;
    private TSMDeviceInfo deviceInfo;

    private String couponNo;
    /**
     * Secure-element type sent with card-surface requests. It is set from the manufacturer here or
     * to a SIM value in TsmCardCallback, and is null until one of those runs.
     */
    String seType = null;

    String couponInfo;

    /**
     * Shows a loading indicator and hands the device check to CheckDeviceCallback. Its only caller
     * runs it after the manufacturer branch has set the service class on ServiceManager.
     */
    private void checkNfcEnabled() {

        showLoading("检测开卡环境...");

        ServiceManager.getInstance().getService().checkDevice(new CheckDeviceCallback(this));

    }

    private void readCouponInfo() {
        Intent intent = getIntent();
        if (intent != null && intent.hasExtra("couponInfo")) {
            couponInfo = intent.getStringExtra("couponInfo");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Code 111 comes from the RechargeActivity started by TsmCardCallback. Only RESULT_OK is
        // passed up, which lets IssuerCardSelectCityActivity close as well.
        if (111 == requestCode) {
            if (-1 == resultCode) {
                setResult(RESULT_OK);
                finish();
            }
        } else if (requestCode == REQUEST_OPEN_CARD) {
            // Reached for every result code of REQUEST_OPEN_CARD, so the notice is shown and
            // RESULT_OK is returned even when that step was cancelled.
            showMessage("若您已提交信息成功，请于次日上午10点30分以后进行开卡操作。");
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_detail:
                detailExpanded = !detailExpanded;
                detailView.setSingleLine(detailExpanded);
                if (detailExpanded) {
                    // setBounds is needed because setCompoundDrawables, unlike the
                    // WithIntrinsicBounds variant, draws nothing without bounds.
                    Drawable drawable = getResources().getDrawable(R.mipmap.right);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    detailView.setCompoundDrawables(null, null, drawable, null);
                } else {
                    Drawable drawable = getResources().getDrawable(R.mipmap.home_icon_down);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    detailView.setCompoundDrawables(null, null, drawable, null);
                }
                break;
            //查询公交开卡协议
            case R.id.city_license_show:
                QueryCityLicenseRequest cityLicenseRequest = new QueryCityLicenseRequest();
                // Uses the city code that CityNextClickListener set globally before this screen
                // opened.
                cityLicenseRequest.setCityCode(JiangsuCityRegistry.getCurrentCity().getCityCode());
                JustGoHttp.http(IApiService.class).queryCityLicense(false, this, cityLicenseRequest, new CityLicenseCallback(this));
                break;
            case R.id.tv_open_card_in_terminal:
                // Uses the same manufacturer grouping as IssuerCardSelectCityActivity, so seType
                // here matches the productTypeCode used to filter cities there. Any other
                // manufacturer gets a message and stops before any request is sent.
                if ("HUAWEI".equals(Build.MANUFACTURER.toUpperCase())
                        || "HONOR".equals(Build.MANUFACTURER.toUpperCase())
                        || "PTAC".equals(Build.MANUFACTURER.toUpperCase())
                        || "TDTECH".equals(Build.MANUFACTURER.toUpperCase())) {
                    ServiceManager.getInstance().setServiceClass(IssueCardHandler.huaweiService);
                    seType = "HW";
                } else if ("OPPO".equals(Build.MANUFACTURER.toUpperCase())) {
                    ServiceManager.getInstance().setServiceClass(IssueCardHandler.oppoService);
                    seType = "OP";
                } else if ("VIVO".equals(Build.MANUFACTURER.toUpperCase())) {
                    ServiceManager.getInstance().setServiceClass(IssueCardHandler.vivoService);
                    seType = "VO";
                } else {
                    showMessage("当前不支持此 " + Build.MANUFACTURER.toUpperCase() + " 手机开卡");
                    return;
                }

                // Requests the card surface for this city and seType first, then starts the device
                // check.
                requestCardSurface(JiangsuCityRegistry.getCurrentCity().getCityCode(), seType);
                checkNfcEnabled();
                break;
            case R.id.tv_open_card_in_sim:
                // 电信用户需先安装电信开卡插件
                if (10000 == MobileInfoUtil.getOperatorType(getContext())) {
                    // A thrown check is only logged, and the flow continues to the SIM card lookup
                    // as if the plugin were present.
                    try {
                        boolean installed = ApkInstallOperator.isPackageInstalled(getContext(), "chinatelecom.mwallet.open");
                        if (!installed) {
                            Logger.log("select sim type, no ctcc opennfc exist...");
                            showMessage("没有电信插件, 准备安装");
                            ApkInstallOperator.installOpenNfc(getContext());
                            // Returning here means the user must tap again once the install is
                            // done.
                            return;
                        }
                    } catch (Exception e) {
                        Logger.log("connect to ctcc service fail..." + e.getMessage());
                    }
                }

                // TsmCardCallback dismisses this indicator on both success and failure.
                showLoading("检测开卡环境...");

                // 检测SIM卡中是否已有公交卡
                IssueCardHandler.getInstance().cancelCard(getContext(), new TsmCardCallback(this));

                break;
        }
    }

    @Override
    protected void initContent(Bundle savedInstanceState) {
        toolbar.setTitleText("选择开通方式");

        nfcPhoneLayout = findViewById(R.id.rl_open_nfc_phone);
        nfcSimLayout = findViewById(R.id.rl_open_nfc_sim);
        phoneCityLogo = findViewById(R.id.iv_city_logo_phone);
        simCityLogo = findViewById(R.id.iv_city_logo_sim);

        openInTerminalView = findViewById(R.id.tv_open_card_in_terminal);
        openInSimView = findViewById(R.id.tv_open_card_in_sim);

        detailView = findViewById(R.id.tv_detail);
        licenseView = findViewById(R.id.city_license_show);

        readCouponInfo();

        openInTerminalView.setOnClickListener(this);
        openInSimView.setOnClickListener(this);
        detailView.setOnClickListener(this);
        licenseView.setOnClickListener(this);

        // Both logos use the current city's small icon, so the global city code must already be
        // set when this screen opens.
        phoneCityLogo.setImageResource(JiangsuCityRegistry.getCurrentCity().getSmallIconRes());
        simCityLogo.setImageResource(JiangsuCityRegistry.getCurrentCity().getSmallIconRes());

        // support_type is the joined string from the city step, for example "HW,CT,". Substring
        // checks decide which layouts show, so that value shows both. Without the extra, the
        // screen closes at once.
        String supportType = getIntent().getStringExtra("support_type");
        if (!TextUtils.isEmpty(supportType)) {
            if (supportType.contains("HW") || supportType.contains("VO") || supportType.contains("OP")) {
                nfcPhoneLayout.setVisibility(View.VISIBLE);
            }
            if (supportType.contains("CT") || supportType.contains("CM")) {
                nfcSimLayout.setVisibility(View.VISIBLE);
            }
        } else {
            finish();
        }

    }

    /**
     * Package-visible so TsmCardCallback can request the surface for the SIM seType. Each call
     * sends a new request with its own CardSurfaceCallback.
     */
    final void requestCardSurface(String cityCode, String productType) {
        QueryCardSurfaceRequest cardSurfaceRequest = new QueryCardSurfaceRequest();
        cardSurfaceRequest.setCityCode(cityCode);
        cardSurfaceRequest.setProductType(productType);
        JustGoHttp.http(IApiService.class).getCardSurface(false, hostActivity, cardSurfaceRequest, new CardSurfaceCallback(this, cityCode, productType));
    }

    @Override
    public int getLayoutId() {
        return R.layout.new_framelayout_selectcard_type;
    }

    @Override
    protected void onServiceReady() {
    }

}
