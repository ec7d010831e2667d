package com.webank.facelight.ui;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.webank.facelight.R;
import com.webank.facelight.data.ErrorInfo;
import com.webank.facelight.data.VerifyResult;
import com.webank.facelight.ui.component.TipDialog;
import com.webank.facelight.ui.fragment.FaceLiveFragment;
import com.webank.facelight.verify.FaceVerifySdk;

import app.permission.PermissionHelper;
import report.LogUtil;

/**
 * 刷脸界面：先申请相机权限，授权后放入活体检测页面；拒绝则以 41002 结束。
 */
public class FaceVerifyActivity extends Activity {
    private static final String TAG = "FaceVerifyActivity";
    private static final int PERMISSION_REQUEST_CODE = 1024;
    private final PermissionHelper permissionHelper = new PermissionHelper();
    TipDialog tipDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wbcf_face_verify_layout);
        requestCameraPermission();
    }

    private void requestCameraPermission() {
        permissionHelper.request(this, PERMISSION_REQUEST_CODE, new FaceVerifyCallbackAdapter(this), Manifest.permission.CAMERA);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        permissionHelper.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    /**
     * Back from the app settings page: ask again.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PERMISSION_REQUEST_CODE) {
            requestCameraPermission();
        }
    }

    void showPermissionRationale(PermissionHelper.RationaleListener listener) {
        tipDialog = new TipDialog(this, getString(R.string.wbcf_tips), getString(R.string.wbcf_tips_open_permission),
                new PermissionCallback(this, listener));
        tipDialog.show();
    }

    void onPermissionGranted() {
        LogUtil.logDebug(TAG, "camera permission granted");
        FaceLiveFragment fragment = new FaceLiveFragment();
        Bundle args = new Bundle();
        args.putBoolean("isTryAgain", false);
        fragment.setArguments(args);
        getFragmentManager().beginTransaction().replace(R.id.wbcf_fragment_container, fragment).commit();
    }

    void onPermissionResult(String[] permissions, int[] grantResults) {
        onPermissionRefused("用户没有授权相机权限");
    }

    /**
     * Reports the refusal once (the rationale's cancel also ends in onPermissionResult).
     */
    void onPermissionRefused(String detail) {
        if (isFinishing()) {
            return;
        }
        FaceVerifySdk sdk = FaceVerifySdk.getInstance();
        sdk.setVerifying(true);
        if (sdk.getResultCallback() != null) {
            VerifyResult result = new VerifyResult();
            result.setSuccess(false);
            ErrorInfo errorInfo = new ErrorInfo();
            errorInfo.setDomain(ErrorInfo.DOMAIN_NATIVE_PROCESS);
            errorInfo.setCode("41002");
            errorInfo.setMessage("权限异常，未获取权限");
            errorInfo.setDetail(detail);
            result.setError(errorInfo);
            sdk.getResultCallback().onFinish(result);
        }
        finish();
    }
}
