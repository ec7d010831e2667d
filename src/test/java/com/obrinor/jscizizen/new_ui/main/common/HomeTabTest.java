package com.obrinor.jscizizen.new_ui.main.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.obrinor.jscizizen.AccountSteps;
import com.obrinor.jscizizen.AppHarness;
import com.obrinor.jscizizen.R;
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
import com.obrinor.jscizizen.ui.LoginActivity;
import com.obrinor.justgo.lib.base.JustGoWebViewActivity;
import com.obrinor.justgo.lib.view.BannerLayout;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;

import app.storage.UserPrefs;

/** The Home tab from the app's start: city, banners, notices, unread mark and where each tile leads. */
@RunWith(RobolectricTestRunner.class)
public class HomeTabTest {
    private Activity main;

    @BeforeClass
    public static void backend() {
        AppHarness.backend();
    }

    private Activity home() throws Exception {
        main = AppHarness.launch();
        AppHarness.waitFor(() -> banner() != null && banner().getAdapter().getCount() == 2
                && text(R.id.tv_news_title).length() > 0 && text(R.id.tv_zixun_title).length() > 0, 5000);
        return main;
    }

    private ViewPager banner() {
        BannerLayout layout = main.findViewById(R.id.bl_banner);
        return layout.getChildCount() > 0 ? (ViewPager) layout.getChildAt(0) : null;
    }

    private String text(int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    /** Taps a view and returns the screen it started, or null. */
    private Intent tap(int id) {
        main.findViewById(id).performClick();
        return AppHarness.nextStarted(300);
    }

    private Intent tapBanner(int page) {
        banner().setCurrentItem(page, false);
        AppHarness.settle(100);
        banner().getChildAt(page).performClick();
        return AppHarness.nextStarted(300);
    }

    @Test
    public void homeShowsCityServedBannersNoticesAndUnreadMark() throws Exception {
        home();
        assertEquals("南京", text(R.id.tv_city));
        assertEquals(2, banner().getAdapter().getCount());
        assertEquals("南京地铁新线开通", text(R.id.tv_news_title));
        assertEquals("手机交通卡开通指南", text(R.id.tv_zixun_title));
        assertEquals(View.VISIBLE, main.findViewById(R.id.iv_circle).getVisibility());
    }

    @Test
    public void agreeingLocatesThePhoneAndHomeTakesTheLocatedCity() throws Exception {
        home();
        System.setProperty("amap.location", "无锡市,31.49,120.31");
        try {
            Dialog agreement = AccountSteps.dialogWith("用户协议及隐私政策");
            agreement.findViewById(R.id.protocol_ll).performClick();
            agreement.findViewById(R.id.tv_confirm).performClick();
            AppHarness.waitFor(() -> banner().getAdapter().getCount() == 1, 5000);
        } finally {
            System.clearProperty("amap.location");
        }
        assertEquals("无锡", text(R.id.tv_city));
        assertEquals(1, banner().getAdapter().getCount());
        assertEquals("320200", UserPrefs.getInstance(main).getCityCode());
    }

    @Test
    public void bannerTapOpensItsPageOnlyWhenLoggedIn() throws Exception {
        home();
        assertNull(tapBanner(0));
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(AppHarness.texts(prompt.getWindow().getDecorView()).contains("你还没有登录，请先登录"));
        prompt.findViewById(R.id.tv_confirm).performClick();
        assertEquals(LoginActivity.class.getName(), AppHarness.nextStarted(300).getComponent().getClassName());

        AccountSteps.loginBySms(main, AccountSteps.newMobile());
        Intent page = tapBanner(0);
        assertEquals(JustGoEventWebActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(AppHarness.backend().url() + "/h5/ride-discount.html", page.getStringExtra("url"));
        assertEquals("公告详情", page.getStringExtra("title"));
        assertNull("a banner without a jump address opens nothing", tapBanner(1));
    }

    @Test
    public void loginGuardedTilesShowTheLoginPromptWhenLoggedOut() throws Exception {
        home();
        int[] guarded = {R.id.tv_city, R.id.ll_nfc_card, R.id.ll_qrcode_tichekt, R.id.ll_point_change, R.id.ll_recharge};
        for (int id : guarded) {
            ShadowDialog.reset();
            assertNull(tap(id));
            assertTrue(AppHarness.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("你还没有登录，请先登录"));
        }
    }

    @Test
    public void eachTileOpensItsScreen() throws Exception {
        home();
        assertEquals(NewsActivity.class.getName(), tap(R.id.iv_news).getComponent().getClassName());
        assertEquals(MoreInformationActivity.class.getName(), tap(R.id.tv_more).getComponent().getClassName());
        assertEquals(ServerNetStationActivity.class.getName(), tap(R.id.ll_server_station).getComponent().getClassName());
        assertEquals(ScanEntityCardActivity.class.getName(), tap(R.id.ll_entity_recharge).getComponent().getClassName());
        Intent faq = tap(R.id.ll_line_query);
        assertEquals(JustGoWebViewActivity.class.getName(), faq.getComponent().getClassName());
        assertEquals("手机终端交通卡常见问题", faq.getStringExtra("title"));
        assertEquals("卡面更换说明", tap(R.id.ll_money_server).getStringExtra("title"));
        Intent info = tap(R.id.iv_zixun_img);
        assertEquals(NewsInfoActivity.class.getName(), info.getComponent().getClassName());
        assertEquals("<p>选择城市、选择卡种、支付开卡费即可开通。</p>", info.getStringExtra("content"));

        AccountSteps.loginBySms(main, AccountSteps.newMobile());
        String token = UserPrefs.getInstance(main).getToken();
        assertEquals(PositionActivity.class.getName(), tap(R.id.tv_city).getComponent().getClassName());
        assertEquals(MyTrafficCardsActivity.class.getName(), tap(R.id.ll_nfc_card).getComponent().getClassName());
        assertEquals(BusQRCodeActivity.class.getName(), tap(R.id.ll_qrcode_tichekt).getComponent().getClassName());
        Intent recharge = tap(R.id.ll_recharge);
        assertEquals(RechargeActivity.class.getName(), recharge.getComponent().getClassName());
        assertEquals("recharge", recharge.getStringExtra("payType"));
        Intent points = tap(R.id.ll_point_change);
        assertEquals(JustGoEventWebActivity.class.getName(), points.getComponent().getClassName());
        assertTrue(points.getStringExtra("url").endsWith("?token=" + token));
        ShadowBuild.setManufacturer("HUAWEI");
        Intent shop = tap(R.id.ll_money_server);
        assertEquals(JustGoInnerWebActivity.class.getName(), shop.getComponent().getClassName());
        assertNotNull(shop.getStringExtra("url"));
    }
}
