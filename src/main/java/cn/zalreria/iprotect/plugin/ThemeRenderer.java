/*
 * Handles the keyboard activity's pop surface: create and resize go to the native library, and
 * each frame turns pop drawing on or off.
 */
package cn.zalreria.iprotect.plugin;

import android.opengl.GLSurfaceView;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

class ThemeRenderer implements GLSurfaceView.Renderer {
    final CKbdActivity activity;

    ThemeRenderer(CKbdActivity act) {
        this.activity = act;
    }

    public void onDrawFrame(GL10 gl) {
        // Pop drawing is on only while kbdView is not 0; the check runs on every frame, so a
        // change to kbdView takes effect on the next frame.
        if (activity.kbdView == 0) {
            activity.jniLib.setPopDrawEnabled(false);
        } else {
            activity.jniLib.setPopDrawEnabled(true);
        }
    }

    public void onSurfaceChanged(GL10 gl, int width, int height) {
        activity.jniLib.onPopSurfaceChanged(width, height);
    }

    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        activity.jniLib.popSurfaceCreated();
    }
}
