/*
 * A payment method entry with a numeric id, a display name and extra text. It can be built from
 * JSON or passed in a Parcel, and PayTypeCreator reads back what writeToParcel writes.
 */
package com.torrora.android.sdk.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.torrora.android.sdk.utils.log.QGLog;

import org.json.JSONException;
import org.json.JSONObject;

public class PayType implements Parcelable {
    /**
     * Android finds the creator through this public static field named CREATOR.
     */
    public static final Creator<PayType> CREATOR = new PayTypeCreator();
    public int payTypeId;
    // 支付的名称
    public String payName;
    public String payExtra;

    public int getPayTypeId() {
        return payTypeId;
    }

    /**
     * The static setters return the stored value; PayTypeCreator uses them to fill a new instance.
     */
    public static int setPayTypeId(PayType instance, int value) {
        return (instance.payTypeId = value);
    }

    public String getPayName() {
        return payName;
    }

    public static String setPayName(PayType instance, String value) {
        return (instance.payName = value);
    }

    public String getPayExtra() {
        return payExtra;
    }

    public static String setPayExtra(PayType instance, String value) {
        return (instance.payExtra = value);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order int, string, string must match the reads in PayTypeCreator.
        dest.writeInt(payTypeId);
        dest.writeString(payName);
        dest.writeString(payExtra);
    }

    public PayType() {
    }

    /**
     * Returns null for a null object, a missing key or a bad id, and logs the exception in the
     * last two cases. payExtra is never set here, so it stays null.
     */
    public static PayType fromJson(JSONObject json) {
        if (json == null) {
            return null;
        } else {
            try {
                // getString also turns a JSON number into text, so both "5" and 5 give an id of 5.
                PayType payType = new PayType();
                // The id is read as a string and parsed; a non-numeric value gives null.
                payType.payTypeId = Integer.valueOf(json.getString("payTypeId"));
                payType.payName = json.getString("payName");
                return payType;
            } catch (JSONException | NumberFormatException e) {
                e.printStackTrace();
                QGLog.LogException(e);
            }
            return null;
        }

    }
}
