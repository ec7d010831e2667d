/*
 * Shared wallet steps built on AppHarness, which tests call in order. start logs in on the main
 * screen with NFC on. paidOrder creates an order through the app's own HTTP client and marks it
 * paid on the backend. openFromOrderDetail goes from that order to the opening screen, and
 * resultPage waits for the screen that shows the final status.
 */
package app.dornevan;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;

import com.obrinor.jscizizen.AppHarness;
import com.obrinor.jscizizen.CardSteps;
import com.obrinor.jscizizen.R;
import com.obrinor.jscizizen.new_ui.main.recharge.PayFlows;
import com.obrinor.jscizizen.new_ui.mine.order.OrderDetailsActivity;

import com.obrinor.jscizizen.net.JustGoHttp;
import com.obrinor.jscizizen.net.base.callback.ErrorCodeActionRequestCallback;
import com.obrinor.jscizizen.net.business.IApiService;
import com.obrinor.jscizizen.net.business.order.create.CreateOrderRequest;
import com.obrinor.jscizizen.net.business.order.create.CreateOrderResult;
import com.obrinor.justgo.lib.base.MessageDialogFactory;

/** Steps the wallet tests share: the app's start, other apps, a paid order opened from My orders, the result page. */
final class WalletSteps {
    static final String MOBILE = "13800000001";

    private WalletSteps() {
    }

    /** NFC on; the main screen (it binds the card services for this phone and SIM), logged in. */
    static Activity start() throws Exception {
        // NFC is switched on before the main screen is created, so the screen already sees it
        // enabled when it binds the card services.
        CardSteps.nfc(true);
        return PayFlows.startLoggedIn(MOBILE, "a1234567");
    }

    /** An open-card order (20.00 fee, 50.00 top-up) the user placed and paid earlier: its id. */
    static String paidOrder(String product, String city) {
        CreateOrderRequest order = new CreateOrderRequest();
        order.setOrderType("2");
        order.setProductType(product);
        order.setCityCode(city);
        // Amounts are strings in hundredths, so "2000" is the 20.00 fee and "5000" is the 50.00
        // top-up.
        order.setIssueAmount("2000");
        order.setIssuePrice("2000");
        order.setRechargeAmount("5000");
        order.setRechargePrice("5000");
        // The callback can only write to an effectively final holder, so the id goes into a
        // one-element array that waitFor polls.
        String[] id = new String[1];
        JustGoHttp.http(IApiService.class).createOrder(false, new MessageDialogFactory(AppHarness.app()), order,
                new ErrorCodeActionRequestCallback<CreateOrderResult>() {
                    @Override
                    public void onSuccess(CreateOrderResult result) {
                        id[0] = result.getMainOrderId();
                    }

                    // Failures and server errors record nothing, so in those cases the wait below
                    // runs its full 5 s and id[0] stays null.
                    @Override
                    public void onFailure(String error, Exception exception) {
                    }

                    @Override
                    public void onServerReturnError(int code, String msg) {
                    }
                });
        AppHarness.waitFor(() -> id[0] != null, 5000);
        // The order is marked paid directly on the backend, with no payment screen involved.
        AppHarness.backend().setPaid(id[0]);
        return id[0];
    }

    /** Another app on the phone, such as a wallet. */
    static void installApp(String pkg) {
        PackageInfo app = new PackageInfo();
        app.packageName = pkg;
        // Only the package name is set; that is enough for the shadow package manager to report
        // this package as installed.
        shadowOf(AppHarness.app().getPackageManager()).installPackage(app);
    }

    /** A paid open-card order's detail in My orders, then its "立即开卡": the opening screen. */
    static void openFromOrderDetail(String id) throws Exception {
        Activity detail = AppHarness.open(new Intent(AppHarness.app(), OrderDetailsActivity.class).putExtra("mainOrderId", id));
        // Lets the detail screen's delayed tasks run for 1.1 s of app time before the wait for the
        // button.
        AppHarness.settle(1100);
        // Waiting until tv_gopay is shown keeps the click from landing on a button the screen has
        // not shown yet.
        AppHarness.waitFor(() -> detail.findViewById(R.id.tv_gopay).isShown(), 5000);
        detail.findViewById(R.id.tv_gopay).performClick();
        // The click starts the opening screen, which is opened here as the system would open it
        // and then given half a second to begin its work.
        AppHarness.open(AppHarness.nextStarted(3000));
        AppHarness.settle(500);
    }

    /** The result page the opening screen starts once it is done, its order status shown. */
    static Activity resultPage() throws Exception {
        // Uses the app-clock wait because the opening screen polls the order between queries; up
        // to 10 s of app time passes before this gives up.
        Intent result = AppHarness.startedWithin(10000);
        assertNotNull(result);
        Activity screen = AppHarness.open(result);
        AppHarness.settle(1100);
        // The status view is filled in by a reply, so the page is returned only once it shows some
        // text.
        AppHarness.waitFor(() -> !AppHarness.texts(screen.findViewById(R.id.tv_status)).isEmpty(), 5000);
        return screen;
    }
}
