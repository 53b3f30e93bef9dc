/*
 * Receives QuickGameManager SDK lifecycle callbacks and turns them into JS calls run through
 * AppActivity.evalJsStringInGL. Init, login and logout results become EventDispatcher events. The
 * exception is a successful init, which calls Cache.sdkInitSuccess directly. Login values are
 * escaped before they are spliced into the JS source.
 */
package app.sdk.bridge;

import com.torrora.android.sdk.QuickGameManager;
import com.torrora.android.sdk.bean.QGUserData;
import com.torrora.android.sdk.model.QGUserHolder;

import org.cocos2dx.javascript.AppActivity;

/**
 * SDK 回调 -> cocos JS EventDispatcher 派发。
 */
public class SdkEventForwarder implements QuickGameManager.SDKCallback {

    public final AppActivity activity;

    public SdkEventForwarder(AppActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onInitFinished(boolean success) {
        if (success) {
            AppActivity.evalJsStringInGL("Cache.sdkInitSuccess()");
        } else {
            String evalString = "EventDispatcher.shared().dispatchEvent('init_sdk_failure')";
            AppActivity.evalJsStringInGL(evalString);
        }
    }

    @Override
    public void onLoginFinished(QGUserData userData, QGUserHolder holder) {
        // Only state code 1 counts as a login success, and any other code dispatches login_failure
        // without user data.
        if (1 == holder.getStateCode()) {
            String uid = userData.getUid();
            userData.getdisplayUid();
            // uid and token sit inside single-quoted JS literals, so both pass through escapeJs
            // first, which turns a uid of a'b into a\'b.
            String evalString = "EventDispatcher.shared().dispatchEvent('login_success', '" + escapeJs(uid) + "', '" + escapeJs(userData.getToken()) + "')";
            AppActivity.evalJsStringInGL(evalString);
        } else {
            String evalString = "EventDispatcher.shared().dispatchEvent('login_failure')";
            AppActivity.evalJsStringInGL(evalString);
        }
    }

    @Override
    public void onLogout() {
        String evalString = "EventDispatcher.shared().dispatchEvent('logout_success')";
        AppActivity.evalJsStringInGL(evalString);
    }

    // 转义后可安全放入 JS 单引号字符串
    private static String escapeJs(String value) {
        // A null value returns null, which the string concatenation then writes as the text null
        // inside the quotes.
        if (value == null) {
            return null;
        }
        // Backslashes are replaced first; replacing quotes first would double the backslash just
        // added before each quote.
        return value.replace("\\", "\\\\").replace("'", "\\'")
                .replace("\n", "\\n").replace("\r", "\\r");
    }
}
