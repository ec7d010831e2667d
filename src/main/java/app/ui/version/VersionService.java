/*
 * Version flow in two steps: fetch the app version result, then pass it to showUpdateDialog.
 */
package app.ui.version;

import android.app.Activity;

import com.obrinor.jscizizen.net.base.callback.ErrorCodeActionRequestCallback;
import com.obrinor.jscizizen.net.business.basic.version.QueryAppVersionResult;

import lib.base.ActionContext;

public interface VersionService {

    /**
     * Asynchronous: the outcome arrives through onResult.
     */
    void queryVersion(boolean showLoading, ActionContext context, ErrorCodeActionRequestCallback<QueryAppVersionResult> onResult);

    void showUpdateDialog(Activity context, QueryAppVersionResult result);
}
