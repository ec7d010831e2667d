/*
 * Cancel handler of the update dialog. It always dismisses the dialog, and for update status "2"
 * it also finishes the activity that showed it.
 */
package app.ui.version;

import android.app.Activity;
import android.view.View;

import com.obrinor.jscizizen.net.business.basic.version.QueryAppVersionResult;
import com.obrinor.justgo.lib.widget.CommonDialog;

class CancelUpdateListener implements View.OnClickListener {
    final VersionServiceImpl owner;
    final CommonDialog dialog;
    final QueryAppVersionResult result;
    final Activity activity;

    CancelUpdateListener(VersionServiceImpl owner, CommonDialog dialog, QueryAppVersionResult result, Activity activity) {
        this.owner = owner;
        this.dialog = dialog;
        this.result = result;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        // Comparing from the literal avoids a crash when the status is null; any other value just
        // closes the dialog.
        if ("2".equals(result.getAppUpdateStatus())) {
            activity.finish();
        }
    }
}
