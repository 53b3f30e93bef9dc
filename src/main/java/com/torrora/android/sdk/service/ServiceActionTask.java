package com.torrora.android.sdk.service;

public class ServiceActionTask implements Runnable {
    public final int actionId;
    public final QuickGameSdkService service;

    public ServiceActionTask(QuickGameSdkService _service, int _actionId) {
        this.service = _service;
        this.actionId = _actionId;
    }

    @Override
    public void run() {
        ServiceActionHandler.handle(this.service, this.actionId, "");
    }
}
