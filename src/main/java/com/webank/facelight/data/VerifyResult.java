/*
 * Outcome handed to ResultCallback.onFinish: whether verification succeeded, an optional token and
 * video string, and an ErrorInfo for failures. success stays false until setSuccess(true) is
 * called.
 */
package com.webank.facelight.data;

public class VerifyResult {
    /**
     * 视频
     */
    private String videoData;
    /**
     * 刷脸结果
     */
    private boolean success;
    private String token;
    /**
     * 错误信息
     */
    private ErrorInfo error;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setError(ErrorInfo error) {
        this.error = error;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public ErrorInfo getError() {
        return error;
    }

    public void setVideoData(String videoData) {
        this.videoData = videoData;
    }

    public String getVideoData() {
        return videoData;
    }

    public boolean isSuccess() {
        return success;
    }
}
