/*
 * Rebuilds a VersionInfo from a Parcel by reading an int id, then name, version code and download
 * URL strings, then an int force flag, in that order. Force is true only when that int is 1.
 */
package com.torrora.android.sdk.product;

import android.os.Parcel;
import android.os.Parcelable;

public final class VersionInfoCreator
  implements Parcelable.Creator<VersionInfo>
{
  public VersionInfo createFromParcel(Parcel source)
  {
    VersionInfo info = new VersionInfo();
    VersionInfo.setId(info, source.readInt());
    VersionInfo.setName(info, source.readString());
    VersionInfo.setVersionCode(info, source.readString());
    VersionInfo.setDownloadUrl(info, source.readString());
    VersionInfo.setForce(info, source.readInt() == 1);
    return info;
  }
  
  public VersionInfo[] newArray(int size)
  {
    return new VersionInfo[size];
  }
}
