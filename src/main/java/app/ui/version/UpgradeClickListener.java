/*
 * Confirm handler of the update dialog: opens the result's update URL with an ACTION_VIEW intent
 * and lets the system pick the app. It does not dismiss the dialog.
 */
package app.ui.version;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.obrinor.jscizizen.net.business.basic.version.QueryAppVersionResult;

class UpgradeClickListener implements View.OnClickListener {
    final VersionServiceImpl owner;
    final QueryAppVersionResult result;
    final Activity activity;

    UpgradeClickListener(VersionServiceImpl owner, QueryAppVersionResult result, Activity activity) {
        this.owner = owner;
        this.result = result;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The URL string is parsed as given, with no checks here.
        Uri uri = Uri.parse(result.getAppUpdateUrl());
        Intent it = new Intent(Intent.ACTION_VIEW, uri);
        activity.startActivity(it);
    }
}
