/*
 * Receives the result of one location request: either a fix, or an AMap error code with its text.
 */
package com.obrinor.jscizizen.location;

import com.amap.api.location.AMapLocation;

public interface LocationCallback {

    void onLocation(AMapLocation location);

    void onError(int errorCode, String errorInfo);
}
