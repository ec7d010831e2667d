/*
 * Positive-button handler for the activation prompt. It opens the wallet app whose package name
 * AppMangerUtils reports, using that package's launch intent.
 */
package wallet.nfc;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import com.cmcc.wallet.nfc.api.core.utils.AppMangerUtils;

class LaunchAppDialogListener implements DialogInterface.OnClickListener {
    final CmccWalletOperator operator;
    final Activity activity;

    LaunchAppDialogListener(CmccWalletOperator operator, Activity activity) {
        this.operator = operator;
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        Intent intent = this.activity.getPackageManager().getLaunchIntentForPackage(AppMangerUtils.getMocamPackageName(this.activity.getApplicationContext()));
        // The launch intent is null when the package is absent or has no launcher activity, and
        // then nothing happens.
        if (intent != null) {
            this.activity.startActivity(intent);
        }
    }
}
