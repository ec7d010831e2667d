/*
 * Forwards the payment keyboard's main surface callbacks to the native library on the GL thread.
 * Each resize passes a fixed orientation value of 1 instead of reading one from the activity.
 */
package cn.zalreria.iprotect.plugin;

import android.opengl.GLSurfaceView;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

class PasswordRenderer implements GLSurfaceView.Renderer{
    final PayKbdActivity activity;

    PasswordRenderer(PayKbdActivity act) {
        this.activity = act;
    }

	@Override
	public void onDrawFrame(GL10 gl) {
		activity.kbdLib.drawFrame();
	}

	@Override
	public void onSurfaceChanged(GL10 gl, int width, int height) {
		activity.kbdLib.onSurfaceChanged(width, height, 1);
	}

	@Override
	public void onSurfaceCreated(GL10 gl, EGLConfig config) {
		activity.kbdLib.createSurface();
	}
}
