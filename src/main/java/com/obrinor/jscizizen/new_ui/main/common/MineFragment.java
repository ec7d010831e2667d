/*
 * Builds the "mine" profile tab: each time it starts, it re-reads the stored user profile to fill
 * in the avatar, name, masked mobile number, verification icon and card count, and it asks the
 * server for the coupon count. Every tap on a menu row goes through one handler. That handler
 * first requires login, then passes a one-shot click gate, then opens the matching screen or web
 * page. The first accepted tap closes the gate, which reopens either at once, for rows that stay
 * on this screen, or in onStart when the fragment returns to the foreground. The card-face and
 * point-exchange pages receive user data in their URLs: a signed query string or the stored token.
 */
package com.obrinor.jscizizen.new_ui.main.common;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obrinor.jscizizen.R;
import com.obrinor.jscizizen.net.JustGoHttp;
import com.obrinor.jscizizen.net.business.IApiService;
import com.obrinor.jscizizen.net.business.order.coupon.QueryCouponListRequest;
import com.obrinor.jscizizen.net.business.order.coupon.QueryCouponListRequest.SeachListBean;
import com.obrinor.jscizizen.net.business.order.query.QueryOrderListResult;
import com.obrinor.jscizizen.new_ui.mine.cards.toolcards.MyTrafficCardsActivity;
import com.obrinor.jscizizen.new_ui.mine.coupon.MyCouponListActivity;
import com.obrinor.jscizizen.new_ui.mine.order.MyOrderActivity;
import com.obrinor.jscizizen.new_ui.mine.personinformation.PersonSettingActivity;
import com.obrinor.jscizizen.new_ui.mine.settings.SettingActivity;
import com.obrinor.jscizizen.new_ui.web.JustGoEventWebActivity;
import com.obrinor.jscizizen.new_ui.web.JustGoInnerWebActivity;
import com.obrinor.jscizizen.ui.LoginActivity;
import com.obrinor.justgo.lib.base.BaseFragment;
import com.obrinor.justgo.lib.base.JustGoWebViewActivity;
import com.obrinor.justgo.lib.service.dorneVan.hw.HwBaseDorneVanService;
import com.obrinor.weconexbaselibrary.utils.CircleImageView;

import wallet.nfc.Logger;
import app.storage.UserPrefs;
import app.common.DialogUtils;
import app.common.ImageLoadUtils;
import app.common.LoginGuard;
import app.common.SignUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 新UI设计中的[我的]
 */
public class MineFragment extends BaseFragment implements View.OnClickListener {
    private static final String TAG = "MineFragment";
    protected HwBaseDorneVanService hwService;


    private CircleImageView avatarImage;
    private ImageView editorIcon;
    private LinearLayout toolCardLayout;
    private LinearLayout bankCardLayout;
    private LinearLayout myOrderLayout;
    private TextView nameText;
    private TextView phoneText;
    private LinearLayout settingLayout;

    private LinearLayout myCouponLayout;
    private LinearLayout businessServerLayout;
    private LinearLayout cardFaceLayout;
    private LinearLayout pointExchangeLayout;
    private ImageView authIcon;
    /**
     * One-shot gate against repeated taps: onClick closes it on the first accepted tap so a double
     * tap cannot launch a screen twice; onStart reopens it, and so do the rows that do not
     * navigate.
     */
    private boolean clickEnabled = true;
    private TextView toolCardNumText;
    private TextView orderNumText;
    private TextView placeholderText;
    private List<QueryOrderListResult.OrderInfo> orderList;
    TextView couponNumText;//优惠券数量


    private static MineFragment instance;

    /**
     * Created on the first call and returned unchanged on every later call, so all callers share
     * one fragment instance.
     */
    public static MineFragment getInstance() {
        if (instance == null) {
            instance = new MineFragment();
        }
        return instance;
    }

