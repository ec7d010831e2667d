/*
 * Shows the user's profile screen and drives avatar replacement. initContent fills the phone and
 * nickname from UserPrefs, loads the cached avatar URL and queries member info. Tapping the avatar
 * row opens a picker whose gallery or camera result returns to onActivityResult. That bitmap is
 * saved to MediaStore and sent to ClipImageActivity, and the cropped result comes back under
 * REQUEST_CODE_CROP. The cropped image is JPEG-encoded to Base64 and uploaded; UploadImageCallback
 * then calls changeMemberPic, and ChangePicCallback caches and displays the new URL.
 * galleryImageFile and cameraImageFile carry the target paths from onClick to the permission and
 * result handlers.
 */
package com.obrinor.jscizizen.new_ui.mine.personinformation;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.obrinor.jscizizen.R;
import com.obrinor.jscizizen.util.Base64Utils;
import com.obrinor.jscizizen.net.JustGoHttp;
import com.obrinor.jscizizen.net.business.IApiService;
import com.obrinor.jscizizen.net.business.basic.upload.UploadFileRequest;
import com.obrinor.jscizizen.net.business.member.pic.ChangePicRequest;
import com.obrinor.jscizizen.new_ui.mine.personinformation.modifyname.ModifyNameActivity;
import com.obrinor.jscizizen.new_ui.mine.personinformation.pic.ClipImageActivity;
import com.obrinor.justgo.lib.base.JustGoWebViewActivity;
import com.obrinor.justgo.lib.widget.PhotoPickerDialog;
import com.obrinor.weconexbaselibrary.utils.CircleImageView;

import app.common.ImageLoadUtils;
import base.lib.core.common.media.camera.CameraHelper;
import app.storage.UserPrefs;
import app.common.image.bitmap.BitmapUtils;
import wallet.nfc.Logger;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;

/**
 * <p>
 * 个人中心
 * </p>
 */
public class PersonSettingActivity extends JustGoWebViewActivity implements View.OnClickListener {
    /** 相册回调码 */
    public static final int REQUEST_CODE_GALLERY = 1001;

    /** 相册权限 */
    public static final int PERMISSION_GALLERY = 2001;

    /** 相机回调码 */
    public static final int REQUEST_CODE_CAMERA = 1002;

    /** 相机权限 */
    public static final int PERMISSION_CAMERA = 2002;

    /** 裁剪回调码 */
    public static final int REQUEST_CODE_CROP = 3001;

    /** 缩略图尺寸 */
    private static final int THUMBNAIL_SIZE = 600;

    /**
     * Target file for a gallery pick, reset on every avatar tap; also passed to
     * CameraHelper.takePhoto once the gallery permission is granted.
     */
    File galleryImageFile;
    /**
     * File the camera writes into. When the camera result carries no intent, onActivityResult
     * reads the photo from this path.
     */
    File cameraImageFile;
    // 头像
    CircleImageView avatarView;
    private RelativeLayout nameLayout;
    private RelativeLayout mobileLayout;
    private RelativeLayout headLayout;
    // 登录手机号
    private TextView phoneText;
    private TextView nameText;
    // 头像选择控件
    private PhotoPickerDialog pictureDialog;
    // 用户修改后头像
    private String imageBase64;
    private String imagePath;

    @Override
    public int getLayoutId() {
        return R.layout.new_activity_person_data;
    }

