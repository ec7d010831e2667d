/*
 * Tracks ambient light for the live fragment. Each light-sensor reading is stored as a
 * whole-number lux string in lightDiffLux, and shown in luxText when debug info is on.
 */
package com.webank.facelight.ui.fragment;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

import com.webank.facelight.camera.CameraConfig;

class LightSensorListener implements SensorEventListener {
    final FaceLiveFragment fragment;

    LightSensorListener(final FaceLiveFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSensorChanged(final SensorEvent event) {
        // Events from other sensor types are ignored, leaving the last value in place.
        if (event.sensor.getType() == Sensor.TYPE_LIGHT) {
            float lux = event.values[0];
            if (lux > 100000) {
                lux = 100000; // 超出100000,按照100000算
            }
            // The cast truncates, so 352.7 lux is stored as "352".
            fragment.lightDiffLux = String.valueOf((int) lux);
            // 主要为debug显示
            if (CameraConfig.getInstance().isShowDebugInfo()) {
                fragment.luxText.setText("lightDiffLux =" + fragment.lightDiffLux);
            }
        }
    }

    @Override
    public void onAccuracyChanged(final Sensor sensor, final int accuracy) {
    }
}
