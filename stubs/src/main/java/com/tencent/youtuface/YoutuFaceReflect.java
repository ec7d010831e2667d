package com.tencent.youtuface;

import android.graphics.Bitmap;

/**
 * Stand-in for the YouTu face-reflection liveness engine (a native library that is not served).
 * It keeps the exposure backup and the last preview frame that YTPreviewHandlerThread hands on, and
 * returns that frame (its luma plane) as the best image.
 */
public class YoutuFaceReflect {
    public static final int TIME_REGULATION_LOOSE = 0;
    private static YoutuFaceReflect instance;
    private int isoBackup;
    private byte[] frame;
    private int frameWidth;
    private int frameHeight;

    public static synchronized YoutuFaceReflect getInstance() {
        if (instance == null) {
            instance = new YoutuFaceReflect();
        }
        return instance;
    }

    public void FRSetTimeRegulationStrength(int strength) {
    }

    /**
     * Starts a new session: the frame of an earlier session is dropped.
     */
    public synchronized void FRInit(boolean reflect) {
        frame = null;
    }

    public void FRSetISOchangeTime(Timeval time) {
    }

    public void FRSetDoingDelayCalc(boolean doing) {
    }

    public void FRSetISObackup(int iso) {
        isoBackup = iso;
    }

    public float FRGetISObackup() {
        return isoBackup;
    }

    public synchronized void putFrame(byte[] nv21, int width, int height) {
        frame = nv21;
        frameWidth = width;
        frameHeight = height;
    }

    /**
     * The last frame as a grey bitmap, or null when no frame has arrived.
     */
    public synchronized Bitmap FRGetBestImg() {
        if (frame == null || frame.length < frameWidth * frameHeight) {
            return null;
        }
        int[] pixels = new int[frameWidth * frameHeight];
        for (int i = 0; i < pixels.length; i++) {
            int y = frame[i] & 0xff;
            pixels[i] = 0xff000000 | (y << 16) | (y << 8) | y;
        }
        return Bitmap.createBitmap(pixels, frameWidth, frameHeight, Bitmap.Config.ARGB_8888);
    }
}
