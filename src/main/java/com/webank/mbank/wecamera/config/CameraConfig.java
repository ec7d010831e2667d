/*
 * Holds camera setup choices and hands them back through getters. Each setter stores its argument
 * and returns the same instance, so calls can be chained. Nothing here checks or copies a value,
 * so a list passed to features or operators is kept by reference, and later changes to that list
 * show through.
 */
package com.webank.mbank.wecamera.config;

import com.webank.mbank.wecamera.config.model.CameraOption;
import com.webank.mbank.wecamera.config.operator.ParameterOperator;

import java.util.ArrayList;
import java.util.List;

/**
 * The choices applied to the camera parameters: each set selects from the supported values (null
 * keeps the camera's value), then the operators edit the parameters. recordPaths holds the flash
 * mode choices and recordNames the picture size choices, as CameraBuilder fills them.
 */
public class CameraConfig {
    private OptionSet<String> focusModes;
    private OptionSet<CameraOption> pictureSizes;
    private OptionSet<Integer> previewFormats;
    private OptionSet<String> recordPaths;
    private OptionSet<CameraOption> recordNames;
    private OptionSet<CameraOption> previewSizes;
    /**
     * Stays 0 until zoom(float) is called; no range is enforced here.
     */
    private float zoom;
    private List<CameraFeature> features = new ArrayList<>();
    private FrameProcessor frameProcessor;
    /**
     * Both lists start empty rather than null, so getOperators returns an empty list if
     * operators(...) was never called; passing null to operators(...) replaces it with null.
     */
    private List<ParameterOperator> operators = new ArrayList<>();

    public CameraConfig focusModes(OptionSet<String> focusModes) {
        this.focusModes = focusModes;
        return this;
    }

    public CameraConfig pictureSizes(OptionSet<CameraOption> pictureSizes) {
        this.pictureSizes = pictureSizes;
        return this;
    }

    public CameraConfig previewFormats(OptionSet<Integer> previewFormats) {
        this.previewFormats = previewFormats;
        return this;
    }

    /**
     * Whatever set is passed here is what getFlashModes returns.
     */
    public CameraConfig recordPaths(OptionSet<String> flashModes) {
        this.recordPaths = flashModes;
        return this;
    }

    /**
     * Kept apart from pictureSizes; getPictureSizes reads it only when pictureSizes is null.
     */
    public CameraConfig recordNames(OptionSet<CameraOption> pictureSizes) {
        this.recordNames = pictureSizes;
        return this;
    }

    public CameraConfig previewSizes(OptionSet<CameraOption> previewSizes) {
        this.previewSizes = previewSizes;
        return this;
    }

    public CameraConfig zoom(float zoom) {
        this.zoom = zoom;
        return this;
    }

    public CameraConfig features(List<CameraFeature> features) {
        this.features = features;
        return this;
    }

    public CameraConfig frameProcessor(FrameProcessor frameProcessor) {
        this.frameProcessor = frameProcessor;
        return this;
    }

    public CameraConfig operators(List<ParameterOperator> operators) {
        this.operators = operators;
        return this;
    }

    public OptionSet<String> getFocusModes() {
        return focusModes;
    }

    public OptionSet<CameraOption> getPictureSizes() {
        // Example: if only recordNames(set) was called, that set is returned; if both setters were
        // called, the pictureSizes set wins; if neither was called, the result is null.
        return pictureSizes != null ? pictureSizes : recordNames;
    }

    public OptionSet<Integer> getPreviewFormats() {
        return previewFormats;
    }

    public OptionSet<String> getFlashModes() {
        return recordPaths;
    }

    public OptionSet<CameraOption> getPreviewSizes() {
        return previewSizes;
    }

    public float getZoom() {
        return zoom;
    }

    public List<ParameterOperator> getOperators() {
        return operators;
    }
}
