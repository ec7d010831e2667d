/*
 * Opens the web pages reached from Home and checks the URL each loads, its title and its
 * JavaScript bridge. The page helper logs in a new user, keeps the session token for the bridge
 * checks and clicks a tile or the first banner. The bridge is read back from the WebView under the
 * name "jstClient". The tests call its methods directly and read the JavaScript or intents they
 * produce. The last test drives the WebViewClient with payment links, first with any intent
 * allowed and then with activity checking on, so the missing-app prompt is shown.
 */
package com.obrinor.jscizizen.new_ui.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.obrinor.jscizizen.AccountSteps;
import com.obrinor.jscizizen.AppHarness;
import com.obrinor.jscizizen.R;
import com.obrinor.jscizizen.new_ui.mine.coupon.MyCouponListActivity;
import com.obrinor.justgo.lib.base.JustGoAgreementWebViewActivity;
import com.obrinor.justgo.lib.base.JustGoWebViewActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBuild;

import app.storage.UserPrefs;

/** The web pages Home opens, their JS bridge jstClient, and the payment links handed to other apps. */
@RunWith(RobolectricTestRunner.class)
public class WebPagesTest {
    /**
     * The session token of the user page() logged in; the bridge must hand back exactly this
     * value.
     */
    private String token;

    /**
     * Starts the shared backend before any test in the class.
     */
    @BeforeClass
    public static void backend() {
        AppHarness.backend();
    }

    /** Logs in from Home and opens the page a tile (or the first banner) starts. */
    private Activity page(int tile) throws Exception {
        Activity main = AppHarness.launch();
        AccountSteps.loginBySms(main, AccountSteps.newMobile());
        token = UserPrefs.getInstance(main).getToken();
        View view = main.findViewById(tile);
        // The banner's clickable view is the first child of its first child, not the banner
        // itself.
        if (tile == R.id.bl_banner) {
            view = ((ViewGroup) ((ViewGroup) view).getChildAt(0)).getChildAt(0);
        }
        view.performClick();
        // The page must have been started within 1 s of the click.
        return AppHarness.open(AppHarness.nextStarted(1000));
    }

    private static WebView web(Activity page) {
        return page.findViewById(R.id.webview);
    }

    private static JsBridge bridge(Activity page) {
        // The JavaScript interface the page registered under "jstClient", cast to JsBridge.
        return (JsBridge) shadowOf(web(page)).getJavascriptInterface("jstClient");
    }

    @Test
    public void faqPageLoadsItsAddressAndItsBridgeAnswersWithTheSession() throws Exception {
        Activity page = page(R.id.ll_line_query);
        assertTrue(page instanceof JustGoWebViewActivity);
        // The page loads exactly the url extra it was started with.
        assertEquals(page.getIntent().getStringExtra("url"), shadowOf(web(page)).getLastLoadedUrl());
        assertTrue(AppHarness.texts(page.getWindow().getDecorView()).contains("手机终端交通卡常见问题"));
        assertEquals(token, bridge(page).getToken());
        assertTrue(bridge(page).getDeviceInfo().startsWith("{"));
        // The WebView is told it can go back, so the bridge's goBack is expected to reach
        // WebView.goBack once.
        shadowOf(web(page)).setCanGoBack(true);
        bridge(page).goBack();
        assertEquals(1, shadowOf(web(page)).getGoBackInvocations());
        bridge(page).closeActivity();
        assertTrue(page.isFinishing());
    }

    @Test
    public void bannerPageGoesBackThroughThePageAndOpensTheCoupons() throws Exception {
        Activity page = page(R.id.bl_banner);
        assertTrue(page instanceof JustGoEventWebActivity);
        assertEquals(AppHarness.backend().url() + "/h5/ride-discount.html", shadowOf(web(page)).getLastLoadedUrl());
        assertTrue(AppHarness.texts(page.getWindow().getDecorView()).contains("公告详情"));
        assertEquals(token, bridge(page).getToken());

        // Back on the banner page is handed to the page script as javascript:goBack(), and the
        // page stays open; the short settle lets that evaluation run.
        page.onBackPressed();
        AppHarness.settle(100);
        assertEquals("javascript:goBack()", shadowOf(web(page)).getLastEvaluatedJavascript());
        assertFalse(page.isFinishing());

        bridge(page).jump2CouponActivity();
        // Jumping to coupons starts MyCouponListActivity and closes the web page.
        assertEquals(MyCouponListActivity.class.getName(), AppHarness.nextStarted(300).getComponent().getClassName());
        assertTrue(page.isFinishing());
    }

