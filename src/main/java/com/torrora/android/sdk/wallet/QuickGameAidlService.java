/*
 * Bound service behind the wallet IPC. onBind hands each client a new QuickGameServiceImpl, and
 * work passed to runTask runs on one background thread. sendResult and sendError turn an action
 * string into a message for WalletMessageHandler. The static on… methods fan a result out to every
 * WalletCallback in callbackList, choosing the callback method by number. The order preferences
 * and their editor are static, so all instances and callers share one pair.
 */
package com.torrora.android.sdk.wallet;

import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.IBinder;
import android.os.RemoteCallbackList;
import android.os.RemoteException;
import android.util.Log;

import com.torrora.android.sdk.bean.QGOrderInfo;
import com.torrora.android.sdk.walletipc.QuickGameServiceImpl;
import com.torrora.android.sdk.walletipc.WalletBinder;
import com.torrora.android.sdk.walletipc.WalletCallback;
import com.torrora.android.sdk.walletipc.WalletMessageHandler;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 钱包应用绑定的服务：下单、重新生成订单与 GooglePlay 校验在后台执行，结果经 WalletMessageHandler 回调给注册的 WalletCallback。
 */
public class QuickGameAidlService extends Service {

    // 下标 + 1 即消息的 what：1 下单，2 校验当前订单，3 校验历史订单，4 重新生成订单
    private static final List<String> ACTIONS = Arrays.asList("com.torrora.android.sdk.PAY_ORDER",
            "com.torrora.android.sdk.VERIFY_GOOGLE_PLAY", "com.torrora.android.sdk.VERIFY_GOOGLE_PLAY_ON_START",
            "com.torrora.android.sdk.REPAY_ORDER");

    private static SharedPreferences orderPreferences;
    private static SharedPreferences.Editor orderEditor;

    public QGOrderInfo currentOrderInfo;
    public final WalletBinder walletBinder = new WalletBinder(this);
    public final WalletMessageHandler handler = new WalletMessageHandler(this);
    public final RemoteCallbackList<WalletCallback> callbackList = new RemoteCallbackList<>();
    /**
     * A single thread runs tasks one at a time in submission order, so two requests never overlap.
     */
    public final ExecutorService executor = Executors.newSingleThreadExecutor();

    @Override
    public IBinder onBind(Intent intent) {
        return new QuickGameServiceImpl(this);
    }

    public void runTask(Runnable task) {
        executor.execute(task);
    }

    // arg1: 3 成功，2 失败
    public void sendResult(String action, String json) {
        // The what is the action's index plus one; for example, VERIFY_GOOGLE_PLAY at index 1
        // gives 2. An action not in ACTIONS gives indexOf -1 and therefore what 0. The JSON
        // travels in obj.
        handler.obtainMessage(ACTIONS.indexOf(action) + 1, 3, 0, json).sendToTarget();
    }

    public void sendError(String action, String message) {
        // Uses the same what numbering as sendResult; only arg1 and the payload differ.
        handler.obtainMessage(ACTIONS.indexOf(action) + 1, 2, 0, message).sendToTarget();
    }

    public static WalletBinder getWalletBinder(QuickGameAidlService service) {
        return service.walletBinder;
    }

    public static RemoteCallbackList<WalletCallback> getCallbackList(QuickGameAidlService service) {
        return service.callbackList;
    }

    /**
     * Null until setOrderPreferences is called, and shared by all service instances.
     */
    public static SharedPreferences getOrderPreferences() {
        return orderPreferences;
    }

    public static void setOrderPreferences(SharedPreferences preferences) {
        orderPreferences = preferences;
    }

    public static SharedPreferences.Editor getOrderEditor() {
        return orderEditor;
    }

    public static void setOrderEditor(SharedPreferences.Editor editor) {
        orderEditor = editor;
    }

    /**
     * The success and failure variants call the same callback method with the same data, so a
     * client can tell them apart only from the payload.
     */
    public static void onGetOrderIdFailed(QuickGameAidlService service, String data) {
        broadcast(service, 1, data);
    }

    public static void onGetOrderIdSuccess(QuickGameAidlService service, String data) {
        broadcast(service, 1, data);
    }

    public static void onVerifyCurrentFailed(QuickGameAidlService service, String data) {
        broadcast(service, 2, data);
    }

    public static void onVerifyCurrentSuccess(QuickGameAidlService service, String data) {
        broadcast(service, 2, data);
    }

    public static void onVerifyHistoryFailed(QuickGameAidlService service, String data) {
        broadcast(service, 3, data);
    }

    public static void onVerifyHistorySuccess(QuickGameAidlService service, String data) {
        broadcast(service, 3, data);
    }

    public static void onRepayOrderFailed(QuickGameAidlService service, String data) {
        broadcast(service, 4, data);
    }

    public static void onRepayOrderSuccess(QuickGameAidlService service, String data) {
        broadcast(service, 4, data);
    }

    // what 同消息：1 下单 onPayResult，2 当前订单校验，3 历史订单校验，4 重新生成订单 onRepayResult
    private static void broadcast(QuickGameAidlService service, int what, String data) {
        // beginBroadcast takes a snapshot of the registered callbacks and must be paired with
        // finishBroadcast below. n is the snapshot size, which is 0 when none are registered.
        int n = service.callbackList.beginBroadcast();
        for (int i = 0; i < n; i++) {
            WalletCallback callback = service.callbackList.getBroadcastItem(i);
            try {
                // Any what other than 1 to 3 falls through to onRepayResult.
                if (what == 1) {
                    callback.onPayResult(data);
                } else if (what == 2) {
                    callback.onCurrentOrderVerifyResult(data);
                } else if (what == 3) {
                    callback.onHistoryOrderVerifyResult(data);
                } else {
                    callback.onRepayResult(data);
                }
            } catch (RemoteException e) {
                // A failing client is logged and skipped, so the remaining clients still get the
                // result.
                Log.e("wallet.qk.service", "callback failed", e);
            }
        }
        // Called after the loop so the list can start another broadcast later.
        service.callbackList.finishBroadcast();
    }
}
