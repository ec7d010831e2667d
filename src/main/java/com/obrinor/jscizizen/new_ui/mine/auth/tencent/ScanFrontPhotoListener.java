/*
 * Handles the front-side capture. In front-only mode the saved file's path is returned as the
 * result; in the combined mode the screen stays open and the prompt switches to the
 * national-emblem side.
 */
package com.obrinor.jscizizen.new_ui.mine.auth.tencent;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.Html;

import com.obrinor.justgo.lib.view.camera.CameraSurfaceView;

import app.common.image.bitmap.BitmapUtils;

class ScanFrontPhotoListener implements CameraSurfaceView.TakePhotoListener {
    final ScanIdCardActivity activity;

    ScanFrontPhotoListener(ScanIdCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPhotoTaken(Bitmap bm) {
        // A failed capture arrives as null; the user can take the photo again.
        if (bm == null) {
            activity.loadingHelper.dismissLoading();
            activity.showToast("拍照失败，请重试");
            return;
        }
        // A non-null frontFile is what makes the next shutter press in the combined mode capture
        // the back side.
        activity.frontFile = BitmapUtils.saveBitmap(activity.context, bm);
        bm.recycle();
        activity.loadingHelper.dismissLoading();
        if (ScanIdCardActivity.SCAN_FRONT.equals(activity.scanType)) {
            Intent data = new Intent();
            // pic_path is the key that ScanIdCardIndexActivity.onActivityResult reads for the
            // front slot.
            data.putExtra("pic_path", activity.frontFile.getAbsolutePath());
            activity.setResult(Activity.RESULT_OK, data);
            activity.finish();
        } else {
            // Only the prompt changes here; the back photo is taken on the user's next shutter
            // press.
            activity.descTextView.setText(Html.fromHtml("请拍摄身份证<font color='#52bad1'>国徽像</font>"));
        }
    }
}
