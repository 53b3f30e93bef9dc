// Stand-in for the APK expansion downloader library's client stub (IStub, shrunk names: a(Context) is connect).
package com.google.android.vending.expansion.downloader;

import android.content.Context;

public interface IStub {
    /** connect: attaches the downloader client to its service. */
    void a(Context c);
}
