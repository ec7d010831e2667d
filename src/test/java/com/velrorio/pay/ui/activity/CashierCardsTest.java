package com.velrorio.pay.ui.activity;

import static com.obrinor.jscizizen.AppHarness.backend;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.CheckBox;
import android.widget.EditText;

import com.obrinor.jscizizen.AppHarness;
import com.obrinor.jscizizen.new_ui.main.recharge.PayFlows;
import com.obrinor.jscizizen.new_ui.main.recharge.SelectPayActivity;
import com.velrorio.pay.R;
import com.velrorio.pay.ui.activity.payResult.FailureActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import cn.zalreria.iprotect.plugin.CEditText;
import cn.zalreria.iprotect.plugin.Keypad;

/** The cashier's cards: binding a credit card, adding a card to a returning user, deleting one. */
@RunWith(RobolectricTestRunner.class)
public class CashierCardsTest {

    @BeforeClass
    public static void up() {
        backend();
    }

    @Before
    public void gatewayFromSeed() {
        backend().payGateway.reset();
    }

    private static Activity type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
        return screen;
    }

    private static int cards(String mercUserNo) {
        return backend().payGateway.boundCards(mercUserNo).size();
    }

    /** SMS code, then the pay password: the credit card is bound with its expiry and CVN2, and the debit refused. */
    @Test
    public void newUserBindsCreditCard() throws Exception {
        SelectPayActivity pay = PayFlows.payScreenFor50(PayFlows.startLoggedIn("13800000001", "a1234567"));
        PayFlows.pay(pay, "LAKALA_APP");
        Activity start = PayFlows.next();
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
        Activity failure = PayFlows.next();
        assertEquals(FailureActivity.class, failure.getClass());
        assertEquals(1, cards("M000000001"));
        assertEquals("246810", backend().payGateway.userOf("M000000001").get("payPwd").getAsString());

        failure.findViewById(R.id.rb_sure).performClick();
        PayFlows.returnResult(failure, setPwd);
        PayFlows.returnResult(setPwd, code);
        PayFlows.returnResult(code, credit);
        PayFlows.returnResult(credit, cardNo);
        PayFlows.returnResult(cardNo, start);
        AppHarness.waitFor(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()), 5000);
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
    }

    /**
     * A logged-in user adds a debit card from the chooser (his own ID number, checked against the
     * one the gateway holds) and then deletes the old card with an SMS code.
     */
    @Test
    public void returningUserAddsThenDeletesCard() throws Exception {
        SelectPayActivity pay = PayFlows.payScreenFor50(PayFlows.startLoggedIn("13900000001", "a1234567"));
        PayFlows.pay(pay, "LAKALA_APP");
        SDK_StartJarActivity start = (SDK_StartJarActivity) PayFlows.next();
        Activity login = PayFlows.next();
        type(login, R.id.et_userName, "13900000001").findViewById(R.id.btn_getcode).performClick();
        AppHarness.waitFor(() -> backend().payGateway.smsCode("13900000001", "7") != null, 3000);
        type(login, R.id.et_msgcode, backend().payGateway.smsCode("13900000001", "7")).findViewById(R.id.btn_login).performClick();
        AppHarness.waitFor(login::isFinishing, 3000);
        PayFlows.returnResult(login, start);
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
        assertTrue(AppHarness.texts(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView())
                .contains("请绑定自己的银行卡或查检您的身份证号是否有误"));
        org.robolectric.shadows.ShadowDialog.getLatestDialog().dismiss();
        type(debit, R.id.edt_masterID, "11010519491231002x").findViewById(R.id.btn_submit).performClick();
        Activity code = PayFlows.next();
        AppHarness.waitFor(() -> backend().payGateway.smsCode("13900000001", "4") != null, 3000);
        type(code, R.id.et_msgcode, backend().payGateway.smsCode("13900000001", "4")).findViewById(R.id.btn_sure).performClick();
        Activity failure = PayFlows.next();
        assertEquals(FailureActivity.class, failure.getClass());
        assertEquals(2, cards("M000000002"));
        cardNo.finish();

        start.choiceDialog.show();
        start.choiceDialog.listView.getChildAt(0).findViewById(R.id.item_right).performClick();
        AppHarness.waitFor(() -> backend().payGateway.smsCode("13900000001", "7") != null, 3000);
        start.payDialog.codeEdit.setText(backend().payGateway.smsCode("13900000001", "7"));
        start.payDialog.commitButton.performClick();
        AppHarness.waitFor(() -> "删卡成功".equals(ShadowToast.getTextOfLatestToast()), 3000);
        assertEquals(1, cards("M000000002"));
        AppHarness.waitFor(() -> start.choiceDialog.isShowing(), 3000);
        start.choiceDialog.cancel();
        AppHarness.waitFor(() -> PayFlows.cancelled(pay), 5000);
        assertTrue(PayFlows.cancelled(pay));
    }
}
