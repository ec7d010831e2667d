/*
 * Turns the JPEG bytes from a camera capture into an upright bitmap, scales it to the size of the
 * surface view's frame overlay, and crops out the overlay's frame rectangle. The crop goes to the
 * surface view's photo listener only after the intermediate bitmaps are recycled and the preview
 * is restarted. The listener is reached on every call, and it receives null when any step threw.
 */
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
    /**
     * Owner whose topRectView supplies the target size and frame bounds, whose camera is
     * restarted, and whose takePhotoListener receives the result.
     */
    final CameraSurfaceView surfaceView;

    CameraPhotoCallback(CameraSurfaceView surfaceView) {
        this.surfaceView = surfaceView;
    }

    /**
     * Kept as a field but recycled at the end of every call, so it holds no usable bitmap between
     * calls.
     */
    private Bitmap rotatedBitmap;

    @Override
    public void onPictureTaken(byte[] data, Camera camera) {
        this.surfaceView.topRectView.draw(new Canvas());
        Bitmap targetBitmap = null;
        Bitmap bitmap = null;
        Bitmap bitmap2 = null;
        try {
            // 把二进制图片转换为Bitmap
            bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
            Matrix matrix = new Matrix();
            int h = bitmap.getHeight();
            int w = bitmap.getWidth();
            // A 90 degree rotation turns the landscape camera image upright: 800x480 comes out as
            // 480x800.
            matrix.setRotate(90);
            bitmap2 = Bitmap.createBitmap(bitmap, 0, 0,
                    w, h, matrix, true);
            // The upright photo is then scaled to the frame view's size, so the crop rectangle
            // below is in the same units as the view.
            rotatedBitmap = Bitmap.createScaledBitmap(
                    bitmap2, this.surfaceView.topRectView.getViewWidth(),
                    this.surfaceView.topRectView.getViewHeight(), true);

            // 按取景框区域裁剪
            targetBitmap = Bitmap.createBitmap(rotatedBitmap,
                    this.surfaceView.topRectView.getFrameLeft(),
                    this.surfaceView.topRectView.getFrameTop() + 40, this.surfaceView.topRectView.getFrameRight() -
                            this.surfaceView.topRectView.getFrameLeft(), this.surfaceView.topRectView.getFrameBottom()
                            - this.surfaceView.topRectView.getFrameTop());
        } catch (Exception e) {
            // A null or undecodable data array, or a crop rectangle that reaches outside the
            // scaled bitmap, lands here and leaves targetBitmap null.
            e.printStackTrace();
        } finally {
            if (rotatedBitmap != null) {
                rotatedBitmap.recycle();
            }
            if (bitmap2 != null) {
                bitmap2.recycle();
            }
            if (bitmap != null) {
                bitmap.recycle();
            }
            // Android stops the preview once a picture is taken, so restarting it brings the live
            // image back for the next shot.
            this.surfaceView.camera.stopPreview();
            this.surfaceView.camera.startPreview();
            if (null != this.surfaceView.takePhotoListener) {
                // This runs inside finally, so the listener also hears about failed captures,
                // receiving null in that case.
                this.surfaceView.takePhotoListener.onPhotoTaken(targetBitmap);
            }
        }

    }
}
