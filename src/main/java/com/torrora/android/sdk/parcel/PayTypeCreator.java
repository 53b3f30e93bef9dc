package com.torrora.android.sdk.parcel;

import android.os.Parcel;
import android.os.Parcelable;

public final class PayTypeCreator implements Parcelable.Creator<PayType> {
    @Override
    public PayType createFromParcel(Parcel source) {
        // Order must match PayType.writeToParcel: id int, then name, then extra.
        PayType p = new PayType();
        PayType.setPayTypeId(p, source.readInt());
        PayType.setPayName(p, source.readString());
        PayType.setPayExtra(p, source.readString());
        return p;
    }

    @Override
    public PayType[] newArray(int size) {
        return new PayType[size];
    }
}
