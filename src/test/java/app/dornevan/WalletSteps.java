package app.dornevan;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.nfc.NfcAdapter;
import android.os.IBinder;
import android.text.TextUtils;
import android.widget.TextView;

import com.obrinor.jscizizen.AppHarness;
import com.obrinor.jscizizen.R;
import com.obrinor.jscizizen.new_ui.main.JsyktMainActivity;
import com.obrinor.jscizizen.ui.LoginActivity;

import com.obrinor.jscizizen.net.JustGoHttp;
import com.obrinor.jscizizen.net.base.callback.ActionRequestCallback2;
import com.obrinor.jscizizen.net.business.IApiService;
import com.obrinor.jscizizen.net.business.order.create.CreateOrderRequest;
import com.obrinor.jscizizen.net.business.order.create.CreateOrderResult;
import com.obrinor.justgo.lib.base.MessageDialogFactory;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowNfcAdapter;

import app.storage.UserPrefs;


/** Steps the wallet tests share: another app's wallet service, the app's start, the login. */
final class WalletSteps {
    static final String MOBILE = "13800000001";

    private WalletSteps() {
    }

    /** Installs another app's service the Android way: binding this action in that package gets the binder. */
    static void install(String action, String pkg, IBinder wallet) {
        shadowOf(AppHarness.app()).setComponentNameAndServiceForBindServiceForIntent(
                new Intent(action).setPackage(pkg), new ComponentName(pkg, action), wallet);
    }

    /** NFC on; the main screen (it binds the card services for this phone and SIM), then an SMS login. */
    static void start() throws Exception {
        ShadowNfcAdapter.setNfcHardwareExists(true);
        shadowOf(AppHarness.app().getPackageManager()).setSystemFeature(PackageManager.FEATURE_NFC, true);
        shadowOf(NfcAdapter.getDefaultAdapter(AppHarness.app())).setEnabled(true);
        UserPrefs.getInstance(AppHarness.app()).setAgreementVersion("3"); // a returning user: agreement accepted
        Robolectric.buildActivity(JsyktMainActivity.class).setup();
        while (AppHarness.nextStarted(300) != null) {
        }
        Activity login = AppHarness.open(new Intent(AppHarness.app(), LoginActivity.class));
        login.findViewById(R.id.login_switch).performClick();
        ((TextView) login.findViewById(R.id.login_mobile_number)).setText(MOBILE);
        login.findViewById(R.id.login_send_msg).performClick();
        AppHarness.settle(300);
        ((TextView) login.findViewById(R.id.login_msg_code)).setText(AppHarness.backend().smsCode(MOBILE, "0002"));
        login.findViewById(R.id.protocol_ll).performClick();
        login.findViewById(R.id.login_do_login).performClick();
        AppHarness.waitFor(() -> !TextUtils.isEmpty(UserPrefs.getInstance(AppHarness.app()).getToken()), 5000);
        while (AppHarness.nextStarted(300) != null) {
        }
    }

    /** An open-card order (20.00 fee, 50.00 top-up) the user placed and paid earlier: its id. */
    static String paidOrder(String product, String city) {
        CreateOrderRequest order = new CreateOrderRequest();
        order.setOrderType("2");
        order.setProductType(product);
        order.setCityCode(city);
        order.setIssueAmount("2000");
        order.setIssuePrice("2000");
        order.setRechargeAmount("5000");
        order.setRechargePrice("5000");
        String[] id = new String[1];
        JustGoHttp.http(IApiService.class).createOrder(false, new MessageDialogFactory(AppHarness.app()), order,
                new ActionRequestCallback2<CreateOrderResult>() {
                    @Override
                    public void onSuccess(CreateOrderResult result) {
                        id[0] = result.getMainOrderId();
                    }

                    @Override
                    public void onFailure(String error, Exception exception) {
                    }

                    @Override
                    public void onServerReturnError(int code, String msg) {
                    }
                });
        AppHarness.waitFor(() -> id[0] != null, 5000);
        AppHarness.backend().setPaid(id[0]);
        return id[0];
    }
}
