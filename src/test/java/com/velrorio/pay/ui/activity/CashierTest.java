package com.velrorio.pay.ui.activity;

import static com.obrinor.jscizizen.AccountSteps.type;
import static com.obrinor.jscizizen.AppHarness.backend;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.CheckBox;

import com.google.gson.JsonObject;
import com.obrinor.jscizizen.AppHarness;
import com.obrinor.jscizizen.new_ui.main.recharge.PayFlows;
import com.obrinor.jscizizen.new_ui.main.recharge.RechargingActivity;
import com.obrinor.jscizizen.new_ui.main.recharge.SelectPayActivity;
import com.velrorio.pay.R;
import com.velrorio.pay.ui.activity.payResult.FailureActivity;
import com.velrorio.pay.ui.activity.payResult.SuccessActivity;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.zalreria.iprotect.plugin.CEditText;
import cn.zalreria.iprotect.plugin.Keypad;

/**
 * A recharge paid with Lakala, from the app's pay screen through the cashier: a new user binding
 * a card, a returning user logging in by SMS or password, the bound-card payment, adding and
 * deleting cards, and back.
 */
@RunWith(RobolectricTestRunner.class)
public class CashierTest {

    @BeforeClass
    public static void up() {
        backend();
    }

    /** The gateway back to its seed: a payment one test let through, or a card it bound, stays in that test. */
    @After
    public void gatewayFromSeed() {
        backend().payGateway.reset();
    }

    private SelectPayActivity pay;

    /** Logs into the app, orders 50 yuan and pays with Lakala: the cashier's first screen. */
    private SDK_StartJarActivity cashierFor(String mobile) throws Exception {
        pay = PayFlows.payScreenFor50(PayFlows.startLoggedIn(mobile, "a1234567"));
        PayFlows.pay(pay, "LAKALA_APP");
        return (SDK_StartJarActivity) PayFlows.next();
    }

    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** With no network the cashier says so and the payment ends as failed instead of waiting. */
    @Test
    public void noNetworkEndsThePaymentAsFailed() throws Exception {
        pay = PayFlows.payScreenFor50(PayFlows.startLoggedIn("13800000001", "a1234567"));
        ConnectivityManager manager = (ConnectivityManager) AppHarness.app().getSystemService(Context.CONNECTIVITY_SERVICE);
        Shadows.shadowOf(manager).setActiveNetworkInfo(null);
        PayFlows.pay(pay, "LAKALA_APP");
        assertTrue(AppHarness.waitFor(() -> "支付失败".equals(toast()), 5000));
    }

    /** Each screen finishes into the one below it, as the system hands results down the stack. */
    private static void unwind(Activity... top) {
        for (int i = 0; i + 1 < top.length; i++) {
            AppHarness.deliver(top[i], top[i + 1]);
        }
    }

    /** The cashier's SMS login of the returning user, back on the cashier's first screen. */
    private static void smsLogin(SDK_StartJarActivity start) throws Exception {
        Activity login = PayFlows.next();
        type(login, R.id.et_userName, "13900000001").findViewById(R.id.btn_getcode).performClick();
        AppHarness.waitFor(() -> backend().payGateway.smsCode("13900000001", "7") != null, 3000);
        type(login, R.id.et_msgcode, backend().payGateway.smsCode("13900000001", "7")).findViewById(R.id.btn_login).performClick();
        AppHarness.deliver(login, start);
    }

    @Test
    public void newUserBindsDebitCardSetsPayPasswordAndIsNotPaid() throws Exception {
        SDK_StartJarActivity start = cashierFor("13800000001");
        Activity cardNo = PayFlows.next();
        type(cardNo, R.id.et_cardno, "62270000000056781").findViewById(R.id.btn_next).performClick();
        Activity debit = PayFlows.next();
        assertTrue(AppHarness.texts(debit.getWindow().getDecorView()).contains("建设银行"));
        debit.findViewById(R.id.tv_protocol).performClick();
        Activity protocol = PayFlows.next();
        assertEquals(backend().url() + "/mca/RegisterAgreement.html",
                Shadows.shadowOf((android.webkit.WebView) protocol.findViewById(R.id.mWebView)).getLastLoadedUrl());
        protocol.finish();

        type(type(type(debit, R.id.edt_masterName, "李四"), R.id.edt_masterID, "320102199003071239"), R.id.edt_masterTel, "13800000001");
        ((CheckBox) debit.findViewById(R.id.cb_agree)).setChecked(true);
        debit.findViewById(R.id.btn_submit).performClick();
        Activity code = PayFlows.next();
        type(code, R.id.et_msgcode, backend().payGateway.smsCode("13800000001", "4")).findViewById(R.id.btn_sure).performClick();
        Activity setPwd = PayFlows.next();
        Keypad.type((CEditText) setPwd.findViewById(R.id.et_inputOne), "135790");
        Keypad.type((CEditText) setPwd.findViewById(R.id.et_inputTwo), "135790");
        setPwd.findViewById(R.id.btn_sure).performClick();
        Activity failure = PayFlows.next();
        assertEquals(FailureActivity.class, failure.getClass());
        assertTrue(AppHarness.texts(failure.getWindow().getDecorView()).contains("银行卡扣款失败，请稍后再试"));

        JsonObject user = backend().payGateway.userOf("M000000001");
        assertEquals("135790", user.get("payPwd").getAsString());
        assertEquals("李四", user.get("userName").getAsString());

        failure.findViewById(R.id.rb_sure).performClick();
        unwind(failure, setPwd, code, debit, cardNo, start);
        AppHarness.waitFor(() -> "支付失败".equals(toast()), 5000);
        assertEquals("支付失败", toast());
        assertNull(AppHarness.startedWithin(4000));
        assertEquals("101", backend().store.orders.get(pay.mainOrderId).get("status").getAsString());
    }

