package com.obrinor.jscizizen.new_ui.main.servernetstation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.obrinor.jscizizen.AppHarness;
import com.obrinor.jscizizen.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import app.dornevan.JiangsuCityRegistry;

/** Service outlets from Home: the saved city's outlets, the detail and the call confirm. */
@RunWith(RobolectricTestRunner.class)
public class ServiceOutletsTest {
    @BeforeClass
    public static void backend() {
        AppHarness.backend();
    }

    private Activity outlets() throws Exception {
        AppHarness.launch().findViewById(R.id.ll_server_station).performClick();
        Activity outlets = AppHarness.open(AppHarness.nextStarted(1000));
        AppHarness.settle(1000);
        return outlets;
    }

    @Test
    public void outletListShowsTheCitysOutletsAndTheDetailCallsAfterConfirming() throws Exception {
        Activity outlets = outlets();
        ListView list = outlets.findViewById(R.id.lv_service_station);
        List<String> texts = AppHarness.texts(outlets.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("服务网点") && texts.contains("南京"));
        assertTrue(texts.contains("新街口服务网点") && texts.contains("南京站服务网点") && !texts.contains("三阳广场服务网点"));

        list.performItemClick(list.getChildAt(0), 0, 0);
        Activity detail = AppHarness.open(AppHarness.nextStarted(300));
        texts = AppHarness.texts(detail.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("网点信息", "新街口服务网点", "南京市秦淮区中山南路1号",
                "09:00-17:00", "025-00000001", "办理充值、退卡、补卡。")));

        detail.findViewById(R.id.phone).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(AppHarness.texts(confirm.getWindow().getDecorView()).contains("是否拨打网点电话: 025-00000001"));
        confirm.findViewById(R.id.tv_confirm).performClick();
        assertNull("no call without the phone permission", AppHarness.nextStarted(300));
        assertEquals("请到设置中添加拨号权限", ShadowToast.getTextOfLatestToast());

        shadowOf(AppHarness.app()).grantPermissions(Manifest.permission.CALL_PHONE);
        detail.findViewById(R.id.phone).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        Intent call = AppHarness.nextStarted(300);
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:025-00000001", call.getDataString());
    }

    @Test
    public void loadingMorePastTheLastOutletKeepsTheList() throws Exception {
        Activity outlets = outlets();
        ListView list = outlets.findViewById(R.id.lv_service_station);
        int shown = list.getAdapter().getCount();
        View slide = outlets.findViewById(R.id.layout_slide);
        long t = SystemClock.uptimeMillis();
        slide.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 300, 0));
        for (int i = 1; i <= 10; i++) {
            slide.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 100, 300 - 25 * i, 0));
        }
        slide.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, 100, 50, 0));
        AppHarness.settle(1500);
        assertEquals("没有更多数据", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, outlets.findViewById(R.id.layout_order_no_internet).getVisibility());
        assertEquals(shown, list.getAdapter().getCount());
    }

    @Test
    public void aCityWithoutOutletsShowsTheEmptyState() throws Exception {
        JiangsuCityRegistry.saveCity(JiangsuCityRegistry.findCityByCode("320900"), AppHarness.app());
        Activity outlets = outlets();
        assertEquals(View.GONE, outlets.findViewById(R.id.layout_data).getVisibility());
        assertTrue(AppHarness.texts(outlets.getWindow().getDecorView()).contains("盐城"));
    }
}
