/*
 * Takes the final result of a face-live session from the preview thread. onError records the error
 * type, maps it to a user message and a log code, and fetches the best image. Five types with an
 * image count as passed and go to upload; any other type fails through DelayedNoPhotoTask, and a
 * missing image fails through DelayedTimeoutTask. onUpload keeps the upload pack, saves the best
 * image and moves to upload when the camera is ready, or fails through DelayedFaceErrorTask when
 * there is no image. Every path ends with finishLive and then releaseLive.
 */
package com.webank.facelight.ui.fragment;

import android.graphics.Bitmap;

import com.tencent.youtuface.DataPack;
import com.tencent.youtuface.YoutuFaceReflect;
import com.tencent.youtufacelive.YTPreviewHandlerThread;
import com.webank.facelight.ui.FaceVerifyStepper;
import com.webank.facelight.verify.VerifyState;

import wallet.nfc.Logger;
import thread.ThreadUtils;

class UploadResultListener implements YTPreviewHandlerThread.IUploadListener {
    final FaceLiveFragment fragment;

    UploadResultListener(final FaceLiveFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public void onError(final int errorType,final String errorMsg) {

        // The type is kept as text, so -1450 is recorded as "-1450".
        VerifyState.getInstance().setActionType("" + errorType);
        // Several types share messages: -1493 and -1492 give the same pair, and -1495 and -1490
        // show the same text but keep different codes.
        switch (errorType) {
            case -1493:
            case -1492:
                fragment.errorDisplayMsg = "运行资源不足，请清理重试";
                fragment.errorMsg = "AG_NO_FRAMES";
                break;
            case -1494:
                fragment.errorDisplayMsg = "相机参数设置失败";
                fragment.errorMsg = "AG_DELAY_ERROR";
                break;
            case -1495:
                fragment.errorDisplayMsg = "请勿移动人脸，保持正脸对框";
                fragment.errorMsg = "AG_FACE_OUTOFSCREEN_C";
                break;
            case -1450:
                fragment.errorDisplayMsg = "光线太强，请到室内识别";
                fragment.errorMsg = "AG_HIGH_LIGHT";
                break;
            case -1491:
                fragment.errorDisplayMsg = "未找到人脸";
                fragment.errorMsg = "AG_NO_FACE";
                break;
            case -1496:
                fragment.errorDisplayMsg = "网络开小差了，请重试";
                fragment.errorMsg = "AG_GROUNDTRUTH_BUG";
                break;
            case -1490:
                fragment.errorDisplayMsg = "请勿移动人脸，保持正脸对框";
                fragment.errorMsg = "AG_TIME_MISMATCH";
                break;
            case -1497:
                fragment.errorDisplayMsg = "疑似攻击行为";
                fragment.errorMsg = "AG_INTENSITY_ERROR";
                break;
            case -1498:
                fragment.errorDisplayMsg = "疑似攻击行为";
                fragment.errorMsg = "AG_HIGH_COLORTIME";
                break;
            // An unknown type keeps the previous errorDisplayMsg and errorMsg.
            default:
        }
        VerifyState.getInstance().setEndTime(System.currentTimeMillis());
        // 41009 is set for every type and is replaced with 41005 below when no best image is
        // found.
        fragment.errorCode = "41009";
        // The type is appended to errorMsg; for example -1450 gives "AG_HIGH_LIGHT,-1450".
        fragment.errorMsg += "," + String.valueOf(errorType);
        Bitmap bestImage = null;
        // A thrown exception leaves bestImage null, so it takes the same path as a missing image.
        try {
            bestImage = YoutuFaceReflect.getInstance().FRGetBestImg();
        } catch (Exception e) {
            e.printStackTrace();
            Logger.debug("FaceLiveFragment", "FRGetBestImg error:" + e.getMessage());
        }
        if (null == bestImage) {
            Logger.debug("FaceLiveFragment", "light diff GetResultImage null");
            // This overwrites the mapped messages and the appended type, so -1450 with no image
            // ends with code 41005 and errorMsg "未取到最佳照片".
            fragment.errorCode = "41005";
            fragment.errorDisplayMsg = "请勿晃动人脸，保持姿势";
            fragment.errorMsg = "未取到最佳照片";
            ThreadUtils.runOnMain(new DelayedTimeoutTask(this));
            fragment.finishLive();
            fragment.releaseLive();
            return;
        } else {
            Logger.info("FaceLiveFragment", "light diff GetResultImage success");
            fragment.saveBestImage(bestImage);
        }
        // Only these five types count as a pass. For example, -1492 with an image goes to upload,
        // while -1493, which shares its messages, takes the failure branch.
        if (errorType == -1490 || errorType == -1492 || errorType == -1497 ||
                errorType == -1498 || errorType == -1450) {
            fragment.livePassed = true;
            // This takes the engine's errorMsg parameter, not the fragment field built above.
            fragment.lightDiffStr = errorMsg;
            if (fragment.isCameraReady()) {
                Logger.info("FaceLiveFragment", "onUpload end go to upload");
                fragment.stepController.setStep(FaceVerifyStepper.Step.UPLOAD);
            }
        } else {
            // Reached for every other type, unknown ones included; the best image has already been
            // saved by then.
            ThreadUtils.runOnMain(new DelayedNoPhotoTask(this));
        }
        // The session ends here on the remaining paths, after the upload step may already have started.
        fragment.finishLive();
        fragment.releaseLive();
    }

    @Override
    public void onUpload(final String uploadPack,final DataPack facePicData) {

        // Action type "0" is what onUpload records, as against the error type that onError stores.
        VerifyState.getInstance().setActionType("0");
        fragment.lightDiffStr = uploadPack;
        // The light level is the pack's length in characters, so a 2048-character pack records
        // 2048; uploadPack must not be null or this line throws.
        VerifyState.getInstance().setLightLevel(fragment.lightDiffStr.length());
        Bitmap bestImage = null;
        try {
            bestImage = YoutuFaceReflect.getInstance().FRGetBestImg();
        } catch (Exception e) {
            e.printStackTrace();
            Logger.debug("FaceLiveFragment", "FRGetBestImg error:" + e.getMessage());
        }
        if (null == bestImage) {
            Logger.debug("FaceLiveFragment", "light diff GetResultImage null");
            fragment.errorCode = "41005";
            fragment.errorDisplayMsg = "请勿晃动人脸，保持姿势";
            fragment.errorMsg = "未取到最佳照片";
            // With no best image, the error finish is queued and the session ends without upload.
            ThreadUtils.runOnMain(new DelayedFaceErrorTask(this));
            fragment.finishLive();
            fragment.releaseLive();
            return;
        } else {
            Logger.info("FaceLiveFragment", "light diff GetResultImage success");
            fragment.saveBestImage(bestImage);
        }
        // Here the end time is set only after an image is found, whereas onError sets it before
        // the image check.
        VerifyState.getInstance().setEndTime(System.currentTimeMillis());
        // Set after the best image is saved, so an upload started from the mask listener finds it.
        fragment.livePassed = true;
        // Upload runs only once isCameraReady agrees; MaskStateListener checks the same thing, so
        // whichever runs later triggers it.
        if (fragment.isCameraReady()) {
            Logger.info("FaceLiveFragment", "onUpload end go to upload");
            fragment.stepController.setStep(FaceVerifyStepper.Step.UPLOAD);
        }
        fragment.finishLive();
        fragment.releaseLive();
    }
}
