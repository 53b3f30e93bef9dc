/*
 * Holds an account's profile and wallet fields and writes them to a Parcel in the order
 * UserInfoCreator reads them. It has setters only; readers use the public fields.
 */
package com.torrora.android.sdk.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.torrora.android.sdk.parcel.UserInfoCreator;

/**
 * Account profile: nickname, phone, gender and wallet balance.
 */
public class QGUserInfo implements Parcelable {
    public static final Creator<QGUserInfo> CREATOR = new UserInfoCreator();
    public String nikeName;
    public String mobileNumber;
    /**
     * These are Boolean objects rather than primitives, so null can mean unknown. writeValue
     * carries that null through the parcel, unlike writeInt.
     */
    public Boolean bindMobile;
    public int gender;
    /**
     * amount stays a string alongside currency. Nothing here parses it as a number.
     */
    public String amount;
    public Boolean wallet;
    public String currency;

    public void setNikeName(String nikeName) {
        this.nikeName = nikeName;
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    public void setBindMobile(Boolean bindMobile) {
        this.bindMobile = bindMobile;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setWallet(Boolean wallet) {
        this.wallet = wallet;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes in the order UserInfoCreator reads; the two Boolean values go through writeValue.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(nikeName);
        dest.writeString(mobileNumber);
        dest.writeValue(bindMobile);
        dest.writeInt(gender);
        dest.writeString(amount);
        dest.writeValue(wallet);
        dest.writeString(currency);
    }
}
