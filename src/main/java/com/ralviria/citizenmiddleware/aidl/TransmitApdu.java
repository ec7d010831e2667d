/*
 * Immutable Parcelable carrying a code and the slot, APDU and response strings across Binder. Its
 * creator is a separate class, so the two must agree on field order.
 */
package com.ralviria.citizenmiddleware.aidl;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Result of transmitApdu: a result code and three strings, parcelled in the order
 * TransmitApduCreator reads them.
 */
public class TransmitApdu implements Parcelable {
    public static final Parcelable.Creator<TransmitApdu> CREATOR = new TransmitApduCreator();

    private final int code;
    private final String slot;
    private final String apdu;
    private final String response;

    public TransmitApdu(int code, String slot, String apdu, String response) {
        this.code = code;
        this.slot = slot;
        this.apdu = apdu;
        this.response = response;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Int first, then slot, apdu, response. The three strings share one type, so an order
        // mismatch would assign them to the wrong fields without any error.
        dest.writeInt(code);
        dest.writeString(slot);
        dest.writeString(apdu);
        dest.writeString(response);
    }
}
