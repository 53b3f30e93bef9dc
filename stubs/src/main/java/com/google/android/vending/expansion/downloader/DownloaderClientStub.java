// Stand-in for the APK expansion downloader library's client stub implementation. There is no download
// service here; connecting records the context and logs, so a test can see the stub connected.
package com.google.android.vending.expansion.downloader;

import android.content.Context;
import android.util.Log;

public class DownloaderClientStub implements IStub {
    public final Class<?> service;
    public boolean connected = false;
    public Context context;

    public DownloaderClientStub(Class<?> service) {
        this.service = service;
    }

    @Override
    public void a(Context c) {
        context = c;
        connected = true;
        Log.d("Downloader", "connect " + (service == null ? "" : service.getName()));
    }
}
