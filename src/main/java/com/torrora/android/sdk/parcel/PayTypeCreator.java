/*
 * Rebuilds a PayType from a Parcel by reading the id, name and extra in the order that
 * PayType.writeToParcel writes them.
 */
package com.torrora.android.sdk.parcel;

import android.os.Parcel;
import android.os.Parcelable;

public final class PayTypeCreator implements Parcelable.Creator<PayType> {
    @Override
    public PayType createFromParcel(Parcel source) {
        PayType payType = new PayType();
        PayType.setPayTypeId(payType, source.readInt());
        PayType.setPayName(payType, source.readString());
        PayType.setPayExtra(payType, source.readString());
        return payType;
    }

    @Override
    public PayType[] newArray(int size) {
        return new PayType[size];
    }
}
