/*
 * Runs Google Play in-app purchases for the SDK through one shared instance and mostly static
 * state. A caller first sets the host activity with withActivity. initBilling then registers a
 * broadcast receiver, binds the payment service and connects a BillingClient. Purchase results
 * come back to onPurchasesUpdated, which reports them to the static BillingCallback along with the
 * order number saved by startPayment. Consuming, SKU queries and the periodic purchase recheck all
 * use the same static billingClient, so it must be built first; disconnect tears down the
 * receiver, the binding and the timer.
 */
package com.torrora.android.sdk.billing;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.torrora.android.sdk.bean.QGUserData;
import com.torrora.android.sdk.service.QuickGameSdkService;
import com.torrora.android.sdk.service.SessionManager;
import com.torrora.android.sdk.service.BillingServiceBinder;
import com.torrora.android.sdk.utils.log.QGLog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;

public class GooglePlayBilling implements PurchasesUpdatedListener {
    /**
     * Set by withActivity. registerReceiver, unregisterReceiver, bindService and disconnect all
     * read this field, so it must be set before any of them runs.
     */
    public static Activity activity;
    public static String SIGNATURE_TAG = "SIGNATURE-V3";
    
    public static BillingCallback purchaseCallback;
    public static BillingClient billingClient;

    public static Map<String, SkuDetails> getSkuDetailsMap() {
        return skuDetailsMap;
    }

    /**
     * getSkuDetailsMap returns this same map, not a copy, so anything a caller puts into the
     * result lands here for every user of the class.
     */
    public static Map<String, SkuDetails> skuDetailsMap = new HashMap<>();

    public static Activity getActivity() {
        return activity;
    }

    public static SharedPreferences.Editor getEditor() {
        return editor;
    }

    public static Purchase getPendingPurchase() {
        return pendingPurchase;
    }

    public static SharedPreferences.Editor editor;
    public static Purchase pendingPurchase = null;
    public static BillingServiceBinder paymentService = null;
    /**
     * A setup that finished before the payment service connected; GPServiceConnection runs it on.
     */
    public static BillingSetupListener waitingSetup = null;
    /**
     * Holds the result of bindService; disconnect calls unbindService only when this is true, then
     * clears it.
     */
    public boolean serviceBound = false;
    public static VerifyReceiver verifyReceiver = null;
    public static Timer timer;
    /**
     * Order number from the latest startPayment call. onPurchasesUpdated passes it with every
     * purchase, and it stays empty until a payment has started.
     */
    public static String orderNum = "";

    public static boolean billingEnabled = true;
    public static boolean disconnecting = false;

    public static SharedPreferences getPreferences() {
        return preferences;
    }

    public static SharedPreferences setPreferences(SharedPreferences preferences) {
        GooglePlayBilling.preferences = preferences;
        return preferences;
    }

    public static SharedPreferences preferences;

    public static Purchase setPendingPurchase(Purchase pendingPurchase) {
        GooglePlayBilling.pendingPurchase = pendingPurchase;
        return pendingPurchase;
    }

    public static SharedPreferences.Editor setEditor(SharedPreferences.Editor editor) {
        GooglePlayBilling.editor = editor;
        return editor;
    }

    /**
     * Every message VerifyReceiver obtains is sent to this handler, so each verify broadcast ends
     * up in VerifyHandler's message handling rather than in onReceive.
     */
    @SuppressLint("HandlerLeak")
    public static Handler handler = new VerifyHandler();

    /**
     * unbindService needs the same ServiceConnection object that bindService used, so both must go
     * through this field.
     */
    public ServiceConnection serviceConnection = new GPServiceConnection(this);
    /**
     * The holder class is not initialised until getInstance first runs, so the single instance is
     * created lazily and only once by the JVM's class initialisation.
     */
    private static class InstanceHolder {
        public static final GooglePlayBilling INSTANCE = new GooglePlayBilling();

        public static GooglePlayBilling getInstance() {
            return InstanceHolder.INSTANCE;
        }

    }

    /**
     * Overwrites the static activity before returning the shared instance, so a later call
     * switches the activity for every user of the class.
     */
    public static GooglePlayBilling withActivity(Activity hostActivity) {
        activity = hostActivity;
        return InstanceHolder.getInstance();
    }

