/*
 * Runnable that, when run, passes its stored service and action id to ServiceActionHandler.handle,
 * with an empty string as the third argument.
 */
package com.torrora.android.sdk.service;

public class ServiceActionTask implements Runnable {
    public final int actionId;
    public final QuickGameSdkService service;

    public ServiceActionTask(QuickGameSdkService service, int actionId) {
        this.service = service;
        this.actionId = actionId;
    }

    @Override
    public void run() {
        ServiceActionHandler.handle(this.service, this.actionId, "");
    }
}
