/*
 * Facade that forwards agreement queries and dialog display to an AgreementServiceImpl, so callers
 * only depend on the AgreementService methods.
 */
package app.ui.agreement;

import android.app.Activity;

import com.obrinor.jscizizen.net.base.callback.ErrorCodeActionRequestCallback;
import com.obrinor.jscizizen.net.business.basic.agreement.QueryAgreementVersionResult;

import lib.base.ActionContext;

public class AgreementManager {

    /**
     * Each manager creates its own service instance, and that instance holds only the permissions
     * array.
     */
    private AgreementService service = new AgreementServiceImpl();

    public void queryAgreement(boolean showLoading, ActionContext context, ErrorCodeActionRequestCallback<QueryAgreementVersionResult> onResult) {
        service.queryAgreement(showLoading, context, onResult);
    }

    public void showAgreement(Activity activity, QueryAgreementVersionResult content) {
        service.showAgreement(activity, content);
    }

}
