/*
 * Checks how PaymaxPayer picks a payment route from the channel field of the charge JSON. Every
 * callback it makes is collected into a list, so each test can check both which callback fired and
 * that it fired only once.
 */
package app.pay.paymax;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.alipay.sdk.app.PayTask;
import com.obrinor.jscizizen.AppHarness;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The Paymax charge's channel picks the payment: Alipay's PayTask, WeChat, or none. */
@RunWith(RobolectricTestRunner.class)
public class PaymaxPayerTest {

    /**
     * JUnit creates a new instance for each test, so the list starts empty in each one; the first
     * test clears it between its two payments.
     */
    private final List<String> answers = new ArrayList<>();

    @After
    public void alipayBackToCancel() {
        // PayTask's result status is static, so it is reset after each test; the alipay test
        // relies on this value producing the cancel answer on its first payment.
        PayTask.setResultStatus("6001");
    }

    private List<String> pay(String charge) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        new PaymaxPayer().pay(false, activity, charge, new PaymaxPayer.PayCallback() {
            @Override
            public void onFail(String msg) {
                answers.add("fail:" + msg);
            }

            @Override
            public void onCancel(String msg) {
                answers.add("cancel:" + msg);
            }
        });
        // Waits up to 3 s for the first callback, then lets 200 ms more run so that a second
        // callback would also be recorded.
        AppHarness.waitFor(() -> !answers.isEmpty(), 3000);
        AppHarness.settle(200);
        return answers;
    }

    @Test
    public void alipayChargeGoesToPayTask() {
        String charge = "{\"channel\":\"alipay_app\",\"credential\":{\"alipay_app\":{\"orderInfo\":\"out_trade_no=1\"}}}";
        assertEquals("[cancel:支付取消]", pay(charge).toString());
        answers.clear();
        PayTask.setResultStatus("9000");
        // With the status changed, the same charge reaches onFail with the message "支付成功", and the
        // test pins this exact answer.
        assertEquals("[fail:支付成功]", pay(charge).toString());
    }

    @Test
    public void wechatChargeWithoutWechatFails() {
        assertEquals("[fail:支付失败]", pay("{\"channel\":\"wechat_app\",\"credential\":{\"wechat_app\":{\"appid\":\"wx1\","
                + "\"partnerid\":\"1\",\"prepayid\":\"p\",\"package\":\"Sign=WXPay\",\"noncestr\":\"n\",\"timestamp\":\"1\",\"sign\":\"s\"}}}").toString());
    }

    @Test
    public void unknownChannelAnswersOnce() {
        // A charge with an unknown channel and no credential still answers exactly once, which the
        // one-element list shows.
        assertEquals("[fail:支付失败]", pay("{\"channel\":\"bank_app\"}").toString());
    }
}