    /**
     * Receiver and service binding use the static activity field, while the BillingClient is built
     * from this argument. BillingSetupListener gets both this instance and the activity for when
     * the connection finishes.
     */
    public void initBilling(Activity activity){
        registerReceiver();
        bindService();

        Log.i("Overseas.GPHelper","initBilling");


        billingClient = BillingClient.newBuilder(activity).setListener(this).enablePendingPurchases().build();
        billingClient.startConnection(new BillingSetupListener(this,activity));
    }

    /**
     * Reconnects with a fresh BillingClient. It first stops any recheck timer and re-enables
     * billing, then reports through BillingStateListener instead of BillingSetupListener, leaving
     * the receiver and the service binding untouched.
     */
    public void  startSetup(Activity activity) {
        Log.i("Overseas.GPHelper","startSetup");
        cancelTimer();
        billingEnabled = true;
        billingClient = BillingClient.newBuilder(activity).setListener(this).enablePendingPurchases().build();
        billingClient.startConnection(new BillingStateListener(this));
    }


    public final void  bindService() {
        Log.d("Overseas.GPHelper", "bindService");
        Intent intent = new Intent(activity, QuickGameSdkService.class);
        intent.setAction("com.torrora.android.sdk.PAYMENT_SERVICE");
        serviceBound = activity.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
    }

