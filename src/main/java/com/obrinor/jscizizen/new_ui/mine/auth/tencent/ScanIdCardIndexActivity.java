/*
 * Screen with two card-image slots that launches ScanIdCardActivity for each side and then submits
 * both photo paths. Tapping a slot records its request code and checks camera permission; it then
 * either starts the scanner with the matching scan type, or asks for permission and retries with
 * the saved code once the user grants it. The returned path is loaded, rotated by its stored
 * orientation, shown in the slot and kept as frontPicPath or behindPicPath, which
 * CompleteClickListener requires before submitTencentAuth runs.
 */
package com.obrinor.jscizizen.new_ui.mine.auth.tencent;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import com.obrinor.jscizizen.R;
import com.obrinor.jscizizen.net.JustGoHttp;
import com.obrinor.jscizizen.net.business.IApiService;
import com.obrinor.justgo.lib.base.BaseActivity;
import com.obrinor.justgo.lib.entity.params.TencentAuthParam;

import app.common.PermissionUtils;
import app.common.image.bitmap.BitmapUtils;

/**
 * ClassName:ScanIdCardIndexActivity
 * Description: 身份证拍照界面
 */
public class ScanIdCardIndexActivity extends BaseActivity {

    private ImageView frontImageView;

    private ImageView behindImageView;

    private Button completeButton;

    private static final int REQUEST_CAMERA_PERMISSION = 666;

    private static final int REQUEST_FRONT = 1;

    private static final int REQUEST_BEHIND = 2;

    /**
     * Remembers which side was tapped so that a permission grant can resume the same scan.
     */
    private int pendingRequestCode;

    /**
     * Set only after the returned image loads; read by CompleteClickListener and
     * submitTencentAuth.
     */
    String frontPicPath;

    String behindPicPath;

    @Override
    public int getLayoutId() {
        return R.layout.activity_scan_id_card_index;
    }

    @Override
    protected void initContent(Bundle savedInstanceState) {
        toolbar.setTitleText("身份证拍照");
        findViews();
        setListeners();
    }

    private void findViews() {
        frontImageView = (ImageView) findViewById(R.id.iv_idcard_front);
        behindImageView = (ImageView) findViewById(R.id.iv_idcard_behind);
        completeButton = (Button) findViewById(R.id.btn_complete);
    }

    private void setListeners() {
        frontImageView.setOnClickListener(new FrontCardClickListener(this));
        behindImageView.setOnClickListener(new BehindCardClickListener(this));
        completeButton.setOnClickListener(new CompleteClickListener(this));
    }

    /**
     * 开始扫描
     */
    final void startScanCamera(int requestCode) {
        // Saved before the permission check because a missing permission sends control through the
        // permission dialog and back via onRequestPermissionsResult.
        pendingRequestCode = requestCode;
        if (PermissionUtils.hasPermission(this, Manifest.permission.CAMERA)) {
            Intent intent = new Intent(getContext(), ScanIdCardActivity.class);
            // Any code other than 1 maps to the back scan. For example, code 2 gives SCAN_BEHIND
            // and its result returns to the REQUEST_BEHIND branch below.
            String scanType = requestCode == REQUEST_FRONT ? ScanIdCardActivity.SCAN_FRONT : ScanIdCardActivity.SCAN_BEHIND;
            intent.putExtra(ScanIdCardActivity.SCAN_TYPE_KEY, scanType);
            startActivityForResult(intent, requestCode);
        } else {
            PermissionUtils.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA_PERMISSION);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_FRONT) {
            // A cancelled scan or missing data leaves the previous path and image unchanged.
            if (resultCode == RESULT_OK && data != null) {
                String picPath = data.getStringExtra("pic_path");
                Bitmap bm = BitmapUtils.loadBitmap(picPath, 600);
                // When loading fails the path is not stored, so the complete button keeps
                // rejecting this side.
                if (bm == null) {
                    context.toast("获取图片失败，请重新尝试", Toast.LENGTH_SHORT);
                } else {
                    // Rotation happens before display so the slot shows the card upright.
                    bm = rotateBitmap(picPath, bm);
                    frontPicPath = picPath;
                    frontImageView.setImageBitmap(bm);
                }

            }
        } else if (requestCode == REQUEST_BEHIND) {
            if (resultCode == RESULT_OK && data != null) {
                String picPath = data.getStringExtra("pic_path");
                Bitmap bm = BitmapUtils.loadBitmap(picPath, 600);
                if (bm == null) {
                    context.toast("获取图片失败，请重新尝试", Toast.LENGTH_SHORT);
                } else {
                    bm = rotateBitmap(picPath, bm);
                    behindPicPath = picPath;
                    behindImageView.setImageBitmap(bm);
                }
            }
        }
    }

    /**
     * 处理旋转后的图片
     *
     * @param originPath 原图路径
     * @param originBm   原图bitmap
     * @return 旋转后的图片
     */
    private Bitmap rotateBitmap(String originPath, Bitmap originBm) {
        //取得图片旋转角度
        int angle = BitmapUtils.readDegree(originPath);
        // An angle of 0 returns the loaded bitmap itself; an angle of 90 returns a copy turned by
        // 90 degrees.
        return angle > 0 ? BitmapUtils.rotateBitmap(angle, originBm) : originBm;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A denied request does nothing further; the user has to tap the slot again.
        if (requestCode == REQUEST_CAMERA_PERMISSION) {
            if (PermissionUtils.verifyPermissions(grantResults)) {
                startScanCamera(pendingRequestCode);
            }
        }

    }

    /**
     * 上传人像和国徽图片
     */
    final void submitTencentAuth() {
        TencentAuthParam param = new TencentAuthParam();
        // The scanner's result paths are passed as they stand; CompleteClickListener has already
        // checked that both are non-empty.
        param.setCardPhotoWithHead(frontPicPath);
        param.setCardPhotoWithNational(behindPicPath);
        param.setProductCode("252");
        JustGoHttp.http(IApiService.class).tencentAuth(true, this, param, new TencentAuthCallback(this));
    }
}