    /**
     * Returns a query string that begins with "?". SignUtils signs uid, mobile and timestamp
     * joined in that order with no separator, and the same three values appear in the query so the
     * receiver can recompute the sign. The timestamp is milliseconds since the epoch.
     */
    private String buildUrlParams() {
        String uidStr = UserPrefs.getInstance(getContext()).getMemberCode();
        String mobile = UserPrefs.getInstance(getContext()).getMobile();
        String manufacturer = Build.MANUFACTURER.toUpperCase();
        // Four upper-cased manufacturer names map to "1" through "4"; any other device keeps "-1".
        // Upper-casing makes the match ignore the case in which the build reports the name.
        String deviceProvider = "-1";
        if ("XIAOMI".equals(manufacturer)) {
            deviceProvider = "1";
        } else if ("HUAWEI".equals(manufacturer)) {
            deviceProvider = "2";
        } else if ("OPPO".equals(manufacturer)) {
            deviceProvider = "3";
        } else if ("VIVO".equals(manufacturer)) {
            deviceProvider = "4";
        }
        String deviceModel = Build.MODEL;
        String timestamp = String.valueOf(new Date().getTime());
        String sign = SignUtils.sign(getContext(), uidStr + mobile + timestamp);
        Logger.debug("ori data:" + uidStr + mobile + timestamp);
        Logger.debug("sign data:" + sign);
        StringBuilder builder = new StringBuilder();
        builder.append("?");
        builder.append("uid=").append(uidStr);
        builder.append("&mobile=").append(mobile);
        builder.append("&deviceModel=").append(deviceModel);
        builder.append("&deviceProvider=").append(deviceProvider);
        builder.append("&timestamp=").append(timestamp);
        builder.append("&sign=").append(sign);
        builder.append("&version=").append("01");
        builder.append("&scene=").append("001001");
        return builder.toString();
    }

    private String getChannelCode() {
        if ("HUAWEI".equals(Build.MANUFACTURER.toUpperCase()) || "HONOR".equals(Build.MANUFACTURER.toUpperCase()) ||
                "PTAC".equals(Build.MANUFACTURER.toUpperCase()) || "TDTECH".equals(Build.MANUFACTURER.toUpperCase())) {
            return "HW";
        } else if ("OPPO".equals(Build.MANUFACTURER.toUpperCase())) {
            return "OP";
        } else if ("VIVO".equals(Build.MANUFACTURER.toUpperCase())) {
            return "VO";
        } else if ("XIAOMI".equals(Build.MANUFACTURER.toUpperCase())) {
            return "XM";
        }
        return "";
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.new_fragment_mine;
    }

    /**
     * initListener dereferences the view fields, so initViews must run first.
     */
    @Override
    protected void initContent(View view, Bundle savedInstanceState) {
        initViews(view);
        initListener();
    }

    @Override
    protected void refreshView() {
        super.refreshView();
        if (LoginGuard.isLoggedIn(getContext())) {
            authIcon.setVisibility(View.VISIBLE);
            phoneText.setVisibility(View.VISIBLE);
            editorIcon.setVisibility(View.VISIBLE);
            toolCardNumText.setVisibility(View.VISIBLE);
            // The count label is overwritten only when the stored size is neither -1 nor 0;
            // otherwise it keeps whatever text it already had.
            if (UserPrefs.getInstance(getContext()).getCardNumberSize() != -1 &&
                    UserPrefs.getInstance(getContext()).getCardNumberSize() != 0) {
                toolCardNumText.setText(UserPrefs.getInstance(getContext()).getCardNumberSize() + "");
            }
            if (UserPrefs.getInstance(getContext()).getMemberPicUrl() != null
                    && !UserPrefs.getInstance(getContext()).getMemberPicUrl().equals("")) {
                ImageLoadUtils.loadImage(getContext(), UserPrefs.getInstance(getContext()).getMemberPicUrl(),
                        avatarImage, R.mipmap.head_default_icon);
            } else {
                avatarImage.setImageResource(R.mipmap.head_default_icon);
            }
            // Without a nickname, the name falls back to "user" followed by the full, unmasked
            // mobile number.
            if (UserPrefs.getInstance(getContext()).getNickName().equals("")) {
                nameText.setText("user" + UserPrefs.getInstance(getContext()).getMobile());
            } else {
                nameText.setText(UserPrefs.getInstance(getContext()).getNickName());
            }
            if (UserPrefs.getInstance(getContext()).isAuthRequired()) {
                authIcon.setImageResource(R.mipmap.mine_auth_icon);
            } else {
                authIcon.setImageResource(R.mipmap.mine_no_auth_icon);
            }
            // mask the 4th to 9th characters of the mobile number
            StringBuilder builder = new StringBuilder();
            // Characters at indices 3 to 8 become '*', so 12345678901 shows as 123******01. A
            // number shorter than nine characters is masked only as far as it reaches, and one of
            // three characters or fewer is shown unchanged.
            char[] mobileEs = UserPrefs.getInstance(getContext()).getMobile().toCharArray();
            for (int i = 0; i < mobileEs.length; i++) {
                if (i >= 3 && i <= 8) {
                    builder.append("*");
                } else {
                    builder.append(mobileEs[i]);
                }
            }
            phoneText.setText(builder.toString());
            // The coupon count is requested only for a logged-in user, once on every refresh.
            requestCouponNum();
        } else {
            // When logged out, the per-user widgets are hidden and no coupon request is sent. The
            // card count text is hidden but not cleared.
            avatarImage.setImageResource(R.mipmap.head_default_icon);
            authIcon.setVisibility(View.GONE);
            phoneText.setVisibility(View.GONE);
            editorIcon.setVisibility(View.GONE);
            toolCardNumText.setVisibility(View.GONE);
            orderNumText.setVisibility(View.GONE);
            nameText.setText("未登录");
        }
    }

