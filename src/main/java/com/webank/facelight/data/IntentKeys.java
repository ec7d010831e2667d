/*
 * String keys and default values for the Bundle given to FaceVerifySdk.init: the serialized
 * InputData, colour mode, SIT environment flag, and the video recording and video check switches,
 * plus key names for device info, photo, video and light-difference values.
 */
package com.webank.facelight.data;

public class IntentKeys {

    //Params
    public static final String KEY_INPUT_DATA = "inputData";
    public static final String KEY_SHOW_ENV_CHOOSE = "isShowEnvChoose";
    public static final String KEY_SIT_ENV = "isSitEnv";
    public static final String KEY_COLOR_MODE = "colorMode";
    public static final String KEY_VIDEO_CHECK = "videoCheck";
    public static final String KEY_RECORD_VIDEO = "isRecordVideo";

    //DefaultColorMode
    public static final String COLOR_BLACK = "black";
    public static final String COLOR_WHITE = "white";


    public static final String KEY_DEVICE_INFO = "deviceInfo";
    public static final String KEY_PHOTO = "photoStr";
    public static final String KEY_USER_VIDEO = "userVideoStr";


    //光线差
    public static final String KEY_LIGHT_DIFF_LUX = "lightDiffLux";
    public static final String KEY_LIGHT_DIFF_STR = "lightDiffStr";
    public static final String KEY_LUX_JUDGE = "luxJudge";
    public static final String KEY_LIGHT_DIFF_GREY = "lightDiffGrey";
}
