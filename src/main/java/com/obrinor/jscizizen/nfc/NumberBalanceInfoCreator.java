/*
 * Rebuilds a NumberBalanceInfo from a parcel by reading its two strings in write order.
 */
package com.obrinor.jscizizen.nfc;

import android.os.Parcel;
import android.os.Parcelable;

final class NumberBalanceInfoCreator implements Parcelable.Creator {
    NumberBalanceInfoCreator() {

    }
    @Override
    public NumberBalanceInfo createFromParcel(Parcel parcel) {
        // The first string read is passed as amount and the second as limit, matching
        // writeToParcel.
        String name = parcel.readString();
        String amount = parcel.readString();
        return new NumberBalanceInfo(name, amount);
    }

    @Override
    public NumberBalanceInfo[] newArray(int i) {
        return new NumberBalanceInfo[i];
    }
}
