/*
 * Rebuilds a QGRoleInfo from a Parcel as eight strings, from the creation time to the VIP level.
 */
package com.torrora.android.sdk.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.torrora.android.sdk.bean.QGRoleInfo;

public final class RoleInfoCreator implements Parcelable.Creator<QGRoleInfo> {
    @Override
    public QGRoleInfo createFromParcel(Parcel source) {
        // The reads must follow the write order exactly, because a Parcel holds values by position
        // only.
        QGRoleInfo roleInfo = new QGRoleInfo();
        roleInfo.roleCreateTime = source.readString();
        roleInfo.roleId = source.readString();
        roleInfo.roleBalance = source.readString();
        roleInfo.roleGender = source.readString();
        roleInfo.roleGrade = source.readString();
        roleInfo.roleName = source.readString();
        roleInfo.roleLevel = source.readString();
        roleInfo.roleVipLevel = source.readString();
        return roleInfo;
    }

    @Override
    public QGRoleInfo[] newArray(int size) {
        return new QGRoleInfo[size];
    }
}
