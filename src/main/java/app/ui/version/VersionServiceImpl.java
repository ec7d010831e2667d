/*
 * Queries the server for app version info and shows an update dialog from the result. The dialog
 * is skipped for a null result or update status "3". Its buttons are handled by
 * CancelUpdateListener, which closes the dialog and may finish the activity, and
 * UpgradeClickListener, which opens the update URL.
 */
package app.ui.version;

import android.app.Activity;

import com.obrinor.jscizizen.net.JustGoHttp;
import com.obrinor.jscizizen.net.base.callback.ErrorCodeActionRequestCallback;
import com.obrinor.jscizizen.net.business.IApiService;
import com.obrinor.jscizizen.net.business.basic.version.QueryAppVersionResult;
import com.obrinor.justgo.lib.widget.CommonDialog;

import lib.base.ActionContext;

public class VersionServiceImpl implements VersionService {

    @Override
    public void queryVersion(boolean showLoading, ActionContext context, ErrorCodeActionRequestCallback<QueryAppVersionResult> onResult) {
        // No request body is built; showLoading and onResult pass straight through.
        JustGoHttp.http(IApiService.class).queryAppVersion(showLoading, context, onResult);
    }

    @Override
    public void showUpdateDialog(Activity activity, QueryAppVersionResult result) {
        if (result != null) {
            // Only status "3" skips the dialog; every other status, null included, shows it.
            if ("3".equals(result.getAppUpdateStatus())) {
                return;
            }
            CommonDialog dialog = CommonDialog.create(activity);
            // The message shows the result's app version string. With cancel and outside-touch
            // dismissal off and autoDismiss false, only the cancel button closes the dialog, and
            // the upgrade button leaves it open.
            dialog.setCancelableOption(false)
                    .setCanceledOnTouchOutsideOption(false)
                    .setTitleText("升级提示")
                    .setAutoDismiss(false)
                    .setMessageText(result.getAppVersion())
                    .setCancel(true, "取消", new CancelUpdateListener(this, dialog, result, activity))
                    .setConfirm(true, "立即升级", new UpgradeClickListener(this, result, activity));
            dialog.show();
        }
    }
}
