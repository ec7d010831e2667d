package com.obrinor.jscizizen.new_ui.mine.order;

import static com.obrinor.jscizizen.AccountSteps.click;
import static com.obrinor.jscizizen.AccountSteps.dialogWith;
import static com.obrinor.jscizizen.AccountSteps.loginBySms;
import static com.obrinor.jscizizen.AccountSteps.newMobile;
import static com.obrinor.jscizizen.AccountSteps.openFromMine;
import static com.obrinor.jscizizen.AppHarness.backend;
import static com.obrinor.jscizizen.AppHarness.deliver;
import static com.obrinor.jscizizen.AppHarness.open;
import static com.obrinor.jscizizen.AppHarness.settle;
import static com.obrinor.jscizizen.AppHarness.texts;
import static com.obrinor.jscizizen.AppHarness.waitFor;
import static com.obrinor.jscizizen.new_ui.mine.MineData.CARD_NO;
import static com.obrinor.jscizizen.new_ui.mine.MineData.month;
import static com.obrinor.jscizizen.new_ui.mine.MineData.nextScreen;
import static com.obrinor.jscizizen.new_ui.mine.MineData.order;
import static com.obrinor.jscizizen.new_ui.mine.MineData.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ListView;
import android.widget.TextView;

import com.obrinor.jscizizen.CardSteps;
import com.obrinor.jscizizen.R;
import com.obrinor.jscizizen.net.base.config.JsCardNetConfig;
import com.obrinor.jscizizen.net.base.config.NetConfig;
import com.obrinor.jscizizen.net.business.order.query.QueryOrderListResult;
import com.obrinor.jscizizen.new_ui.main.nfccard.OpeningNFCCardActivity;
import com.obrinor.jscizizen.new_ui.main.recharge.RechargingActivity;
import com.obrinor.jscizizen.new_ui.main.recharge.SelectPayActivity;
import com.obrinor.jscizizen.new_ui.main.recharge.TrSelectPayActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** My orders from the Mine tab: tabs, month, pages, refresh, empty and offline states, and the detail's actions. */
@RunWith(RobolectricTestRunner.class)
public class MyOrderTest {
    private Activity main;

    @BeforeClass
    public static void server() {
        backend();
    }

    /** An NFC phone with NFC on, the user logged in. */
    @Before
    public void loggedIn() throws Exception {
        CardSteps.nfc(true);
        main = start();
        loginBySms(main, newMobile());
    }