    @Override
    protected void initContent(Bundle savedInstanceState) {

        toolbar.setTitleText("\u4e2a\u4eba\u8d44\u6599");
        toolbarUnderline.setVisibility(View.VISIBLE);
        nameLayout = this.findViewById(R.id.rl_person_data_name);
        mobileLayout = this.findViewById(R.id.rl_person_data_mobile);
        headLayout = this.findViewById(R.id.rl_person_data_head);
        avatarView = this.findViewById(R.id.cir_person_data);
        phoneText = this.findViewById(R.id.tv_person_data_phone);
        nameText = this.findViewById(R.id.tv_person_data_name);
        phoneText.setText(UserPrefs.getInstance(this.hostActivity).getMobile());
        Logger.info("\u7528\u6237\u6635\u79f0:" + UserPrefs.getInstance(this.hostActivity).getNickName());
        // A null or empty nickname falls back to a fixed prefix joined to the stored mobile. For
        // example, mobile 13800000000 shows the prefix followed by those eleven digits. onResume
        // repeats this check.
        if (UserPrefs.getInstance(this.hostActivity).getNickName() == null || UserPrefs.getInstance(
                this.hostActivity).getNickName().equals("")) {
            nameText.setText("jsykt" + UserPrefs.getInstance(this.getAppContext()).getMobile());
        } else {
            nameText.setText(UserPrefs.getInstance(this.hostActivity).getNickName());
        }

        Logger.info("\u56fe\u7247\u5730\u5740:" + UserPrefs.getInstance(this.hostActivity).getMemberPicUrl());
        // 使用缓存的头像地址获取头像
        if (UserPrefs.getInstance(this.hostActivity).getMemberPicUrl() == null
            || UserPrefs.getInstance(this.hostActivity).getMemberPicUrl().equals("")) {
            avatarView.setBackgroundResource(R.mipmap.head_default_icon);
        } else {
            ImageLoadUtils.loadImage(this.hostActivity,
                    UserPrefs.getInstance(this.hostActivity).getMemberPicUrl(),
                    avatarView,
                    R.mipmap.head_default_icon);
        }
        // All three rows share this activity as listener; onClick tells them apart by view id.
        headLayout.setOnClickListener(this);
        nameLayout.setOnClickListener(this);
        mobileLayout.setOnClickListener(this);

        // 添加手势密码校验
        needGestureCheck = true;
        //查询用户信息
        loadMemberInfo();
    }

    /**
     * <p>
     * 查询用户信息
     * </p>
     */
    private void loadMemberInfo() {
        // The reply is handled only by MemberInfoCallback, whose shown handlers act only on
        // errors.
        JustGoHttp.http(IApiService.class)
                .queryMemberInfo(false, delegate, new MemberInfoCallback(this));
    }

    /**
     * <p>
     * 上传图片
     * </p>
     */
    private void uploadImage() {
        // 上传图片
        UploadFileRequest request = new UploadFileRequest();
        request.setType("1");
        // imageBase64 holds only the Base64 body from encodeBitmapToBase64, so the data-URI prefix
        // is added here.
        request.setBase64Str("data:image/jpg;base64," + imageBase64);

        //-----------封装图片打印代码------------------------------
        int maxLogSize = 1000;
        String stringSegment = imageBase64;

        // While more than 4000 characters remain, the first 3000 are logged and dropped. Example:
        // 10000 characters log as 3000, then 3000, and the remaining 4000 go out whole at the
        // final call.
        while (stringSegment.length() > 4 * maxLogSize) {
            Logger.debug(stringSegment.substring(0, 3 * maxLogSize));
            stringSegment = stringSegment.substring(3 * maxLogSize);
        }
        Logger.debug(stringSegment);

        // Upload and avatar change are two requests in sequence: the uploaded image's URL only
        // reaches the server's member record when UploadImageCallback's success calls
        // changeMemberPic.
        JustGoHttp.http(IApiService.class)
                .uploadFile(true, this, request, new UploadImageCallback(this));
    }

