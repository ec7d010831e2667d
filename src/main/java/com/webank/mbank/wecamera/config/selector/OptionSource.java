/*
 * Supplies an option selector whose select returns null for any supported list, so nothing is
 * chosen and the camera keeps its own value.
 */
package com.webank.mbank.wecamera.config.selector;

import com.webank.mbank.wecamera.config.OptionSet;

import java.util.List;

/**
 * The default choice: select nothing, so the camera keeps its own value.
 */
public class OptionSource {

    public static <T> OptionSet<T> defaultOption() {
        return new OptionSet<T>() {
            @Override
            public T select(List<T> supported) {
                return null;
            }
        };
    }
}
