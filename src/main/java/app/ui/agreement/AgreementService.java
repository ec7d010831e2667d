/*
 * Agreement flow in two steps: fetch the current agreement, then pass that result to showAgreement
 * to decide whether to show the consent dialog.
 */
package app.ui.agreement;

import android.app.Activity;

import com.obrinor.jscizizen.net.base.callback.ErrorCodeActionRequestCallback;
import com.obrinor.jscizizen.net.business.basic.agreement.QueryAgreementVersionResult;

import lib.base.ActionContext;

public interface AgreementService {

    /**
     * Asynchronous: the result or error arrives through onResult, not as a return value.
     */
    void queryAgreement(boolean showLoading, ActionContext context, ErrorCodeActionRequestCallback<QueryAgreementVersionResult> onResult);

    void showAgreement(Activity activity, QueryAgreementVersionResult content);

}
