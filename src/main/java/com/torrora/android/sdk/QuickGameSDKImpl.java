package com.torrora.android.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.torrora.android.sdk.helpshift.HelpshiftManager;
import com.torrora.android.sdk.model.QGUserHolder;
import com.torrora.android.sdk.activity.OfficialRechargeActivity;
import com.torrora.android.sdk.api.ApiUrls;
import com.torrora.android.sdk.bean.QGOrderInfo;
import com.torrora.android.sdk.bean.QGRoleInfo;
import com.torrora.android.sdk.billing.GooglePayCallback;
import com.torrora.android.sdk.billing.GooglePlayBilling;
import com.torrora.android.sdk.product.SdkCallback;
import com.torrora.android.sdk.product.SdkConfig;
import com.torrora.android.sdk.service.QuickGameSdkService;
import com.torrora.android.sdk.service.SessionManager;
import com.torrora.android.sdk.storage.ConfigReader;
import com.torrora.android.sdk.storage.logcat.QuickLogger;
import com.torrora.android.sdk.view.floatmanager.FloatManager;
import com.torrora.android.sdk.walletipc.WalletLauncher;

/**
 * SDK 核心：保存运行状态并完成实际工作。
 */
public class QuickGameSDKImpl {

    private static final QuickGameSDKImpl instance = new QuickGameSDKImpl();

    // 构建变体开关，游戏可在 init 前设置
    public static boolean isTwTomato;
    public static boolean isForSevenSenses;
    public static boolean isKoreaVersion;
    public static boolean isUseSharePath;
    public static boolean isWalletNoticeEnabled;

    /**
     * payable is the only flag that starts true; the others start false, null or 0.
     */
    public static boolean payable = true;
    public static String noticeContent;
    public static int showNode;
    public static String agreementContent;

    public Activity activity;
    public Context context;
    public String productCode;
    public String channelCode;
    public SdkCallback sdkCallback;
    public SdkConfig sdkConfig;
    public QuickGameManager.QGPaymentCallback paymentCallback;

    public static QuickGameSDKImpl getInstance() {
        return instance;
    }

    public Activity getActivity() {
        return activity;
    }

    public Context getContext() {
        return context;
    }

    public String getProductCode() {
        return productCode;
    }

    public String getChannelCode() {
        return channelCode;
    }

    public SdkCallback getSdkCallback() {
        return sdkCallback;
    }

    public SdkConfig getSdkConfig() {
        return sdkConfig;
    }

    public QuickGameManager.QGPaymentCallback getPaymentCallback() {
        return paymentCallback;
    }

    /**
     * Reads the product and channel codes from the manifest, starts the SDK service and fetches the
     * product config and notice on a worker thread; the callback then gets onInitFinished.
     */
    public void init(Activity activity, SdkCallback callback) {
        this.activity = activity;
        // The application context is kept for the worker tasks and float views so they do not
        // depend on the activity's lifetime.
        this.context = activity.getApplicationContext();
        this.sdkCallback = callback;
        this.productCode = ConfigReader.getMetaValue(activity, "QG_PRODUCT_CODE");
        this.channelCode = ConfigReader.getMetaValue(activity, "QG_CHANNEL_CODE");
        QuickLogger.getInstance(context).start();
        activity.startService(new Intent(activity, QuickGameSdkService.class));
        HelpshiftManager.getInstance().init(activity);
        // The init result reaches the game later, on the main thread, through InitFinishedTask.
        new Thread(new ProductInfoTask(this)).start();
        // 补单：校验并消耗上次未消耗的 Google Play 购买
        GooglePlayBilling.withActivity(activity).initBilling(activity);
    }

    /**
     * Needs a login; the payment config is fetched on a worker thread, then routePayment picks the way to pay.
     */
    public void pay(Activity activity, QGOrderInfo orderInfo, QGRoleInfo roleInfo, QuickGameManager.QGPaymentCallback callback) {
        // Stored before the login check so that wallet results handled in onActivityResult reach
        // this callback; every pay call replaces it.
        this.paymentCallback = callback;
        if (SessionManager.getInstance().getSession() == null) {
            callback.onPayFailed(orderInfo.getQkOrderNo(), orderInfo.getProductOrderId(), "not logged in");
            return;
        }
        new Thread(new PaymentConfigTask(this, activity, orderInfo, roleInfo)).start();
    }

    /**
     * On the main thread: the wallet app when the config has a lightPackage, the H5 recharge page when other
     * pay (othpy_type 1) is on, else Google Play.
     */
    public void routePayment(Activity activity, QGOrderInfo orderInfo, QGRoleInfo roleInfo, boolean fetched) {
        // false means the payment config fetch failed; the text shown is SdkConfig.payError.
        if (!fetched) {
            paymentCallback.onPayFailed(orderInfo.getQkOrderNo(), orderInfo.getProductOrderId(), SdkConfig.payError);
        } else if (sdkConfig.getLightPackage() != null) {
            WalletLauncher.launchWallet(activity, sdkConfig.getLightPackage(), orderInfo, roleInfo);
        } else if ("1".equals(sdkConfig.getOtherPayType())) {
            // Set before the recharge page starts; an empty apiUrlH5 falls back to
            // ApiUrls.payCenterUrl.
            SdkConfig.officialRechargeUrl = SdkConfig.apiUrlH5.isEmpty() ? ApiUrls.payCenterUrl : SdkConfig.apiUrlH5;
            activity.startActivity(new Intent(activity, OfficialRechargeActivity.class));
        } else {
            GooglePlayBilling billing = GooglePlayBilling.withActivity(activity);
            // The purchase callback is set before setup starts and carries this order and role.
            billing.setPurchaseCallback(new GooglePayCallback(activity, orderInfo, roleInfo, paymentCallback));
            billing.startSetup(activity);
        }
    }

    /**
     * Where every login ends: a success (state 1) becomes the session and the saved login, then the
     * session callback gets onLoginFinished (state 0 is a failed login).
     */
    public void finishLogin(QGUserHolder holder) {
        // Only state 1 is kept; any other state skips the session, the saved login and the float
        // views but still reaches the callback.
        if (holder.getStateCode() == 1) {
            SessionManager.getInstance().setSession(holder);
            SessionManager.getInstance().saveLastLogin(context, holder.getUser());
            // The float views are set up only after the session exists.
            FloatManager.getInstance().init(context, true);
            FloatManager.getInstance().addFloatViews();
            FloatManager.getInstance().setFloatVisible(true);
        }
        // With no callback set the login result is dropped.
        if (SessionManager.getInstance().getCallback() != null) {
            SessionManager.getInstance().getCallback().onLoginFinished(holder.getUser(), holder);
        }
    }
}
