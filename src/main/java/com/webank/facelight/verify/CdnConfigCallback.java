/*
 * Receives the result of a remote configuration request and copies its values into the owning
 * FaceVerifySdk. On success, applyCdnConfig copies each non-empty string setting into an owner
 * field. It also decides from the Android API level whether CameraConfig is told markFinished, and
 * checks the device model against two lists to set showEnvChoose and videoSupported. Whether the
 * request fails, succeeds or returns a null config, the callback ends by setting owner.lightReady
 * and calling owner.notifyIfReady. LoginResponseCallback takes the same two steps with
 * licenceReady, so both callbacks report into the owner's ready flags through one hook.
 */
package com.webank.facelight.verify;

import android.os.Build;
import android.text.TextUtils;

import com.webank.facelight.camera.CameraConfig;
import com.webank.facelight.request.CdnConfigResponse;

import net.garrobex.Call;

import report.LogUtil;

import java.io.IOException;
import java.util.List;

class CdnConfigCallback implements Call.Callback {
    /**
     * The SDK instance whose fields this callback writes; it is set once in the constructor.
     */
    final FaceVerifySdk owner;

    CdnConfigCallback(FaceVerifySdk verifyActivity) {
        this.owner = verifyActivity;
    }

    @Override
    public void onFinish() {
    }

    @Override
    public void onStart(Call call) {
    }

    @Override
    public void onFailed(Call call, int type, int code, String msg, IOException iOException) {
        LogUtil.logError("WbCloudFaceVerifySdk", "cdn拉取设置信息失败，code=" + code + "; msg=" + msg);
        // A failed request leaves every owner setting at its prior value but still marks the light
        // config ready, so the flow carries on without the remote values.
        this.owner.lightReady = true;
        this.owner.notifyIfReady();
    }