    /**
     * @param requestCode 请求码
     * @param resultCode 响应码
     * @param intent 数据
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // A cancelled pick, camera shot or crop ends here without any toast.
        if (resultCode != RESULT_OK) {
            return;
        }
        // 拍照和图库
        Bitmap bitmap = null;
        // 裁剪
        if (REQUEST_CODE_CROP == requestCode) {

            // The crop result is read back through the content resolver, encoded and uploaded. The
            // return keeps it out of the gallery and camera handling below. A null URI or an
            // IOException falls through to the crop-error toast.
            Uri uri = intent.getData();
            if (uri != null) {
                try {
                    Bitmap bitmap1 = MediaStore.Images.Media.getBitmap(this.hostActivity.getContentResolver(), uri);
                    String head = encodeBitmapToBase64(bitmap1);
                    imageBase64 = head;
                    imagePath = intent.getData().getPath();
                    //调用上传图片方法
                    uploadImage();
                    return;
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            showToast("\u88c1\u526a\u56fe\u7247\u5f02\u5e38");
            return;
        }

        // 图库
        if (requestCode == REQUEST_CODE_GALLERY) {
            if (intent != null) {
                // The path is resolved from the returned intent and loaded with THUMBNAIL_SIZE
                // (600). A null intent leaves bitmap null, which reaches the generic failure toast
                // at the end.
                String picturePath = CameraHelper.getPathFromIntent(intent, this.hostActivity);
                bitmap = BitmapUtils.loadBitmap(picturePath, THUMBNAIL_SIZE);
                if (bitmap == null) {
                    this.hostActivity.showToast("\u83b7\u53d6\u56fe\u7247\u5931\u8d25\uff0c\u8bf7\u91cd\u65b0\u5c1d\u8bd5", Toast.LENGTH_SHORT);
                    return;
                }
            }
        }
        // 拍照
        else if (requestCode == REQUEST_CODE_CAMERA) {
            // A camera result may come with or without an intent. Without one, the photo is read
            // from the file the camera was given.
            if (intent != null) {
                String picturePath = CameraHelper.getPathFromIntent(intent, this.hostActivity);
                bitmap = BitmapUtils.loadBitmap(picturePath, THUMBNAIL_SIZE);
                if (bitmap == null) {
                    this.hostActivity.showToast("\u83b7\u53d6\u56fe\u7247\u5931\u8d25\uff0c\u8bf7\u91cd\u65b0\u5c1d\u8bd5", Toast.LENGTH_SHORT);
                    return;
                }
            } else {
                // 拍照，源文件地址
                if (cameraImageFile == null) {
                    // Rebuilds the same folder and name that onClick uses, so the path matches the
                    // file handed to the camera.
                    cameraImageFile = new File(new File(Environment.getExternalStorageDirectory(), "jsykt_justGo"), "image1002.jpg");
                }
                // Only this file-based branch corrects rotation, because the orientation is read
                // from the file itself. Bitmaps from the intent branches are used as loaded.
                String cameraFilePath = cameraImageFile.getAbsolutePath();
                bitmap = BitmapUtils.loadBitmap(cameraFilePath, THUMBNAIL_SIZE);
                // 判断照片是否被旋转
                bitmap = correctImageRotation(cameraFilePath, bitmap);
            }
        }
        if (bitmap != null) {
            // The bitmap is inserted into MediaStore so the crop screen receives a content URI. A
            // null return from insertImage means the insert failed and gets the same toast as a
            // missing bitmap.
            String insertedUri = MediaStore.Images.Media.insertImage(this.getContentResolver(), bitmap, null, null);
            if (insertedUri != null) {
                startCrop(Uri.parse(insertedUri));
            } else {
                this.hostActivity.showToast("\u83b7\u53d6\u56fe\u7247\u5931\u8d25");
            }
        } else {
            this.hostActivity.showToast("\u83b7\u53d6\u56fe\u7247\u5931\u8d25");
        }
    }

    /**
     * <p>
     * 纠正照片旋转
     * </p>
     *
     * @param cameraFilePath 文件地址
     * @param bitmap 图片
     * @return 纠正后的照片
     */
    private Bitmap correctImageRotation(String cameraFilePath, Bitmap bitmap) {
        // Only a positive angle triggers a rotation. For example, 90 returns a copy turned by 90
        // degrees, while 0 returns the input unchanged.
        int degree = BitmapUtils.readDegree(cameraFilePath);
        if (degree > 0) {
            bitmap = BitmapUtils.rotateBitmap(degree, bitmap);
        }
        return bitmap;
    }

