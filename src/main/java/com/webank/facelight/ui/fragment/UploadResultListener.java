package com.webank.facelight.ui.fragment;

import android.graphics.Bitmap;

import com.tencent.youtuface.DataPack;
import com.tencent.youtuface.YoutuFaceReflect;
import com.tencent.youtufacelive.YTPreviewHandlerThread;
import com.webank.facelight.record.VerifyRecord;
import com.webank.facelight.ui.FaceVerifyStepper;

import wallet.nfc.Logger;
import lib.kit.tools.thread.ThreadUtil;

/**
 * Receives the liveness outcome. Both paths end by finishing and releasing the live session.
 */
class UploadResultListener implements YTPreviewHandlerThread.IUploadListener {
    final FaceLiveFragment fragment;

    UploadResultListener(final FaceLiveFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public void onError(final int errorType,final String errorMsg) {

        // The raw error type is recorded before it is mapped to a message.
        VerifyRecord.getInstance().setLiveResult("" + errorType);
        switch (errorType) {
            case -1493:
            case -1492:
                fragment.errorMsg = "运行资源不足，请清理重试";
                fragment.errorDesc = "AG_NO_FRAMES";
                break;
            case -1494:
                fragment.errorMsg = "相机参数设置失败";
                fragment.errorDesc = "AG_DELAY_ERROR";
                break;
            case -1495:
                fragment.errorMsg = "请勿移动人脸，保持正脸对框";
                fragment.errorDesc = "AG_FACE_OUTOFSCREEN_C";
                break;
            case -1450:
                fragment.errorMsg = "光线太强，请到室内识别";
                fragment.errorDesc = "AG_HIGH_LIGHT";
                break;
            case -1491:
                fragment.errorMsg = "未找到人脸";
                fragment.errorDesc = "AG_NO_FACE";
                break;
            case -1496:
                fragment.errorMsg = "网络开小差了，请重试";
                fragment.errorDesc = "AG_GROUNDTRUTH_BUG";
                break;
            case -1490:
                fragment.errorMsg = "请勿移动人脸，保持正脸对框";
                fragment.errorDesc = "AG_TIME_MISMATCH";
                break;
            case -1497:
                fragment.errorMsg = "疑似攻击行为";
                fragment.errorDesc = "AG_INTENSITY_ERROR";
                break;
            case -1498:
                fragment.errorMsg = "疑似攻击行为";
                fragment.errorDesc = "AG_HIGH_COLORTIME";
                break;
            // An unknown type keeps the previous errorMsg and errorDesc.
            default:
        }
        VerifyRecord.getInstance().setLiveEndTime(System.currentTimeMillis());
        fragment.errorCode = "41009";
        // The type is appended to errorDesc; for example -1450 gives "AG_HIGH_LIGHT,-1450".
        fragment.errorDesc += "," + String.valueOf(errorType);
        Bitmap bestImage = null;
        try {
            bestImage = YoutuFaceReflect.getInstance().FRGetBestImg();
        } catch (Exception e) {
            e.printStackTrace();
            Logger.debug("FaceLiveFragment", "FRGetBestImg error:" + e.getMessage());
        }
        if (null == bestImage) {
            Logger.debug("FaceLiveFragment", "light diff GetResultImage null");
            // A missing best image overrides the mapped error with 41005. A finish-with-error is
            // queued on the UI thread.
            fragment.errorCode = "41005";
            fragment.errorMsg = "请勿晃动人脸，保持姿势";
            fragment.errorDesc = "未取到最佳照片";
            ThreadUtil.runOnUiThread(new DelayedTimeoutTask(this));
        } else {
            Logger.info("FaceLiveFragment", "light diff GetResultImage success");
            fragment.setBestImage(bestImage);
        }
        // These types still carry data, so they go on to upload; the rest show the failure
        // animation.
        if (errorType == -1490 || errorType == -1492 || errorType == -1497 ||
                errorType == -1498 || errorType == -1450) {
            fragment.hasUploadData = true;
            // This is the errorMsg parameter, not the fragment field.
            fragment.uploadData = errorMsg;
            if (fragment.canUpload()) {
                Logger.info("FaceLiveFragment", "onUpload end go to upload");
                fragment.stepper.setStep(FaceVerifyStepper.Step.UPLOAD);
            }
        } else {
            ThreadUtil.runOnUiThread(new DelayedNoPhotoTask(this));
        }
        // The session ends here on every path, after the upload step may already have started.
        fragment.finishLive();
        fragment.releaseLive();
    }

    @Override
    public void onUpload(final String uploadPack,final DataPack facePicData) {

        VerifyRecord.getInstance().setLiveResult("0");
        // uploadPack must not be null, because its length is recorded next.
        fragment.uploadData = uploadPack;
        VerifyRecord.getInstance().setUploadLength(fragment.uploadData.length());
        fragment.hasUploadData = true;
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
            fragment.errorMsg = "请勿晃动人脸，保持姿势";
            fragment.errorDesc = "未取到最佳照片";
            // With no best image, the error finish is queued, yet upload may still start below.
            ThreadUtil.runOnUiThread(new DelayedFaceErrorTask(this));

        } else {
            Logger.info("FaceLiveFragment", "light diff GetResultImage success");
            fragment.setBestImage(bestImage);
        }
        VerifyRecord.getInstance().setLiveEndTime(System.currentTimeMillis());
        // Upload runs only once canUpload agrees; MaskStateListener checks the same thing, so
        // whichever runs later triggers it.
        if (fragment.canUpload()) {
            Logger.info("FaceLiveFragment", "onUpload end go to upload");
            fragment.stepper.setStep(FaceVerifyStepper.Step.UPLOAD);
        }
        fragment.finishLive();
        fragment.releaseLive();
    }
}
