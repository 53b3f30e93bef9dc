/*
 * Rebuilds a ProductConfig from a Parcel by reading back the single string
 * ProductConfig.writeToParcel wrote; a null json written as null comes back null.
 */
package com.torrora.android.sdk.product;

import android.os.Parcel;
import android.os.Parcelable;

public final class ProductConfigCreator
  implements Parcelable.Creator<ProductConfig>
{
  public ProductConfig createFromParcel(Parcel paramParcel)
  {
    ProductConfig localProductConfig = new ProductConfig();
    localProductConfig.json = paramParcel.readString();
    return localProductConfig;
  }
  
  public ProductConfig[] newArray(int paramInt)
  {
    return new ProductConfig[paramInt];
  }
}
