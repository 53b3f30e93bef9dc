/*
 * Carries the init productConfig object across process or component boundaries as one JSON string:
 * fromJson fills it from a JSONObject, and ProductConfigCreator rebuilds it from a Parcel.
 */
package com.torrora.android.sdk.product;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

/**
 * The init "productConfig" object, kept as its JSON text.
 */
public class ProductConfig
  implements Parcelable
{
  public static final Creator<ProductConfig> CREATOR = new ProductConfigCreator();
  public String json;
  
  /**
   * Returns null for a null object.
   */
  public static ProductConfig fromJson(JSONObject paramJSONObject)
  {
    if (paramJSONObject == null) {
      return null;
    }
    ProductConfig localProductConfig = new ProductConfig();
    localProductConfig.json = paramJSONObject.toString();
    return localProductConfig;
  }
  
  public int describeContents()
  {
    return 0;
  }
  
  public void writeToParcel(Parcel paramParcel, int paramInt)
  {
    // The JSON text is the only value written, and ProductConfigCreator reads exactly this one
    // string back.
    paramParcel.writeString(this.json);
  }
}
