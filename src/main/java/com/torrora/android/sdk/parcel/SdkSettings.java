package com.torrora.android.sdk.parcel;

/**
 * Plain settings holder; defaults are no forced update, wallet version 1, not pending, and empty
 * strings, so the getters never return null until a setter stores one.
 */
public class SdkSettings {
    public boolean mustUpdate = false;
    public int walletVersion = 1;
    public String walletPackName="";
    /**
     * pending has a setter but no getter.
     */
    public boolean pending = false;
    public String walletSha1="";
    public String walletUrl="";

    public boolean isMustUpdate() {
        return mustUpdate;
    }

    public int getWalletVersion() {
        return walletVersion;
    }

    public String getWalletPackName() {
        return walletPackName;
    }


    public String getWalletSha1() {
        return walletSha1;
    }

    public String getWalletUrl() {
        return walletUrl;
    }

    public void setMustUpdate(boolean mustUpdate) {
        this.mustUpdate = mustUpdate;
    }

    public void setPending(boolean pending) {
        this.pending = pending;
    }

    public void setWalletUrl(String walletUrl) {
        this.walletUrl = walletUrl;
    }

    public void setWalletVersion(int walletVersion) {
        this.walletVersion = walletVersion;
    }



    public void setWalletSha1(String walletSha1) {
        this.walletSha1 = walletSha1;
    }

    public void setWalletPackName(String walletPackName) {
        this.walletPackName = walletPackName;
    }

}
