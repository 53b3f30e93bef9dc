// Stands in for the Naver login SDK's OAuthLoginHandler: told whether the login succeeded; the
// details are read from OAuthLogin.
package com.nhn.android.naverlogin;

public abstract class OAuthLoginHandler {
    public abstract void run(boolean success);
}
