/*
 * Immutable Parcelable that sends a code, an appId and a message across Binder. Its anonymous
 * CREATOR rebuilds it by reading the same three values in the order writeToParcel writes them.
 */
package com.ralviria.citizenmiddleware.aidl;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Result of deleteApp: a result code and two strings, as InstallApp.
 */
public class DeleteApp implements Parcelable {
    public static final Parcelable.Creator<DeleteApp> CREATOR = new Parcelable.Creator<DeleteApp>() {
        @Override
        public DeleteApp createFromParcel(Parcel source) {
            // Java evaluates the arguments left to right, so the int is read first, then appId,
            // then message. Changing either order swaps the two strings.
            return new DeleteApp(source.readInt(), source.readString(), source.readString());
        }

        @Override
        public DeleteApp[] newArray(int size) {
            return new DeleteApp[size];
        }
    };

    private final int code;
    private final String appId;
    private final String message;

    public DeleteApp(int code, String appId, String message) {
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
        dest.writeInt(code);
        dest.writeString(appId);
        dest.writeString(message);
    }
}
