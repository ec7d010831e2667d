/*
 * Collects camera settings through chained setters and turns them into a CameraController in
 * build(). Each setter returns the builder, and most ignore null and keep the current value.
 * setRecordConfig, setFrameListener, setFrameProcessor and setListener store null as given, and
 * setCameraFacing maps null to FRONT. build() packs the option sets, zoom, features, frame
 * processor and parameter operators into a new CameraConfig, then hands it with the surface,
 * facing, crop mode, listeners and record config to the CameraController constructor. addLogger
 * and addMonitor act on static registries at call time rather than at build. Most short-named
 * methods after addMonitor only forward to a setter.
 */
package com.webank.mbank.wecamera;

import android.content.Context;

import com.webank.mbank.wecamera.config.CameraConfig;
import com.webank.mbank.wecamera.config.CameraFeature;
import com.webank.mbank.wecamera.config.FrameProcessor;
import com.webank.mbank.wecamera.config.OptionSet;
import com.webank.mbank.wecamera.config.model.CameraFacing;
import com.webank.mbank.wecamera.config.model.CameraOption;
import com.webank.mbank.wecamera.config.model.CropMode;
import com.webank.mbank.wecamera.config.operator.ParameterOperator;
import com.webank.mbank.wecamera.config.selector.FlashOptions;
import com.webank.mbank.wecamera.config.selector.OptionSource;
import com.webank.mbank.wecamera.config.selector.SizeOptions;
import com.webank.mbank.wecamera.device.CameraProvider;
import com.webank.mbank.wecamera.device.CameraProviders;
import com.webank.mbank.wecamera.log.Logger;
import com.webank.mbank.wecamera.monitor.CameraMonitor;
import com.webank.mbank.wecamera.error.MonitorRegistry;
import com.webank.mbank.wecamera.preview.FrameListener;
import com.webank.mbank.wecamera.record.config.RecordConfig;
import com.webank.mbank.wecamera.surface.PreviewSurface;
import com.webank.mbank.wecamera.view.CameraView;

import java.util.ArrayList;
import java.util.List;

/**
 * Defaults before any setter: the provider from CameraProviders.defaultProvider(), CROP_CENTER and
 * BACK facing. The flash candidates are torch, auto, on and off, and the size candidates are
 * largest, medium and smallest, both wrapped by firstAvailable. Focus modes, picture sizes and
 * preview formats use OptionSource.defaultOption().
 */
public class CameraBuilder {

    /**
     * use internal cameraProvider.
     */
    private CameraProvider cameraProvider = CameraProviders.defaultProvider();

    /**
     * PreviewSurface.
     */
    private PreviewSurface previewSurface;

    /**
     * CropMode.
     */
    private CropMode cropMode = CropMode.CROP_CENTER;

    /**
     * CameraFacing.
     */
    private CameraFacing cameraFacing = CameraFacing.BACK;

    /**
     * Camera Open listener.
     */
    private CameraListener listener;


    /**
     * FrameHandler.
     */
    private FrameProcessor frameProcessor;
    /**
     * Frame Callback.
     */
    private FrameListener frameListener = null;


    /**
     * Flash mode choices.
     */
    private OptionSet<String> recordPaths =
            FlashOptions.firstAvailable(FlashOptions.torch(), FlashOptions.auto(),
                    FlashOptions.on(), FlashOptions.off());


    /**
     * Picture size choices.
     */
    private OptionSet<CameraOption> recordNames = FlashOptions.firstAvailable(
            SizeOptions.largest(), SizeOptions.medium(), SizeOptions.smallest());

    /**
     * Stays null unless setPreviewSizes or previewSize receives a non-null set, so build() may
     * pass null to CameraConfig.previewSizes.
     */
    private OptionSet<CameraOption> previewSizes;

    private OptionSet<String> focusModes = OptionSource.defaultOption();

    private OptionSet<CameraOption> pictureSizes = OptionSource.defaultOption();

    private OptionSet<Integer> previewFormats = OptionSource.defaultOption();

    /**
     * A fraction from 0 to 1 as enforced by setZoomLevel; 0 by default.
     */
    private float zoomLevel = 0;

    private List<CameraFeature> frameCallbacks = new ArrayList<>();

    /**
     * Applied in order when the camera opens.
     */
    private List<ParameterOperator> operators = new ArrayList<>();

    private Context context;

    /**
     * startRecording falls back to this when called without its own config, so a save path set
     * here lets recording start with no path argument.
     */
    private RecordConfig recordConfigBuilder;

    public CameraBuilder(Context context) {
        this.context = context;
    }

    public CameraBuilder setRecordConfig(RecordConfig config) {
        this.recordConfigBuilder = config;
        return this;
    }

    public RecordConfig getRecordConfig() {
        return recordConfigBuilder;
    }


    /**
     * 设置预览尺寸的候选
     */
    public CameraBuilder setPreviewSizes(OptionSet<CameraOption> previewSizes) {
        if (previewSizes != null) {
            this.previewSizes = previewSizes;
        }
        return this;
    }

    /**
     * 设置拍照尺寸的候选集
     */
    public CameraBuilder setPictureSizes(OptionSet<CameraOption> pictureSizes) {
        if (pictureSizes != null) {
            this.pictureSizes = pictureSizes;
        }
        return this;
    }

    /**
     * 设置对焦方式的候选集合
     */
    public CameraBuilder setFocusModes(OptionSet<String> focusModes) {
        if (focusModes != null) {
            this.focusModes = focusModes;
        }
        return this;
    }


    public static CameraBuilder of(Context context) {
        return new CameraBuilder(context);
    }

