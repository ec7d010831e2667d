/*
 * Rebuilds a TransmitApdu from a parcel by reading an int and then three strings, the order in
 * which the writer must have put them; newArray only sizes a typed array.
 */
package com.ralviria.citizenmiddleware.aidl;

import android.os.Parcel;
import android.os.Parcelable;

final class TransmitApduCreator implements Parcelable.Creator<TransmitApdu> {

    @Override
    public TransmitApdu createFromParcel(Parcel source) {
        return new TransmitApdu(source.readInt(), source.readString(), source.readString(), source.readString());
    }

    @Override
    public TransmitApdu[] newArray(int size) {
        return new TransmitApdu[size];
    }
}
