/*
 * Rebuilds a QGOrderInfo from a Parcel for Android's Parcelable mechanism.
 */
package com.torrora.android.sdk.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.torrora.android.sdk.bean.QGOrderInfo;

public final class OrderInfoCreator implements Parcelable.Creator<QGOrderInfo> {

    @Override
    public QGOrderInfo createFromParcel(Parcel source) {
        // A Parcel carries no field names, so the eight strings and the final double must be read
        // in exactly the order they were written. Any shift puts each value into the wrong field.
        QGOrderInfo orderInfo = new QGOrderInfo();
        orderInfo.extrasParams = source.readString();
        orderInfo.cpTradeSn = source.readString();
        orderInfo.productId = source.readString();
        orderInfo.goodsDesc = source.readString();
        orderInfo.productName = source.readString();
        orderInfo.currency = source.readString();
        orderInfo.roleId = source.readString();
        orderInfo.sign = source.readString();
        orderInfo.amount = source.readDouble();
        return orderInfo;
    }

    @Override
    public QGOrderInfo[] newArray(int size) {
        return new QGOrderInfo[size];
    }
}
