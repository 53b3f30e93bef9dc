package com.torrora.android.sdk.product;

import android.os.Parcel;
import android.os.Parcelable;

public final class VersionInfoCreator
  implements Parcelable.Creator<VersionInfo>
{
  /**
   * Fields are read in the order id, name, versionCode, downloadUrl, force. This must match
   * VersionInfo's writeToParcel exactly. force is true only when the stored int is 1.
   */
  public VersionInfo createFromParcel(Parcel paramParcel)
  {
    VersionInfo localVersionInfo = new VersionInfo();
    VersionInfo.setId(localVersionInfo, paramParcel.readInt());
    VersionInfo.setName(localVersionInfo, paramParcel.readString());
    VersionInfo.setVersionCode(localVersionInfo, paramParcel.readString());
    VersionInfo.setDownloadUrl(localVersionInfo, paramParcel.readString());
    VersionInfo.setForce(localVersionInfo, paramParcel.readInt() == 1);
    return localVersionInfo;
  }
  
  public VersionInfo[] newArray(int paramInt)
  {
    return new VersionInfo[paramInt];
  }
}
