/*
 * Records video from the opened camera into one mp4 file per start, sized to the preview size the
 * recorder was built with. start, stop and cancel each return a result naming the config and path.
 */
package com.webank.mbank.wecamera.camera.v1;

import android.media.MediaRecorder;

import com.webank.mbank.wecamera.config.model.CameraOption;
import com.webank.mbank.wecamera.log.Logger;
import com.webank.mbank.wecamera.record.RecordResult;
import com.webank.mbank.wecamera.record.Recorder;
import com.webank.mbank.wecamera.record.ResultSource;
import com.webank.mbank.wecamera.record.StaticRecordResult;
import com.webank.mbank.wecamera.record.config.RecordConfig;

import java.io.File;

/**
 * Records the camera's video into an mp4 file with MediaRecorder.
 */
public class V1Recorder implements Recorder {
    private static final String TAG = "V1Recorder";
    private final CameraV1 cameraV1;
    private final CameraOption videoSize;
    private MediaRecorder mediaRecorder;
    private RecordConfig config;
    private String path;

    public V1Recorder(CameraV1 cameraV1, CameraOption videoSize) {
        this.cameraV1 = cameraV1;
        this.videoSize = videoSize;
    }

    @Override
    public ResultSource<RecordResult> start(RecordConfig config, String recordFilePath) {
        this.config = config;
        // An explicit path wins; null falls back to the config's save path.
        this.path = recordFilePath != null ? recordFilePath : config.getSavePath();
        try {
            // The camera must be unlocked for MediaRecorder to use it; release locks it again on
            // every exit.
            cameraV1.camera().unlock();
            mediaRecorder = new MediaRecorder();
            mediaRecorder.setCamera(cameraV1.camera());
            // MediaRecorder needs this order: source, then output format, then encoder and size,
            // then output file, prepare and start.
            mediaRecorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
            mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            mediaRecorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
            mediaRecorder.setVideoSize(videoSize.width, videoSize.height);
            mediaRecorder.setOrientationHint(cameraV1.orientation());
            mediaRecorder.setOutputFile(path);
            mediaRecorder.prepare();
            mediaRecorder.start();
            return StaticRecordResult.createStarted(config, path);
        } catch (Exception e) {
            Logger.error(TAG, e, "start record failed");
            // A failed start still frees the recorder and relocks the camera, and the result is
            // marked not started.
            release();
            return StaticRecordResult.create(false, config, path);
        }
    }

    @Override
    public ResultSource<RecordResult> stop() {
        boolean stopped = false;
        try {
            // If stop throws, including when no recording is running, the result is false but the
            // recorder is still released.
            mediaRecorder.stop();
            stopped = true;
        } catch (Exception e) {
            Logger.error(TAG, e, "stop record failed");
        }
        release();
        return StaticRecordResult.create(stopped, config, path);
    }

    @Override
    public ResultSource<RecordResult> cancel() {
        ResultSource<RecordResult> result = stop();
        // The file is deleted after stop. The returned result is always false and keeps the path
        // stop reported.
        new File(path).delete();
        return StaticRecordResult.create(false, config, result.get().getFilePath());
    }

    @Override
    public boolean isRecording() {
        return mediaRecorder != null;
    }

    private void release() {
        if (mediaRecorder != null) {
            mediaRecorder.release();
            mediaRecorder = null;
        }
        cameraV1.camera().lock();
    }
}
