/*
 * Handles the back-side capture. The bitmap is saved to a file, then either its path is returned
 * to the caller in back-only mode, or both sides are sent for OCR in the combined mode.
 */
package com.obrinor.jscizizen.new_ui.mine.auth.tencent;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;

import com.obrinor.justgo.lib.view.camera.CameraSurfaceView;

import app.common.image.bitmap.BitmapUtils;

class ScanBehindPhotoListener implements CameraSurfaceView.TakePhotoListener {
    final ScanIdCardActivity activity;

    ScanBehindPhotoListener(ScanIdCardActivity activity) {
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
        // The bitmap is recycled right after saving and must not be used afterwards; a non-null
        // behindFile also marks the back side as taken for ScanTakePhotoClickListener.
        activity.behindFile = BitmapUtils.saveBitmap(activity.context, bm);
        bm.recycle();
        activity.loadingHelper.dismissLoading();
        if (ScanIdCardActivity.SCAN_BEHIND.equals(activity.scanType)) {
            Intent data = new Intent();
            // pic_path is the key that ScanIdCardIndexActivity.onActivityResult reads.
            data.putExtra("pic_path", activity.behindFile.getAbsolutePath());
            activity.setResult(Activity.RESULT_OK, data);
            activity.finish();
        } else {
            // Reached in the combined mode, where frontFile was already set by the earlier front
            // capture, so the OCR upload gets both files.
            activity.uploadIdCardOcr();
        }
    }
}
