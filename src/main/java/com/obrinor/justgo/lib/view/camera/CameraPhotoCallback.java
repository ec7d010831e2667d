package com.obrinor.justgo.lib.view.camera;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.hardware.Camera;

/**
 * 实现照相功能的回调函数
 */
class CameraPhotoCallback implements Camera.PictureCallback {
    final CameraSurfaceView surfaceView;

    CameraPhotoCallback(CameraSurfaceView surfaceView) {
        this.surfaceView = surfaceView;
    }

    private Bitmap rotatedBitmap;

    @Override
    public void onPictureTaken(byte[] data, Camera camera) {
        // Drawing the frame view onto a blank canvas runs its draw pass, so its rect and view size
        // hold current values before they are read below.
        this.surfaceView.topRectView.draw(new Canvas());
        Bitmap targetBitmap = null;
        Bitmap bitmap = null;
        Bitmap bitmap2 = null;
        try {
            // 把二进制图片转换为Bitmap
            bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
            // The decoded photo is scaled to the frame view's size first, so the crop rectangle
            // below is in the same units as the view.
            bitmap2 = Bitmap.createScaledBitmap(
                    bitmap, this.surfaceView.topRectView.getViewWidth(),
                    this.surfaceView.topRectView.getViewHeight(), true);

            Matrix matrix = new Matrix();
            int h = bitmap2.getHeight();
            int w = bitmap2.getWidth();
            // A 90 degree rotation swaps width and height: a 480x800 scaled image comes out as
            // 800x480.
            matrix.setRotate(90);
            rotatedBitmap = Bitmap.createBitmap(bitmap2, 0, 0,
                    w, h, matrix, true);

            // 按取景框区域裁剪
            targetBitmap = Bitmap.createBitmap(rotatedBitmap,
                    this.surfaceView.topRectView.getRectLeft(),
                    this.surfaceView.topRectView.getRectTop() + 40, this.surfaceView.topRectView.getRectRight() -
                            this.surfaceView.topRectView.getRectLeft(), this.surfaceView.topRectView.getRectBottom()
                            - this.surfaceView.topRectView.getRectTop());
        } catch (Exception e) {
            // On failure targetBitmap stays null, and the listener below still receives that null.
            e.printStackTrace();
        } finally {
            rotatedBitmap.recycle();
            bitmap2.recycle();
            bitmap.recycle();
            // Stopping and restarting the preview resumes the live view after a capture.
            this.surfaceView.camera.stopPreview();
            this.surfaceView.camera.startPreview();
            if (null != this.surfaceView.takePhotoListener) {
                // The cropped bitmap is handed to the listener only after the three intermediate
                // bitmaps are recycled.
                this.surfaceView.takePhotoListener.onPhotoTaken(targetBitmap);
            }
        }

    }
}
