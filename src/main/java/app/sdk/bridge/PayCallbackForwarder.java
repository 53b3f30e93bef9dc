/*
 * Receives QuickGameManager payment results and turns each one into a cocos JS event through
 * AppActivity.evalJsStringInGL. Success, cancel and failure map to pay_success, pay_cancel and
 * pay_failure. The order ids and debugInfo are neither logged nor passed to JS, so scripts learn
 * only which of the three outcomes happened.
 */
package app.sdk.bridge;

import android.util.Log;

import com.torrora.android.sdk.QuickGameManager;

import org.cocos2dx.javascript.AppActivity;

/**
 * QuickGameManager 支付回调适配器 -> cocos JS 事件派发。
 */
public class PayCallbackForwarder implements QuickGameManager.QGPaymentCallback {

    public final PayTask payTask;

    public PayCallbackForwarder(PayTask payTask) {
        this.payTask = payTask;
    }

    @Override
    public void onPaySuccess(String orderId, String productOrderId, String debugInfo) {
        Log.d("SuperSYSDK", "支付成功");
        String evalString = "EventDispatcher.shared().dispatchEvent('pay_success')";
        AppActivity.evalJsStringInGL(evalString);
    }

    @Override
    public void onPayCancel(String orderId, String productOrderId, String debugInfo) {
        Log.d("SuperSYSDK", "支付取消");
        String evalString = "EventDispatcher.shared().dispatchEvent('pay_cancel')";
        AppActivity.evalJsStringInGL(evalString);
    }

    @Override
    public void onPayFailed(String orderId, String productOrderId, String debugInfo) {
        Log.d("SuperSYSDK", "支付失败");
        // The failure event name is pay_failure, so JS listeners must use that exact string.
        String evalString = "EventDispatcher.shared().dispatchEvent('pay_failure')";
        AppActivity.evalJsStringInGL(evalString);
    }
}
