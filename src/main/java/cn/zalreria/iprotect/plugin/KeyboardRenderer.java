/*
 * Forwards the main keyboard surface's create, resize and draw callbacks to the activity's native
 * library on the GL thread. Each resize also passes the activity's orientation and starts the
 * activity's legacy task.
 */
package cn.zalreria.iprotect.plugin;

import android.opengl.GLSurfaceView;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

class KeyboardRenderer implements GLSurfaceView.Renderer {
    final CKbdActivity activity;

    KeyboardRenderer(CKbdActivity act) {
        this.activity = act;
    }

    public void onDrawFrame(GL10 gl) {
        activity.jniLib.drawFrame();
    }

    public void onSurfaceChanged(GL10 gl, int width, int height) {
        activity.jniLib.onSurfaceChanged(width, height, activity.orientation);
        activity.startLegacyTask();
    }

    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        activity.jniLib.createSurface();
    }
}
