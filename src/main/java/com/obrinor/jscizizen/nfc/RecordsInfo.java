/*
 * Parcelable wrapper around a list of RecordInfo, written with Parcel.writeList and rebuilt by
 * RecordsInfoCreator.
 */
package com.obrinor.jscizizen.nfc;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class RecordsInfo implements Parcelable{
    /**
     * Starts as an empty list; the setter and the list constructor replace it with the caller's
     * list reference, and getRecords returns that same list.
     */
    private List<RecordInfo> records = new ArrayList<>();

    public List<RecordInfo> getRecords() {
        return records;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeList(this.records);
    }

    public static final Parcelable.Creator<RecordsInfo> CREATOR = new RecordsInfoCreator();
    public void setRecords(List<RecordInfo> records) {
        this.records = records;
    }

    public RecordsInfo()
    {

    }
    public RecordsInfo(List<RecordInfo> records)
    {
        this.records = records;
    }
}
