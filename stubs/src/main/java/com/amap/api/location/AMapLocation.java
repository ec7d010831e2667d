package com.amap.api.location;

/** Stand-in for the AMap location SDK, which is not served: one location fix or error. */
public class AMapLocation {
    /**
     * Holds only these five values, unlike the SDK's AMapLocation, which extends
     * android.location.Location.
     */
    private final int errorCode;
    private final String errorInfo;
    private final String city;
    private final double latitude;
    private final double longitude;

    AMapLocation(int errorCode, String errorInfo, String city, double latitude, double longitude) {
        this.errorCode = errorCode;
        this.errorInfo = errorInfo;
        this.city = city;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorInfo() {
        return errorInfo;
    }

    public String getCity() {
        return city;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
