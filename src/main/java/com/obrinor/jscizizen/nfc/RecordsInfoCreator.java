/*
 * Reads a RecordsInfo back from a parcel into a fresh list.
 */
package com.obrinor.jscizizen.nfc;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

final class RecordsInfoCreator implements Parcelable.Creator {

    RecordsInfoCreator() {
    }

    @Override
    public RecordsInfo createFromParcel(Parcel parcel) {
        List<RecordInfo> records = new ArrayList<>();
        // readList uses the given class loader to create each element, and this class's loader is
        // the one passed.
        parcel.readList(records, RecordsInfoCreator.class.getClassLoader());
        return new RecordsInfo(records);
    }

    @Override
    public RecordsInfo[] newArray(int i) {
        return new RecordsInfo[i];
    }
}
