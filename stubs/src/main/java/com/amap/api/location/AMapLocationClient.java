package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.ServiceSettings;

/**
 * Stand-in for the AMap location SDK, which is not served. The position comes from the system
 * property {@code amap.location}, "city,latitude,longitude" (e.g. "南京市,32.04,118.78"); when it is
 * unset or empty, location is off and each request answers error 12. Every startLocation posts one
 * answer to the listener on the main thread; stopLocation and onDestroy cancel a pending one.
 */
public class AMapLocationClient {
    public static final String LOCATION_PROPERTY = "amap.location";
    private static final int ERROR_LOCATION_OFF = 12;
    private static final int ERROR_BAD_SETTING = 10;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationListener listener;
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private Runnable pending;

    public AMapLocationClient(Context context) throws Exception {
        if (!ServiceSettings.isPrivacyAccepted()) {
            throw new Exception("privacy policy not shown or not agreed");
        }
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void startLocation() {
        // Exactly one answer is posted even when the option asks for continuous locating; the
        // SDK's client keeps answering at the option's interval until stopLocation.
        stopLocation();
        final AMapLocationListener target = listener;
        final boolean withAddress = option.needAddress;
        pending = new Runnable() {
            @Override
            public void run() {
                pending = null;
                if (target != null) {
                    target.onLocationChanged(locate(withAddress));
                }
            }
        };
        handler.post(pending);
    }

    public void stopLocation() {
        if (pending != null) {
            handler.removeCallbacks(pending);
            pending = null;
        }
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    private static AMapLocation locate(boolean withAddress) {
        String setting = System.getProperty(LOCATION_PROPERTY, "").trim();
        if (setting.isEmpty()) {
            return new AMapLocation(ERROR_LOCATION_OFF, "定位服务没有开启", null, 0, 0);
        }
        String[] parts = setting.split(",");
        try {
            return new AMapLocation(0, "success", withAddress ? parts[0].trim() : null,
                    Double.parseDouble(parts[1].trim()), Double.parseDouble(parts[2].trim()));
        } catch (RuntimeException e) {
            return new AMapLocation(ERROR_BAD_SETTING, "bad " + LOCATION_PROPERTY + ": " + setting, null, 0, 0);
        }
    }
}
