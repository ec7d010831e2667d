package com.velrorio.pay.ui.activity;

import static com.obrinor.jscizizen.AppHarness.backend;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.CheckBox;
import android.widget.EditText;

import com.obrinor.jscizizen.AppHarness;
import com.obrinor.jscizizen.new_ui.main.recharge.PayFlows;
import com.obrinor.jscizizen.new_ui.main.recharge.SelectPayActivity;
import com.velrorio.pay.R;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import cn.zalreria.iprotect.plugin.CEditText;
import cn.zalreria.iprotect.plugin.Keypad;

@RunWith(RobolectricTestRunner.class)
public class CashierTest {

    @BeforeClass
    public static void up() {
        backend();
    }

    @Before
    public void resetGateway() {
        backend().payGateway.reset();
    }

    static void show(Activity a) {
        AppHarness.settle(200);
        System.out.println("== " + a.getClass().getSimpleName() + " " + AppHarness.screen(a.getWindow().getDecorView())
                + " toast=" + ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void returningUserSmsLoginAndBoundCard() throws Exception {
        Activity main = PayFlows.startLoggedIn("13900000001", "a123456");
        SelectPayActivity pay = PayFlows.payScreenFor50(main);
        PayFlows.pay(pay, "LAKALA_APP");
        SDK_StartJarActivity start = (SDK_StartJarActivity) PayFlows.next();
        Activity login = PayFlows.next();
        show(login);
        ((EditText) login.findViewById(R.id.et_userName)).setText("13900000001");
        login.findViewById(R.id.btn_getcode).performClick();
        show(login);
        ((EditText) login.findViewById(R.id.et_msgcode)).setText(backend().payGateway.smsCode("13900000001", "7"));
        login.findViewById(R.id.btn_login).performClick();
        AppHarness.settle(500);
        PayFlows.returnResult(login, start);
        AppHarness.settle(500);
        System.out.println("dialog " + start.choiceDialog.isShowing() + " " + AppHarness.screen(start.choiceDialog.getWindow().getDecorView()));
        start.choiceDialog.listView.performItemClick(start.choiceDialog.listView.getChildAt(0), 0, 0);
        start.choiceDialog.commitButton.performClick();
        AppHarness.settle(500);
        System.out.println("pay dialog " + start.payDialog.isShowing() + " " + AppHarness.screen(start.payDialog.getWindow().getDecorView()));
        start.payDialog.codeEdit.setText(backend().payGateway.smsCode("13900000001", "8"));
        start.payDialog.commitButton.performClick();
        Activity result = PayFlows.next();
        show(result);
    }

    @Test
    public void passwordLoginAndForgotten() throws Exception {
        Activity main = PayFlows.startLoggedIn("13900000001", "a123456");
        SelectPayActivity pay = PayFlows.payScreenFor50(main);
        PayFlows.pay(pay, "LAKALA_APP");
        SDK_StartJarActivity start = (SDK_StartJarActivity) PayFlows.next();
        Activity smsLogin = PayFlows.next();
        smsLogin.findViewById(R.id.title_right).performClick();
        Activity login = PayFlows.next();
        show(login);
        ((EditText) login.findViewById(R.id.et_userName)).setText("13900000001");
        Keypad.type((CEditText) login.findViewById(R.id.et_passWord), "12345679");
        login.findViewById(R.id.btn_login).performClick();
        show(login);
        login.findViewById(R.id.tv_forget).performClick();
        Activity find = PayFlows.next();
        show(find);
        ((EditText) find.findViewById(R.id.et_phoneNum)).setText("13900000001");
        find.findViewById(R.id.btn_sendCode).performClick();
        AppHarness.settle(300);
        ((EditText) find.findViewById(R.id.et_codeNum)).setText(backend().payGateway.smsCode("13900000001", "2"));
        find.findViewById(R.id.btn_next).performClick();
        Activity set = PayFlows.next();
        show(set);
        Keypad.type((CEditText) set.findViewById(R.id.et_inputOne), "87654321");
        Keypad.type((CEditText) set.findViewById(R.id.et_inputTwo), "87654321");
        set.findViewById(R.id.btn_sure).performClick();
        AppHarness.settle(1000);
        show(set);
        android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        System.out.println("dialog " + AppHarness.screen(d.getWindow().getDecorView()));
        d.findViewById(R.id.btn_commit_pay).performClick();
        PayFlows.returnResult(set, find);
        PayFlows.returnResult(find, login);
        show(login);
        Keypad.type((CEditText) login.findViewById(R.id.et_passWord), "<<<<<<<<87654321");
        login.findViewById(R.id.btn_login).performClick();
        AppHarness.settle(1000);
        show(login);
        System.out.println("login result " + org.robolectric.Shadows.shadowOf(login).getResultCode());
        PayFlows.returnResult(login, smsLogin);
        PayFlows.returnResult(smsLogin, start);
        System.out.println("dialog " + start.choiceDialog.isShowing());
    }

    @Test
    public void newUserBindsDebitCard() throws Exception {
        backend().payGateway.setPayable(true);
        Activity main = PayFlows.startLoggedIn("13800000001", "a123456");
        SelectPayActivity pay = PayFlows.payScreenFor50(main);
        PayFlows.pay(pay, "LAKALA_APP");
        Activity start = PayFlows.next();
        show(start);
        Activity cardNo = PayFlows.next();
        show(cardNo);
        ((EditText) cardNo.findViewById(R.id.et_cardno)).setText("62270000000056781");
        cardNo.findViewById(R.id.btn_next).performClick();
        Activity debit = PayFlows.next();
        show(debit);
        ((EditText) debit.findViewById(R.id.edt_masterName)).setText("李四");
        ((EditText) debit.findViewById(R.id.edt_masterID)).setText("320102199003071239");
        ((EditText) debit.findViewById(R.id.edt_masterTel)).setText("13800000001");
        ((CheckBox) debit.findViewById(R.id.cb_agree)).setChecked(true);
        debit.findViewById(R.id.btn_submit).performClick();
        Activity code = PayFlows.next();
        show(code);
        ((EditText) code.findViewById(R.id.et_msgcode)).setText(backend().payGateway.smsCode("13800000001", "4"));
        code.findViewById(R.id.btn_sure).performClick();
        Activity setPwd = PayFlows.next();
        show(setPwd);
        Keypad.type((CEditText) setPwd.findViewById(R.id.et_inputOne), "135790");
        Keypad.type((CEditText) setPwd.findViewById(R.id.et_inputTwo), "135790");
        show(setPwd);
        setPwd.findViewById(R.id.btn_sure).performClick();
        Activity result = PayFlows.next();
        show(result);
        result.findViewById(R.id.rb_next).performClick();
        PayFlows.returnResult(result, setPwd);
        PayFlows.returnResult(setPwd, code);
        PayFlows.returnResult(code, debit);
        PayFlows.returnResult(debit, cardNo);
        PayFlows.returnResult(cardNo, start);
        System.out.println("start finished " + start.isFinishing());
        System.out.println(PayFlows.startedWithin(12000));
        show(pay);
    }
}
