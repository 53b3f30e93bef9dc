package com.torrora.android.sdk.bean;

/**
 * Profile returned by a third-party sign-in (Facebook's id, name, gender and picture).
 */
public class ThirdUserInfo {
    /**
     * All four fields, gender included, are strings. Each stays null until its setter runs.
     */
    public String FBUid;
    public String FBUserName;
    public String FBGender;
    public String FBPicUrl;

    public void setFBUid(String FBUid) {
        this.FBUid = FBUid;
    }

    public void setFBUserName(String FBUserName) {
        this.FBUserName = FBUserName;
    }

    public void setFBGender(String FBGender) {
        this.FBGender = FBGender;
    }

    public void setFBPicUrl(String FBPicUrl) {
        this.FBPicUrl = FBPicUrl;
    }
}
