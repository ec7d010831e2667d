/*
 * Forwards a payment keyboard surface's create, resize and draw callbacks to the activity's native
 * library on the GL thread. GLSurfaceView calls onSurfaceCreated first, then onSurfaceChanged on
 * each size change, then onDrawFrame for each frame.
 */
package cn.zalreria.iprotect.plugin;

import android.opengl.GLSurfaceView;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * Key surface; it uses the pop-top native calls, which no other renderer here uses.
 */
class PasswordKeyRenderer implements GLSurfaceView.Renderer{
    final PayKbdActivity activity;

    PasswordKeyRenderer(PayKbdActivity act) {
        this.activity = act;
    }

	@Override
	public void onDrawFrame(GL10 gl) {
		activity.kbdLib.popTopDrawFrame();
	}

	@Override
	public void onSurfaceChanged(GL10 gl, int width, int height) {
		activity.kbdLib.onPopTopSurfaceChanged(width, height);
	}

	@Override
	public void onSurfaceCreated(GL10 gl, EGLConfig config) {
		activity.kbdLib.popTopSurfaceCreated();
	}
}
