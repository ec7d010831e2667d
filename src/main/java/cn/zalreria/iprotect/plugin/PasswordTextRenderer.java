/*
 * Forwards the payment input-display surface's create, resize and draw callbacks to the activity's
 * native library on the GL thread, using the input-specific native calls.
 */
package cn.zalreria.iprotect.plugin;

import android.opengl.GLSurfaceView;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

class PasswordTextRenderer implements GLSurfaceView.Renderer{
    final PayKbdActivity activity;

    PasswordTextRenderer(PayKbdActivity act) {
        this.activity = act;
    }

	@Override
	public void onDrawFrame(GL10 gl) {
		activity.kbdLib.inputDrawFrame();
	}

	@Override
	public void onSurfaceChanged(GL10 gl, int width, int height) {
		activity.kbdLib.onInputSurfaceChanged(width, height);
	}

	@Override
	public void onSurfaceCreated(GL10 gl, EGLConfig config) {
		activity.kbdLib.inputSurfaceCreated();
	}
}