    public final void  registerReceiver() {
        Log.d("Overseas.GPHelper", "registerReceiver");
        // Registers at most once; unregisterReceiver clears the field so a later call can register
        // again.
        if (null == verifyReceiver) {
            IntentFilter filter = new IntentFilter();
            filter.addAction("com.torrora.android.sdk.VERIFY_GOOGLE_PLAY_ON_NOT_PAYING");
            verifyReceiver = new VerifyReceiver();
            // On Android 13 and above, RECEIVER_NOT_EXPORTED keeps other apps from delivering to
            // this receiver; older versions use the two-argument call.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                activity.registerReceiver(verifyReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
            } else {
                activity.registerReceiver(verifyReceiver, filter);
            }
        }
    }

    public static void  unregisterReceiver() {
        Log.d("Overseas.GPHelper", "unRegisterReceiver");
        if (null != verifyReceiver) {
            activity.unregisterReceiver(verifyReceiver);
            verifyReceiver = null;
        }
    }

    @Override
    public void  onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        QGLog.d("Overseas.GPHelper", "onPurchasesUpdated && responseCode:" + billingResult.getResponseCode() + "&&purchase:" + purchases);
        // An OK code with a null list is not treated as success: it falls through to the failure
        // branch. Every purchase in a non-null list is reported with the same orderNum.
        if ((BillingClient.BillingResponseCode.OK == billingResult.getResponseCode()) && purchases != null) {
            Log.d("Overseas.GPHelper", "onPurchasesUpdated");
            for (Purchase purchase : purchases) {
                QGLog.e("Overseas.GPHelper", "purchase：" + purchase.toString() + "&&sku:" + purchase.getSku());
                QGLog.e("Overseas.GPHelper", "orderNum：" + orderNum);
                purchaseCallback.onPurchaseCompleted(purchase,orderNum);
            }

        } else if (BillingClient.BillingResponseCode.USER_CANCELED == billingResult.getResponseCode()) {
            Log.d("Overseas.GPHelper", "user pay cancel");
            if (purchaseCallback != null) {
                purchaseCallback.onPurchaseCanceled();
            }
        } else {
            // Example: a response of ITEM_ALREADY_OWNED (7) is reported as "code:7".
            String error = "code:" + billingResult.getResponseCode();
            Log.d("Overseas.GPHelper", "user pay failed:" + error);
            if (purchaseCallback != null) {
                purchaseCallback.onOrderVerifyFailed(error);
            }
        }

    }

    public void  setPurchaseCallback(BillingCallback callback) {
        GooglePlayBilling.purchaseCallback = callback;
    }

    public static BillingClient getBillingClient() {
        return billingClient;
    }

    public  void queryPurchases(String productId) {
        Log.d("Overseas.GPHelper", "queryPurchases && productId:" + productId);
        // run() is called directly, so the query runs on the calling thread, not on a new one.
        new SkuQueryTask(this, productId).run();
    }

    public static void  consumeCurrentPurchase(Purchase purchase) {
        Log.d("Overseas.GPHelper", "consumeCurrentAsync");
        consumeAsync(purchase);
    }

    /**
     * Builds the same consume request as consumeAsync; only the result listener differs.
     */
    public static void  consumeHistoryAsync(Purchase purchase ) {
        Log.d("Overseas.GPHelper", "consumeHistoryAsync");
        ConsumeParams consumeParams = ConsumeParams.newBuilder().setPurchaseToken(purchase.getPurchaseToken()).setDeveloperPayload(purchase.getDeveloperPayload()).build();
        billingClient.consumeAsync(consumeParams, new HistoryConsumeListener());
    }

    public static void  consumeAsync(final Purchase purchase) {
        Log.e("Overseas.GPHelper", "");

        // The purchase's token and developer payload identify what to consume. billingClient must
        // already exist from initBilling or startSetup.
        ConsumeParams consumeParams = ConsumeParams.newBuilder().setPurchaseToken(purchase.getPurchaseToken()).setDeveloperPayload(purchase.getDeveloperPayload()).build();
        billingClient.consumeAsync(consumeParams, new ConsumeListener());
    }

    public static void startPayment(Activity activity, String productId, String quickNum) {
        QGUserData userData = SessionManager.getInstance().getLoginInfo().getUserData();
        orderNum = quickNum;
        // commit writes synchronously, so quickNum and the SKU are stored in the quickOrder
        // preferences before the purchase flow starts. The preferences and editor stay in static
        // fields.
        preferences = activity.getSharedPreferences("quickOrder", Context.MODE_PRIVATE);
        editor = preferences.edit();
        editor.putString("quickNum", quickNum);
        editor.putString("sku", productId);
        editor.commit();
        // Like queryPurchases, this task runs on the calling thread.
        new PurchaseFlowTask(productId, userData, activity).run();
    }

    public static BillingServiceBinder getPaymentService() {
        return paymentService;
    }

    public static BillingServiceBinder setPaymentService(BillingServiceBinder paymentService) {
        GooglePlayBilling.paymentService = paymentService;
        return paymentService;
    }

    public static BillingCallback getPurchaseCallback() {
        return purchaseCallback;
    }

    /**
     * Does nothing when no timer is running; clearing the field lets resumeQuery create a new one.
     */
    public void  cancelTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    public void resumeQuery() {
        Log.d("Overseas.GPHelper", "resumeQuery");
        // The timer thread is a daemon, so it does not keep the process alive. PurchaseCheckTask
        // runs at once and then every 5000 ms until cancelTimer.
        timer = new Timer(true);
        PurchaseCheckTask recheckPurchasesTask = new PurchaseCheckTask(this);
        timer.schedule(recheckPurchasesTask, 0, 5000);
    }

    public  void onActivityResult(int requestCode, int resultCode, Intent data){
    }
    public void disconnect() {
        // The flag is raised before the receiver, the binding and the timer are torn down.
        disconnecting = true;
        GooglePlayBilling.unregisterReceiver();
        // Unbinds whenever bindService succeeded, connected or not.
        if (this.serviceBound) {
            activity.unbindService(serviceConnection);
            this.serviceBound = false;
        }

        cancelTimer();
    }


    /**
     * Turns one broadcast's action and extras into a single Message for handler.
     */
    private static class VerifyReceiver extends BroadcastReceiver {
        public VerifyReceiver() {
        }

        @Override
        public void  onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (null == action) {
                return;
            }
            Bundle bundle = intent.getExtras();
            Message msg = handler.obtainMessage();
            // Only this action sets what; any other action leaves the default value from
            // obtainMessage.
            if("com.torrora.android.sdk.VERIFY_GOOGLE_PLAY_ON_NOT_PAYING".equals(action)){
                msg.what = 1003;
            }
            // Checks run in order and later ones overwrite arg1 and obj. A bundle with both
            // error_data and data ends with arg1 3 and the data string; one with only result gets
            // arg1 1 and no obj.
            if (bundle.containsKey("result")) {
                msg.arg1 = 1;
            }
            if (bundle.containsKey("error_data")) {
                msg.arg1 = 2;
                msg.obj = bundle.getString("error_data");
            }
            if (bundle.containsKey("data")) {
                msg.arg1 = 3;
                msg.obj = bundle.getString("data");
            }
            msg.sendToTarget();
        }
    }
}