    /**
     * <p>
     * 开始裁剪
     * </p>
     *
     * @param uri Uri
     */
    private void startCrop(Uri uri) {
        // The cropped image returns under REQUEST_CODE_CROP and is handled by the first branch of
        // onActivityResult.
        Intent intents = new Intent(this.hostActivity, ClipImageActivity.class);
        intents.setData(uri);
        startActivityForResult(intents, REQUEST_CODE_CROP);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // 头像点击
            case R.id.rl_person_data_head:
                // A new dialog is built on every tap. Bottom gravity with y = 50 places it 50
                // pixels above the bottom edge of the screen.
                pictureDialog = new PhotoPickerDialog(hostActivity);
                Window window = pictureDialog.getWindow();
                WindowManager.LayoutParams ll = window.getAttributes();
                ll.y = 50;
                window.setAttributes(ll);
                window.setGravity(Gravity.BOTTOM);
                // The folder and both target files are kept in fields, so onActivityResult and
                // onRequestPermissionsResult later use the same paths the dialog hands to the
                // gallery and camera.
                pictureDialog.show();
                // 文件夹
                File folder = new File(Environment.getExternalStorageDirectory(), "jsykt_justGo");
                // 文件夹存在？
                if (!folder.exists()) {
                    // 创建文件夹
                    folder.mkdirs();
                }
                // 图库图片
                galleryImageFile = new File(folder, "image1001");
                // 拍照图片
                cameraImageFile = new File(folder, "image1002.jpg");
                // 相册
                pictureDialog
                        .setTakePhotoListener(REQUEST_CODE_GALLERY, galleryImageFile, PersonSettingActivity.this);
                // 相机
                pictureDialog.setPhotoClickListener(REQUEST_CODE_CAMERA, cameraImageFile, PersonSettingActivity.this);
                break;
            // 昵称点击
            case R.id.rl_person_data_name:
                // The new name is not passed back here; onResume rereads it from UserPrefs when
                // this screen returns to the front.
                Intent intent = new Intent(PersonSettingActivity.this, ModifyNameActivity.class);
                startActivityIfPermitted(intent);
                break;
            case R.id.rl_person_data_mobile:

                break;
        }
    }

    /**
     * <p>
     * 权限申请回调
     * </p>
     *
     * @param requestCode 申请码
     * @param permissions 权限
     * @param grantResults 结果
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // A granted permission restarts the pick with the stored target file, and its result
        // arrives in onActivityResult under REQUEST_CODE_GALLERY or REQUEST_CODE_CAMERA.
        switch (requestCode) {
            // 相册权限
            case PERMISSION_GALLERY:
                // Only the first result is checked, so these requests must each ask for a single
                // permission; an empty array is treated as not granted.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // 从相册选择图片
                    CameraHelper.takePhoto(this.hostActivity, REQUEST_CODE_GALLERY, galleryImageFile, this.hostActivity);
                } else {
                    showToast("\u56fe\u7247\u8bbf\u95ee\u6743\u9650\u7981\u7528\u4e86\u3002\u8bf7\u5f00\u542f\u6743\u9650");
                }
                break;

            case PERMISSION_CAMERA:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // 拍照
                    CameraHelper.retakePhoto(this.hostActivity, cameraImageFile, REQUEST_CODE_CAMERA, this.hostActivity);
                } else {
                    showToast("\u76f8\u673a\u6743\u9650\u7981\u7528\u4e86\u3002\u8bf7\u5f00\u542f\u6743\u9650");
                }
                break;
            // 其它默认权限处理
            default:
                // Any other request code is left to the base activity.
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Repeats the nickname fallback from initContent, so a name changed in ModifyNameActivity
        // shows when the user comes back.
        if (UserPrefs.getInstance(this.hostActivity).getNickName() == null || UserPrefs.getInstance(
                this.hostActivity).getNickName().equals("")) {
            nameText.setText("jsykt" + UserPrefs.getInstance(this.getAppContext()).getMobile());
        } else {
            nameText.setText(UserPrefs.getInstance(this.hostActivity).getNickName());
        }
    }

    /**
     * <p>
     * 修改头像
     * </p>
     *
     * @param picUrl 图片路径
     * @param userName 用户名称
     */
    final void changeMemberPic(String picUrl, String userName) {
        // Only the URL returned by the upload is sent; ChangePicCallback then caches it and
        // redraws the avatar.
        ChangePicRequest request = new ChangePicRequest();
        request.setPicUrl(picUrl);
        JustGoHttp.http(IApiService.class).modifyMemberPic(true, this, request, new ChangePicCallback(this));
    }

    /**
     * <p>
     * 图片转BASE64字符串
     * </p>
     *
     * @param bitmap 图片bitmap
     * @return 返回
     */
    private String encodeBitmapToBase64(Bitmap bitmap) {
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        // JPEG at quality 100 keeps the cropped image at full quality. The result carries no
        // data-URI prefix, which uploadImage adds.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
        String encode = Base64Utils.encode(outputStream.toByteArray());
        return encode;
    }
}
