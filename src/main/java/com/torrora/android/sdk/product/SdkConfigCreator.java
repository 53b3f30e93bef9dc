/*
 * Turns a Parcel back into an SdkConfig, filling its name, VersionInfo, ProductConfig and pay type
 * list through SdkConfig's static setters. Each nested Parcelable is read with its own class's
 * loader so its CREATOR can be found.
 */
package com.torrora.android.sdk.product;

import android.os.Parcel;
import android.os.Parcelable;

import com.torrora.android.sdk.parcel.PayType;

import java.util.ArrayList;

public final class SdkConfigCreator
  implements Parcelable.Creator<SdkConfig>
{
  /**
   * Reads name, version, productConfig, then the pay types, the order SdkConfig.writeToParcel
   * writes them. Fields that writeToParcel leaves out keep their defaults.
   */
  public SdkConfig createFromParcel(Parcel paramParcel)
  {
    SdkConfig localSdkConfig = new SdkConfig(this);
    SdkConfig.setName(localSdkConfig, paramParcel.readString());
    SdkConfig.setVersion(localSdkConfig, (VersionInfo)paramParcel.readParcelable(VersionInfo.class.getClassLoader()));
    SdkConfig.setProductConfig(localSdkConfig, (ProductConfig)paramParcel.readParcelable(ProductConfig.class.getClassLoader()));
    // The pay types arrive as a Parcelable array and are cast one by one into the ArrayList that
    // setPayTypes takes; an empty array gives an empty list.
    Parcelable[] arrayOfParcelable = paramParcel.readParcelableArray(PayType.class.getClassLoader());
    ArrayList<PayType> localArrayList = new ArrayList<PayType>();
    for (int i = 0; i < arrayOfParcelable.length; i++) {
      localArrayList.add((PayType)arrayOfParcelable[i]);
    }
    SdkConfig.setPayTypes(localSdkConfig, localArrayList);
    return localSdkConfig;
  }
  
  public SdkConfig[] newArray(int paramInt)
  {
    return new SdkConfig[paramInt];
  }
}
