/*
 * Records, for each third-party login (Facebook, email, Google, Naver, Twitter, LINE, Game Center,
 * VK), whether it is bound and under which account name. It sends both through a Parcel that
 * UserBindInfoCreator rebuilds from eight ints followed by eight strings. The setters only store
 * values. Flags and names form two separate groups, so each provider appears once in each group.
 */
package com.torrora.android.sdk.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.torrora.android.sdk.parcel.UserBindInfoCreator;

/**
 * Which third-party accounts are bound to the user, and their account names.
 */
public class QGUserBindInfo implements Parcelable {
    /**
     * The creator must read eight ints and then eight strings, in exactly the order writeToParcel
     * writes them.
     */
    public static final Creator<QGUserBindInfo> CREATOR = new UserBindInfoCreator();
    /**
     * Booleans start as false, so a newly built object reports nothing bound until the setters
     * run.
     */
    public boolean bindFacebook;
    public boolean bindEmail;
    public boolean bindGoogle;
    public boolean bindNaver;
    public boolean bindTwitter;
    public boolean bindLine;
    public boolean bindGameCenter;
    public boolean bindVk;
    /**
     * Names are independent of the flags. Nothing here clears a name when its flag is false, or
     * sets a flag when a name is present.
     */
    public String fbAccountName;
    public String emailAccountName;
    public String googleAccountName;
    public String naverAccountName;
    public String gameCenterAccountName;
    public String twitterAccountName;
    public String lineAccountName;
    public String vkAccountName;

    public void setBindFacebook(boolean bindFacebook) {
        this.bindFacebook = bindFacebook;
    }

    public void setBindEmail(boolean bindEmail) {
        this.bindEmail = bindEmail;
    }

    public void setBindGoogle(boolean bindGoogle) {
        this.bindGoogle = bindGoogle;
    }

    public void setBindNaver(boolean bindNaver) {
        this.bindNaver = bindNaver;
    }

    public void setBindTwitter(boolean bindTwitter) {
        this.bindTwitter = bindTwitter;
    }

    public void setBindLine(boolean bindLine) {
        this.bindLine = bindLine;
    }

    public void setBindGameCenter(boolean bindGameCenter) {
        this.bindGameCenter = bindGameCenter;
    }

    public void setBindVk(boolean bindVk) {
        this.bindVk = bindVk;
    }

    public void setFbAccountName(String fbAccountName) {
        this.fbAccountName = fbAccountName;
    }

    public void setEmailAccountName(String emailAccountName) {
        this.emailAccountName = emailAccountName;
    }

    public void setGoogleAccountName(String googleAccountName) {
        this.googleAccountName = googleAccountName;
    }

    public void setNaverAccountName(String naverAccountName) {
        this.naverAccountName = naverAccountName;
    }

    public void setGameCenterAccountName(String gameCenterAccountName) {
        this.gameCenterAccountName = gameCenterAccountName;
    }

    public void setTwitterAccountName(String twitterAccountName) {
        this.twitterAccountName = twitterAccountName;
    }

    public void setLineAccountName(String lineAccountName) {
        this.lineAccountName = lineAccountName;
    }

    public void setVkAccountName(String vkAccountName) {
        this.vkAccountName = vkAccountName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes in the order UserBindInfoCreator reads: GameCenter is seventh among the flags but
     * fifth among the names.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each flag is written as 1 or 0, so the reader must map a non-zero value back to true.
        // For example, bindGoogle true writes 1 into the third int slot.
        dest.writeInt(bindFacebook ? 1 : 0);
        dest.writeInt(bindEmail ? 1 : 0);
        dest.writeInt(bindGoogle ? 1 : 0);
        dest.writeInt(bindNaver ? 1 : 0);
        dest.writeInt(bindTwitter ? 1 : 0);
        dest.writeInt(bindLine ? 1 : 0);
        dest.writeInt(bindGameCenter ? 1 : 0);
        dest.writeInt(bindVk ? 1 : 0);
        // The name block starts only after all eight flags. Moving a line in either block without
        // the same change in UserBindInfoCreator shifts every later value into the wrong field.
        // For example, swapping the Naver and Twitter lines would give each provider the other's
        // account name.
        dest.writeString(fbAccountName);
        dest.writeString(emailAccountName);
        dest.writeString(googleAccountName);
        dest.writeString(naverAccountName);
        dest.writeString(gameCenterAccountName);
        dest.writeString(twitterAccountName);
        dest.writeString(lineAccountName);
        dest.writeString(vkAccountName);
    }
}