    /** The creation times of the rows the list shows. */
    private static List<String> rows(Activity orders) {
        ListView list = orders.findViewById(R.id.my_order_listView);
        List<String> times = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount() - list.getFooterViewsCount(); i++) {
            times.add(((TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.item_my_order_time)).getText().toString());
        }
        return times;
    }

    private static void pickMonth(Activity orders, int back) {
        orders.findViewById(R.id.select_order_date).performClick();
        Dialog picker = dialogWith("确定");
        String[] month = month(back).split("-");
        ((DatePicker) picker.findViewById(R.id.dp_date_selector)).updateDate(Integer.parseInt(month[0]), Integer.parseInt(month[1]) - 1, 1);
        picker.findViewById(R.id.btn_date_selector_comfirm).performClick();
        settle(1000);
    }

    /** A finger pull on the list, from one height to another. */
    private static void pull(Activity orders, float fromY, float toY) {
        View slide = orders.findViewById(R.id.layout_slide);
        long t = SystemClock.uptimeMillis();
        slide.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, fromY, 0));
        for (int i = 1; i <= 10; i++) {
            slide.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 100, fromY + (toY - fromY) * i / 10, 0));
        }
        slide.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, 100, toY, 0));
        settle(1500);
    }

    @Test
    public void listByMonthTabAndPage() throws Exception {
        for (int day = 1; day <= 22; day++) {
            order("A" + day, String.format("%s-%02d 10:00:00", month(1), day), "1", day % 2 == 0 ? "302" : "101", "1000");
        }
        order("B1", month(2) + "-03 09:00:00", "8", "302", "2000");
        Activity orders = openFromMine(main, R.id.rl_mine_my_oder);
        assertTrue(texts(orders.getWindow().getDecorView()).contains("暂无数据"));
        assertEquals(View.VISIBLE, orders.findViewById(R.id.order_all_tab).getVisibility());

        pickMonth(orders, 1);
        assertEquals(20, rows(orders).size());
        assertTrue(rows(orders).get(0).startsWith(month(1).substring(5) + "-22"));
        pull(orders, 300, 50);
        assertEquals(22, rows(orders).size());
        pull(orders, 300, 50);
        assertEquals("没有更多数据", ShadowToast.getTextOfLatestToast());
        assertEquals(22, rows(orders).size());

        orders.findViewById(R.id.order_has_pay_tab).performClick();
        settle(1000);
        assertEquals(11, rows(orders).size());
        order("A30", month(1) + "-28 10:00:00", "1", "302", "1000");
        ((ListView) orders.findViewById(R.id.my_order_listView)).setSelection(0);
        settle(300);
        pull(orders, 50, 350);
        assertEquals(12, rows(orders).size());

        pickMonth(orders, 2);
        assertEquals(1, rows(orders).size());
        orders.findViewById(R.id.order_not_finish_tab).performClick();
        settle(1000);
        assertEquals(1, rows(orders).size());
    }

    @Test
    public void orderWithADateOnlyCreateTimeIsListedAsGiven() throws Exception {
        order("D1", month(1) + "-04", "1", "302", "1000");
        order("D2", month(1) + "-03 10:00:00", "1", "302", "1000");
        Activity orders = openFromMine(main, R.id.rl_mine_my_oder);
        pickMonth(orders, 1);
        assertEquals(java.util.Arrays.asList(month(1).substring(5) + "-03 10:00", month(1) + "-04"), rows(orders));
    }

    @Test
    public void rowAfterAnOrderWithoutCreateTimeShowsItsMonth() throws Exception {
        order("T1", month(1) + "-02 10:00:00", "1", "302", "1000");
        order("T2", month(1) + "-03 10:00:00", "1", "302", "1000");
        Activity orders = openFromMine(main, R.id.rl_mine_my_oder);
        pickMonth(orders, 1);
        ListView list = orders.findViewById(R.id.my_order_listView);
        ((QueryOrderListResult.OrderInfo) list.getAdapter().getItem(0)).setCreateTime(null);
        assertEquals(View.VISIBLE, list.getAdapter().getView(1, null, list).findViewById(R.id.year_moth).getVisibility());
    }

    @Test
    public void recycledRowShowsEachOrdersOwnCardNumber() throws Exception {
        order("K1", month(1) + "-02 10:00:00", "1", "302", "1000").remove("cardNo");
        order("K2", month(1) + "-03 10:00:00", "1", "302", "1000");
        Activity orders = openFromMine(main, R.id.rl_mine_my_oder);
        pickMonth(orders, 1);
        ListView list = orders.findViewById(R.id.my_order_listView);
        View row = list.getAdapter().getView(0, null, list);
        list.getAdapter().getView(1, row, list);
        assertEquals("", ((TextView) row.findViewById(R.id.item_my_order_cardNum)).getText().toString());
        list.getAdapter().getView(0, row, list);
        assertEquals(CARD_NO, ((TextView) row.findViewById(R.id.item_my_order_cardNum)).getText().toString());
        assertEquals(View.VISIBLE, row.findViewById(R.id.tv_cardNum).getVisibility());
    }

    @Test
    public void detailShowsTheServedOrderAndRefundMovesItsStatus() throws Exception {
        order("R1", month(1) + "-05 09:30:00", "8", "302", "2000");
        Activity orders = openFromMine(main, R.id.rl_mine_my_oder);
        pickMonth(orders, 1);
        ListView list = orders.findViewById(R.id.my_order_listView);
        list.getAdapter().getView(0, null, list).findViewById(R.id.order_list_item).performClick();
        Intent open = nextScreen();
        assertEquals("R1", open.getStringExtra("mainOrderId"));
        Activity detail = open(open);
        settle(500);
        List<String> shown = texts(detail.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.containsAll(java.util.Arrays.asList("R1", "充值", "¥ 20.00", "支付宝", "待充值", "写卡", "退款")));

        detail.findViewById(R.id.tv_refund).performClick();
        dialogWith("确定退款吗？").findViewById(R.id.tv_confirm).performClick();
        deliver(detail, orders);
        synchronized (backend().store) {
            assertEquals("501", backend().store.orders.get("R1").get("status").getAsString());
        }
        settle(1000);
        list.getAdapter().getView(0, null, list);
        assertTrue(texts(list.getAdapter().getView(0, null, list)).contains("已退款"));
    }

    @Test
    public void detailActionsHandOnTheOrder() throws Exception {
        order("P1", month(1) + "-06 10:00:00", "1", "101", "3000");
        order("P2", month(1) + "-07 10:00:00", "8", "101", "1500");
        order("P3", month(1) + "-08 10:00:00", "1", "306", "1000");
        order("P4", month(1) + "-09 10:00:00", "2", "202", "1000");
        order("P5", month(1) + "-10 10:00:00", "1", "302", "1000");
        Activity orders = openFromMine(main, R.id.rl_mine_my_oder);
        String[] ids = {"P1", "P2", "P3", "P4", "P5"};
        String[] buttons = {"重新支付", "重新支付", "下单失败", "立即开卡", "立即充值"};
        Class<?>[] next = {SelectPayActivity.class, TrSelectPayActivity.class, RechargingActivity.class,
                OpeningNFCCardActivity.class, RechargingActivity.class};
        String[] idExtra = {"mainOrderId", "mainOrderId", "orderId", "mainOrderID", "orderId"};
        for (int i = 0; i < ids.length; i++) {
            Activity detail = open(new Intent(orders, OrderDetailsActivity.class).putExtra("mainOrderId", ids[i]));
            settle(500);
            TextView action = detail.findViewById(R.id.tv_gopay);
            assertEquals(buttons[i], action.getText().toString());
            action.performClick();
            Intent started = nextScreen();
            assertEquals(next[i].getName(), started.getComponent().getClassName());
            assertEquals(ids[i], started.getStringExtra(idExtra[i]));
        }
        synchronized (backend().store) {
            assertEquals("301", backend().store.orders.get("P3").get("status").getAsString());
        }
    }

    @Test
    public void offlineListOffersARefreshThatReloads() throws Exception {
        order("N1", month(0) + "-01 00:00:01", "1", "101", "1000");
        String url = System.getProperty("jscard.server.url");
        System.setProperty("jscard.server.url", "http://127.0.0.1:1/");
        NetConfig.getInstance().setNetConfigInterface(new JsCardNetConfig());
        Activity orders;
        try {
            orders = openFromMine(main, R.id.rl_mine_my_oder);
            settle(1000);
            assertEquals(View.VISIBLE, orders.findViewById(R.id.layout_order_no_internet).getVisibility());
        } finally {
            System.setProperty("jscard.server.url", url);
            NetConfig.getInstance().setNetConfigInterface(new JsCardNetConfig());
        }
        click(orders, "刷新");
        assertTrue(waitFor(() -> rows(orders).size() == 1, 5000));
        assertEquals(View.GONE, orders.findViewById(R.id.layout_order_no_internet).getVisibility());
    }
}
