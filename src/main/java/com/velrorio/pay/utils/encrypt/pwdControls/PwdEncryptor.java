/*
 * Obtains a public key and then a random factor from the server, and uses them to make one or two
 * CEditText password fields produce encrypted values that are handed to a ResultCallback. A fetch
 * method stores the fields and calls requestPubKey, which shows the loading dialog. The QryPubKey
 * reply applies the key to the fields and chains a QryRandomKey request, and that reply computes
 * the digests, dismisses the dialog and calls onResult. Every failure path dismisses the dialog
 * and re-enables the button with its blue background.
 */
package com.velrorio.pay.utils.encrypt.pwdControls;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Button;

import cn.zalreria.iprotect.plugin.CEditText;

import com.velrorio.pay.R;
import com.velrorio.pay.app.callback.ResultCallback;
import com.velrorio.pay.app.config.AppConfig;
import com.velrorio.pay.model.ModelGetPubKey;
import com.velrorio.pay.model.ModelGetRandomKey;
import com.velrorio.pay.ui.dialog.LoadingDialog;
import com.velrorio.pay.utils.NetworkUtils;

import pay.sdk.core.net.ApiError;
import sdk.core.base.request.ApiResult;
import sdk.core.base.util.HttpClient;
import sdk.core.base.util.ResponseListener;
import sdk.common.core.util.ToastUtils;

import java.util.Map;

import org.json.JSONObject;

public class PwdEncryptor implements ResponseListener{
    private ResultCallback keysListener;
    private String requestTag;
    private Context context;


    private static String pubKey; //公钥
    private static String randomKey; //随机数因子
    /**
     * Static and initially empty; encryptedPwdAlt is written only when a second field is present,
     * and onResult always receives both values.
     */
    private static String encryptedPwd = ""; //加密密码
    private static String encryptedPwdAlt = ""; //重复密码

    public LoadingDialog loadingDialog = null;

    private CEditText primaryInput;   //主输入框
    private CEditText secondaryInput; //第二个输入框
    private Button button;



    private ModelGetPubKey pubKeyModel = new ModelGetPubKey();       //请求公钥
    private ModelGetRandomKey randomKeyModel = new ModelGetRandomKey();  //请求随机因子

    /**
     * The context is later cast to Activity in sendRequest, so it must be an Activity; the button
     * is the one re-enabled on every failure path.
     */
    public PwdEncryptor(ResultCallback keysListener, Context context, String tag, Button button) {
        this.keysListener = keysListener;
        this.context = context;
        this.requestTag = tag;
        this.button = button;
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(context, R.style.loading_dialog);
        }
    }


    /**
     * 请求服务器获取随机因子
     * 在获取公钥后调用
     */
    private void requestRandomKey() {
        ModelGetRandomKey.Request request = (ModelGetRandomKey.Request) randomKeyModel.request;
        sendRequest("QryRandomKey", request.toMap());
    }


    /**
     * 请求公钥
     * 作为单个输入框时调用
     *
     * @param editText 需要设置校验的输入框
     */
    public void fetchPubKeyFor(CEditText editText) {
        primaryInput = editText;
        requestPubKey();
    }


    /**
     * 请求公钥
     * 作为两个输入框时调用
     *
     * @param mainEditText      第一个输入框
     * @param secondaryEditText 第二个输入框
     */
    public void fetchPubKeyForBoth(CEditText mainEditText, CEditText secondaryEditText) {
        primaryInput = mainEditText;
        secondaryInput = secondaryEditText;
        requestPubKey();
    }


    /**
     * 通用处理请求失败
     */
    @Override
    public void onErrorResponse(String funCode, ApiError error, String info) {
        // Runs for either funCode and shows no toast; the dialog is closed and the button is
        // usable again.
        loadingDialog.dismiss();
        button.setEnabled(true);
        button.setBackgroundResource(R.drawable.lkl_bg_corner_lkl_blue);
    }




    /**
     * 通用处理请求成功
     */
    @Override
    public void onResponse(String funCode, JSONObject result, String info) {
        switch (funCode) {
            case "QryPubKey":
                // Only the code "MCA00000" counts as success; the code and message come from
                // ApiResult.current, not from result.
                if (TextUtils.equals("MCA00000", ApiResult.current.getCode())) {
                    pubKey = result.optString("pubKey");

                    // The key is applied to the fields before the random-factor request is sent,
                    // so it is in place when the QryRandomKey reply computes the digests.
                    primaryInput.checkPattern(pubKey);
                    if (secondaryInput != null) {
                        secondaryInput.checkPattern(pubKey);
                    }
                    // The second request starts only after a successful key reply, and the loading
                    // dialog stays up across both calls.
                    requestRandomKey();
                } else {
                    loadingDialog.dismiss();
                    ToastUtils.showToast(context, ApiResult.current.getMessage());
                    button.setEnabled(true);
                    button.setBackgroundResource(R.drawable.lkl_bg_corner_lkl_blue);
                }
                break;

            case "QryRandomKey":
                if (TextUtils.equals("MCA00000", ApiResult.current.getCode())) {
                    randomKey = result.optString("randomKey");
                    // Each field gets algorithm code "001" before computeDigest receives the
                    // random factor; a single-field run leaves encryptedPwdAlt at its previous
                    // static value.
                    primaryInput.setAlgorithmCode("001");
                    encryptedPwd = primaryInput.computeDigest(randomKey);
                    if (secondaryInput != null) {     //两个输入框
                        secondaryInput.setAlgorithmCode("001");
                        encryptedPwdAlt = secondaryInput.computeDigest(randomKey);
                    }
                    // The dialog is closed before the callback runs; the button is not re-enabled
                    // on success.
                    loadingDialog.dismiss();
                    keysListener.onResult(encryptedPwd, encryptedPwdAlt);
                } else {
                    loadingDialog.dismiss();
                    ToastUtils.showToast(context, ApiResult.current.getMessage());
                    button.setEnabled(true);
                    button.setBackgroundResource(R.drawable.lkl_bg_corner_lkl_blue);
                }
                break;
            default:
                break;

        }
    }


    /**
     * Public, but the replies dereference primaryInput, so fetchPubKeyFor or fetchPubKeyForBoth
     * must first be called on this instance.
     */
    public void requestPubKey() {
        ModelGetPubKey.Request request = (ModelGetPubKey.Request) pubKeyModel.request;
        loadingDialog.show();
        sendRequest("QryPubKey", request.toMap());
    }

    private void sendRequest(final String funCode, Map<String, String> params) {
        // The URL is baseUrl + funCode + pageSuffix, and the same funCode selects the branch in
        // onResponse.
        String url = AppConfig.baseUrl + funCode + AppConfig.pageSuffix;

        // Without a connection a toast is shown, the loading dialog is dismissed and the button
        // re-enabled; no request is sent and neither listener method runs.
        if (!NetworkUtils.isConnected(context)) {
            loadingDialog.dismiss();
            ToastUtils.showToast(context, context.getResources().getString(R.string.no_internet));
            button.setEnabled(true);
            button.setBackgroundResource(R.drawable.lkl_bg_corner_lkl_blue);
            return;
        } else {
            // Passes this object as the listener, so replies arrive in onResponse or
            // onErrorResponse and are told apart by funCode.
            HttpClient.post((Activity) context, funCode, this, params, url, requestTag);
        }
    }
}
