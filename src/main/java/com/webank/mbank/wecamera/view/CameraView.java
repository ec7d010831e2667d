/*
 * Binds the attached camera to this view's surface texture, whichever of the two arrives second.
 * attach binds at once if the texture already exists; otherwise the availability callback does it.
 * Losing the texture drops the camera reference, so another attach is needed before a later
 * texture is bound. Bind failures are reported to MonitorRegistry with code 3.
 */
package com.webank.mbank.wecamera.view;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.view.TextureView;

import com.webank.mbank.wecamera.error.CameraException;
import com.webank.mbank.wecamera.error.MonitorRegistry;
import com.webank.mbank.wecamera.surface.PreviewSurface;

/**
 * Preview view: the attached camera draws into this view's texture once it is available.
 */
public class CameraView extends TextureView implements PreviewSurface, TextureView.SurfaceTextureListener {
    private Camera camera;

    public CameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Registering this view as its own listener is what routes the texture callbacks below to
        // bind.
        setSurfaceTextureListener(this);
    }

    @Override
    public void attach(Camera camera) {
        this.camera = camera;
        if (isAvailable()) {
            bind(getSurfaceTexture());
        }
    }

    private void bind(SurfaceTexture texture) {
        try {
            camera.setPreviewTexture(texture);
        } catch (Exception e) {
            MonitorRegistry.onError(CameraException.create(3, "set preview texture failed", e));
        }
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {
        if (camera != null) {
            bind(texture);
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture texture, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture texture) {
        camera = null;
        // Returning true lets the view release the texture itself.
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture texture) {
    }
}
