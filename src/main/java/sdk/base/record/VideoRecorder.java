/*
 * Single shared encoding pipeline. Preview frames are rearranged into the encoder's layout and fed
 * to a MediaCodec H.264 encoder, and the encoded output goes through a MediaMuxer into an mp4
 * file. The calls run in order: init sets the path, createMediaCodec configures the encoder and
 * muxer, startRecord starts the encoder, setRecording(true) lets writeFrame accept frames, and
 * setStopped(true) closes the file. The muxer is started only once the encoder reports its output
 * format.
 */
package sdk.base.record;

import android.content.Context;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.media.MediaMuxer;

import java.io.File;
import java.nio.ByteBuffer;

import report.LogUtil;

/**
 * Records NV21 preview frames into an H.264 mp4 (getRecordPath) with MediaCodec and MediaMuxer.
 * Frames are written only while recording is on and the recorder is not stopped; stopping closes
 * the file.
 */
public class VideoRecorder {
    private static final String TAG = "VideoRecorder";
    private static final String MIME = "video/avc";
    private static final int FRAME_RATE = 15;
    private static VideoRecorder instance;
    private String recordPath;
    private MediaCodec codec;
    private MediaMuxer muxer;
    private int track = -1;
    private int width;
    private int height;
    private long startNanos;
    /**
     * Volatile, so a change made through the unsynchronized setRecording is seen by writeFrame.
     */
    private volatile boolean recording;
    private volatile boolean stopped;

    public static synchronized VideoRecorder getInstance() {
        if (instance == null) {
            instance = new VideoRecorder();
        }
        return instance;
    }

    public void init(Context context) {
        // Must run before createMediaCodec, which opens the muxer on this path in the app's
        // private files directory.
        recordPath = new File(context.getFilesDir(), "wbcf_record.mp4").getPath();
    }

    public String getRecordPath() {
        return recordPath;
    }

    public void setRecording(boolean recording) {
        this.recording = recording;
    }

    public synchronized void setStopped(boolean stopped) {
        this.stopped = stopped;
        if (stopped) {
            // Clearing recording first blocks further frames; finish then stops the encoder and
            // muxer and releases both.
            recording = false;
            finish();
        }
    }

    /**
     * @return false when the encoder or the file cannot be set up; the face check then goes on
     * without video
     */
    public synchronized boolean createMediaCodec(Context context, int cameraId, int width, int height) {
        // Releasing first drops any previous encoder and muxer, so a second call replaces them.
        release();
        this.width = width;
        this.height = height;
        try {
            MediaFormat format = MediaFormat.createVideoFormat(MIME, width, height);
            // The semi-planar layout expects the Y plane followed by interleaved U,V pairs, which
            // writeFrame builds from NV21.
            format.setInteger(MediaFormat.KEY_COLOR_FORMAT, MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420SemiPlanar);
            // Three bits per pixel per second; for example, 640x480 gives 921600.
            format.setInteger(MediaFormat.KEY_BIT_RATE, width * height * 3);
            format.setInteger(MediaFormat.KEY_FRAME_RATE, FRAME_RATE);
            format.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, 1);
            codec = MediaCodec.createEncoderByType(MIME);
            codec.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
            muxer = new MediaMuxer(recordPath, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
            LogUtil.logDebug(TAG, "encoder ready for camera " + cameraId + ", " + width + "x" + height);
            return true;
        } catch (Exception e) {
            LogUtil.logError(TAG, "createMediaCodec failed: " + e.getMessage());
            release();
            return false;
        }
    }

    public synchronized void startRecord() {
        if (codec != null) {
            codec.start();
            startNanos = System.nanoTime();
            stopped = false;
        }
    }

    public synchronized void writeFrame(byte[] nv21, int frameWidth, int frameHeight) {
        // A frame whose size differs from the configured one is dropped rather than copied into a
        // buffer of the wrong size.
        if (!recording || stopped || codec == null || frameWidth != width || frameHeight != height) {
            return;
        }
        // Waits up to 10000 microseconds for an input buffer. If none frees up, the frame is
        // dropped but pending output is still drained.
        int index = codec.dequeueInputBuffer(10000);
        if (index >= 0) {
            // The Y plane plus half as many chroma bytes: 640x480 gives 307200 + 153600 = 460800.
            int size = width * height * 3 / 2;
            ByteBuffer input = codec.getInputBuffer(index);
            input.clear();
            input.put(nv21, 0, width * height);
            // NV21 carries V before U; the encoder takes U before V.
            for (int i = width * height; i + 1 < size; i += 2) {
                // Each pair is written as U then V. For 640x480 the last pair starts at 460798,
                // and i + 1 < size stops the loop before it reads past the frame.
                input.put(nv21[i + 1]).put(nv21[i]);
            }
            codec.queueInputBuffer(index, 0, size, (System.nanoTime() - startNanos) / 1000, 0);
        }
        drain();
    }

    private void drain() {
        MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
        while (true) {
            // A timeout of 0 polls without waiting. Any negative index other than a format change
            // ends the loop until the next frame.
            int index = codec.dequeueOutputBuffer(info, 0);
            if (index == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                // The muxer can take the track only after the encoder publishes its output format,
                // so it is started here, before any sample is written.
                track = muxer.addTrack(codec.getOutputFormat());
                muxer.start();
            } else if (index >= 0) {
                // Codec-config buffers are skipped because that data already travels in the format
                // passed to addTrack.
                if (track >= 0 && info.size > 0 && (info.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) == 0) {
                    muxer.writeSampleData(track, codec.getOutputBuffer(index), info);
                }
                codec.releaseOutputBuffer(index, false);
            } else {
                return;
            }
        }
    }

    /**
     * Closes the file, keeping what was written.
     */
    private void finish() {
        try {
            if (codec != null) {
                codec.stop();
            }
            // A muxer whose track was never added was never started, and stopping it would throw.
            if (muxer != null && track >= 0) {
                muxer.stop();
            }
        } catch (Exception e) {
            LogUtil.logError(TAG, "finish record failed: " + e.getMessage());
        }
        // Release runs even when stopping failed, so the codec and muxer are freed either way.
        release();
    }

    public synchronized void release() {
        recording = false;
        if (codec != null) {
            codec.release();
            codec = null;
        }
        if (muxer != null) {
            try {
                muxer.release();
            } catch (Exception e) {
                LogUtil.logError(TAG, "release muxer failed: " + e.getMessage());
            }
            muxer = null;
        }
        track = -1;
    }
}
