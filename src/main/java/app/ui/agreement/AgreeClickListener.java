/*
 * Handles the confirm tap of the agreement dialog. It saves the agreement's content, service
 * content and version to UserPrefs, marks the agreement accepted and closes the dialog. It then
 * starts location handling and requests any missing permissions from the owning service's list.
 */
package app.ui.agreement;

import android.app.Activity;
import android.view.View;

import com.obrinor.jscizizen.location.LocationManager;
import com.obrinor.jscizizen.net.business.basic.agreement.QueryAgreementVersionResult;
import com.obrinor.jscizizen.new_ui.main.common.HomeFragment;
import com.obrinor.justgo.lib.widget.AgreementDialog;

import app.common.PermissionUtils;
import app.storage.UserPrefs;

class AgreeClickListener implements View.OnClickListener {
    final AgreementServiceImpl owner;
    final Activity activity;
    final QueryAgreementVersionResult result;
    final AgreementDialog dialog;

    AgreeClickListener(AgreementServiceImpl owner, Activity activity, QueryAgreementVersionResult result, AgreementDialog dialog) {
        this.owner = owner;
        this.activity = activity;
        this.result = result;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        UserPrefs.getInstance(activity).setAgreementContent(result.getContent());
        UserPrefs.getInstance(activity).setAgreementServeContent(result.getServeContent());
        // The stored version is what AgreementServiceImpl.showAgreement compares against, so the
        // dialog is skipped later while the server's version stays the same.
        UserPrefs.getInstance(activity).setAgreementVersion(result.getVersion());
        UserPrefs.getInstance(activity).setAgreementAccepted(true);
        dialog.dismiss();
        // Location setup runs only after acceptance.
        LocationManager.getInstance().init(activity);
        HomeFragment.getInstance().registerLocationListener();
        // The permission list lives in AgreementServiceImpl. The request is made only if at least
        // one permission is still missing, and request code 1 identifies it in the activity's
        // result callback.
        if (!PermissionUtils.hasPermissions(activity, owner.permissions)) {
            PermissionUtils.requestPermissions(activity, owner.permissions, 1);
        }
    }
}
