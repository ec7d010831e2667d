package com.velrorio.pay.ui.activity;

import static com.obrinor.jscizizen.AppHarness.backend;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.EditText;

import com.obrinor.jscizizen.AppHarness;
import com.velrorio.pay.R;
import com.velrorio.pay.ui.activity.cardPay.BindDebitCardActivity;
import com.velrorio.pay.ui.activity.cardPay.InputCardNoActivity;
import com.velrorio.pay.ui.activity.register.SetPayPwdActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import cn.zalreria.iprotect.plugin.CEditText;
import cn.zalreria.iprotect.plugin.Keypad;

/** The cashier's input checks, on the screens opened with the extras a new user's cashier passes. */
@RunWith(RobolectricTestRunner.class)
public class CashierInputTest {

    @BeforeClass
    public static void up() {
        backend();
    }

    /** What the cashier hands a new user's card screens (after the card query for the debit form). */
    private static Intent screen(Class<?> type) {
        Bundle extras = new Bundle();
        for (String[] pair : new String[][]{{"merchantId", "822000000000001"}, {"mercUserNo", "M000000001"}, {"token", "t"},
                {"totalAmount", "5000"}, {"isExist", "0"}, {"setPayPwdType", "set"}, {"register", ""}, {"userNo", ""},
                {"crdNo", "62270000000056781"}, {"bnkNo", "0105"}, {"bnkName", "建设银行"}, {"crdTyp", "0"}}) {
            extras.putString(pair[0], pair[1]);
        }
        return new Intent(AppHarness.app(), type).putExtras(extras);
    }

    private static String after(Activity screen, int field, String text, int button) {
        ((EditText) screen.findViewById(field)).setText(text);
        ShadowToast.reset();
        screen.findViewById(button).performClick();
        AppHarness.waitFor(() -> ShadowToast.getTextOfLatestToast() != null, 3000);
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void cardNumber() throws Exception {
        Activity cardNo = AppHarness.open(screen(InputCardNoActivity.class));
        assertEquals("卡号不能小于16位", after(cardNo, R.id.et_cardno, "622700000000567", R.id.btn_next));
        assertEquals("银行卡号有误", after(cardNo, R.id.et_cardno, "6227000000005679", R.id.btn_next));
        assertEquals("暂不支持该银行卡", after(cardNo, R.id.et_cardno, "6011000000000004", R.id.btn_next));
        assertNull(AppHarness.nextStarted(200));
    }

    @Test
    public void holderNameIdNumberAndPhone() throws Exception {
        Activity debit = AppHarness.open(screen(BindDebitCardActivity.class));
        ((EditText) debit.findViewById(R.id.edt_masterTel)).setText("13800000001");
        assertEquals("请输入中文姓名", after(debit, R.id.edt_masterName, "Li", R.id.btn_submit));
        ((EditText) debit.findViewById(R.id.edt_masterName)).setText("李四");
        assertEquals("请输入真实的身份证号", after(debit, R.id.edt_masterID, "3201021990", R.id.btn_submit));
        ((EditText) debit.findViewById(R.id.edt_masterID)).setText("320102199003071238");
        assertEquals("请输入真实的手机号", after(debit, R.id.edt_masterTel, "23800000001", R.id.btn_submit));
        assertEquals("请先阅读示例支付服务协议并同意", after(debit, R.id.edt_masterTel, "13800000001", R.id.btn_submit));
        ((CheckBox) debit.findViewById(R.id.cb_agree)).setChecked(true);
        assertEquals("身份证号码有误", after(debit, R.id.edt_masterTel, "13800000001", R.id.btn_submit));
        assertNull(AppHarness.nextStarted(200));
    }

    @Test
    public void payPasswordIsSixSameDigits() throws Exception {
        Activity setPwd = AppHarness.open(screen(SetPayPwdActivity.class));
        CEditText one = setPwd.findViewById(R.id.et_inputOne);
        CEditText two = setPwd.findViewById(R.id.et_inputTwo);
        Keypad.type(one, "12345");
        Keypad.type(two, "12345");
        setPwd.findViewById(R.id.btn_sure).performClick();
        assertEquals("支付密码必须是6位数字", ShadowToast.getTextOfLatestToast());
        Keypad.type(one, "123456");
        Keypad.type(two, "<<<<<123457");
        setPwd.findViewById(R.id.btn_sure).performClick();
        assertEquals("两次输入的支付密码不同", ShadowToast.getTextOfLatestToast());
        assertEquals(0, two.getLength());
    }
}
