/*
 * Fetches the current agreement from the server and shows a consent dialog for it unless the
 * stored version already matches. The caller runs queryAgreement first and then passes its result
 * to showAgreement. The dialog's buttons are handled by AgreeClickListener, which saves acceptance
 * and requests the permissions array, and CancelClickListener, which exits the app.
 */
package app.ui.agreement;

import android.Manifest;
import android.app.Activity;

import com.obrinor.jscizizen.net.JustGoHttp;
import com.obrinor.jscizizen.net.base.callback.ErrorCodeActionRequestCallback;
import com.obrinor.jscizizen.net.business.IApiService;
import com.obrinor.jscizizen.net.business.basic.agreement.QueryAgreementRequest;
import com.obrinor.jscizizen.net.business.basic.agreement.QueryAgreementVersionResult;
import com.obrinor.justgo.lib.widget.AgreementDialog;

import app.common.CommonUtils;
import app.storage.UserPrefs;
import lib.base.ActionContext;

public class AgreementServiceImpl implements AgreementService {


    /**
     * Package-private so AgreeClickListener can request this whole set after the user agrees.
     */
    String[] permissions = {Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.READ_PHONE_STATE, android.Manifest.permission.READ_PHONE_NUMBERS};

    @Override
    public void queryAgreement(boolean showLoading, ActionContext context, ErrorCodeActionRequestCallback<QueryAgreementVersionResult> onResult) {
        QueryAgreementRequest request = new QueryAgreementRequest();
        // The app version is read from the context's package info; device and info type go out as
        // fixed codes.
        request.setAppVersion(CommonUtils.getAppVersion(context.getContext()));
        request.setDeviceType("2");
        request.setInfoType("1");
        // showLoading is passed through unchanged; success and failure both go back through
        // onResult.
        JustGoHttp.http(IApiService.class).queryAgreementVersion(showLoading, context, request, onResult);
    }

    @Override
    public void showAgreement(Activity activity, QueryAgreementVersionResult result) {
        // A null result stores nothing and shows no dialog.
        if (result != null) {
            // Content is cached before the version check, so the stored texts follow the server's
            // latest copy even when the dialog is skipped.
            UserPrefs.getInstance(activity).setAgreementContent(result.getContent());
            UserPrefs.getInstance(activity).setAgreementServeContent(result.getServeContent());
            // Example: stored "5" and result "5" returns early. A null stored version means no
            // agreement has been accepted yet, so the dialog is shown. The comparison uses equals,
            // so the strings must match exactly.
            if (UserPrefs.getInstance(activity).getAgreementVersion() != null &&
                    UserPrefs.getInstance(activity).getAgreementVersion().equals(result.getVersion())) {
                return;
            }
            AgreementDialog dialog = AgreementDialog.create(activity);
            dialog.setPrivacyContent(result.getContent());
            dialog.setServiceContent(result.getServeContent());
            // With cancel and outside-touch dismissal off and autoDismiss false, only
            // AgreeClickListener's dismiss or CancelClickListener's app exit closes the dialog.
            dialog.setCancelableOption(false)
                    .setCanceledOnTouchOutsideOption(false)
                    .setTitleVisible(true)
                    .setTitleText("用户协议及隐私政策")
                    .setAutoDismiss(false)
                    .setMessageText("我们非常重视您的个人信息和隐私保护，为了更好的保护您的权益，我们根据相关法律制订了" +
                            "《隐私政策》和《用户服务协议》，请您仔细阅读并了解在使用本软件过程中我们可能会收集您的个人信息，并希望您着重关注：" +
                            "1.为了给您提供出行服务，我们将根据您的授权收集一些必要的信息（" +
                            "例如您的电话、位置、设备标识等）。")
                    .setCancel(true, "取消", new CancelClickListener(this, activity))
                    .setConfirm(true, "同意", new AgreeClickListener(this, activity, result, dialog));
            dialog.show();
        }
    }
}
