/*
 * Forwards the pop surface's create and resize callbacks to the payment activity's native library.
 * Each frame turns pop drawing off rather than drawing anything itself.
 */
package cn.zalreria.iprotect.plugin;

import android.opengl.GLSurfaceView;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

class PasswordOverlayRenderer implements GLSurfaceView.Renderer{
    final PayKbdActivity activity;

    PasswordOverlayRenderer(PayKbdActivity act) {
        this.activity = act;
    }

	@Override
	public void onDrawFrame(GL10 gl) {
		// Runs on every frame, so pop drawing is switched off again each time this surface
		// renders.
		activity.kbdLib.setPopDrawEnabled(false);
	}

	@Override
	public void onSurfaceChanged(GL10 gl, int width, int height) {
		activity.kbdLib.onPopSurfaceChanged(width, height);
	}

	@Override
	public void onSurfaceCreated(GL10 gl, EGLConfig config) {
		activity.kbdLib.popSurfaceCreated();
	}
}
