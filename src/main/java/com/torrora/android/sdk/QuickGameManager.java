/*
 * Game-facing singleton that mostly forwards calls. init and pay go to the QuickGameSDKImpl
 * singleton, and login opens HWLoginActivity. Logout and the user center start QuickGameSdkService
 * with an action. Role info is reported on a new thread. login passes along the callback that init
 * stored, and onActivityResult reports to the payment callback that the latest pay saved.
 */
package com.torrora.android.sdk;

import android.app.Activity;
import android.content.Intent;

import com.torrora.android.sdk.activity.HWLoginActivity;
import com.torrora.android.sdk.bean.QGRoleInfo;
import com.torrora.android.sdk.product.SdkCallback;
import com.torrora.android.sdk.service.QuickGameSdkService;
import com.torrora.android.sdk.service.SessionManager;
import com.torrora.android.sdk.bean.QGOrderInfo;
import com.torrora.android.sdk.walletipc.WalletLauncher;

/**
 * SDK 对游戏的公开接口。
 */
public class QuickGameManager {

    private static final QuickGameManager instance = new QuickGameManager();

    public static QuickGameManager getInstance() {
        return instance;
    }

    /**
     * The game's callback for init, login and logout.
     */
    public interface SDKCallback extends SdkCallback {
    }

    /**
     * The game's callback for one payment.
     */
    public interface QGPaymentCallback {
        /**
         * Each result carries the server order number, the game's order id and a text; the core's
         * own failures put their reason in that text.
         */
        void onPaySuccess(String orderId, String productOrderId, String debugInfo);

        void onPayCancel(String orderId, String productOrderId, String debugInfo);

        void onPayFailed(String orderId, String productOrderId, String debugInfo);
    }

    public void init(Activity activity, SDKCallback callback) {
        QuickGameSDKImpl.getInstance().init(activity, callback);
    }

    /**
     * Opens the login screens; the result comes back through the SDKCallback's onLoginFinished.
     */
    public void login(Activity activity) {
        // The session manager must hold the game's callback before the login screens run, because
        // finishLogin reports through it.
        SessionManager.getInstance().setCallback(QuickGameSDKImpl.getInstance().getSdkCallback());
        activity.startActivity(new Intent(activity, HWLoginActivity.class));
    }

    public void logout(Activity activity) {
        Intent intent = new Intent(activity, QuickGameSdkService.class);
        intent.setAction(QuickGameSdkService.ACTION_LOGOUT);
        // The service receives the logout as an intent action; this method returns without waiting
        // for it.
        activity.startService(intent);
    }

    /**
     * Opens the user center, the float menu's first page.
     */
    public void enterUserCenter(Activity activity) {
        Intent intent = new Intent(activity, QuickGameSdkService.class);
        intent.setAction("float_first_page");
        activity.startService(intent);
    }

    public void setGameRoleInfo(Activity activity, QGRoleInfo roleInfo) {
        // Each call starts its own thread and hands it the application context, so the task holds
        // no activity.
        new Thread(new GameRoleReportTask(activity.getApplicationContext(), roleInfo)).start();
    }

    public void pay(Activity activity, QGOrderInfo orderInfo, QGRoleInfo roleInfo, QGPaymentCallback callback) {
        QuickGameSDKImpl.getInstance().pay(activity, orderInfo, roleInfo, callback);
    }

    /**
     * Games forward every activity result here; the callback is the one saved by the most recent
     * pay call, or null before any.
     */
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        // 钱包 App 的支付结果（请求码 1001）
        WalletLauncher.handleActivityResult(requestCode, resultCode, data, QuickGameSDKImpl.getInstance().getPaymentCallback());
    }
}
