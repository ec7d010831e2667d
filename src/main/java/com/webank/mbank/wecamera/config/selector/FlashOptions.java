/*
 * Factory for OptionSet values. Each mode picks its constant only if the camera lists it, and
 * firstAvailable tries sets in order.
 */
package com.webank.mbank.wecamera.config.selector;

import android.hardware.Camera;

import com.webank.mbank.wecamera.config.OptionSet;

import java.util.List;

/**
 * Flash mode choices, and the combinator that takes the first choice giving a value.
 */
public class FlashOptions {

    @SafeVarargs
    public static <T> OptionSet<T> firstAvailable(final OptionSet<T>... sets) {
        return new OptionSet<T>() {
            @Override
            public T select(List<T> supported) {
                for (OptionSet<T> set : sets) {
                    T value = set.select(supported);
                    if (value != null) {
                        return value;
                    }
                }
                return null;
            }
        };
    }

    public static OptionSet<String> torch() {
        return mode(Camera.Parameters.FLASH_MODE_TORCH);
    }

    public static OptionSet<String> auto() {
        return mode(Camera.Parameters.FLASH_MODE_AUTO);
    }

    public static OptionSet<String> on() {
        return mode(Camera.Parameters.FLASH_MODE_ON);
    }

    public static OptionSet<String> off() {
        return mode(Camera.Parameters.FLASH_MODE_OFF);
    }

    private static OptionSet<String> mode(final String mode) {
        return new OptionSet<String>() {
            @Override
            public String select(List<String> supported) {
                // supported is never null here when called from applyConfig, which skips null
                // lists.
                return supported.contains(mode) ? mode : null;
            }
        };
    }
}
