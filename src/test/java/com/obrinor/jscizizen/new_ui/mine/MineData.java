/*
 * Helpers shared by the Mine tests. start() brings the app up past its first-start agreement
 * dialog, and nextScreen() reads the next activity the app started. order() and coupon() write
 * records straight into the backend store for the signed-in member. Both read the member code from
 * UserPrefs, so they only make sense after a login. They add under the store's lock, the same lock
 * the tests take when they read records back.
 */
package com.obrinor.jscizizen.new_ui.mine;

import static com.obrinor.jscizizen.AppHarness.app;
import static com.obrinor.jscizizen.AppHarness.backend;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.obrinor.jscizizen.AccountSteps;
import com.obrinor.jscizizen.AppHarness;
import com.obrinor.jscizizen.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import app.storage.UserPrefs;
import stub.backend.Store;

/**
 * The logged-in user's orders and coupons, put into the stand-in backend's store the way its
 * handlers keep them, and the next screen the app starts.
 */
public final class MineData {
    /**
     * The card number every seeded order carries; the coupon tests also save it as the bound
     * Bluetooth card, so coupons and orders meet on it.
     */
    public static final String CARD_NO = "3104000012345678";

    private MineData() {
    }

    /** The app started from the launcher with its user agreement accepted, as on a first start. */
    public static Activity start() throws Exception {
        Activity main = AppHarness.launch();
        Dialog agreement = AccountSteps.dialogWith("用户协议及隐私政策");
        // The agreement row is clicked before the confirm button, in the order a user would
        // follow; dialogWith finds the dialog by its text.
        agreement.findViewById(R.id.protocol_ll).performClick();
        agreement.findViewById(R.id.tv_confirm).performClick();
        return main;
    }

    /** yyyy-MM of the month this many months back. */
    public static String month(int back) {
        // Calendar.add rolls the year over when the month goes below January, so back 1 in January
        // yields December of the year before, formatted as four-digit year, dash, two-digit month.
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.MONTH, -back);
        return new SimpleDateFormat("yyyy-MM").format(calendar.getTime());
    }

    /** An order of the logged-in user for CARD_NO; amounts in fen. */
    public static JsonObject order(String id, String createTime, String orderType, String status, String amount) {
        Store store = backend().store;
        JsonObject order = new JsonObject();
        // The name comes from the seed's statusNames table, so status must be a key there;
        // otherwise get() returns null and getAsString throws.
        String name = store.seed.getAsJsonObject("statusNames").get(status).getAsString();
        // Alternating name and value pairs, walked two at a time below; statusName and
        // displayStatus share the looked-up name, and totalAmount equals rechargeAmount.
        String[] fields = {"mainOrderId", id, "memberCode", UserPrefs.getInstance(app()).getMemberCode(), "orderType", orderType,
                "createTime", createTime, "status", status, "statusName", name, "displayStatus", name, "cardNo", CARD_NO,
                "cityCode", "320100", "productType", "TR", "totalAmount", amount, "rechargeAmount", amount, "paymentName", "支付宝"};
        for (int i = 0; i < fields.length; i += 2) {
            order.addProperty(fields[i], fields[i + 1]);
        }
        // payItemList is always present, as an empty array.
        order.add("payItemList", new JsonArray());
        synchronized (store) {
            // Keyed by id, so a second order with the same id replaces the first.
            store.orders.put(id, order);
        }
        return order;
    }

    /** A coupon of the logged-in user: carrier "0" phone card ... "5" any; outerType "4" recharge, "5" open-card. */
    public static JsonObject coupon(String code, String carrier, String outerType, String source, String useStatus, String invalidTime) {
        Store store = backend().store;
        // Every coupon is a TC002 coupon priced 500, of product type ALL, with an empty card
        // number. The same JsonObject is added to the store and returned, so tests that change
        // fields on it afterwards change the stored coupon.
        JsonObject coupon = new JsonObject();
        // The rules text wraps the code in a paragraph; this is what lets the coupon tests read
        // each row's code back from its rules text.
        String[] fields = {"ownerCode", UserPrefs.getInstance(app()).getMemberCode(), "couponCode", code, "couponType", "TC002",
                "couponCarrier", carrier, "couponCarrierName", "交通卡", "outerType", outerType, "price", "500", "productType", "ALL",
                "cardNo", "", "source", source, "useStatus", useStatus, "useTime", "", "validTime", "2024-01-01 00:00:00",
                "invalidTime", invalidTime, "rulesTxt", "<p>" + code + "</p>"};
        for (int i = 0; i < fields.length; i += 2) {
            coupon.addProperty(fields[i], fields[i + 1]);
        }
        synchronized (store) {
            // Appended rather than keyed, so adding the same code twice gives two coupons.
            store.coupons.add(coupon);
        }
        return coupon;
    }

    /** The next activity the app started, passing over the system's permission prompts. */
    public static Intent nextScreen() {
        Intent intent;
        // Permission requests arrive as started activities whose action ends in
        // REQUEST_PERMISSIONS. Those are skipped, each wait lasting up to three seconds, and a
        // null ends the loop when nothing more was started. String.valueOf keeps a null action
        // from throwing.
        do {
            intent = AppHarness.nextStarted(3000);
        } while (intent != null && String.valueOf(intent.getAction()).endsWith(".REQUEST_PERMISSIONS"));
        return intent;
    }
}
