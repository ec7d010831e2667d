/*
 * Avatar cropping screen. The intent carries the image URI and a "type" extra that picks which of
 * two ClipViewLayout views shows and crops the image. On confirm, the cropped bitmap is written as
 * a JPEG to the app cache and its file URI is returned to the caller as the result; cancel just
 * closes the screen. The image source is set in onResume, after initContent has looked up the
 * views.
 */
package com.obrinor.jscizizen.new_ui.mine.personinformation.pic;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obrinor.jscizizen.R;
import com.obrinor.justgo.lib.base.BaseActivity;
import com.obrinor.justgo.lib.view.ClipViewLayout;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;

public class ClipImageActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = "ClipImageActivity";
    private ClipViewLayout firstClipLayout;
    private ClipViewLayout secondClipLayout;
    private TextView cancelButton;
    private TextView okButton;
    /**
     * A value of 1, also the default when the extra is absent, selects firstClipLayout; any other
     * value selects secondClipLayout.
     */
    private int imageType;
    private ImageView previewImage;

    /**
     * 保存裁剪图片
     */
    private void saveCroppedBitmap() {
        Bitmap zoomedCropBitmap;
        // This must match the layout made visible in onResume, or the hidden view would be
        // clipped.
        if (imageType == 1) {
            zoomedCropBitmap = firstClipLayout.clip();
        } else {
            zoomedCropBitmap = secondClipLayout.clip();
        }

        // With no bitmap, the activity stays open and no result is set.
        if (zoomedCropBitmap == null) {
            Log.e("android", "zoomedCropBitmap == null");
            return;
        }
        // The timestamp gives each crop its own file, for example cropped_<millis>.jpg under
        // getCacheDir().
        Uri mSaveUri = Uri.fromFile(new File(getCacheDir(), "cropped_"
                + System.currentTimeMillis() + ".jpg"));
        if (mSaveUri != null) {
            OutputStream outputStream = null;
            try {
                outputStream = getContentResolver().openOutputStream(mSaveUri);
                if (outputStream != null) {
                    zoomedCropBitmap.compress(Bitmap.CompressFormat.JPEG, 90,
                            outputStream);
                }
            } catch (IOException ex) {
                Log.e("android", "Cannot open file: " + mSaveUri, ex);
            } finally {
                // The stream is closed in finally so it is released whether or not opening or
                // compressing threw.
                if (outputStream != null) {
                    try {
                        outputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            Intent intent = new Intent();
            intent.setData(mSaveUri);
            // -1 is Activity.RESULT_OK; the caller reads the saved file from the intent's data.
            setResult(-1, intent);
            finish();
        }
    }

    public void initViews() {
        firstClipLayout = (ClipViewLayout) findViewById(R.id.clipViewLayout1);
        secondClipLayout = (ClipViewLayout) findViewById(R.id.clipViewLayout2);
        cancelButton = (TextView) findViewById(R.id.btn_cancel);
        okButton = (TextView) findViewById(R.id.bt_ok);
        cancelButton.setOnClickListener(this);
        okButton.setOnClickListener(this);
    }

    @Override
    protected void initContent(Bundle savedInstanceState) {
        imageType = getIntent().getIntExtra("type", 1);
        toolbar.setTitleText("头像裁剪");


        initViews();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_ok:
                saveCroppedBitmap();
                break;
            case R.id.btn_cancel:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This runs on every resume, so the image is reloaded from the intent data each time the
        // screen comes back to the foreground.
        if (imageType == 1) {
            firstClipLayout.setVisibility(View.VISIBLE);
            secondClipLayout.setVisibility(View.GONE);
            firstClipLayout.setImageSrc(getIntent().getData());
        } else {
            secondClipLayout.setVisibility(View.VISIBLE);
            firstClipLayout.setVisibility(View.GONE);
            secondClipLayout.setImageSrc(getIntent().getData());
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_clip_image;
    }
}
