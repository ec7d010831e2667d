/*
 * Applies a list of ParameterOperator edits to a legacy Android camera, with one setParameters
 * call per operator so each edit succeeds or fails on its own. Operators run in insertion order,
 * and parameters are read again from the camera each round, so a later operator sees earlier
 * successful changes. If a set fails, the parameters read before that operator ran are written
 * back and error 22 is reported.
 */
package com.webank.mbank.wecamera.camera.v1;

import android.hardware.Camera;

import com.webank.mbank.wecamera.config.operator.ParameterOperator;
import com.webank.mbank.wecamera.error.CameraException;
import com.webank.mbank.wecamera.error.MonitorRegistry;
import com.webank.mbank.wecamera.log.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * Operate camera params; a failed update is rolled back
 */
public class V1ParasOperatorGroup {

    private static final String TAG = "V1ParasOperator";

    private List<ParameterOperator> operators = new ArrayList<>();

    public void addOperator(ParameterOperator operator){
        // contains compares with equals, so an equal operator is not added twice, and null is
        // ignored.
        if(operator != null && !operators.contains(operator)){
            operators.add(operator);
        }
    }

    public void removeOperator(ParameterOperator operator){
        if(operator != null && operators.contains(operator)){
            operators.remove(operator);
        }
    }

    public void applyTo(CameraV1 cameraV1) {
        Camera camera = cameraV1.camera();

        for(int i = 0;i < operators.size(); i++) {
            // Read before the operator touches target, so it holds the state to restore if the set
            // fails.
            Camera.Parameters old = camera.getParameters();

            Camera.Parameters target = camera.getParameters();
            operators.get(i).operate(target, cameraV1);

            try {
                camera.setParameters(target);

                Logger.debug(TAG, "set config success.");
            } catch (Exception e) {
                Logger.warn(TAG, "set config failed,rollback:" + old);
                if (old != null) {
                    camera.setParameters(old);
                }

                // The loop goes on after a failure: with operators A, B and C where B fails, the
                // changes from A and C stay applied and only B's are undone.
                MonitorRegistry
                        .onError(CameraException.create(22, "update camera config failed.", e));
            }
        }
    }
}
