/*
 * Runs on each preview frame under the object's lock and turns a brightness-based face estimate
 * into step changes on the FaceVerifyStepper. checkFrame reads the current step, asks check for a
 * hint, and then counts good frames, risk-control hits or timeouts. moveTo posts each change to
 * the main thread and remembers which step it left. Frames count only after start has run and
 * while a step controller is set; otherwise every frame is dropped. The view controller, when set,
 * receives the mapped face box and supplies the head frame.
 */
package com.webank.facelight.verify;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.RectF;

import com.webank.facelight.R;
import com.webank.facelight.callback.ReadyCallback;
import com.webank.facelight.ui.FaceVerifyStepper;
import com.webank.facelight.ui.fragment.FaceViewController;

import report.LogUtil;
import thread.ThreadUtils;

/**
 * Checks each preview frame for a face in the head frame and moves the steps: enough good frames
 * in a row in FINDFACE lead to LIVEPREPARE, a lost face in LIVEPREPARE goes back to FINDFACE (and
 * counts against the risk control limit), a lost face in FACELIVE calls noFaceCallback, and
 * FINDFACE running past FIND_FACE_TIMEOUT_MS ends with OUTOFTIME.
 * <p>
 * The face is found on the luma plane of the NV21 frame: the pixels that stand out from the frame
 * border's mean brightness, sampled every STEP pixels, give the face box. Its share of the frame
 * must lie between the SDK's lightRatio and brightnessRatio, its centre must lie in the head
 * frame, and its mean brightness between LOW_LIGHT and HIGH_LIGHT.
 */
public class FaceChecker {
    private static final String TAG = "FaceChecker";
    /**
     * Sampling stride in both axes: a 640-wide frame is read at x = 0, 4, ..., 636, which is 160
     * columns.
     */
    private static final int STEP = 4;
    /**
     * A sample counts as face only if its luma differs from the border mean by more than this.
     */
    private static final int CONTRAST = 40;
    private static final int LOW_LIGHT = 40;
    private static final int HIGH_LIGHT = 235;
    /**
     * Once lost faces in LIVEPREPARE push the SDK count above this, the step goes to ERROR instead
     * of back to FINDFACE.
     */
    private static final int MAX_CONTROL_COUNT = 3;
    private static final long FIND_FACE_TIMEOUT_MS = 20000;

    final Context context;
    FaceViewController viewController;
    private final ReadyCallback noFaceCallback;
    private FaceVerifyStepper stepController;
    private boolean running;
    /**
     * Consecutive usable frames in FINDFACE; a bad frame, a move or a new preview size resets it.
     */
    private int goodFrames;
    /**
     * Step and start time captured at the last moveTo. While the stepper still reports both, the
     * posted StepTask has not run yet.
     */
    private FaceVerifyStepper.Step movedFrom;
    private long movedFromStart;
    private int previewWidth;
    private int previewHeight;

    public FaceChecker(Context context, ReadyCallback noFaceCallback) {
        this.context = context;
        this.noFaceCallback = noFaceCallback;
    }

    public void setStepController(FaceVerifyStepper stepController) {
        this.stepController = stepController;
    }

    public void setViewController(FaceViewController viewController) {
        this.viewController = viewController;
    }

    public synchronized void start() {
        running = true;
        goodFrames = 0;
        // Clearing movedFrom lets the very first frame after start be checked.
        movedFrom = null;
    }

    /**
     * release also drops the step controller, so nothing moves the steps afterwards.
     */
    public synchronized void stop(boolean release) {
        running = false;
        if (release) {
            stepController = null;
        }
    }

    public synchronized void setPreviewSize(int width, int height) {
        if (width != previewWidth || height != previewHeight) {
            // A new size restarts the run of good frames; the same size keeps it.
            goodFrames = 0;
        }
        previewWidth = width;
        previewHeight = height;
    }

