/*
 * Collects operators in call order and wraps them in a new CameraConfig inside a ParameterRequest.
 */
package com.webank.mbank.wecamera.config.request;

import com.webank.mbank.wecamera.config.CameraConfig;
import com.webank.mbank.wecamera.config.ParameterRequest;
import com.webank.mbank.wecamera.config.operator.ParameterOperator;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds a parameter update made of operators only.
 */
public class ParameterRequestBuilder {
    private final List<ParameterOperator> operators = new ArrayList<>();

    public ParameterRequestBuilder addOperator(ParameterOperator operator) {
        // There is no check for null or repeats: each call adds one more entry.
        operators.add(operator);
        return this;
    }

    public ParameterRequest build() {
        // Each build makes a new request from the operators added so far.
        return new ParameterRequest(new CameraConfig().operators(operators));
    }
}
