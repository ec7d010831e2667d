/*
 * Countdown that logs a line on every tick and, when it finishes, turns on recording in the shared
 * VideoRecorder, so recording starts only after the full delay its creator gave.
 */
package com.webank.facelight.ui.fragment;

import com.webank.facelight.verify.CountDownTimer;

import sdk.base.record.VideoRecorder;
import report.LogUtil;

/**
 * 倒计时结束后开启录制
 */
class RecordCountDownTimer extends CountDownTimer {
    final FaceLiveFragment fragment;
    RecordCountDownTimer(FaceLiveFragment outer, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        fragment = outer;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        LogUtil.logInfoWithTag("FaceLiveFragment","record");
    }

    @Override
    public void onFinish() {
        LogUtil.logInfoWithTag("FaceLiveFragment","record finish");
        VideoRecorder.getInstance().setRecording(true);
    }
}
