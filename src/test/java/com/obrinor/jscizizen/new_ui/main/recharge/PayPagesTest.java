package com.obrinor.jscizizen.new_ui.main.recharge;

import static com.obrinor.jscizizen.AppHarness.backend;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.obrinor.jscizizen.AccountSteps;
import com.obrinor.jscizizen.AppHarness;
import com.obrinor.jscizizen.R;
import com.obrinor.jscizizen.new_ui.qrcode.QRPayAuthResultActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Pages around paying: the banks Lakala takes, and the QR-pay authorisation result link. */
@RunWith(RobolectricTestRunner.class)
public class PayPagesTest {

    @BeforeClass
    public static void up() {
        backend();
    }

    @Test
    public void lakalaRowLinksSupportedBanks() throws Exception {
        SelectPayActivity pay = PayFlows.payScreenFor50(PayFlows.startLoggedIn("13800000001", "a1234567"));
        ListView list = pay.findViewById(R.id.lst_select_pay_way);
        View link = null;
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i).findViewById(R.id.item_support_bank_list);
            // Every row has the link view, but it must be visible exactly when that row's pay way
            // is LAKALA_APP; rows are matched to payWayInfos by index.
            assertEquals("LAKALA_APP".equals(pay.payWayInfos.get(i).getPaymentType()), row.getVisibility() == View.VISIBLE);
            // Keeps the last visible link; if no row shows one, link stays null and the click
            // below throws.
            link = row.getVisibility() == View.VISIBLE ? row : link;
        }
        link.performClick();
        Activity banks = PayFlows.next();
        assertEquals(SupportBankListActivity.class, banks.getClass());
        ImageView shown = banks.findViewById(R.id.iv_show_bank_list);
        // Each tab click replaces the drawable in the same ImageView, so the view fetched once is
        // simply read again after each click.
        banks.findViewById(R.id.tv_credit_card).performClick();
        assertEquals(R.mipmap.credit_card_list, shadowOf(shown.getDrawable()).getCreatedFromResId());
        banks.findViewById(R.id.tv_deposit_card).performClick();
        assertEquals(R.mipmap.deposit_card_list, shadowOf(shown.getDrawable()).getCreatedFromResId());
    }

    private static Activity openLink(String uri) throws Exception {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        // Resolving the implicit link through the package manager proves the manifest routes the
        // scheme to the result screen. The class is then set explicitly so the harness opens that
        // screen.
        assertEquals(QRPayAuthResultActivity.class.getName(),
                AppHarness.app().getPackageManager().resolveActivity(link, 0).activityInfo.name);
        Activity result = AppHarness.open(link.setClassName(AppHarness.app(), QRPayAuthResultActivity.class.getName()));
        // Gives the screen a second to fetch the order state before its views are read.
        AppHarness.settle(1000);
        AppHarness.answered();
        return result;
    }

    private static void assertShows(Activity result, String status, int icon) {
        assertEquals(status, ((TextView) result.findViewById(R.id.tv_status)).getText().toString());
        assertEquals(icon, shadowOf(((ImageView) result.findViewById(R.id.iv_icon)).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void authorisationLinkShowsTheOrderStatus() throws Exception {
        SelectPayActivity pay = PayFlows.payScreenFor50(PayFlows.startLoggedIn("13800000001", "a1234567"));
        Activity result = openLink("jscizizen://qrpayauth?orderId=" + pay.mainOrderId);
        assertTrue(AppHarness.texts(result.getWindow().getDecorView()).contains("授权结果"));
        // A new, unpaid order shows 待支付 with the failure icon.
        assertShows(result, "待支付", R.mipmap.icon_recharge_fail);

        // After setPaid and walletLoad on the backend, the reopened link shows 已完成 with the
        // success icon.
        backend().setPaid(pay.mainOrderId);
        backend().walletLoad(pay.mainOrderId);
        result = openLink("jscizizen://qrpayauth?orderId=" + pay.mainOrderId);
        assertShows(result, "已完成", R.mipmap.icon_recharge_success);
        // The 完成 button closes the screen.
        AccountSteps.click(result, "完成");
        assertTrue(result.isFinishing());

        // Without orderId, the screen toasts 参数错误 and finishes instead of showing a status.
        result = openLink("jscizizen://qrpayauth");
        assertEquals("参数错误", ShadowToast.getTextOfLatestToast());
        assertTrue(result.isFinishing());
    }
}
