package com.torrora.android.sdk.product;

import android.os.Parcel;
import android.os.Parcelable;

import com.torrora.android.sdk.utils.log.QGLog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The game version the server announces at init: its id, name, version code, download address and
 * whether the update is forced.
 */
public class VersionInfo
  implements Parcelable
{
  /**
   * Parcel rebuilds instances with this creator, which must read fields in the order writeToParcel
   * writes them.
   */
  public static final Creator<VersionInfo> CREATOR = new VersionInfoCreator();
  public int id;
  public String name;
  public String versionCode;
  public String downloadUrl;
  public boolean force;
  
  /**
   * Reads the init "version" object. Returns null for a null object or a missing id, name,
   * versionCode or downloadUrl; force is true only when it is 1.
   */
  public static VersionInfo fromJson(JSONObject paramJSONObject)
  {
    if (paramJSONObject == null) {
      return null;
    }
    try
    {
      VersionInfo localVersionInfo = new VersionInfo();
      // getInt and getString throw on a missing key, and getInt also throws on a value that isn't
      // a number; the catch turns either into a null result.
      localVersionInfo.id = paramJSONObject.getInt("id");
      localVersionInfo.name = paramJSONObject.getString("name");
      localVersionInfo.versionCode = paramJSONObject.getString("versionCode");
      localVersionInfo.downloadUrl = paramJSONObject.getString("downloadUrl");
      // optInt gives 0 for an absent or non-numeric force, so a missing force means not forced;
      // any other value, e.g. 2, is also false.
      localVersionInfo.force = paramJSONObject.optInt("force") == 1;
      return localVersionInfo;
    }
    catch (JSONException localJSONException)
    {
      QGLog.LogException(localJSONException);
    }
    return null;
  }
  
  /**
   * Each static setter assigns one field and returns the value it was given, so it can sit inside
   * an expression.
   */
  public static int setId(VersionInfo paramVersionInfo, int paramInt)
  {
    paramVersionInfo.id = paramInt;
    return paramInt;
  }
  
  public static String setName(VersionInfo paramVersionInfo, String paramString)
  {
    paramVersionInfo.name = paramString;
    return paramString;
  }
  
  public static String setVersionCode(VersionInfo paramVersionInfo, String paramString)
  {
    paramVersionInfo.versionCode = paramString;
    return paramString;
  }
  
  public static String setDownloadUrl(VersionInfo paramVersionInfo, String paramString)
  {
    paramVersionInfo.downloadUrl = paramString;
    return paramString;
  }
  
  public static boolean setForce(VersionInfo paramVersionInfo, boolean paramBoolean)
  {
    paramVersionInfo.force = paramBoolean;
    return paramBoolean;
  }
  
  public int describeContents()
  {
    return 0;
  }
  
  /**
   * Writes id, name, versionCode, downloadUrl, then force as an int (1 = true), the order
   * VersionInfoCreator reads.
   */
  public void writeToParcel(Parcel paramParcel, int paramInt)
  {
    paramParcel.writeInt(this.id);
    paramParcel.writeString(this.name);
    paramParcel.writeString(this.versionCode);
    paramParcel.writeString(this.downloadUrl);
    // force goes out as an int, 1 or 0, and the reader has to turn it back into a boolean.
    paramParcel.writeInt(this.force ? 1 : 0);
  }
}
