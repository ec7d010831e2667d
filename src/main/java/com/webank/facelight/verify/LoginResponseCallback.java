/*
 * Handles the login reply for FaceVerifySdk. A network failure or an unusable reply becomes an
 * ErrorInfo passed to owner.errorCallback, whose domain and code tell which case occurred. A reply
 * with code "0" copies the optional data fields into the owner, then requires a csrfToken. When
 * the token is present, it is stored through BaseParams.setAppKey, owner.licenceReady is set and
 * owner.notifyIfReady is called; this is the only path in this class that reaches that hook. Each
 * error branch skips reporting when errorCallback is null, leaving only the log line.
 */
package com.webank.facelight.verify;

import android.text.TextUtils;

import com.webank.facelight.data.ErrorInfo;
import com.webank.facelight.request.BaseParams;
import com.webank.facelight.request.CompareRequest;

import net.garrobex.Call;

import report.LogUtil;

import java.io.IOException;

class LoginResponseCallback implements Call.Callback {
    final FaceVerifySdk owner;

    LoginResponseCallback(FaceVerifySdk verifyActivity) {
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
        LogUtil.logError("WbCloudFaceVerifySdk", "LoginRequest failed! " + msg);
        // Transport failures use code 21100, kept apart from the 21200 used for replies that
        // arrived but could not be used.
        if (this.owner.errorCallback != null) {
            ErrorInfo errorInfo = new ErrorInfo();
            errorInfo.setDomain("WBFaceErrorDomainLoginNetwork");
            errorInfo.setCode("21100");
            errorInfo.setMessage("网络异常");
            errorInfo.setDetail("登陆时网络异常，onFail! code=" + code + "; msg=" + msg);
            this.owner.errorCallback.onFailed(errorInfo);
        }
    }

    /**
     * Cases are tried in order: null reply, empty code, code "0", then any other code, which is
     * treated as a server-side rejection.
     */
    public void handleLoginResponse(Call call, CompareRequest.CompareResponse compareResponse) {
        if (compareResponse == null) {
            LogUtil.logWarn("WbCloudFaceVerifySdk", "baseResponse is null!");
            if (this.owner.errorCallback != null) {
                ErrorInfo errorInfo = new ErrorInfo();
                errorInfo.setDomain("WBFaceErrorDomainLoginNetwork");
                errorInfo.setCode("21200");
                errorInfo.setMessage("网络异常");
                errorInfo.setDetail("网络异常-baseResponse is null!");
                this.owner.errorCallback.onFailed(errorInfo);
            }
        } else if (TextUtils.isEmpty(compareResponse.code)) {
            LogUtil.logWarn("WbCloudFaceVerifySdk", "baseResponse.code is null!");
            if (this.owner.errorCallback != null) {
                ErrorInfo errorInfo2 = new ErrorInfo();
                errorInfo2.setDomain("WBFaceErrorDomainLoginNetwork");
                errorInfo2.setCode("21200");
                errorInfo2.setMessage("网络异常");
                errorInfo2.setDetail("网络异常-baseResponse.code is null!");
                this.owner.errorCallback.onFailed(errorInfo2);
            }
        } else if (compareResponse.code.equals("0")) {
            CompareRequest.CompareData compareData = compareResponse.data;
            // A missing data block is not an error. Each of its fields is copied only when
            // non-null, so null values leave the owner's existing ones in place.
            if (compareData != null) {
                if (compareData.code != null) {
                    LogUtil.logInfoWithTag("WbCloudFaceVerifySdk", "loginRequest lightDiffType =" + compareData.code);
                    this.owner.sampleCount = compareData.code;
                }
                if (compareData.message != null) {
                    this.owner.verifyMode = compareData.message;
                }
                if (compareData.lightScore != null) {
                    this.owner.bizId = compareData.lightScore;
                }
                if (compareData.verdict != null) {
                    this.owner.faceData = compareData.verdict;
                }
            }
            // Success depends only on csrfToken: even with data null, a present token completes
            // login, and the early return keeps the error report below from running.
            if (compareResponse.csrfToken != null) {
                BaseParams.setAppKey(compareResponse.csrfToken);
                this.owner.licenceReady = true;
                this.owner.notifyIfReady();
                return;
            }
            LogUtil.logWarn("WbCloudFaceVerifySdk", "csrfToken is null!");
            if (this.owner.errorCallback != null) {
                ErrorInfo errorInfo3 = new ErrorInfo();
                errorInfo3.setDomain("WBFaceErrorDomainLoginNetwork");
                errorInfo3.setCode("21200");
                errorInfo3.setMessage("网络异常");
                errorInfo3.setDetail("网络异常-csrfToken is null!");
                this.owner.errorCallback.onFailed(errorInfo3);
            }
        } else {
            // Server rejections pass the server's own code and message through unchanged, in the
            // WBFaceErrorDomainLoginServer domain.
            LogUtil.logWarn("WbCloudFaceVerifySdk", "baseResponse code:" + compareResponse.code + "; Msg: " + compareResponse.message);
            if (this.owner.errorCallback != null) {
                ErrorInfo errorInfo4 = new ErrorInfo();
                errorInfo4.setDomain("WBFaceErrorDomainLoginServer");
                errorInfo4.setCode(compareResponse.code);
                errorInfo4.setMessage(compareResponse.message);
                errorInfo4.setDetail(compareResponse.message);
                this.owner.errorCallback.onFailed(errorInfo4);
            }
        }
    }

    /**
     * Casts the raw response; a response of another type throws ClassCastException before any
     * branch runs.
     */
    @Override
    public void onSuccess(Call call, Object response) {
        handleLoginResponse(call, (CompareRequest.CompareResponse) response);
    }
}
