/*
 * Screen where the user enters or scans a name and ID number, then goes through face verification.
 * The scan icon runs the real-name flow, whose AuthResultListener fills the fields. Next validates
 * the ID number and calls checkIdCard, which on success leads to getWbCloundSign and its
 * SignCallback; face results come back through FaceLightCallback to uploadFaceResult. idNumber and
 * realName are the shared state that updateNextButton, validation and every request read.
 */
package com.obrinor.jscizizen.new_ui.mine.auth.tencent;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.obrinor.jscizizen.R;
import com.obrinor.jscizizen.realname.RealNameCallback;
import com.obrinor.jscizizen.realname.RealNameManager;
import com.obrinor.jscizizen.net.JustGoHttp;
import com.obrinor.jscizizen.net.base.param.FileParam;
import com.obrinor.jscizizen.net.business.IApiService;
import com.obrinor.justgo.lib.base.BaseActivity;
import com.obrinor.justgo.lib.entity.params.CheckIdcardInfoParam;

import app.common.InputValidator;
import app.common.PermissionUtils;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * ClassName:TencentAuthActivity
 * Description: 腾讯微众银行人脸识别
 */
public class TencentAuthActivity extends BaseActivity {

    /**
     * Visible to the package so AuthResultListener can write the scanned values into them.
     */
    EditText idNumberEdit;

    EditText nameEdit;

    private ImageView scanImageView;

    private Button nextButton;

    /**
     * Holds the file from writeAesKeyFile so onDestroy can delete it.
     */
    private File tempKeyFile;

    /**
     * Set by AuthResultListener after a scan and sent with checkIdCard and uploadFaceResult.
     */
    String idNumber;

    String realName;

    /**
     * Resolved once when the activity is created and may be null, so each use checks it first.
     */
    RealNameCallback cancelListener = RealNameManager.getInstance().getProvider().getCallback();

    @Override
    public int getLayoutId() {
        return R.layout.activity_wb_clound_real_name;
    }

    @Override
    protected void initContent(Bundle savedInstanceState) {
        toolbar.setTitleText("用户实名认证");
        findViews();
        setListeners();
    }

    private void findViews() {
        idNumberEdit = (EditText) findViewById(R.id.et_idnumber);
        nameEdit = (EditText) findViewById(R.id.et_name);
        scanImageView = (ImageView) findViewById(R.id.iv_scan);
        nextButton = (Button) findViewById(R.id.btn_next);
        // Runs right after the views are found, so Next starts disabled until both values are
        // present.
        updateNextButton();
    }

    final void updateNextButton() {
        // Both values must be non-empty. For example, a name with an empty ID number leaves Next
        // disabled at 0.3 alpha.
        if (TextUtils.isEmpty(idNumber) || TextUtils.isEmpty(realName)) {
            nextButton.setEnabled(false);
            nextButton.setAlpha(0.3f);
        } else {
            nextButton.setEnabled(true);
            nextButton.setAlpha(1.0f);
        }
    }

    private void setListeners() {
        scanImageView.setOnClickListener(new CameraPermissionClickListener(this));

        nextButton.setOnClickListener(new NextClickListener(this));

        idNumberEdit.addTextChangedListener(new IdNumberTextWatcher(this));
        nameEdit.addTextChangedListener(new NameTextWatcher(this));
        toolbar.setToolbarBackListener(new ToolbarBackClickListener(this));
    }

    /**
     * 检查身份证有效性
     */
    final void checkIdCard() {
        CheckIdcardInfoParam param = new CheckIdcardInfoParam();
        param.setIdNumber(idNumber);
        param.setRealName(realName);
        // Success goes on in CheckIdcardCallback to getWbCloundSign; failures there only show a
        // toast.
        JustGoHttp.http(IApiService.class).checkIdcardInfo(true, this, param, new CheckIdcardCallback(this));
    }

    /**
     * 现获取腾讯微众云的签名信息
     */
    final void getWbCloundSign() {
        // No request parameter is sent; the reply is handled by SignCallback.
        JustGoHttp.http(IApiService.class).getWbCloundSign(true, this, null, new SignCallback(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the key file written for the face upload, if one was created.
        if (tempKeyFile != null && tempKeyFile.exists()) {
            tempKeyFile.delete();
        }
    }

    final boolean validateIdNumber() {
        // Only the ID number is checked locally; the name goes to checkIdCard as entered.
        boolean isOk = InputValidator.isValidIdNumber(idNumber);
        if (!isOk) {
            showToast("输入的身份证错误，请核实后重新输入");
        }
        return isOk;
    }

    final void startFaceScan() {
        // The result arrives in AuthResultListener, which fills the fields and updates Next.
        RealNameManager.getInstance().getProvider().startRealNameFlow(this, this, new AuthResultListener(this));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Unlike the scanner screen, the event then goes on to the default handling, which
            // normally closes this screen.
            if (cancelListener != null) {
                cancelListener.onCancel();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 10086 must match the request code used by CameraPermissionClickListener.
        if (requestCode == 10086) {
            if (PermissionUtils.verifyPermissions(grantResults)) {
                startFaceScan();
            }
        }

    }

    /**
     * 将内容写入临时文件以便上送
     *
     * @param content 写入的内容
     */
    private File writeAesKeyFile(String content) {
        // The timestamp in the name keeps repeated uploads from reusing one file; the file sits in
        // the app's internal files directory.
        tempKeyFile = new File(context.getFilesDir(), "EncryptAESKey" + System.currentTimeMillis() + ".txt");
        FileWriter fileWriter = null;
        try {
            // Write failures are only printed; the method still returns the file, which may then
            // be empty or partly written.
            fileWriter = new FileWriter(tempKeyFile);
            fileWriter.write(content);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (fileWriter != null) {
                    fileWriter.flush();
                    fileWriter.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            return tempKeyFile;
        }
    }

    /**
     * 上传人脸识别结果
     */
    final void uploadFaceResult(final com.webank.facelight.data.VerifyResult result) {
        Map<String, String> params = new HashMap<>();
        params.put("realName", realName);
        params.put("idNumber", idNumber);
        // The SDK token goes under encryptedAesKey, while the video data is written into the
        // uploaded file rather than the map.
        params.put("encryptedAesKey", result.getToken());
        List<FileParam> files = new ArrayList<>();
        File file = writeAesKeyFile(result.getVideoData());
        files.add(new FileParam(file, file.getName(), "file"));
        // The reply to the upload is handled by FaceRealNameCallback.
        JustGoHttp.http(IApiService.class).wbCloundFaceRealName(true, this, params, files, new FaceRealNameCallback(this));
    }
}
