/*
 * Keeps a single instance that checks whether the CTCC wallet package is installed and reads or
 * writes the device SEID. The SEID lives in the same "SWP_SIM" preferences entry that
 * CmccWalletOperator uses, so a value saved by either operator is returned by both.
 */
package wallet.nfc;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public class CtccWalletOperator {
    private static final String TAG = "CTCCWalletOperator";

    private static final String CTCC_PACKAGE_NAME = "chinatelecom.mwallet.open";

    private static CtccWalletOperator instance = new CtccWalletOperator();

    private CtccWalletOperator() {
        Logger.info("constructor ctcc");
    }

    public static CtccWalletOperator getInstance() {
        if (instance == null) {
            instance = new CtccWalletOperator();
        }
        return instance;
    }

    public boolean isWalletInstalled(Context context) {
        try {
            // getApplicationInfo throws NameNotFoundException when the package is absent, and this
            // method turns that into false.
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(CTCC_PACKAGE_NAME, 0);
            return info != null;
        } catch (PackageManager.NameNotFoundException e) {
        }
        return false;
    }

    public String getSeid(Context context) {
        // Returns an empty string when no SEID has been stored.
        return PreferencesHelper.getPreferences(context.getApplicationContext(), "SWP_SIM").getString("seid", "");
    }

    public void setSeid(Context context, String seid) {
        SharedPreferences.Editor editor = PreferencesHelper.getPreferences(context, "SWP_SIM").edit();
        editor.putString("seid", seid);
        PreferencesHelper.save(editor);
    }

}
