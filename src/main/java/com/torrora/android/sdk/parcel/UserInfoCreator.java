/*
 * Rebuilds a QGUserInfo from a Parcel in a fixed order of strings, ints and tagged values.
 */
package com.torrora.android.sdk.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.torrora.android.sdk.bean.QGUserInfo;

public final class UserInfoCreator implements Parcelable.Creator<QGUserInfo> {
    @Override
    public QGUserInfo createFromParcel(Parcel source) {
        QGUserInfo userInfo = new QGUserInfo();
        userInfo.setNikeName(source.readString());
        userInfo.setMobileNumber(source.readString());
        // readValue expects a type tag before the value, so these two flags must have been written
        // with writeValue. The cast lets a written null come back as null.
        userInfo.setBindMobile((Boolean) source.readValue(Boolean.class.getClassLoader()));
        userInfo.setGender(source.readInt());
        userInfo.setAmount(source.readString());
        userInfo.setWallet((Boolean) source.readValue(Boolean.class.getClassLoader()));
        userInfo.setCurrency(source.readString());
        return userInfo;
    }

    @Override
    public QGUserInfo[] newArray(int size) {
        return new QGUserInfo[size];
    }
}
