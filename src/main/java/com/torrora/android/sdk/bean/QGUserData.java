/*
 * Carries the signed-in account's identity and session token through a Parcel, written in the
 * order that UserDataCreator reads it back. GoogleOrderTask takes the uid from the session's copy
 * when it creates an order. QGUserHolder wraps one of these together with a login state code.
 */
package com.torrora.android.sdk.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.torrora.android.sdk.parcel.UserDataCreator;

/**
 * The logged-in user.
 */
public class QGUserData implements Parcelable {
    public static final Creator<QGUserData> CREATOR = new UserDataCreator();
    public String userName;
    /**
     * GoogleOrderTask sends this value as uid. displayUid is a separate field with its own
     * accessors.
     */
    public String uid;
    public String displayUid;
    /**
     * QGUserHolder.getToken reads this field through getToken.
     */
    public String token;
    public boolean guest;
    public String openType;
    /**
     * There is a setter but no getter, so this value is read only through the field itself or
     * through the parcel.
     */
    public boolean newUser;
    // 账号是否从注销中恢复
    public int isTrash;

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getdisplayUid() {
        return displayUid;
    }

    public void setdisplayUid(String displayUid) {
        this.displayUid = displayUid;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public boolean isGuest() {
        return guest;
    }

    public void setGuest(boolean guest) {
        this.guest = guest;
    }

    public String getOpenType() {
        return openType;
    }

    public void setOpenType(String openType) {
        this.openType = openType;
    }

    public void setNewUser(boolean newUser) {
        this.newUser = newUser;
    }

    public int getIsTrash() {
        return isTrash;
    }

    public void setIsTrash(int isTrash) {
        this.isTrash = isTrash;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes in the order UserDataCreator reads; the two flags travel as ints, 1 for true.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(userName);
        dest.writeString(uid);
        dest.writeString(displayUid);
        dest.writeString(token);
        dest.writeInt(guest ? 1 : 0);
        dest.writeString(openType);
        dest.writeInt(newUser ? 1 : 0);
        // isTrash is written as a raw int, so any value survives the round trip, not only 0 or 1.
        dest.writeInt(isTrash);
    }
}
