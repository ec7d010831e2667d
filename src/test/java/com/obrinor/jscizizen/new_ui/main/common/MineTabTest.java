/*
 * Checks the Mine tab against a shared fake backend: the header's nickname, masked phone and
 * verification icon, the served coupon count, and which entries open screens before and after an
 * SMS login. Each test starts the app with start(), logs in with a fresh number and reads views by
 * id. Backend records are edited directly under the store's lock, then a logout and login makes
 * the app fetch them again. comeBack returns to the main activity before each check. nextScreen
 * reports the activity a click started, or null when none was started.
 */
package com.obrinor.jscizizen.new_ui.main.common;

import static com.obrinor.jscizizen.AccountSteps.comeBack;
import static com.obrinor.jscizizen.AccountSteps.dialogWith;
import static com.obrinor.jscizizen.AccountSteps.loginBySms;
import static com.obrinor.jscizizen.AccountSteps.newMobile;
import static com.obrinor.jscizizen.AppHarness.backend;
import static com.obrinor.jscizizen.AppHarness.waitFor;
import static com.obrinor.jscizizen.new_ui.mine.MineData.coupon;
import static com.obrinor.jscizizen.new_ui.mine.MineData.nextScreen;
import static com.obrinor.jscizizen.new_ui.mine.MineData.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import com.obrinor.jscizizen.AccountSteps;
import com.obrinor.jscizizen.R;
import com.obrinor.jscizizen.new_ui.mine.cards.toolcards.MyTrafficCardsActivity;
import com.obrinor.jscizizen.new_ui.mine.coupon.MyCouponListActivity;
import com.obrinor.jscizizen.new_ui.mine.order.MyOrderActivity;
import com.obrinor.jscizizen.new_ui.mine.personinformation.PersonSettingActivity;
import com.obrinor.jscizizen.new_ui.mine.settings.SettingActivity;
import com.obrinor.jscizizen.new_ui.web.JustGoEventWebActivity;
import com.obrinor.justgo.lib.base.JustGoWebViewActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.storage.UserPrefs;

/** The Mine tab: the user's header and counts, and its entries behind the login. */
@RunWith(RobolectricTestRunner.class)
public class MineTabTest {

    /**
     * Starts the shared backend once for the class, before any test uses start() or the login
     * steps.
     */
    @BeforeClass
    public static void server() {
        backend();
    }

    /**
     * Reads a TextView's current text by id; the view must exist and be a TextView, or the cast or
     * call throws.
     */
    private static String text(Activity main, int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheUserAndTheServedCouponCount() throws Exception {
        // Four coupons are seeded for this user, differing in two of their fields and in the
        // expiry of M4, and the tab is expected to show a count of 2. The count is polled because
        // it arrives from the backend after the page is shown.
        Activity main = start();
        String mobile = newMobile();
        loginBySms(main, mobile);
        coupon("M1", "0", "4", "1", "1", "2099-12-31 23:59:59");
        coupon("M2", "5", "4", "2", "1", "2099-12-31 23:59:59");
        coupon("M3", "0", "4", "1", "2", "2099-12-31 23:59:59");
        coupon("M4", "0", "4", "1", "1", "2020-12-31 23:59:59");
        // The store is shared with the backend's request handling, so both edits are made while
        // holding its lock and cannot interleave with code that locks the same object.
        synchronized (backend().store) {
            backend().store.users.get(mobile).addProperty("nickName", "小明");
            backend().store.users.get(mobile).addProperty("verificationFlag", "1");
        }
        // Logging out and back in makes the app load the user again, so the nickname and flag set
        // above reach the header.
        AccountSteps.logout(main);
        loginBySms(main, mobile);
        comeBack(main);

        assertEquals("小明", text(main, R.id.tv_mine_name));
        // The label keeps the first three digits and everything from index 9, with six stars
        // between; an 11-digit number such as 13812345678 shows as 138******78.
        assertEquals(mobile.substring(0, 3) + "******" + mobile.substring(9), text(main, R.id.tv_phone));
        assertEquals(R.mipmap.mine_auth_icon, shadowOf(((ImageView) main.findViewById(R.id.iv_auth)).getDrawable()).getCreatedFromResId());
        assertTrue(waitFor(() -> "2".equals(text(main, R.id.tv_coupon_num)), 5000));
    }

    @Test
    public void entriesOpenTheirScreensOnlyWhenLoggedIn() throws Exception {
        // Before login, tapping an entry shows the login prompt instead of a screen; cancelling it
        // must leave nothing started.
        Activity main = start();
        main.findViewById(R.id.rl_mine_my_oder).performClick();
        dialogWith("你还没有登录，请先登录").findViewById(R.id.tv_cancel).performClick();
        assertNull(nextScreen());

        loginBySms(main, newMobile());
        // The entries and screens arrays are paired by index, so they must stay the same length
        // and in the same order. The loop returns to main before each tap, so every click starts
        // from the tab.
        int[] entries = {R.id.iv_editor, R.id.rl_mytoolcard, R.id.rl_mine_setting, R.id.rl_my_coupon, R.id.rl_mine_my_oder,
                R.id.rl_mine_card_face, R.id.rl_mine_point_exchange};
        Class<?>[] screens = {PersonSettingActivity.class, MyTrafficCardsActivity.class, SettingActivity.class,
                MyCouponListActivity.class, MyOrderActivity.class, JustGoWebViewActivity.class, JustGoEventWebActivity.class};
        Intent started = null;
        for (int i = 0; i < entries.length; i++) {
            comeBack(main);
            main.findViewById(entries[i]).performClick();
            started = nextScreen();
            assertEquals(screens[i].getName(), started.getComponent().getClassName());
        }
        // started still holds the last intent from the loop, the point-exchange web screen, whose
        // url must end with the stored login token.
        assertTrue(started.getStringExtra("url").endsWith("token=" + UserPrefs.getInstance(main).getToken()));

        comeBack(main);
        // The bank card entry only shows a toast and starts nothing.
        main.findViewById(R.id.rl_mybank_card).performClick();
        assertEquals("抱歉，暂未开放此功能", ShadowToast.getTextOfLatestToast());
        assertNull(nextScreen());
    }
}
