package cn.zalreria.iprotect.plugin;

import android.opengl.GLSurfaceView;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * Key surface; it uses the n, a(w,h) and o native calls, which no other renderer here uses.
 */
class PasswordKeyRenderer implements GLSurfaceView.Renderer{
    final PayKbdActivity activity;

    PasswordKeyRenderer(PayKbdActivity act) {
        this.activity = act;
    }

	@Override
	public void onDrawFrame(GL10 gl) {
		activity.kbdLib.n();
	}

	@Override
	public void onSurfaceChanged(GL10 gl, int width, int height) {
		activity.kbdLib.a(width, height);
	}

	@Override
	public void onSurfaceCreated(GL10 gl, EGLConfig config) {
		activity.kbdLib.o();
	}
}
