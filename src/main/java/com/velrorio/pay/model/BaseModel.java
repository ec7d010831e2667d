/*
 * Generic pair of a request object and a response object that each subclass creates; the
 * Parcelable methods report no contents and write nothing.
 */
package com.velrorio.pay.model;

import android.os.Parcel;
import android.os.Parcelable;

public class BaseModel<T,K> implements Parcelable{

    public T request;
    public K response;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }



}
