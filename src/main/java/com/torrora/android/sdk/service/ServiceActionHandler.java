/*
 * Carries out the service's numbered actions: 1 and 2 open HWLoginActivity in a new task, 3 and 4
 * hand the game's activity to the help and account-deletion managers, and 5 logs out. Logout signs
 * out of each enabled third-party login, then clears the session, the float views and the saved
 * token, and finally tells the game through QuickGameSDKImpl's SdkCallback.
 */
package com.torrora.android.sdk.service;

import android.content.Intent;
import android.util.Log;

import com.torrora.android.sdk.QuickGameSDKImpl;
import com.torrora.android.sdk.helpshift.HelpshiftManager;
import com.torrora.android.sdk.view.floatmanager.FloatManager;
import com.torrora.android.sdk.activity.HWLoginActivity;
import com.torrora.android.sdk.login.FacebookLoginManager;
import com.torrora.android.sdk.login.GoogleLoginManager;
import com.torrora.android.sdk.login.LineLoginManager;
import com.torrora.android.sdk.login.NaverLoginManager;
import com.torrora.android.sdk.login.VkLoginManager;
import com.torrora.android.sdk.product.SdkConfig;
import com.torrora.android.sdk.thirdlogin.TwitterManager;

/**
 * 执行 SDK 服务的动作：1 用户中心，2 绑定手机，3 客服，4 删除账号，5 注销。
 */
public class ServiceActionHandler {

    /**
     * Ids outside 1 to 5 reach default and do nothing.
     */
    public static void handle(QuickGameSdkService service, int actionId, String extra) {
        Log.d("quickgameservice", "action " + actionId);
        switch (actionId) {
            case 1:
                Intent userCenterIntent = new Intent(service, HWLoginActivity.class);
                userCenterIntent.putExtra("tag", 11);
                // The context is a Service, not an activity, so the activity must be started in a
                // new task.
                userCenterIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                service.startActivity(userCenterIntent);
                break;
            case 3:
                // Customer service and account deletion work on the game's current activity, not
                // on the service.
                HelpshiftManager.getInstance().showConversation(QuickGameSDKImpl.getInstance().getActivity());
                break;
            case 4:
                TrashAccountManager.getInstance().destroyAccount(QuickGameSDKImpl.getInstance().getActivity());
                break;
            case 2:
                Intent bindIntent = new Intent(service, HWLoginActivity.class);
                // Needs a logged-in session, since getUser() is called on whatever getSession()
                // returns.
                bindIntent.putExtra("bindUid", SessionManager.getInstance().getSession().getUser().getUid());
                bindIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                service.startActivity(bindIntent);
                break;
            case 5:
                logout(service);
                break;
            default:
                break;
        }
    }

    /**
     * Each enabled provider gets a fresh manager whose listener holds the service; the local state
     * below is cleared right after the logout calls, without waiting for those listeners.
     */
    public static void logout(QuickGameSdkService service) {
        // The SdkConfig flags are checked independently, so several providers can be signed out in
        // one call.
        if (SdkConfig.facebookLogin) {
            FacebookLoginManager facebookLoginManager = new FacebookLoginManager();
            facebookLoginManager.setListener(new FacebookLogout(service));
            facebookLoginManager.logout();
        }
        if (SdkConfig.googleLogin) {
            GoogleLoginManager googleLoginManager = new GoogleLoginManager();
            googleLoginManager.setListener(new GoogleLogout(service));
            googleLoginManager.logout();
        }
        if (SdkConfig.naverLogin) {
            NaverLoginManager naverLoginManager = new NaverLoginManager();
            naverLoginManager.setListener(new NaverLogout(service));
            // Naver's logout is the only one that takes the game's activity.
            naverLoginManager.logout(QuickGameSDKImpl.getInstance().getActivity());
        }
        if (SdkConfig.twitterLogin) {
            TwitterManager twitterManager = new TwitterManager();
            twitterManager.setListener(new TwitterLogout(service));
            twitterManager.logout();
        }
        if (SdkConfig.lineLogin) {
            LineLoginManager lineLoginManager = new LineLoginManager();
            lineLoginManager.setListener(new LineLogout(service));
            lineLoginManager.logout();
        }
        if (SdkConfig.vkLogin) {
            VkLoginManager vkLoginManager = new VkLoginManager();
            vkLoginManager.setListener(new VkLogout(service));
            vkLoginManager.logout();
        }
        // The session is cleared first, then the float views, then the saved token; only the token
        // is removed, which is enough for getLastLogin to return null afterwards.
        SessionManager.getInstance().setSession(null);
        FloatManager.getInstance().removeFloatViews();
        SessionManager.getInstance().clearLastLogin(service);
        // The game's callback is optional; with none set, logout finishes without notifying
        // anyone. It is read from QuickGameSDKImpl, not from SessionManager.callback.
        if (QuickGameSDKImpl.getInstance().getSdkCallback() != null) {
            QuickGameSDKImpl.getInstance().getSdkCallback().onLogout();
        }
    }
}
