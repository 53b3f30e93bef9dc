/*
 * Rebuilds a QGUserBindInfo from a Parcel: eight binding flags stored as ints, then eight account
 * names.
 */
package com.torrora.android.sdk.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.torrora.android.sdk.bean.QGUserBindInfo;

public final class UserBindInfoCreator implements Parcelable.Creator<QGUserBindInfo> {
    @Override
    public QGUserBindInfo createFromParcel(Parcel source) {
        QGUserBindInfo userBindInfo = new QGUserBindInfo();
        // A flag is true only for exactly 1, so 0, 2 and -1 all read as false.
        userBindInfo.setBindFacebook(source.readInt() == 1);
        userBindInfo.setBindEmail(source.readInt() == 1);
        userBindInfo.setBindGoogle(source.readInt() == 1);
        userBindInfo.setBindNaver(source.readInt() == 1);
        userBindInfo.setBindTwitter(source.readInt() == 1);
        userBindInfo.setBindLine(source.readInt() == 1);
        userBindInfo.setBindGameCenter(source.readInt() == 1);
        userBindInfo.setBindVk(source.readInt() == 1);
        userBindInfo.setFbAccountName(source.readString());
        userBindInfo.setEmailAccountName(source.readString());
        userBindInfo.setGoogleAccountName(source.readString());
        userBindInfo.setNaverAccountName(source.readString());
        // The names are read with game center before twitter and line, which is not the order of
        // the flags. The writer must use this same order, since a Parcel has no field names.
        userBindInfo.setGameCenterAccountName(source.readString());
        userBindInfo.setTwitterAccountName(source.readString());
        userBindInfo.setLineAccountName(source.readString());
        userBindInfo.setVkAccountName(source.readString());
        return userBindInfo;
    }

    @Override
    public QGUserBindInfo[] newArray(int size) {
        return new QGUserBindInfo[size];
    }
}
