/*
 * Covers the news list and the information list opened from Home tiles: paging of 20 items, pull
 * to refresh, load more at the end, read marks and the detail screen. openFromHome launches Home,
 * taps a tile and opens the screen it starts. list waits for enough rows, and drag feeds a
 * synthetic finger gesture to the refresh layout. Notices are added to the backend's shared seed
 * for one test and removed in finally, so the other tests see the seed unchanged.
 */
package com.obrinor.jscizizen.new_ui.main.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.obrinor.jscizizen.AccountSteps;
import com.obrinor.jscizizen.AppHarness;
import com.obrinor.jscizizen.R;
import com.obrinor.jscizizen.net.business.basic.notice.QueryNoticeResult;
import com.obrinor.jscizizen.new_ui.main.information.MoreInformationActivity;
import com.obrinor.justgo.lib.view.slide.SlideRefreshLayout;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.dornevan.JiangsuCityRegistry;

/** The news list and the information list from Home: pages, pull to refresh, load more, read marks, detail. */
@RunWith(RobolectricTestRunner.class)
public class NoticeListsTest {
    /**
     * Home activity of the current test, used to check the unread mark after returning from the
     * news list.
     */
    private Activity main;

    @BeforeClass
    public static void backend() {
        AppHarness.backend();
    }

    private Activity openFromHome(int tile) throws Exception {
        main = AppHarness.launch();
        main.findViewById(tile).performClick();
        return AppHarness.open(AppHarness.nextStarted(1000));
    }

    /**
     * Waits up to five seconds for at least count rows, then settles another 300 ms so the layout
     * has created its child views.
     */
    private static ListView list(Activity activity, int count) {
        ListView list = activity.findViewById(R.id.list_news);
        AppHarness.waitFor(() -> items(list) >= count, 5000);
        AppHarness.settle(300);
        return list;
    }

    /**
     * Row count without the footer; getCount includes footer views such as a load-more row, so
     * they are subtracted.
     */
    private static int items(ListView list) {
        return list.getAdapter().getCount() - list.getFooterViewsCount();
    }