    /**
     * Builds a request with three search entries, each with fixed query "0". The first entry
     * carries the stored card number, or "" when none is stored; the other two are blank. The
     * status is set to "1".
     */
    private QueryCouponListRequest buildCouponRequest() {
        List<SeachListBean> seachList = new ArrayList<>();
        QueryCouponListRequest queryCouponListRequest = new QueryCouponListRequest();

        String cardBin = UserPrefs.getInstance(getContext()).getBtCardNo();

        String proType = UserPrefs.getInstance(getContext()).getBtCardProductType();
        SeachListBean seachListBean1 = new SeachListBean();
        seachListBean1.setCardNo(TextUtils.isEmpty(cardBin) ? "" : cardBin);
        seachListBean1.setProductType(TextUtils.isEmpty(proType) ? "" : "");
        seachListBean1.setFixedQuery("0");
        seachList.add(seachListBean1);

        SeachListBean seachListBean2 = new SeachListBean();
        seachListBean2.setCardNo("");
        seachListBean2.setFixedQuery("0");
        seachListBean2.setProductType("");
        seachList.add(seachListBean2);

        SeachListBean seachListBean3 = new SeachListBean();
        seachListBean3.setCardNo("");
        seachListBean3.setFixedQuery("0");
        seachListBean3.setProductType("");
        seachList.add(seachListBean3);
        queryCouponListRequest.setSeachList(seachList);
        queryCouponListRequest.setStatus("1");
        return queryCouponListRequest;
    }

    /**
     * Sends the coupon request through the shared HTTP helper and hands this fragment to
     * CouponNumCallback, which receives the response.
     */
    private void requestCouponNum() {
        JustGoHttp.http(IApiService.class).queryCouponNum(false, getBaseActivity(), buildCouponRequest(), new CouponNumCallback(this));
    }

