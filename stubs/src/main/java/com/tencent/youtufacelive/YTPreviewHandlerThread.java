package com.tencent.youtufacelive;

import android.graphics.Rect;
import android.os.HandlerThread;
import android.os.Message;

import com.tencent.youtuface.DataPack;
import com.tencent.youtuface.YoutuFaceReflect;
import com.tencent.youtufacelive.tools.YTFaceLiveLogger;

/**
 * Stand-in for the YouTu liveness frame thread (native engine, not served). Message 1 carries a
 * preview frame (frame_data, width, height), message 2 starts the liveness check. After the start
 * it collects FRAMES_NEEDED frames and uploads their mean luma values as the light-diff data.
 */
public class YTPreviewHandlerThread extends HandlerThread implements android.os.Handler.Callback {
    private static final int FRAMES_NEEDED = 3;
    private final IUploadListener uploadListener;
    private final ISetCameraParameterListener parameterListener;
    private int tag;
    private int state = -1;
    private boolean started;
    private final StringBuilder lightDiff = new StringBuilder();
    private int collected;

    public YTPreviewHandlerThread(String name, IUploadListener uploadListener,
                                  ISetCameraParameterListener parameterListener) {
        super(name);
        this.uploadListener = uploadListener;
        this.parameterListener = parameterListener;
    }

    public void setTag(int tag) {
        this.tag = tag;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setIndex(int index, int duration, int unit) {
        YTFaceLiveLogger.log("colour " + index + " for " + duration * unit + " ms");
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what == 1) {
            byte[] data = msg.getData().getByteArray("frame_data");
            int width = msg.getData().getInt("width");
            int height = msg.getData().getInt("height");
            if (data == null || data.length < width * height) {
                parameterListener.onNoFace();
                return true;
            }
            YoutuFaceReflect.getInstance().putFrame(data, width, height);
            if (started && collected < FRAMES_NEEDED) {
                long sum = 0;
                for (int i = 0; i < width * height; i++) {
                    sum += data[i] & 0xff;
                }
                lightDiff.append(collected == 0 ? "" : ",").append(sum / (width * height));
                collected++;
                if (collected == FRAMES_NEEDED) {
                    parameterListener.onSetMeteringAreas(new Rect(0, 0, width, height), 1f, 1f, 0f);
                    uploadListener.onUpload("tag=" + tag + ";luma=" + lightDiff, new DataPack());
                }
            }
            return true;
        } else if (msg.what == 2) {
            started = state == 2;
            collected = 0;
            lightDiff.setLength(0);
            return true;
        }
        return false;
    }

    public interface IUploadListener {
        void onUpload(String lightDiffData, DataPack facePicData);

        void onError(int errorType, String errorMsg);
    }

    public interface ISetCameraParameterListener {
        void onNoFace();

        void onSetMeteringAreas(Rect screenRect, float widthScale, float heightScale, float angle);
    }
}
