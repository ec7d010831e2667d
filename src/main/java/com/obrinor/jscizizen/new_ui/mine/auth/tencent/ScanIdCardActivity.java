/*
 * Camera screen that photographs an ID card in one of three modes read from the intent: front
 * only, back only, or both sides followed by OCR. Each shutter press goes through
 * ScanTakePhotoClickListener, which picks the side whose file is still null. The photo listeners
 * store the file, then either return its path as the activity result or, after the back side in
 * the combined mode, call uploadIdCardOcr. OCR outcomes and cancels are reported through the
 * real-name callback taken from RealNameManager.
 */
package com.obrinor.jscizizen.new_ui.mine.auth.tencent;

import android.os.Bundle;
import android.text.Html;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.obrinor.jscizizen.R;
import com.obrinor.jscizizen.realname.RealNameCallback;
import com.obrinor.jscizizen.realname.RealNameManager;
import com.obrinor.jscizizen.realname.model.RealNameInfo;
import com.obrinor.jscizizen.net.JustGoHttp;
import com.obrinor.jscizizen.net.business.IApiService;
import com.obrinor.justgo.lib.base.BaseActivity;
import com.obrinor.justgo.lib.entity.params.IdCardImageParam;
import com.obrinor.justgo.lib.view.camera.CameraSurfaceView;

import java.io.File;

/**
 * ClassName:ScanIdCardActivity
 * Description: 扫描身份证页面
 */
public class ScanIdCardActivity extends BaseActivity {

    private Button takePicButton;

    private CameraSurfaceView cameraSurfaceView;

    /**
     * Set by ScanFrontPhotoListener; null means the front has not been captured on this screen
     * yet.
     */
    File frontFile;

    /**
     * Set by ScanBehindPhotoListener; null means the back has not been captured on this screen
     * yet.
     */
    File behindFile;

    /**
     * 扫描并请求实名认证
     */
    public static final String SCAN_AND_REALNAME = "scan_and_realname";

    public static final String SCAN_TYPE_KEY = "scan_type";

    public static final String SCAN_FRONT = "scan_front";

    public static final String SCAN_BEHIND = "scan_behind";

    /**
     * Visible to the package so ScanFrontPhotoListener can switch the prompt to the back side.
     */
    TextView descTextView;

    private ImageView backView;

    /**
     * One of SCAN_AND_REALNAME, SCAN_FRONT or SCAN_BEHIND. Any other value, including null, leaves
     * the prompt empty and makes the shutter button do nothing.
     */
    String scanType;

    /**
     * Filled by ScanRealNameCallback from the OCR result before it is handed to the callback.
     */
    RealNameInfo realNameInfo = new RealNameInfo();

    /**
     * Resolved once when the activity is created and may be null, so each use checks it first.
     */
    RealNameCallback cancelListener = RealNameManager.getInstance().getProvider().getCallback();

    @Override
    public int getLayoutId() {
        return R.layout.activity_scan_id_card;
    }

    @Override
    protected boolean isToolbarVisible() {
        return false;
    }

    @Override
    protected void initContent(Bundle savedInstanceState) {
        scanType = getIntent().getStringExtra(SCAN_TYPE_KEY);
        initView();
    }

    private void initView() {
        findViews();
        setListeners();
    }

    private void findViews() {
        takePicButton = (Button) findViewById(R.id.takePic);
        cameraSurfaceView = (CameraSurfaceView) findViewById(R.id.cameraSurfaceView);
        descTextView = (TextView) findViewById(R.id.tv_idcard_desc);
        backView = (ImageView) findViewById(R.id.iv_back);
        // The combined mode starts with the front side, so it shares the front prompt; an unknown
        // mode keeps the empty string.
        String desc = "";
        if (SCAN_AND_REALNAME.equals(scanType) || SCAN_FRONT.equals(scanType)) {
            desc = "请拍摄身份证<font color='#52bad1'>人面像</font>";
        } else if (SCAN_BEHIND.equals(scanType)) {
            desc = "请拍摄身份证<font color='#52bad1'>国徽像</font>";
        }
        descTextView.setText(Html.fromHtml(desc));

        toolbar.setTitleText("用户实名认证");
    }

    private void setListeners() {
        takePicButton.setOnClickListener(new ScanTakePhotoClickListener(this));
        backView.setOnClickListener(new ScanCancelClickListener(this));
    }

    /**
     * 拍摄身份证国徽照
     */
    final void takeBehindPhoto() {
        // The photo listener dismisses this loading dialog on both the saved-photo path and the
        // null-bitmap path.
        loadingHelper.showLoading("请稍等...");
        // The listener is set before takePicture so that this capture reaches the handler for this
        // side.
        cameraSurfaceView.setOnTakePhotoListener(new ScanBehindPhotoListener(this));
        cameraSurfaceView.takePicture();
    }

    /**
     * 拍摄身份证人像照
     */
    final void takeFrontPhoto() {
        loadingHelper.showLoading("请稍等...");
        cameraSurfaceView.setOnTakePhotoListener(new ScanFrontPhotoListener(this));
        cameraSurfaceView.takePicture();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // In the scan-and-realname mode captured images are temporary files owned by this screen;
        // they are removed when it is destroyed. In single-side modes the path belongs to the caller.
        if (SCAN_AND_REALNAME.equals(scanType) && frontFile != null && frontFile.exists()) {
            frontFile.delete();
        }
        if (SCAN_AND_REALNAME.equals(scanType) && behindFile != null && behindFile.exists()) {
            behindFile.delete();
        }
    }

    /**
     * 上传身份证文件至腾讯宇端OCR识别
     */
    final void uploadIdCardOcr() {
        // Expects both files to be set; it is called only from the back-side listener in the
        // combined mode, after the front capture.
        IdCardImageParam param = new IdCardImageParam();
        param.setBehindFile(behindFile);
        param.setFrontFile(frontFile);
        JustGoHttp.http(IApiService.class).wbCloundOcrRealName(true, loadingHelper, param, new ScanRealNameCallback(this));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true stops the default back handling, so the callback is told of the cancel
        // but this screen stays open.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (cancelListener != null) {
                cancelListener.onCancel();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
