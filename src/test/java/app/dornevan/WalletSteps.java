package app.dornevan;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.IBinder;
import android.text.TextUtils;
import android.widget.TextView;

import com.obrinor.jscizizen.AppHarness;
import com.obrinor.jscizizen.R;
import com.obrinor.jscizizen.new_ui.main.JsyktMainActivity;
import com.obrinor.jscizizen.ui.LoginActivity;

import org.robolectric.Robolectric;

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

    /** The main screen (it binds the card services for this phone and SIM), then an SMS login. */
    static void start() throws Exception {
        UserPrefs.getInstance(AppHarness.app()).setAgreementVersion("3");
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
}
