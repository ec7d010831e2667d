/*
 * Rebuilds an InstallApp from a parcel by reading an int and then two strings, the order in which
 * the writer must have put them.
 */
package com.ralviria.citizenmiddleware.aidl;

import android.os.Parcel;
import android.os.Parcelable;

final class InstallAppCreator implements Parcelable.Creator<InstallApp> {

    public InstallApp createFromParcel(Parcel source) {
        return new InstallApp(source.readInt(), source.readString(), source.readString());
    }

    @Override
    public InstallApp[] newArray(int size) {
        return new InstallApp[size];
    }
}