    /** Picks the chooser's first card and continues: the pay dialog sends an SMS code to its phone. */
    private static void payWithFirstCard(SDK_StartJarActivity cashier) {
        AppHarness.waitFor(() -> cashier.choiceDialog != null && cashier.choiceDialog.isShowing(), 3000);
        assertTrue(AppHarness.texts(cashier.choiceDialog.getWindow().getDecorView()).contains("1237"));
        cashier.choiceDialog.listView.performItemClick(cashier.choiceDialog.listView.getChildAt(0), 0, 0);
        cashier.choiceDialog.commitButton.performClick();
        AppHarness.waitFor(() -> backend().payGateway.smsCode("13900000001", "8") != null, 3000);
    }

    private static String submitCode(SDK_StartJarActivity cashier, String code) {
        ShadowToast.reset();
        cashier.payDialog.codeEdit.setText(code);
        cashier.payDialog.commitButton.performClick();
        AppHarness.waitFor(() -> toast() != null, 3000);
        return toast();
    }

    /**
     * Logs in by SMS; three wrong codes lock the pay dialog, which the user closes (cancelled).
     * Paying again, the gateway trusts the login, so the bound card comes at once, and the code
     * pays it.
     */
    @Test
    public void returningUserLogsInBySmsThenPaysWithBoundCard() throws Exception {
        SDK_StartJarActivity start = cashierFor("13900000001");
        smsLogin(start);
        payWithFirstCard(start);
        assertEquals("验证码错误", submitCode(start, "000000"));
        assertEquals("验证码错误", submitCode(start, "000000"));
        assertEquals("验证码输错次数过多，请重新获取", submitCode(start, "000000"));
        assertFalse(start.payDialog.commitButton.isEnabled());
        start.payDialog.closeView.performClick();
        AppHarness.waitFor(() -> PayFlows.cancelled(pay), 5000);
        assertTrue(PayFlows.cancelled(pay));

        backend().payGateway.setPayable(true);
        PayFlows.pay(pay, "LAKALA_APP");
        SDK_StartJarActivity again = (SDK_StartJarActivity) PayFlows.next();
        payWithFirstCard(again);
        submitCode(again, backend().payGateway.smsCode("13900000001", "8"));
        Activity success = PayFlows.next();
        assertEquals(SuccessActivity.class, success.getClass());
        success.findViewById(R.id.rb_next).performClick();
        unwind(success, again);

        Intent writing = AppHarness.startedWithin(8000);
        assertEquals(RechargingActivity.class.getName(), writing.getComponent().getClassName());
        assertEquals("302", backend().store.orders.get(pay.mainOrderId).get("status").getAsString());
        assertEquals(pay.mainOrderId, backend().payGateway.payments().get(0).get("mercOrdNo").getAsString());
    }

