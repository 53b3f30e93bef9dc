// Stands in for the Naver login SDK's login screen host: a fragment without a view that receives
// the Naver login screen's answer, keeps it in OAuthLogin and tells the handler.
package com.nhn.android.naverlogin;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;

public class OAuthLoginFragment extends Fragment {
    public OAuthLoginHandler handler;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        OAuthLogin login = OAuthLogin.getInstance();
        boolean answered = resultCode == Activity.RESULT_OK && data != null;
        login.lastErrorCode = answered ? data.getStringExtra("error") : OAuthLogin.USER_CANCEL;
        login.userId = login.lastErrorCode == null ? data.getStringExtra("user_id") : null;
        login.accessToken = login.lastErrorCode == null ? data.getStringExtra("token") : null;
        handler.run(login.lastErrorCode == null);
    }
}