    /** A finger drag on the refresh layout: down (positive) refreshes, up at the list's end loads more. */
    private static void drag(Activity activity, int dy) {
        SlideRefreshLayout layout = activity.findViewById(R.id.layout_slide);
        long t = SystemClock.uptimeMillis();
        // A downward drag starts near the top and an upward one lower down, so both stay on
        // screen. For dy = -1200 the finger goes from 400 to -800 in 20 moves of 60 pixels each,
        // 10 ms apart, and lifts at 300 ms.
        float y = dy > 0 ? 50 : 400;
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, y, 0));
        for (int i = 1; i <= 20; i++) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 100, y + dy * i / 20f, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 300, MotionEvent.ACTION_UP, 100, y + dy, 0));
        // The long settle lets the refresh or load-more request finish and the list redraw before
        // the caller counts rows.
        AppHarness.settle(1500);
    }

    @Test
    public void newsListPagesOnRefreshesAndOpensTheDetail() throws Exception {
        JsonArray notices = AppHarness.backend().store.seed.getAsJsonArray("notices");
        for (int i = 1; i <= 21; i++) {
            // Each copy is a deep copy of the first seeded notice, so changing its city, title and
            // text leaves the original unchanged.
            JsonObject notice = notices.get(0).getAsJsonObject().deepCopy();
            notice.addProperty("cityCode", "320900");
            notice.addProperty("title", "盐城消息" + i);
            notice.addProperty("contentText", "<p>盐城消息正文" + i + "</p>");
            notices.add(notice);
        }
        try {
            // Home is set to the city code the copies use before the list opens, so the list asks
            // for that city's notices.
            JiangsuCityRegistry.saveCity(JiangsuCityRegistry.findCityByCode("320900"), AppHarness.app());
            Activity news = openFromHome(R.id.iv_news);
            assertTrue(news instanceof NewsActivity);
            ListView list = list(news, 20);
            assertEquals(20, items(list));
            assertEquals("盐城消息1", ((QueryNoticeResult.NoticeInfo) list.getItemAtPosition(1)).getTitle());

            // Scrolling to the last row first lets the upward drag count as load more. The first
            // page holds 20 rows and the second brings the total to 22.
            list.setSelection(19);
            AppHarness.settle(100);
            drag(news, -1200);
            assertEquals("the second page is added", 22, items(list));
            list.setSelection(21);
            AppHarness.settle(100);
            drag(news, -1200);
            assertEquals("没有更多数据", ShadowToast.getTextOfLatestToast());
            assertEquals(22, items(list));

            list.setSelection(0);
            AppHarness.settle(100);
            // A downward drag from the top reloads the first page, replacing both pages and
            // bringing the count back to 20.
            drag(news, 1200);
            assertEquals("a refresh starts again from the first page", 20, items(list));

            QueryNoticeResult.NoticeInfo shown = (QueryNoticeResult.NoticeInfo) list.getItemAtPosition(list.getFirstVisiblePosition());
            assertTrue(AppHarness.texts(list.getChildAt(0)).contains(shown.getTitle()));
            list.getChildAt(0).findViewById(R.id.rl_detail).performClick();
            Activity page = AppHarness.open(AppHarness.nextStarted(300));
            assertTrue(AppHarness.texts(page.getWindow().getDecorView()).contains("消息详情"));
            WebView web = page.findViewById(R.id.news_detail_content_web);
            // The detail page puts the notice's HTML into the WebView with loadDataWithBaseURL, so
            // the data last loaded must equal the item's content text.
            assertEquals(shown.getContentText(), shadowOf(web).getLastLoadDataWithBaseURL().data);
        } finally {
            // Walks backwards so that removing an element does not shift the ones still to be
            // checked.
            for (int i = notices.size() - 1; i >= 0; i--) {
                if ("320900".equals(notices.get(i).getAsJsonObject().get("cityCode").getAsString())) {
                    notices.remove(i);
                }
            }
        }
    }

    @Test
    public void readingEveryNewsItemClearsHomesUnreadMark() throws Exception {
        Activity news = openFromHome(R.id.iv_news);
        // Home shows the unread mark before anything is read; the list holds two notices.
        assertEquals(View.VISIBLE, main.findViewById(R.id.iv_circle).getVisibility());
        ListView list = list(news, 2);
        assertEquals(2, items(list));
        list.getChildAt(0).findViewById(R.id.rl_detail).performClick();
        // Returning to Home after each detail refreshes the mark. It stays while one item is
        // unread and is GONE once both have been opened.
        AccountSteps.comeBack(main);
        assertEquals("one unread item keeps the mark", View.VISIBLE, main.findViewById(R.id.iv_circle).getVisibility());
        list.getChildAt(1).findViewById(R.id.rl_detail).performClick();
        AccountSteps.comeBack(main);
        assertEquals(View.GONE, main.findViewById(R.id.iv_circle).getVisibility());
    }

    @Test
    public void informationListShowsServedItemsAndOpensTheDetail() throws Exception {
        Activity info = openFromHome(R.id.tv_more);
        assertTrue(info instanceof MoreInformationActivity);
        ListView list = list(info, 1);
        assertEquals(1, items(list));
        assertTrue(AppHarness.texts(list).contains("手机交通卡开通指南"));
        // Tapping an item's picture opens NewsInfoActivity with the item's HTML in the content
        // extra.
        list.getChildAt(0).findViewById(R.id.iv_pic).performClick();
        Intent detail = AppHarness.nextStarted(300);
        assertEquals(NewsInfoActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("<p>选择城市、选择卡种、支付开卡费即可开通。</p>", detail.getStringExtra("content"));

        list.setSelection(0);
        drag(info, -1200);
        assertEquals("没有更多数据", ShadowToast.getTextOfLatestToast());
        assertEquals(1, items(list));
    }
}