    /**
     * 设置录制命名方式的候选集合
     */
    public CameraBuilder setRecordNames(OptionSet<CameraOption> recordNames) {
        if (recordNames != null) {
            this.recordNames = recordNames;
        }
        return this;
    }

    /**
     * Each call creates a fresh CameraConfig and a new CameraController, whose constructor calls
     * cameraProvider.get() at once, so the provider is asked once per build.
     */
    public CameraController build() {

        CameraConfig cameraConfig =
                new CameraConfig().focusModes(focusModes).pictureSizes(pictureSizes)
                        .previewFormats(previewFormats).recordPaths(recordPaths).recordNames(recordNames)
                        .previewSizes(previewSizes)
                        //缩放函数控制
                        .zoom(zoomLevel).features(frameCallbacks).frameProcessor(frameProcessor)
                        .operators(operators);

        // listener and frameListener may be null here; the controller's listener list and frame
        // listener list both skip a null.
        return new CameraController(context, cameraProvider, previewSurface,
                cameraFacing, cameraConfig, cropMode, listener, frameListener, recordConfigBuilder);
    }

    /**
     * 添加特性，重复添加的会被忽略
     */
    public CameraBuilder addFeature(CameraFeature feature) {
        // contains compares with equals, so a feature equal to one already added is skipped and
        // the order of first addition is kept.
        if (feature != null && !frameCallbacks.contains(feature)) {
            frameCallbacks.add(feature);
        }
        return this;
    }

    /**
     * frame callback.
     */
    public CameraBuilder setFrameListener(FrameListener frameListener) {
        this.frameListener = frameListener;
        return this;
    }

    /**
     * FrameHandler.
     */
    public CameraBuilder setFrameProcessor(FrameProcessor frameProcessor) {
        this.frameProcessor = frameProcessor;
        return this;
    }

    /**
     * PreviewSurface.
     */
    public CameraBuilder setPreviewSurface(PreviewSurface previewSurface) {
        if (previewSurface != null) {
            this.previewSurface = previewSurface;
        }
        return this;
    }

    /**
     * Listener.
     */
    public CameraBuilder setListener(CameraListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * CropMode.
     */
    public CameraBuilder setCropMode(CropMode cropMode) {
        if (cropMode != null) {
            this.cropMode = cropMode;
        }
        return this;
    }

    /**
     * Zoom Level.
     */
    public CameraBuilder setZoomLevel(float zoomLevel) {
        // Values outside 0 to 1 are reset to 0 rather than clamped: 1.5 and -0.2 both give 0, 0.5
        // and 1 are kept, and NaN passes through because both comparisons are false for it.
        this.zoomLevel = zoomLevel > 1 || zoomLevel < 0 ? 0 : zoomLevel;
        return this;
    }


    /**
     * Record paths.
     */
    public CameraBuilder setRecordPaths(OptionSet<String> recordPaths) {
        // flashMode forwards here, so this field holds the flash mode candidates.
        if (recordPaths != null) {
            this.recordPaths = recordPaths;
        }
        return this;
    }


    /**
     * CameraFacing.
     */
    public CameraBuilder setCameraFacing(CameraFacing cameraFacing) {
        // A null facing becomes FRONT, not the BACK the field starts with; for example
        // create(context, null, surface) yields a FRONT-facing controller.
        this.cameraFacing = cameraFacing == null
                ? CameraFacing.FRONT : cameraFacing;
        return this;
    }

    /**
     * CameraProvider.
     */
    public CameraBuilder setCameraProvider(CameraProvider cameraProvider) {
        if (cameraProvider != null) {
            this.cameraProvider = cameraProvider;
        }
        return this;
    }

    /**
     * add Logger.
     */
    public CameraBuilder addLogger(Logger.LogPrinter printer) {
        if (printer != null) {
            // Installs the printer on the static Logger right away, so it takes effect beyond this
            // builder and even if build is never called.
            Logger.installPrinter(printer);
        }
        return this;
    }

    /**
     * add a Monitor.
     */
    public CameraBuilder addMonitor(CameraMonitor monitor) {
        if (monitor != null) {
            // Registered on the static MonitorRegistry immediately, independent of build.
            MonitorRegistry.register(monitor);
        }
        return this;
    }

    public CameraBuilder facing(CameraFacing cameraFacing) {
        return setCameraFacing(cameraFacing);
    }

    public CameraBuilder into(CameraView cameraView) {
        return setPreviewSurface(cameraView);
    }

    public CameraBuilder provider(CameraProvider cameraProvider) {
        return setCameraProvider(cameraProvider);
    }

    public CameraBuilder logger(Logger.LogPrinter printer) {
        return addLogger(printer);
    }

    public CameraBuilder errorCallback(CameraMonitor monitor) {
        return addMonitor(monitor);
    }

    public CameraBuilder scaleType(CropMode cropMode) {
        return setCropMode(cropMode);
    }

    public CameraBuilder flashMode(OptionSet<String> flashModes) {
        return setRecordPaths(flashModes);
    }

    public CameraBuilder focusMode(OptionSet<String> focusModes) {
        return setFocusModes(focusModes);
    }

    public CameraBuilder previewSize(OptionSet<CameraOption> previewSizes) {
        return setPreviewSizes(previewSizes);
    }

    public CameraBuilder previewCallback(FrameListener frameListener) {
        return setFrameListener(frameListener);
    }

    public CameraBuilder parameterOperator(ParameterOperator operator) {
        // Operators keep call order and, unlike addFeature, repeats are not filtered, so adding
        // the same one twice stores it twice.
        if (operator != null) {
            operators.add(operator);
        }
        return this;
    }
}