    @Test
    public void cardShopPageGetsCardQueryAnswersThroughItsCallback() throws Exception {
        // The manufacturer is set before the page is opened so the page sees it when it starts.
        ShadowBuild.setManufacturer("HUAWEI");
        Activity page = page(R.id.ll_money_server);
        assertTrue(page instanceof JustGoInnerWebActivity);
        // The card shop URL carries the user's mobile as an inner query parameter.
        assertTrue(shadowOf(web(page)).getLastLoadedUrl().contains("&mobile=" + UserPrefs.getInstance(page).getMobile() + "&"));
        assertEquals(token, bridge(page).getToken());

        // The answer arrives later as a call to queryCardInfoCallback with a JSON string, hence
        // the settle. This user has no card, so hasCard is "0".
        bridge(page).queryCardInfo("{\"fromId\":\"card-shop\"}");
        AppHarness.settle(300);
        String answer = shadowOf(web(page)).getLastEvaluatedJavascript();
        assertTrue(answer, answer.startsWith("javascript:queryCardInfoCallback('{") && answer.contains("\"hasCard\":\"0\""));
    }

    @Test
    public void privacyLinkOfTheFirstStartShowsTheServedPolicy() throws Exception {
        AppHarness.launch();
        // On first start the agreement dialog is shown, and its privacy link opens the agreement
        // page.
        AccountSteps.dialogWith("用户协议及隐私政策").findViewById(R.id.private_tv).performClick();
        Activity page = AppHarness.open(AppHarness.nextStarted(300));
        assertTrue(page instanceof JustGoAgreementWebViewActivity);
        assertTrue(AppHarness.texts(page.getWindow().getDecorView()).contains("隐私政策"));
        // The policy served by the backend is loaded as data with a base URL, not by URL.
        assertTrue(shadowOf(web(page)).getLastLoadDataWithBaseURL().data.contains("隐私政策：我们仅在提供服务所必需时收集"));
    }

    @Test
    public void paymentLinksLeaveTheAppAndOtherLinksStay() throws Exception {
        Activity page = page(R.id.ll_line_query);
        WebView web = web(page);
        WebViewClient client = shadowOf(web).getWebViewClient();
        // Payment schemes are taken over by the client: it returns true and starts ACTION_VIEW
        // with the same link. An https link returns false and starts nothing.
        assertTrue(client.shouldOverrideUrlLoading(web, "alipays://platformapi/startapp?appId=20000067"));
        Intent alipay = AppHarness.nextStarted(300);
        assertEquals(Intent.ACTION_VIEW, alipay.getAction());
        assertEquals("alipays://platformapi/startapp?appId=20000067", alipay.getDataString());
        assertTrue(client.shouldOverrideUrlLoading(web, "weixin://wap/pay?prepayid=wx1"));
        assertEquals("weixin://wap/pay?prepayid=wx1", AppHarness.nextStarted(300).getDataString());
        assertFalse(client.shouldOverrideUrlLoading(web, "https://portal.example/h5/next.html"));
        assertNull(AppHarness.nextStarted(100));

        // With activity checking on, Robolectric throws when no app resolves an intent, so the
        // payment link now shows the missing-app prompt.
        shadowOf(AppHarness.app()).checkActivities(true);
        assertTrue(client.shouldOverrideUrlLoading(web, "alipays://platformapi/startapp?appId=20000067"));
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("未检测到支付宝客户端，请安装后重试。", shadowOf(prompt).getMessage().toString());
        // Checking is turned off again so the prompt's positive button can start the browser
        // intent with the download address.
        shadowOf(AppHarness.app()).checkActivities(false);
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals("https://d.alipay.com", AppHarness.nextStarted(300).getDataString());
    }
}
