/*
 * Camera parameter step that sets one focus area, taken from FocusUtils.getFocusRect for the
 * activity. It does this only when the camera supports any focus areas; otherwise focus parameters
 * are left as they were.
 */
package com.webank.facelight.ui.fragment;

import android.graphics.Rect;
import android.hardware.Camera;

import com.webank.facelight.ui.component.FocusUtils;
import com.webank.mbank.wecamera.config.operator.CameraHandle;
import com.webank.mbank.wecamera.config.operator.ParameterOperator;

import report.LogUtil;

import java.util.ArrayList;
import java.util.List;

class FocusAreaParamsSetter implements ParameterOperator {
    final FaceLiveFragment fragment;

    FocusAreaParamsSetter(FaceLiveFragment outer) {
        fragment = outer;
    }

    @Override
    public void operate(Camera.Parameters parameters, CameraHandle v1Parameters) {
        if (parameters.getMaxNumFocusAreas() > 0) {
            LogUtil.logDebug("FaceLiveFragment","camera support set FocusAreas");
            List<Camera.Area> focusAreas = new ArrayList<Camera.Area>();
            Rect focusRect = FocusUtils.getFocusRect(fragment.getActivity());
            // Weight 900 is inside the Camera.Area range of 1 to 1000; with only one area in the
            // list, there is no other area to weigh against.
            focusAreas.add(new Camera.Area(focusRect, 900));
            parameters.setFocusAreas(focusAreas);
        }
    }
}
