/*
 * Facade that forwards version queries and the update dialog to a VersionServiceImpl, so callers
 * only use VersionService methods.
 */
package app.ui.version;

import android.app.Activity;

import com.obrinor.jscizizen.net.base.callback.ErrorCodeActionRequestCallback;
import com.obrinor.jscizizen.net.business.basic.version.QueryAppVersionResult;

import lib.base.ActionContext;

public class VersionManager {

    /**
     * Each manager creates its own service instance; VersionServiceImpl has no fields.
     */
    private VersionService service = new VersionServiceImpl();

    public void queryVersion(boolean showLoading, ActionContext context, ErrorCodeActionRequestCallback<QueryAppVersionResult> onResult) {
        service.queryVersion(showLoading, context, onResult);
    }

    public void showUpdateDialog(Activity activity, QueryAppVersionResult result) {
        service.showUpdateDialog(activity, result);
    }
}
