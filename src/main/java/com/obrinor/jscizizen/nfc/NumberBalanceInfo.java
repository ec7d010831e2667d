/*
 * Holds two strings and carries them as a Parcelable; writeToParcel and NumberBalanceInfoCreator
 * must agree on the order, amount first and then limit.
 */
package com.obrinor.jscizizen.nfc;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable pair of strings; CardReaderManager fills amount from the balance and limit from the
 * card number.
 */
public class NumberBalanceInfo implements Parcelable{
    private String amount, limit;
    public static final Parcelable.Creator<NumberBalanceInfo> CREATOR = new NumberBalanceInfoCreator();
    public NumberBalanceInfo()
    {
    }
    public String getLimit()
    {
        return limit;
    }
    public String getAmount()
    {
        return amount;
    }

    @Override
    public int describeContents() {
        // Only two strings are written, so no special content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The write order is the read order in NumberBalanceInfoCreator, and changing one side
        // alone swaps the two fields.
        parcel.writeString(this.amount);
        parcel.writeString(limit);
    }

    public NumberBalanceInfo(String amount, String limit)
    {
        this.amount = amount;
        this.limit = limit;
    }
    public void setLimit(String limit)
    {
        this.limit = limit;
    }
    public void setAmount(String amount)
    {
        this.amount = amount;
    }
}
