package com.obrinor.jscizizen.new_ui.mine.coupon;

import static com.obrinor.jscizizen.AccountSteps.dialogWith;
import static com.obrinor.jscizizen.AccountSteps.loginBySms;
import static com.obrinor.jscizizen.AccountSteps.newMobile;
import static com.obrinor.jscizizen.AccountSteps.openFromMine;
import static com.obrinor.jscizizen.AppHarness.app;
import static com.obrinor.jscizizen.AppHarness.backend;
import static com.obrinor.jscizizen.AppHarness.open;
import static com.obrinor.jscizizen.AppHarness.settle;
import static com.obrinor.jscizizen.AppHarness.texts;
import static com.obrinor.jscizizen.AppHarness.waitFor;
import static com.obrinor.jscizizen.new_ui.mine.MineData.CARD_NO;
import static com.obrinor.jscizizen.new_ui.mine.MineData.coupon;
import static com.obrinor.jscizizen.new_ui.mine.MineData.nextScreen;
import static com.obrinor.jscizizen.new_ui.mine.MineData.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.obrinor.jscizizen.R;
import com.obrinor.jscizizen.net.base.config.JsCardNetConfig;
import com.obrinor.jscizizen.net.base.config.NetConfig;
import com.obrinor.jscizizen.new_ui.entitycard.ScanEntityCardActivity;
import com.obrinor.jscizizen.new_ui.main.recharge.RechargeTypeActivity;
import com.obrinor.jscizizen.new_ui.main.recharge.RechargingActivity;
import com.obrinor.jscizizen.new_ui.mine.cards.toolcards.MyTrafficCardsActivity;
import com.obrinor.jscizizen.new_ui.mine.coupon.fragment.CouponListFragment;
import com.obrinor.jscizizen.new_ui.mine.coupon.fragment.ExpiredCouponFragment;
import com.obrinor.jscizizen.new_ui.mine.coupon.fragment.UseRecordCouponFragment;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.storage.UserPrefs;

/** My coupons from the Mine tab: the three tabs, exchange codes, and using a coupon on a card. */
@RunWith(RobolectricTestRunner.class)
public class MyCouponTest {
    private static final String FOREVER = "2099-12-31 23:59:59";
    private Activity main;

    @BeforeClass
    public static void server() {
        backend();
    }

    @Before
    public void loggedIn() throws Exception {
        main = start();
        loginBySms(main, newMobile());
    }

