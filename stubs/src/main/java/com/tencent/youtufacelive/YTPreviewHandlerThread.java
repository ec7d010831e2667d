package com.tencent.youtufacelive;

import android.graphics.Rect;
import android.os.HandlerThread;
import android.os.Message;

import com.tencent.youtuface.DataPack;
import com.tencent.youtuface.YoutuFaceReflect;
import com.tencent.youtufacelive.tools.YTFaceLiveLogger;

/**
 * Stand-in for the YouTu liveness frame thread (native engine, not served). Message 1 carries a
 * preview frame (frame_data, width, height): while the mask shows its colours (state 0) the mean
 * luma of each frame is kept. Message 2 ends the check: the kept values go to the upload listener
 * as the light-diff data, or, with no frame kept, error -1492 (no frames).
 */
public class YTPreviewHandlerThread extends HandlerThread implements android.os.Handler.Callback {
    private static final int MAX_FRAMES = 30;
    private final IUploadListener uploadListener;
    private final ISetCameraParameterListener parameterListener;
    private int tag;
    private int state = -1;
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

    public synchronized void setState(int state) {
        if (state == 0 && this.state != 0) {
            collected = 0;
            lightDiff.setLength(0);
        }
        this.state = state;
    }

    public void setIndex(int index, int duration, int unit) {
        YTFaceLiveLogger.log("colour " + index + " for " + duration * unit + " ms");
    }

    @Override
    public synchronized boolean handleMessage(Message msg) {
        if (msg.what == 1) {
            byte[] data = msg.getData().getByteArray("frame_data");
            int width = msg.getData().getInt("width");
            int height = msg.getData().getInt("height");
            if (data == null || width == 0 || data.length < width * height) {
                parameterListener.onNoFace();
                return true;
            }
            YoutuFaceReflect.getInstance().putFrame(data, width, height);
            if (state == 0 && collected < MAX_FRAMES) {
                long sum = 0;
                for (int i = 0; i < width * height; i++) {
                    sum += data[i] & 0xff;
                }
                lightDiff.append(collected == 0 ? "" : ",").append(sum / (width * height));
                if (collected++ == 0) {
                    parameterListener.onSetMeteringAreas(new Rect(width / 4, height / 4, width * 3 / 4, height * 3 / 4), 1f, 1f, 0f);
                }
            }
            return true;
        } else if (msg.what == 2) {
            if (collected == 0) {
                uploadListener.onError(-1492, "no frames");
            } else {
                uploadListener.onUpload("tag=" + tag + ";luma=" + lightDiff, new DataPack());
            }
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
