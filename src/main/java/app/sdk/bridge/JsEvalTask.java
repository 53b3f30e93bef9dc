/*
 * Runnable that hands its stored script string to the Cocos2d-x JavaScript bridge's evalString
 * whenever it is run.
 */
package app.sdk.bridge;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

/**
 * 在 GL 线程执行一段 JS。
 */
public class JsEvalTask implements Runnable {

    public final String js;

    public JsEvalTask(String js) {
        this.js = js;
    }

    @Override
    public void run() {
        Cocos2dxJavascriptJavaBridge.evalString(js);
    }
}
