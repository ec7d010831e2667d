/*
 * Builds the home screen. initContent wires the click handlers, sizes the banner and info image
 * from the display, may start location, and calls refreshData, which sends one banner query and
 * two notice queries for the saved city. Results come back through BannerRequestCallback and
 * NoticeRequestCallback, which write into this fragment's package-visible views and lists, while
 * MainLocationListener saves a located city and calls refreshData again. onClick routes each tile
 * to its screen, two of them behind a login check, and onStart refreshes the city label and
 * unread-news dot from preferences.
 */
package com.obrinor.jscizizen.new_ui.main.common;

import android.content.Intent;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obrinor.jscizizen.R;
import com.obrinor.jscizizen.location.LocationCallback;
import com.obrinor.jscizizen.location.LocationManager;
import com.obrinor.jscizizen.net.JustGoHttp;
import com.obrinor.jscizizen.net.business.IApiService;
import com.obrinor.jscizizen.net.business.basic.banner.QueryBannerRequest;
import com.obrinor.jscizizen.net.business.basic.banner.QueryBannerResult;
import com.obrinor.jscizizen.net.business.basic.notice.QueryNoticeRequest;
import com.obrinor.jscizizen.net.business.basic.notice.QueryNoticeResult;
import com.obrinor.jscizizen.new_ui.entitycard.ScanEntityCardActivity;
import com.obrinor.jscizizen.new_ui.main.information.MoreInformationActivity;
import com.obrinor.jscizizen.new_ui.main.location.PositionActivity;
import com.obrinor.jscizizen.new_ui.main.news.NewsActivity;
import com.obrinor.jscizizen.new_ui.main.news.NewsInfoActivity;
import com.obrinor.jscizizen.new_ui.main.qrcode.BusQRCodeActivity;
import com.obrinor.jscizizen.new_ui.main.recharge.RechargeActivity;
import com.obrinor.jscizizen.new_ui.main.servernetstation.ServerNetStationActivity;
import com.obrinor.jscizizen.new_ui.mine.cards.toolcards.MyTrafficCardsActivity;
import com.obrinor.jscizizen.new_ui.web.JustGoEventWebActivity;
import com.obrinor.jscizizen.new_ui.web.JustGoInnerWebActivity;
import com.obrinor.justgo.lib.base.BaseFragment;
import com.obrinor.justgo.lib.base.JustGoWebViewActivity;
import com.obrinor.justgo.lib.view.BannerLayout;
import com.obrinor.justgo.lib.view.grid.util.DensityUtils;

