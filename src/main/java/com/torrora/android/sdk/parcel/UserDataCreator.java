/*
 * Rebuilds a QGUserData from a Parcel, with string reads and int reads at fixed positions.
 */
package com.torrora.android.sdk.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.torrora.android.sdk.bean.QGUserData;

public final class UserDataCreator implements Parcelable.Creator<QGUserData> {
    @Override
    public QGUserData createFromParcel(Parcel source) {
        QGUserData userData = new QGUserData();
        userData.setUserName(source.readString());
        userData.setUid(source.readString());
        userData.setdisplayUid(source.readString());
        userData.setToken(source.readString());
        // The guest and new-user flags are true only for 1, while the last int is stored as a raw
        // number.
        userData.setGuest(source.readInt() == 1);
        userData.setOpenType(source.readString());
        userData.setNewUser(source.readInt() == 1);
        userData.setIsTrash(source.readInt());
        return userData;
    }

    @Override
    public QGUserData[] newArray(int size) {
        return new QGUserData[size];
    }
}