    /** A wrong password is refused; the password is reset by SMS and the new one logs in. */
    @Test
    public void returningUserResetsForgottenPasswordAndLogsIn() throws Exception {
        SDK_StartJarActivity start = cashierFor("13900000001");
        Activity smsLogin = PayFlows.next();
        smsLogin.findViewById(R.id.title_right).performClick();
        Activity login = PayFlows.next();
        type(login, R.id.et_userName, "13900000001");
        Keypad.type((CEditText) login.findViewById(R.id.et_passWord), "12345679");
        login.findViewById(R.id.btn_login).performClick();
        AppHarness.waitFor(() -> "登录密码错误".equals(toast()), 5000);
        assertEquals("登录密码错误", toast());

        login.findViewById(R.id.tv_forget).performClick();
        Activity find = PayFlows.next();
        type(find, R.id.et_phoneNum, "13900000001").findViewById(R.id.btn_sendCode).performClick();
        AppHarness.waitFor(() -> backend().payGateway.smsCode("13900000001", "2") != null, 3000);
        type(find, R.id.et_codeNum, backend().payGateway.smsCode("13900000001", "2")).findViewById(R.id.btn_next).performClick();
        Activity set = PayFlows.next();
        Keypad.type((CEditText) set.findViewById(R.id.et_inputOne), "87654321");
        Keypad.type((CEditText) set.findViewById(R.id.et_inputTwo), "87654321");
        set.findViewById(R.id.btn_sure).performClick();
        AppHarness.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.text_withdraw_money2) != null, 5000);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_commit_pay).performClick();
        unwind(set, find, login);
        assertEquals("登录密码设置成功，请重新登录", toast());
        assertEquals("87654321", backend().payGateway.userOf("M000000002").get("loginPwd").getAsString());

        Keypad.type((CEditText) login.findViewById(R.id.et_passWord), "<<<<<<<<87654321");
        login.findViewById(R.id.btn_login).performClick();
        AppHarness.waitFor(login::isFinishing, 5000);
        unwind(login, smsLogin, start);
        AppHarness.waitFor(() -> start.choiceDialog != null && start.choiceDialog.isShowing(), 3000);
        start.choiceDialog.cancel();
        AppHarness.waitFor(() -> PayFlows.cancelled(pay), 5000);
        assertTrue(PayFlows.cancelled(pay));
    }

    /** The credit card form takes the expiry and CVN2; the card is bound and the pay password set. */
    @Test
    public void newUserBindsCreditCard() throws Exception {
        cashierFor("13800000001");
        Activity cardNo = PayFlows.next();
        type(cardNo, R.id.et_cardno, "6288880000004320").findViewById(R.id.btn_next).performClick();
        Activity credit = PayFlows.next();
        type(type(type(credit, R.id.edt_masterName, "王五"), R.id.edt_masterID, "320102199003071239"), R.id.edt_masterTel, "13800000001");
        type(type(credit, R.id.et_card_expdate, "1230"), R.id.et_cvn2, "123");
        ((CheckBox) credit.findViewById(R.id.cb_agree)).setChecked(true);
        credit.findViewById(R.id.btn_submit).performClick();
        Activity code = PayFlows.next();
        AppHarness.waitFor(() -> backend().payGateway.smsCode("13800000001", "4") != null, 3000);
        type(code, R.id.et_msgcode, backend().payGateway.smsCode("13800000001", "4")).findViewById(R.id.btn_sure).performClick();
        Activity setPwd = PayFlows.next();
        Keypad.type((CEditText) setPwd.findViewById(R.id.et_inputOne), "246810");
        Keypad.type((CEditText) setPwd.findViewById(R.id.et_inputTwo), "246810");
        setPwd.findViewById(R.id.btn_sure).performClick();
        assertEquals(FailureActivity.class, PayFlows.next().getClass());
        assertEquals(1, backend().payGateway.boundCards("M000000001").size());
        assertEquals("246810", backend().payGateway.userOf("M000000001").get("payPwd").getAsString());
    }

    /**
     * A logged-in user adds a debit card from the chooser (his own ID number, checked against the
     * one the gateway holds) and then deletes the old card with an SMS code.
     */
    @Test
    public void returningUserAddsThenDeletesCard() throws Exception {
        SDK_StartJarActivity start = cashierFor("13900000001");
        smsLogin(start);
        AppHarness.waitFor(() -> start.choiceDialog != null && start.choiceDialog.isShowing(), 3000);

        start.choiceDialog.addCardLayout.performClick();
        Activity cardNo = PayFlows.next();
        assertTrue(AppHarness.texts(cardNo.getWindow().getDecorView()).contains("注销"));
        type(cardNo, R.id.et_cardno, "6222020000008760").findViewById(R.id.btn_next).performClick();
        Activity debit = PayFlows.next();
        assertFalse(debit.findViewById(R.id.edt_masterName).isEnabled());
        type(type(debit, R.id.edt_masterID, "320102199003071239"), R.id.edt_masterTel, "13900000001");
        ((CheckBox) debit.findViewById(R.id.cb_agree)).setChecked(true);
        debit.findViewById(R.id.btn_submit).performClick();
        AppHarness.settle(200);
        assertTrue(AppHarness.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView())
                .contains("请绑定自己的银行卡或查检您的身份证号是否有误"));
        ShadowDialog.getLatestDialog().dismiss();
        type(debit, R.id.edt_masterID, "11010519491231002x").findViewById(R.id.btn_submit).performClick();
        Activity code = PayFlows.next();
        AppHarness.waitFor(() -> backend().payGateway.smsCode("13900000001", "4") != null, 3000);
        type(code, R.id.et_msgcode, backend().payGateway.smsCode("13900000001", "4")).findViewById(R.id.btn_sure).performClick();
        assertEquals(FailureActivity.class, PayFlows.next().getClass());
        assertEquals(2, backend().payGateway.boundCards("M000000002").size());
        cardNo.finish();

        start.choiceDialog.show();
        start.choiceDialog.listView.getChildAt(0).findViewById(R.id.item_right).performClick();
        AppHarness.waitFor(() -> backend().payGateway.smsCode("13900000001", "7") != null, 3000);
        start.payDialog.codeEdit.setText(backend().payGateway.smsCode("13900000001", "7"));
        start.payDialog.commitButton.performClick();
        AppHarness.waitFor(() -> "删卡成功".equals(toast()), 3000);
        assertEquals(1, backend().payGateway.boundCards("M000000002").size());
        AppHarness.waitFor(() -> start.choiceDialog.isShowing(), 3000);
        start.choiceDialog.cancel();
        AppHarness.waitFor(() -> PayFlows.cancelled(pay), 5000);
        assertTrue(PayFlows.cancelled(pay));
    }
}