    public synchronized void checkFrame(byte[] nv21, int width, int height) {
        // The frame needs at least width*height bytes, which is the luma plane check reads. Frames
        // arriving before start, after stop or after release are dropped.
        if (!running || stepController == null || nv21 == null || nv21.length < width * height || width == 0) {
            return;
        }
        FaceVerifyStepper.Step step = stepController.getStep();
        // Skips frames until the main thread applies the last posted move, so one condition cannot
        // post the same move twice.
        if (step == movedFrom && stepController.getStepStartTime() == movedFromStart) {
            return;
        }
        int hint = check(nv21, width, height);
        if (step == FaceVerifyStepper.Step.FINDFACE) {
            if (hint == 0) {
                goodFrames++;
                // The sample count is parsed on every good frame. With "3", the third consecutive
                // good frame moves on and resets the count.
                if (goodFrames >= Integer.parseInt(FaceVerifySdk.getInstance().getSampleCount())) {
                    goodFrames = 0;
                    moveTo(FaceVerifyStepper.Step.LIVEPREPARE);
                }
            } else {
                goodFrames = 0;
                ThreadUtils.runOnMain(new TintStatusTask(this, hint));
                // The timeout is tested only on bad frames: entering FINDFACE at t and getting a
                // bad frame after t + 20000 ms ends in OUTOFTIME.
                if (System.currentTimeMillis() - stepController.getStepStartTime() > FIND_FACE_TIMEOUT_MS) {
                    moveTo(FaceVerifyStepper.Step.OUTOFTIME);
                }
            }
        } else if (step == FaceVerifyStepper.Step.LIVEPREPARE && hint != 0) {
            // Each lost face here adds one to the SDK-wide count, and that count outlives the
            // return to FINDFACE. The count going from 3 to 4 moves to ERROR.
            FaceVerifySdk.getInstance().incrementControlCount();
            ThreadUtils.runOnMain(new TintStatusTask(this, hint));
            if (FaceVerifySdk.getInstance().getControlCount() > MAX_CONTROL_COUNT) {
                moveTo(FaceVerifyStepper.Step.ERROR);
            } else {
                moveTo(FaceVerifyStepper.Step.FINDFACE);
            }
        } else if (step == FaceVerifyStepper.Step.FACELIVE && hint != 0) {
            // No step change happens here, so the callback fires again for every bad frame while
            // FACELIVE lasts.
            noFaceCallback.onReady();
        }
    }

    private void moveTo(FaceVerifyStepper.Step step) {
        LogUtil.logDebug(TAG, "move to " + step);
        // Recorded before posting, while the stepper still holds the old step, so checkFrame can
        // tell when StepTask has run.
        movedFrom = stepController.getStep();
        movedFromStart = stepController.getStepStartTime();
        ThreadUtils.runOnMain(new StepTask(stepController, step));
    }

    /**
     * @return 0 for a usable face, else the string of the hint to show
     */
    private int check(byte[] nv21, int width, int height) {
        // The background is the mean luma of the sampled top and bottom rows; for width 640 that
        // is 320 samples.
        long borderSum = 0;
        int borderCount = 0;
        for (int x = 0; x < width; x += STEP) {
            borderSum += (nv21[x] & 0xff) + (nv21[(height - 1) * width + x] & 0xff);
            borderCount += 2;
        }
        int background = (int) (borderSum / borderCount);
        int left = width;
        int top = height;
        int right = -1;
        int bottom = -1;
        long faceSum = 0;
        int faceCount = 0;
        // Every sampled pixel far enough from the background widens the box and adds to the face
        // brightness sum.
        for (int y = 0; y < height; y += STEP) {
            for (int x = 0; x < width; x += STEP) {
                int luma = nv21[y * width + x] & 0xff;
                if (Math.abs(luma - background) > CONTRAST) {
                    left = Math.min(left, x);
                    top = Math.min(top, y);
                    right = Math.max(right, x);
                    bottom = Math.max(bottom, y);
                    faceSum += luma;
                    faceCount++;
                }
            }
        }
        if (faceCount == 0) {
            return R.string.wbcf_light_no_face;
        }
        // Right and bottom are inclusive sample positions, hence the + 1; a single sample at (8,
        // 12) gives a 1x1 box.
        Rect face = new Rect(left, top, right + 1, bottom + 1);
        // Read once, so a concurrent setViewController cannot swap the controller between the
        // mapping and the head frame test. faceInView is non-null whenever controller is.
        FaceViewController controller = viewController;
        RectF faceInView = null;
        if (controller != null) {
            faceInView = controller.mapToPreviewRect(face);
            controller.setFaceRect(faceInView);
        }
        // Share of the frame area: a 200x240 box in a 640x480 frame gives 48000 / 307200 =
        // 0.15625.
        float share = face.width() * face.height() / (float) (width * height);
        // The tests run in order and the first failure decides the hint, so distance wins over
        // position and light.
        if (share < Float.parseFloat(FaceVerifySdk.getInstance().getLightRatio())) {
            return R.string.wbcf_light_faraway;
        }
        if (share > Float.parseFloat(FaceVerifySdk.getInstance().getBrightnessRatio())) {
            return R.string.wbcf_light_near;
        }
        if (controller != null) {
            RectF border = controller.getHeadBorderRect();
            // An empty head frame skips the position test; otherwise the mapped box's centre must
            // fall inside it.
            if (!border.isEmpty() && !border.contains(faceInView.centerX(), faceInView.centerY())) {
                return R.string.wbcf_out_box;
            }
        }
        // Mean luma of the face samples only, checked against the 40..235 window.
        long brightness = faceSum / faceCount;
        if (brightness < LOW_LIGHT) {
            return R.string.wbcf_low_light;
        }
        if (brightness > HIGH_LIGHT) {
            return R.string.wbcf_high_light;
        }
        return 0;
    }
}