    /**
     * Called from onSuccess with the cast response. A null config skips all copying and goes
     * straight to the two ready steps at the end.
     */
    public void applyCdnConfig(Call call, CdnConfigResponse.CdnConfig cdnConfig) {
        if (cdnConfig != null) {
            String lightScore = cdnConfig.lightScore;
            String faceAreaMax = cdnConfig.faceAreaMax;
            String faceAreaMin = cdnConfig.faceAreaMin;
            String faceYawMax = cdnConfig.faceYawMax;
            String faceYawMin = cdnConfig.faceYawMin;
            String facePitchMax = cdnConfig.facePitchMax;
            String facePitchMin = cdnConfig.facePitchMin;
            String faceRollMax = cdnConfig.faceRollMax;
            String faceRollMin = cdnConfig.faceRollMin;
            String facePointsVis = cdnConfig.facePointsVis;
            String facePointsPercent = cdnConfig.facePointsPercent;
            // Each setting is applied on its own: a null or empty string is only logged and the
            // owner keeps its existing value, while a non-empty one is copied as-is, still a
            // string, into the owner field paired with it below.
            if (TextUtils.isEmpty(lightScore)) {
                LogUtil.logError("WbCloudFaceVerifySdk", "cdn拉取的lightScore为空！");
            } else {
                LogUtil.logDebug("WbCloudFaceVerifySdk", "cdn拉取到的lightScore=" + lightScore);
                this.owner.timeout = lightScore;
            }
            if (TextUtils.isEmpty(faceAreaMax)) {
                LogUtil.logError("WbCloudFaceVerifySdk", "cdn拉取的faceAreaMax为空！");
            } else {
                LogUtil.logDebug("WbCloudFaceVerifySdk", "cdn拉取到的faceAreaMax=" + faceAreaMax);
                this.owner.brightnessRatio = faceAreaMax;
            }
            if (TextUtils.isEmpty(faceAreaMin)) {
                LogUtil.logError("WbCloudFaceVerifySdk", "cdn拉取的faceAreaMin为空！");
            } else {
                LogUtil.logDebug("WbCloudFaceVerifySdk", "cdn拉取到的faceAreaMin=" + faceAreaMin);
                this.owner.lightRatio = faceAreaMin;
            }
            if (TextUtils.isEmpty(faceYawMax)) {
                LogUtil.logError("WbCloudFaceVerifySdk", "cdn拉取的faceYawMax为空！");
            } else {
                LogUtil.logDebug("WbCloudFaceVerifySdk", "cdn拉取到的faceYawMax=" + faceYawMax);
                this.owner.pitchMax = faceYawMax;
            }
            if (TextUtils.isEmpty(faceYawMin)) {
                LogUtil.logError("WbCloudFaceVerifySdk", "cdn拉取的faceYawMin为空！");
            } else {
                LogUtil.logDebug("WbCloudFaceVerifySdk", "cdn拉取到的faceYawMin=" + faceYawMin);
                this.owner.pitchMin = faceYawMin;
            }
            if (TextUtils.isEmpty(facePitchMax)) {
                LogUtil.logError("WbCloudFaceVerifySdk", "cdn拉取的facePitchMax为空！");
            } else {
                LogUtil.logDebug("WbCloudFaceVerifySdk", "cdn拉取到的facePitchMax=" + facePitchMax);
                this.owner.yawMax = facePitchMax;
            }
            if (TextUtils.isEmpty(facePitchMin)) {
                LogUtil.logError("WbCloudFaceVerifySdk", "cdn拉取的facePitchMin为空！");
            } else {
                LogUtil.logDebug("WbCloudFaceVerifySdk", "cdn拉取到的facePitchMin=" + facePitchMin);
                this.owner.yawMin = facePitchMin;
            }
            if (TextUtils.isEmpty(faceRollMax)) {
                LogUtil.logError("WbCloudFaceVerifySdk", "cdn拉取的faceRollMax为空！");
            } else {
                LogUtil.logDebug("WbCloudFaceVerifySdk", "cdn拉取到的faceRollMax=" + faceRollMax);
                this.owner.rollMax = faceRollMax;
            }
            if (TextUtils.isEmpty(faceRollMin)) {
                LogUtil.logError("WbCloudFaceVerifySdk", "cdn拉取的faceRollMin为空！");
            } else {
                LogUtil.logDebug("WbCloudFaceVerifySdk", "cdn拉取到的faceRollMin=" + faceRollMin);
                this.owner.rollMin = faceRollMin;
            }
            if (TextUtils.isEmpty(facePointsVis)) {
                LogUtil.logError("WbCloudFaceVerifySdk", "cdn拉取的facePointsVis为空！");
            } else {
                LogUtil.logDebug("WbCloudFaceVerifySdk", "cdn拉取到的facePointsVis=" + facePointsVis);
                this.owner.lightDiffThreshold = facePointsVis;
            }
            if (TextUtils.isEmpty(facePointsPercent)) {
                LogUtil.logError("WbCloudFaceVerifySdk", "cdn拉取的facePointsPercent为空！");
            } else {
                LogUtil.logDebug("WbCloudFaceVerifySdk", "cdn拉取到的facePointsPercent=" + facePointsPercent);
                this.owner.scoreThreshold = facePointsPercent;
            }
            // A threshold under 14 is replaced by 21, then the device counts as 720p when its
            // SDK_INT is at or below the threshold. Example: threshold 10 becomes 21, so an API 19
            // device calls markFinished and an API 26 device does not.
            if (Boolean.valueOf(cdnConfig.use720p).booleanValue()) {
                LogUtil.logDebug("WbCloudFaceVerifySdk", "需要判断是否使用720P");
                int i = cdnConfig.threshold;
                if (i < 14) {
                    LogUtil.logError("WbCloudFaceVerifySdk", "thresgold=" + i + ",阈值异常;设置为默认值21");
                    i = 21;
                }
                int i2 = Build.VERSION.SDK_INT;
                LogUtil.logDebug("WbCloudFaceVerifySdk", "本机androidVer =" + i2 + ";阈值thresgold =" + i);
                if (i2 <= i) {
                    LogUtil.logDebug("WbCloudFaceVerifySdk", "this devise use 720p");
                    CameraConfig.getInstance().markFinished();
                } else {
                    LogUtil.logDebug("WbCloudFaceVerifySdk", "this devise dont use 720p");
                }
            } else {
                LogUtil.logDebug("WbCloudFaceVerifySdk", "不需要使用720P");
            }
            // All three lists must be non-null before any model check runs; if any is null, both
            // flags below keep their values. rolateControlList is required here but is only
            // logged, never matched.
            List<String> list = cdnConfig.lightControlList;
            if (list == null) {
                LogUtil.logError("WbCloudFaceVerifySdk", "cdn cant get greyList");
            } else {
                List<String> list2 = cdnConfig.rolateControlList;
                if (list2 == null) {
                    LogUtil.logError("WbCloudFaceVerifySdk", "cdn cant get greyList");
                } else {
                    List<String> list3 = cdnConfig.lightRecordList;
                    if (list3 == null) {
                        LogUtil.logError("WbCloudFaceVerifySdk", "cdn cant get greyList");
                    } else {
                        String trim = list.toString().trim();
                        String trim2 = list2.toString().trim();
                        String trim3 = list3.toString().trim();
                        LogUtil.logDebug("WbCloudFaceVerifySdk", "trim lightControlList =" + trim + "; rolateControlList=" + trim2 + "; lightRecordList=" + trim3);
                        // Turns the list's toString form into a quoted, space-free form so entries
                        // can be matched whole. Example: [Mi 9, P30] becomes ["Mi9","P30"].
                        String replace = trim.replace(" ", "").replace("[", "[\"").replace(",", "\",\"").replace("]", "\"]");
                        trim3 = trim3.replace(" ", "").replace("[", "[\"").replace(",", "\",\"").replace("]", "\"]");
                        LogUtil.logDebug("WbCloudFaceVerifySdk", "after lightControlList =" + replace + "; rolateControlList=" + trim2 + "; lightRecordList=" + trim3);
                        // The model gets the same treatment, with spaces removed and double quotes
                        // around it. A model P3 is searched for as "P3" with its quotes, so it
                        // does not match inside the entry "P30".
                        String str = Build.MODEL;
                        StringBuilder stringBuilder = new StringBuilder();
                        stringBuilder.append("\"");
                        stringBuilder.append(str.replace(" ", ""));
                        stringBuilder.append("\"");
                        String stringBuilder2 = stringBuilder.toString();
                        LogUtil.logDebug("WbCloudFaceVerifySdk", "after model=" + stringBuilder2);
                        // A model on lightControlList turns showEnvChoose on and a model on
                        // lightRecordList turns videoSupported off; neither flag is set back here
                        // when the model is absent.
                        if (replace.contains(stringBuilder2)) {
                            this.owner.showEnvChoose = true;
                            LogUtil.logDebug("WbCloudFaceVerifySdk", "isInGreyList =" + this.owner.showEnvChoose);
                        }
                        if (trim3.contains(stringBuilder2)) {
                            this.owner.videoSupported = false;
                            LogUtil.logDebug("WbCloudFaceVerifySdk", "isDeviceCanRecord = " + this.owner.videoSupported);
                        }
                    }
                }
            }
        }
        // Reached on every success path, including a null config.
        this.owner.lightReady = true;
        this.owner.notifyIfReady();
    }

    /**
     * Casts the raw response; a response of another type throws ClassCastException here, before
     * any ready flag is set.
     */
    @Override
    public void onSuccess(Call call, Object response) {
        applyCdnConfig(call, (CdnConfigResponse.CdnConfig) response);
    }
}
