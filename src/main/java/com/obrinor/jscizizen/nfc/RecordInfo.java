/*
 * Carries one transaction record between Android components as a Parcelable. Fields are filled
 * through setters and written out by writeToParcel.
 */
package com.obrinor.jscizizen.nfc;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 一条交易记录：类型、日期、金额
 */
public class RecordInfo implements Parcelable {
	private String type, date, amount;

	/**
	 * Reads the three strings in the same order writeToParcel writes them: type, date, amount.
	 * Changing the order on either side would mix up the fields.
	 */
	public static final Parcelable.Creator<RecordInfo> CREATOR = new Parcelable.Creator<RecordInfo>() {
		@Override
		public RecordInfo createFromParcel(Parcel parcel) {
			RecordInfo info = new RecordInfo();
			info.type = parcel.readString();
			info.date = parcel.readString();
			info.amount = parcel.readString();
			return info;
		}

		@Override
		public RecordInfo[] newArray(int size) {
			return new RecordInfo[size];
		}
	};

	public void setType(String type) {
		this.type = type;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		parcel.writeString(type);
		parcel.writeString(date);
		parcel.writeString(amount);
	}
}
