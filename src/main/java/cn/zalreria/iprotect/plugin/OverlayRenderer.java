/*
 * Forwards the input-display surface's create, resize and draw callbacks to the activity's native
 * library on the GL thread. It pairs with the keyboard renderer but draws through the
 * input-specific native calls.
 */
package cn.zalreria.iprotect.plugin;

import android.opengl.GLSurfaceView;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

class OverlayRenderer implements GLSurfaceView.Renderer {
    final CKbdActivity activity;

    OverlayRenderer(CKbdActivity act) {
        this.activity = act;
    }

    public void onDrawFrame(GL10 gl) {
        activity.jniLib.inputDrawFrame();
    }

    public void onSurfaceChanged(GL10 gl, int width, int height) {
        activity.jniLib.onInputSurfaceChanged(width, height);
    }

    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        activity.jniLib.inputSurfaceCreated();
    }
}