    private static View page(Activity coupons, Class<? extends Fragment> type) {
        for (Fragment fragment : ((FragmentActivity) coupons).getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return fragment.getView();
            }
        }
        throw new AssertionError(type.getSimpleName());
    }

    /** The rows of a tab's list (their rule texts name the coupons). */
    private static List<View> rows(Activity coupons, Class<? extends Fragment> type) {
        ListView list = page(coupons, type).findViewById(R.id.lst_show_coupons);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            rows.add(list.getAdapter().getView(i, null, list));
        }
        return rows;
    }

    private static List<String> codes(Activity coupons, Class<? extends Fragment> type) {
        List<String> codes = new ArrayList<>();
        for (View row : rows(coupons, type)) {
            codes.add(((TextView) row.findViewById(R.id.txt_show_rules)).getText().toString().trim());
        }
        return codes;
    }

    private static void useCoupon(Activity coupons, String code) {
        for (View row : rows(coupons, CouponListFragment.class)) {
            if (texts(row).contains(code)) {
                row.findViewById(R.id.item_coupon_use_now).performClick();
                return;
            }
        }
        throw new AssertionError(code);
    }

    @Test
    public void tabsShowTheServedCouponsByStatus() throws Exception {
        coupon("U1", "0", "4", "1", "1", FOREVER);
        coupon("U2", "5", "5", "1", "1", FOREVER);
        coupon("D1", "0", "4", "1", "2", FOREVER);
        coupon("E1", "0", "4", "1", "1", "2020-12-31 23:59:59");
        Activity coupons = openFromMine(main, R.id.rl_my_coupon);
        settle(1000);
        assertEquals("您有2张优惠券", ((TextView) page(coupons, CouponListFragment.class).findViewById(R.id.coupon_lst_show_desc)).getText().toString());
        assertEquals(java.util.Arrays.asList("U1", "U2"), codes(coupons, CouponListFragment.class));

        coupons.findViewById(R.id.tv_use_record).performClick();
        settle(1000);
        assertEquals(java.util.Collections.singletonList("D1"), codes(coupons, UseRecordCouponFragment.class));
        assertEquals(View.GONE, rows(coupons, UseRecordCouponFragment.class).get(0).findViewById(R.id.item_coupon_use_now).getVisibility());
        coupons.findViewById(R.id.tv_over).performClick();
        settle(1000);
        assertEquals(java.util.Collections.singletonList("E1"), codes(coupons, ExpiredCouponFragment.class));

        coupons.findViewById(R.id.tv_not_use).performClick();
        settle(1000);
        for (int i = 3; i <= 12; i++) {
            coupon("U" + i, "0", "4", "1", "1", FOREVER);
        }
        SmartRefreshLayout refresh = page(coupons, CouponListFragment.class).findViewById(R.id.refresh_layout);
        refresh.autoRefresh();
        assertTrue(waitFor(() -> codes(coupons, CouponListFragment.class).size() == 10, 5000));
        refresh.autoLoadMore();
        assertTrue(waitFor(() -> codes(coupons, CouponListFragment.class).size() == 12, 5000));
        assertEquals("U12", codes(coupons, CouponListFragment.class).get(11));
    }

    @Test
    public void couponWithoutAnOuterTypeIsListed() throws Exception {
        coupon("K1", "0", "4", "1", "1", FOREVER).remove("outerType");
        Activity coupons = openFromMine(main, R.id.rl_my_coupon);
        settle(1000);
        assertEquals(java.util.Collections.singletonList("K1"), codes(coupons, CouponListFragment.class));
    }

    @Test
    public void loadMoreThatFailedAsksForTheSamePageAgain() throws Exception {
        for (int i = 1; i <= 12; i++) {
            coupon("L" + i, "0", "4", "1", "1", FOREVER);
            coupon("X" + i, "0", "4", "1", "1", "2020-12-31 23:59:59");
        }
        Activity coupons = openFromMine(main, R.id.rl_my_coupon);
        settle(1000);
        coupons.findViewById(R.id.tv_over).performClick();
        settle(1000);
        for (Class<? extends Fragment> tab : java.util.Arrays.asList(CouponListFragment.class, ExpiredCouponFragment.class)) {
            assertEquals(10, codes(coupons, tab).size());
            SmartRefreshLayout refresh = page(coupons, tab).findViewById(R.id.refresh_layout);
            String url = System.getProperty("jscard.server.url");
            System.setProperty("jscard.server.url", "http://127.0.0.1:1/");
            NetConfig.getInstance().setNetConfigInterface(new JsCardNetConfig());
            try {
                refresh.autoLoadMore();
                settle(1500);
            } finally {
                System.setProperty("jscard.server.url", url);
                NetConfig.getInstance().setNetConfigInterface(new JsCardNetConfig());
            }
            refresh.autoLoadMore();
            assertTrue(tab.getSimpleName(), waitFor(() -> codes(coupons, tab).size() == 12, 5000));
        }
    }

    @Test
    public void couponCarrierAndTypePickTheWayToUseIt() throws Exception {
        coupon("T1", "0", "4", "1", "1", FOREVER);
        coupon("T2", "0", "5", "1", "1", FOREVER).addProperty("productType", "HW");
        coupon("T3", "3", "4", "1", "1", FOREVER);
        Activity coupons = openFromMine(main, R.id.rl_my_coupon);
        settle(1000);
        useCoupon(coupons, "T1");
        Intent cards = nextScreen();
        assertEquals(MyTrafficCardsActivity.class.getName(), cards.getComponent().getClassName());
        assertEquals("terminal", cards.getStringExtra("couponType"));
        assertTrue(cards.getStringExtra("couponInfo").contains("\"couponCode\":\"T1\""));
        useCoupon(coupons, "T2");
        assertEquals("该券不能在本设备使用", ShadowToast.getTextOfLatestToast());
        useCoupon(coupons, "T3");
        assertEquals("暂不支持该类型优惠券", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void exchangeCodeAddsACouponAndABadCodeShowsTheAppsMessage() throws Exception {
        coupon("U1", "0", "4", "1", "1", FOREVER);
        synchronized (backend().store) {
            backend().store.exchangeCodes.put("MINE" + UserPrefs.getInstance(app()).getMemberCode(),
                    backend().store.seed.getAsJsonObject("exchangeCodes").getAsJsonObject("DH20240001").deepCopy());
        }
        Activity coupons = openFromMine(main, R.id.rl_my_coupon);
        settle(1000);
        View page = page(coupons, CouponListFragment.class);
        EditText code = page.findViewById(R.id.coupon_edt_exchange_code);
        code.setText("  ");
        page.findViewById(R.id.coupon_btn_exchange).performClick();
        assertEquals("请输入正确的兑换码", ShadowToast.getTextOfLatestToast());

        code.setText("WRONG0001");
        page.findViewById(R.id.coupon_btn_exchange).performClick();
        dialogWith("无效兑换码").findViewById(R.id.btn_negative).performClick();
        assertEquals(1, codes(coupons, CouponListFragment.class).size());

        code.setText("MINE" + UserPrefs.getInstance(app()).getMemberCode());
        page.findViewById(R.id.coupon_btn_exchange).performClick();
        dialogWith("兑换成功").findViewById(R.id.tv_suc_btn).performClick();
        assertTrue(waitFor(() -> codes(coupons, CouponListFragment.class).size() == 2, 5000));
        assertEquals("您有2张优惠券", ((TextView) page.findViewById(R.id.coupon_lst_show_desc)).getText().toString());
    }

    @Test
    public void couponOnTheBoundBluetoothCardIsWrittenOffOrPaidAndRecharged() throws Exception {
        // a Bluetooth card bound on this phone earlier
        UserPrefs.getInstance(app()).setBtCardNo(CARD_NO);
        UserPrefs.getInstance(app()).setBtCardProductType("CU-BT-ZQ");
        JsonObject writeOff = coupon("W1", "5", "4", "2", "1", FOREVER);
        JsonObject pay = coupon("P1", "5", "4", "1", "1", FOREVER);
        writeOff.addProperty("cardNo", CARD_NO);
        pay.addProperty("cardNo", CARD_NO);
        System.setProperty("amap.location", "南京市,32.04,118.78");
        try {
            for (JsonObject used : new JsonObject[]{writeOff, pay}) {
                Activity coupons = openFromMine(main, R.id.rl_my_coupon);
                settle(1000);
                useCoupon(coupons, used.get("couponCode").getAsString());
                Intent choose = nextScreen();
                assertEquals(RechargeTypeActivity.class.getName(), choose.getComponent().getClassName());
                Activity type = open(choose);
                type.findViewById(R.id.layout_bluetooth).performClick();
                assertTrue(waitFor(() -> {
                    synchronized (backend().store) {
                        return "2".equals(used.get("useStatus").getAsString());
                    }
                }, 5000));
                settle(500);
                // the order's state is asked 5 s later
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
                Intent recharge = nextScreen();
                assertEquals(RechargingActivity.class.getName(), recharge.getComponent().getClassName());
                synchronized (backend().store) {
                    JsonObject order = backend().store.orders.get(recharge.getStringExtra("orderId"));
                    assertEquals("302", order.get("status").getAsString());
                    assertEquals(CARD_NO, order.get("cardNo").getAsString());
                    assertEquals("500", order.get("rechargeAmount").getAsString());
                    if (used == writeOff) {
                        assertEquals("32.04", order.get("lat").getAsString());
                    }
                }
            }
        } finally {
            System.clearProperty("amap.location");
        }
    }

    @Test
    public void cardChoiceHandsTheCouponOn() throws Exception {
        coupon("C1", "5", "4", "2", "1", FOREVER);
        Activity coupons = openFromMine(main, R.id.rl_my_coupon);
        settle(1000);
        useCoupon(coupons, "C1");
        Activity type = open(nextScreen());
        String couponInfo = type.getIntent().getStringExtra("couponInfo");

        type.findViewById(R.id.layout_bluetooth).performClick();
        assertEquals("当前设备未查询到蓝牙卡，请到 我的交通卡 页面绑定蓝牙卡", ShadowToast.getTextOfLatestToast());
        type.findViewById(R.id.layout_terminal).performClick();
        Intent terminal = nextScreen();
        assertEquals(MyTrafficCardsActivity.class.getName(), terminal.getComponent().getClassName());
        assertTrue(terminal.getBooleanExtra("useCoupon", false));
        assertEquals("terminal", terminal.getStringExtra("couponType"));
        assertEquals(couponInfo, terminal.getStringExtra("couponInfo"));
        type.findViewById(R.id.layout_entity).performClick();
        Intent entity = nextScreen();
        assertEquals(ScanEntityCardActivity.class.getName(), entity.getComponent().getClassName());
        assertEquals(couponInfo, entity.getStringExtra("couponInfo"));
        assertFalse(couponInfo.isEmpty());
    }
}
