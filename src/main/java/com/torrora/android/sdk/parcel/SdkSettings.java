package com.torrora.android.sdk.parcel;

/**
 * Plain settings holder; defaults are disabled, mode 1, not pending, and empty strings, so the
 * getters never return null until a setter stores one.
 */
public class SdkSettings {
    public boolean enabled = false;
    public int mode = 1;
    public String orderId="";
    /**
     * pending has a setter but no getter.
     */
    public boolean pending = false;
    public String sku="";
    public String extraData="";

    public boolean isEnabled() {
        return enabled;
    }

    public int getMode() {
        return mode;
    }

    public String getOrderId() {
        return orderId;
    }


    public String getSku() {
        return sku;
    }

    public String getExtraData() {
        return extraData;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setPending(boolean pending) {
        this.pending = pending;
    }

    public void setExtraData(String extraData) {
        this.extraData = extraData;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }



    public void setSku(String sku) {
        this.sku = sku;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

}
