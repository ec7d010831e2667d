/*
 * Starts face verification through FaceVerifySdk. startFaceVerify packs the user data into an
 * InputData inside a Bundle and initialises the SDK with a FaceVerifyStarter. When the SDK calls
 * onClose, that starter opens the verify activity with this launcher's context.
 * FaceVerifyResultHandler then sends the outcome to the FaceVerifyCallback as either a result or
 * an error message.
 */
package com.obrinor.jscizizen.realname.impl;

import android.content.Context;
import android.os.Bundle;

import com.obrinor.jscizizen.realname.FaceVerifyCallback;
import com.webank.facelight.ui.FaceVerifyStepper;
import com.webank.facelight.verify.FaceVerifySdk;

/**
 * 描述：执行人脸识别的类
 */
public class FaceVerifyLauncher {

    /**
     * Package-private so FaceVerifyStarter can open the verify activity with it once SDK init
     * reports back.
     */
    Context context;

    private static final String SCENE_CODE = "01";

    private static final int MODE_NONE = 0;
    private static final int MODE_DEFAULT = 1;


    private static String IP_HEADER = "ip=" + "172.16.20.133";
    private static String LOCATION_HEADER = "lgt=113.318931" + ";"
            + "lat=23.127254";

    /**
     * Fixed version string passed into every InputData.
     */
    private static String APP_VERSION = "1.0.0";

    public FaceVerifyLauncher(Context context) {
        this.context = context;
    }

    /**
     * 开启人脸识别
     */
    private void launchFaceVerify(String userId, String name, String idNumber,
                                  String orderNo, String clientKey, FaceVerifyCallback callback) {

        Bundle bundle = new Bundle();
        final FaceVerifySdk.InputData inputData = new FaceVerifySdk.InputData(name, idNumber, APP_VERSION, name,
                orderNo, userId, FaceVerifyStepper.ReflectType.REFLECTION, clientKey);


        // The SDK's init reads the input from this Bundle under the key "inputData".
        bundle.putSerializable("inputData",
                inputData);
        FaceVerifySdk.getInstance().init(context, bundle,
                new FaceVerifyStarter(this, callback));
    }




    /**
     * 开始人脸核验
     */
    public void startFaceVerify(String userId, String name, String idNumber,
                                String orderNo, String clientKey, FaceVerifyCallback callback) {
        launchFaceVerify(userId, name, idNumber, orderNo, clientKey, callback);
    }
}
