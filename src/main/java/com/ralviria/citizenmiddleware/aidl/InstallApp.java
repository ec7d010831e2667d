/*
 * Immutable Parcelable carrying a code, an appId and a message across Binder. The fields are set
 * only in the constructor and read only by writeToParcel here.
 */
package com.ralviria.citizenmiddleware.aidl;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Result of installApp: a result code and two strings, parcelled in the order InstallAppCreator
 * reads them.
 */
public class InstallApp implements Parcelable {
    public static final Parcelable.Creator<InstallApp> CREATOR = new InstallAppCreator();

    private final int code;
    private final String appId;
    private final String message;

    public InstallApp(int code, String appId, String message) {
        this.code = code;
        this.appId = appId;
        this.message = message;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Int first, then appId, then message. Reordering these without changing the creator hands
        // the strings back swapped.
        dest.writeInt(code);
        dest.writeString(appId);
        dest.writeString(message);
    }
}