    private void initListener() {
        editorIcon.setOnClickListener(this);
        toolCardLayout.setOnClickListener(this);
        settingLayout.setOnClickListener(this);
        myCouponLayout.setOnClickListener(this);
        bankCardLayout.setOnClickListener(this);
        businessServerLayout.setOnClickListener(this);
        cardFaceLayout.setOnClickListener(this);
        pointExchangeLayout.setOnClickListener(this);
        myOrderLayout.setOnClickListener(this);
        nameText.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        //判断登录
        if (!LoginGuard.isLoggedIn(getContext())) {
            DialogUtils.showLoginDialog(getContext());
            return;
        }
        // Cases that launch an activity leave the gate closed until onStart reopens it. Cases that
        // stay on this screen must reopen it themselves, or every later tap would be ignored.
        if (clickEnabled) {
            clickEnabled = false;
        } else {
            return;
        }
        int viewId = v.getId();
        switch (viewId) {
            case R.id.iv_editor://编辑信息
                startActivitySafely(new Intent(getActivity(), PersonSettingActivity.class));
                break;
            case R.id.tv_mine_name:
                // The user is already known to be logged in at this point, so this row only
                // reopens the gate.
                if (!LoginGuard.isLoggedIn(getContext())) {
                    startActivity(new Intent(getContext(), LoginActivity.class));
                } else {
                    clickEnabled = true;
                    break;
                }
                break;
            case R.id.rl_mytoolcard://查修卡
                startActivitySafely(new Intent(getActivity(), MyTrafficCardsActivity.class));
                break;
            case R.id.rl_mine_setting://设置
                startActivitySafely(new Intent(getActivity(), SettingActivity.class));
                break;
            case R.id.rl_my_coupon://我的优惠券
                startActivitySafely(new Intent(getActivity(), MyCouponListActivity.class));
                break;
            case R.id.rl_mybank_card:
                // Logged-in users reach this branch, so the row shows the not-yet-available toast
                // and then reopens the gate.
                if (LoginGuard.isLoggedIn(getContext())) {
                    getBaseActivity().showToast("抱歉，暂未开放此功能");
                } else {
                    DialogUtils.showLoginDialog(getContext());
                }
                clickEnabled = true;
                break;
            case R.id.rl_mine_business_server://商务服务
                getBaseActivity().showToast("抱歉，暂未开放此功能");
                clickEnabled = true;
                break;
            case R.id.rl_mine_card_face: {
                // Devices that report one of four manufacturer names open the card-face shop in
                // the inner web activity, with the signed query from buildUrlParams appended. All
                // other devices get a fixed explanation page in the plain web view.
                if ("HUAWEI".equals(Build.MANUFACTURER.toUpperCase()) || "HONOR".equals(Build.MANUFACTURER.toUpperCase()) ||
                        "PTAC".equals(Build.MANUFACTURER.toUpperCase()) ||
                        "TDTECH".equals(Build.MANUFACTURER.toUpperCase())) {
                    Intent intent = new Intent(getContext(), JustGoInnerWebActivity.class);
                    intent.putExtra("title", "卡面商城");
                    intent.putExtra("url", "https://skin.cardshop.example:443/com/front/bat/cardskin/jst/1/0/home" + buildUrlParams());
                    startActivitySafely(intent);
                } else {
                    Intent intent = new Intent(getContext(), JustGoWebViewActivity.class);
                    intent.putExtra("title", "卡面更换说明");
                    intent.putExtra("url", "https://web.transitcard.example/h5/jsapp/cardface/index.html");
                    startActivity(intent);
                }
            }
            break;
            case R.id.rl_mine_point_exchange://积分兑换
                Intent intent = new Intent(getContext(), JustGoEventWebActivity.class);
                intent.putExtra("title", "积分兑换");
                intent.putExtra("override_back", true);
                intent.putExtra("showTitle", false);
                // The log line shows only the base URL; the stored token is appended just for the
                // intent.
                String url = "https://web.transitcard.example/h5/nfc-equity/#/?token=";
                Logger.info("积分兑换:", url);
                intent.putExtra("url", url + UserPrefs.getInstance(getContext()).getToken());
                startActivitySafely(intent);
                break;
            case R.id.rl_mine_my_oder://我的订单
                startActivitySafely(new Intent(getActivity(), MyOrderActivity.class));
                break;
            default:
                // Taps from any other view launch nothing, so the gate is reopened here.
                clickEnabled = true;
                break;

        }

    }

    @Override
    public void onStart() {
        super.onStart();
        // Reopening the gate here is what re-enables taps after the user returns from a launched
        // screen. refreshView then reloads the profile, in case that screen changed it.
        clickEnabled = true;
        refreshView();
    }


    private void initViews(View view) {
        // toolbar is inherited from BaseFragment and is hidden for this tab.
        toolbar.setVisibility(View.GONE);
        avatarImage = (CircleImageView) view.findViewById(R.id.cir_mine_user);
        editorIcon = (ImageView) view.findViewById(R.id.iv_editor);
        toolCardLayout = (LinearLayout) view.findViewById(R.id.rl_mytoolcard);
        settingLayout = (LinearLayout) view.findViewById(R.id.rl_mine_setting);
        myCouponLayout = (LinearLayout) view.findViewById(R.id.rl_my_coupon);
        couponNumText = (TextView) view.findViewById(R.id.tv_coupon_num);
        bankCardLayout = (LinearLayout) view.findViewById(R.id.rl_mybank_card);
        businessServerLayout = (LinearLayout) view.findViewById(R.id.rl_mine_business_server);
        cardFaceLayout = (LinearLayout) view.findViewById(R.id.rl_mine_card_face);
        pointExchangeLayout = (LinearLayout) view.findViewById(R.id.rl_mine_point_exchange);
        myOrderLayout = (LinearLayout) view.findViewById(R.id.rl_mine_my_oder);
        nameText = (TextView) view.findViewById(R.id.tv_mine_name);
        phoneText = (TextView) view.findViewById(R.id.tv_phone);
        authIcon = (ImageView) view.findViewById(R.id.iv_auth);
        toolCardNumText = (TextView) view.findViewById(R.id.tv_toolcard_num);
        orderNumText = (TextView) view.findViewById(R.id.tv_order_num);
    }
}
