/*
 * Describes a location provider with init, start-with-listener, stop and destroy, so
 * LocationManager can hold it through this type.
 */
package com.obrinor.jscizizen.location;

import android.content.Context;

import com.amap.api.location.AMapLocationListener;

public interface LocationClient {
    public void init(Context context);

    public void startLocation(AMapLocationListener listener);

    public void stopLocation();

    public void destroy();
}