import app.dornevan.JiangsuCityRegistry;
import app.common.AppConstants;
import app.common.DialogUtils;
import app.common.LoginGuard;
import app.common.SignUtils;
import app.storage.UserPrefs;
import wallet.nfc.Logger;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class HomeFragment extends BaseFragment implements View.OnClickListener {

    TextView cityView;

    private static HomeFragment instance;

    /**
     * Creates one shared instance on the first call and returns that same object on every later
     * call.
     */
    public static HomeFragment getInstance() {
        if (instance == null) {
            instance = new HomeFragment();
        }
        return instance;
    }



    public static int CITY_REQUEST_CODE = 101;

    /**
     * Created with the fragment, so initContent and registerLocationListener start location with
     * the same listener.
     */
    LocationCallback locationCallback = new MainLocationListener(this);

    BannerLayout bannerLayout;

    TextView newsTitleView;

    TextView infoTitleView;

    List<QueryNoticeResult.NoticeInfo> noticeList = new ArrayList<QueryNoticeResult.NoticeInfo>();

    /**
     * First item of the latest notice response whose type is not "3"; while it is null, taps on
     * the info image do nothing.
     */
    QueryNoticeResult.NoticeInfo currentNotice = null;

    ImageView circleView;

    ImageView infoImage;

    /**
     * Entries behind the banner images, indexed by BannerClickListener at tap time; each banner
     * response replaces the list and may leave it null.
     */
    List<QueryBannerResult.BannerInfo> bannerList = new ArrayList<QueryBannerResult.BannerInfo>();

    /**
     * Image URLs handed to the banner layout, one per bannerList entry, or a single empty string
     * when no banners came back.
     */
    List<String> bannerUrls = new ArrayList<String>();

    /**
     * 请求轮播图
     */
    private void requestBanner() {
        QueryBannerRequest request = new QueryBannerRequest();
        // Uses the saved city, so banners follow the city last located or picked by the user.
        request.setCityCode(JiangsuCityRegistry.getSavedCity(this.getContext()).getCityCode());
        JustGoHttp.http(IApiService.class).queryBanner(true, getBaseActivity(),
                request, new BannerRequestCallback(HomeFragment.this));
    }

    @Override
    public void onClick(View v) {
        Intent i;
        // The tapped view's id selects the destination; ids without a case fall to default and do
        // nothing.
        switch (v.getId()) {
            case R.id.tv_city:
                // City selection and the card list need a logged-in user; otherwise a login dialog
                // opens instead, and the city screen is started for a result under
                // CITY_REQUEST_CODE.
                if (LoginGuard.isLoggedIn(getContext())) {
                    Intent cityI = new Intent(getContext(), PositionActivity.class);
                    startActivityForResult(cityI, CITY_REQUEST_CODE);
                } else {
                    DialogUtils.showLoginDialog(getContext());
                }
                break;
            case R.id.ll_nfc_card:
                if (LoginGuard.isLoggedIn(getContext())) {
                    UserPrefs.getInstance(this.getContext()).getSimCardType();
                    startActivitySafely(new Intent(getContext(), MyTrafficCardsActivity.class));
                } else {
                    DialogUtils.showLoginDialog(getContext());
                }

                break;
            case R.id.ll_qrcode_tichekt:
                startActivitySafely(new Intent(getContext(), BusQRCodeActivity.class));
                break;
            case R.id.tv_more:
                Intent moreIntent = new Intent(getContext(), MoreInformationActivity.class);
                startActivity(moreIntent);
                break;
            case R.id.ll_point_change:
                // Opens the points page in the event web view without a title bar, with the user's
                // saved token appended to the URL as a query parameter.
                i = new Intent(getContext(), JustGoEventWebActivity.class);
                i.putExtra("title", "积分兑换");
                i.putExtra("showTitle", false);
                i.putExtra("override_back", true);
                Logger.error("积分兑换:", "https://portal.example/h5/nfc-equity/#/");
                i.putExtra("url","https://portal.example/h5/nfc-equity/#/?token=" + UserPrefs.getInstance(getContext()).getToken());
                startActivitySafely(i);
                break;
            case R.id.ll_recharge:
                i = new Intent(getContext(), RechargeActivity.class);
                i.putExtra("payType","recharge");
                startActivitySafely(i);
                break;
            case R.id.ll_entity_recharge:
                startActivity(new Intent(getContext(), ScanEntityCardActivity.class));
                break;
            case R.id.ll_line_query:
                i = new Intent(getContext(), JustGoWebViewActivity.class);
                String url = AppConstants.getFaqUrl("HW", "");
                i.putExtra("title", "手机终端交通卡常见问题");
                i.putExtra("url",url);
                startActivity(i);
                break;
            case R.id.ll_money_server:
                // Devices whose upper-cased manufacturer name matches one of four names get the
                // card skin shop with signed parameters from buildUrlParams; all other devices get
                // a static card face help page.
                if ("HUAWEI".equals(Build.MANUFACTURER.toUpperCase()) || "HONOR".equals(Build.MANUFACTURER.toUpperCase()) || "PTAC".equals(Build.MANUFACTURER.toUpperCase()) || "TDTECH".equals(Build.MANUFACTURER.toUpperCase())) {
                    //华为
                    i = new Intent(getContext(), JustGoInnerWebActivity.class);
                    i.putExtra("title","卡面商城");
                    String url2 = "https://cardskin.example:443/com/front/bat/cardskin/demo/1/0/home";
                    i.putExtra("url",url2+buildUrlParams());
                    startActivitySafely(i);
                } else {
                    i = new Intent(getContext(), JustGoWebViewActivity.class);
                    i.putExtra("title", "卡面更换说明");
                    String url3 = "https://portal.example/h5/jsapp/cardface/index.html";
                    i.putExtra("url", url3);
                    startActivity(i);
                }

                break;
            case R.id.ll_server_station:
                startActivity(new Intent(getContext(), ServerNetStationActivity.class));
                break;
            case R.id.iv_news:
                startActivity(new Intent(getContext(), NewsActivity.class));
                break;
            case R.id.iv_zixun_img:
                // A tap before any notice response has set currentNotice is ignored.
                if (currentNotice == null) {
                    return;
                }
                // Content type "1" opens the notice's URL in a web view and "0" shows its text in
                // NewsInfoActivity; any other type, or a type whose matching field is empty, only
                // logs.
                if ("1".equals(currentNotice.getContentType()) && !TextUtils.isEmpty(currentNotice.getContentUrl())) {
                    i = new Intent(getContext(), JustGoWebViewActivity.class);
                    i.putExtra("title", "资讯详情");
                    Logger.error("资讯详情地址:", currentNotice.getContentUrl());
                    i.putExtra("url", currentNotice.getContentUrl());
                    startActivity(i);
                } else if ("0".equals(currentNotice.getContentType()) && !TextUtils.isEmpty(currentNotice.getContentText())) {
                    Intent newsInfoI = new Intent(getContext(), NewsInfoActivity.class);
                    newsInfoI.putExtra("title", "资讯详情");
                    newsInfoI.putExtra("content", currentNotice.getContentText());
                    startActivity(newsInfoI);
                } else {
                    Logger.info("get invalid information");
                }
                break;
            default:
                break;
        }
    }

    /**
     * 获取参数信息,通过签名
     */
    private String buildUrlParams() {
        // Builds the card skin shop's query string from member code, mobile, device model, a
        // provider code chosen by manufacturer, a millisecond timestamp and a signature, followed
        // by fixed version and scene values.
        String uid = UserPrefs.getInstance(getContext()).getMemberCode();
        String mobile = UserPrefs.getInstance(getContext()).getMobile();
        String deviceModel = android.os.Build.MODEL;
        String deviceProvider = null;
        // Manufacturer names are checked in order, each recognised one getting its own provider
        // code and any other "-1"; the second branch matches the same four names as the tile check
        // in onClick.
        if ("XIAOMI".equals(Build.MANUFACTURER.toUpperCase())) {
            deviceProvider = "1";
        } else if ("HUAWEI".equals(Build.MANUFACTURER.toUpperCase()) || "HONOR".equals(Build.MANUFACTURER.toUpperCase()) || "PTAC".equals(Build.MANUFACTURER.toUpperCase()) || "TDTECH".equals(Build.MANUFACTURER.toUpperCase())) {
            deviceProvider = "2";
        } else if ("OPPO".equals(Build.MANUFACTURER.toUpperCase())) {
            deviceProvider = "3";
        } else if ("VIVO".equals(Build.MANUFACTURER.toUpperCase())) {
            deviceProvider = "4";
        } else {
            deviceProvider = "-1";
        }
        String timeStamp = String.valueOf(new Date().getTime());

        // The signature covers uid, mobile and timestamp joined without separators, e.g. uid "u1",
        // mobile "m2" and timestamp "17" are signed as the string "u1m217".
        String sign = SignUtils.sign(getContext(),uid + mobile + timeStamp);

        Logger.info("ori data:" + uid + mobile + timeStamp);
        Logger.info("sign data:" + sign);
        return "?uid=" + uid + "&mobile=" + mobile + "&deviceModel=" + deviceModel + "&deviceProvider=" + deviceProvider + "&timestamp=" + timeStamp + "&sign=" + sign + "&version=01&scene=001001";
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.new_fragment_home;
    }

    /**
     * Caps the info image at one seventh of the display height, using integer division, e.g. 2400
     * px tall gives 342 px.
     */
    private int getMaxImageHeight() {
        Display display = getActivity().getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        return size.y/7;
    }

    private int getScreenWidth() {
        Display display = getActivity().getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        return size.x;
    }


    /**
     * Returns the display width less 60 dp converted to pixels, e.g. 1080 px at a density of 3
     * gives 1080 - 180 = 900; the height is only logged.
     */
    private int getBannerWidth() {
        Display display = getActivity().getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int height = size.y;
        int width = size.x;
        Logger.debug("width * height : " + width + " * " + height);
        return width - DensityUtils.dp2px(getActivity(), 60.0F);
    }

    @Override
    protected void initContent(View v, Bundle savedInstanceState) {
        toolbar.setVisibility(View.GONE);
        v.findViewById(R.id.ll_recharge).setOnClickListener(this);
        v.findViewById(R.id.ll_line_query).setOnClickListener(this);
        v.findViewById(R.id.ll_server_station).setOnClickListener(this);
        v.findViewById(R.id.ll_money_server).setOnClickListener(this);
        v.findViewById(R.id.ll_entity_recharge).setOnClickListener(this);
        v.findViewById(R.id.iv_news).setOnClickListener(this);
        v.findViewById(R.id.tv_more).setOnClickListener(this);
        cityView = (TextView) v.findViewById(R.id.tv_city);
        cityView.setOnClickListener(this);
        v.findViewById(R.id.ll_nfc_card).setOnClickListener(this);
        v.findViewById(R.id.ll_qrcode_tichekt).setOnClickListener(this);
        v.findViewById(R.id.ll_point_change).setOnClickListener(this);
        infoImage = (ImageView) v.findViewById(R.id.iv_zixun_img);
        infoImage.setOnClickListener(this);
        circleView = (ImageView) v.findViewById(R.id.iv_circle);
        bannerLayout = (BannerLayout) v.findViewById(R.id.bl_banner);
        newsTitleView = (TextView) v.findViewById(R.id.tv_news_title);
        infoTitleView = (TextView) v.findViewById(R.id.tv_zixun_title);

        // Location starts here only when a non-empty agreement version is saved; otherwise the
        // previously saved city stays until registerLocationListener is called.
        if (UserPrefs.getInstance(this.getContext()).getAgreementVersion() != null && UserPrefs.getInstance(this.getContext()).getAgreementVersion().length() > 0) {
            LocationManager.getInstance().requestLocation(locationCallback);
        }

        // Data is requested for the saved city before the layout sizes are set; a later location
        // fix refreshes it again through MainLocationListener.
        refreshData();

        LinearLayout.LayoutParams bannerParams = (LinearLayout.LayoutParams) bannerLayout.getLayoutParams();

        bannerParams.width = getBannerWidth();
        // Banner height is the width divided by 3.125, truncated, e.g. a 900 px wide banner
        // becomes 288 px tall.
        bannerParams.height = calculateHeightByRatio(bannerParams.width,3.125);

        bannerLayout.setLayoutParams(bannerParams);

        LinearLayout.LayoutParams infoParams = (LinearLayout.LayoutParams) infoImage.getLayoutParams();
        // Only the width of the info image is set here; its height is bounded by setMaxHeight
        // below.
        infoParams.width = getBannerWidth();

        infoImage.setLayoutParams(infoParams);
        infoImage.setMaxHeight(getMaxImageHeight());
        infoImage.setMaxWidth(getScreenWidth());
        // The listener reads bannerList at tap time, so it sees whichever banner response arrived
        // last.
        bannerLayout.setOnBannerItemClickListener(new BannerClickListener(HomeFragment.this));
    }

    @Override
    public void onStart() {
        super.onStart();
        // Read again on each start, so a city saved while the fragment was stopped shows when it
        // returns.
        cityView.setText(JiangsuCityRegistry.getSavedCity(this.getContext()).getCityName());
        // The unread dot follows the stored flag here, and NoticeRequestCallback sets it again
        // after each news response.
        if (UserPrefs.getInstance(this.getContext()).hasUnreadNews()) {
            circleView.setVisibility(View.VISIBLE);
        } else {
            circleView.setVisibility(View.GONE);
        }
    }

    /**
     * Sends one banner query and two notice queries, for info types "2" and "3"; each reads the
     * saved city, so this is called again after the city changes.
     */
    public void refreshData() {
        requestBanner();
        requestNotice(true, "2", true);
        requestNotice(true, "3", false);
    }

    /**
     * Starts location with the shared listener, without the agreement check done in initContent.
     */
    public void registerLocationListener() {
        LocationManager.getInstance().requestLocation(locationCallback);
    }

    /**
     * 根据比例计算高度
     *
     * @param width  宽度
     * @param ratio  比例
     * @return  高度
     */
    private int calculateHeightByRatio(int width,double ratio) {
        //根据比例得出要求的高度
        return (int) (width / ratio);
    }

    /**
     * Fetches page 1 with up to five notices of the given info type for the saved city;
     * NoticeRequestCallback tells the responses apart by their first item's info type.
     */
    private void requestNotice(Boolean progress, String infoTypeCode, Boolean isZiXun) {
        QueryNoticeRequest request = new QueryNoticeRequest();
        request.setPageNumber("1");
        request.setPageSize("5");
        request.setInfoTypeCode(infoTypeCode);
        request.setCityCode(JiangsuCityRegistry.getSavedCity(this.getContext()).getCityCode());
        JustGoHttp.http(IApiService.class).queryNotice(progress, getBaseActivity(),
                request, new NoticeRequestCallback(HomeFragment.this));
    }
}
