// Stand-in for the APK expansion downloader library's DownloaderClientMarshaller (the stub factory).
package com.google.android.vending.expansion.downloader;

public class DownloaderClientMarshaller {

    public static IStub CreateStub(Object client, Class<?> service) {
        // The client is dropped; the library's stub passes download events to it.
        return new DownloaderClientStub(service);
    }
}
