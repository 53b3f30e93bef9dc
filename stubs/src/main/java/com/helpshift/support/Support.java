// Stand-in for the Helpshift SDK's com.helpshift.support.Support (legacy 7.x screens). There are no Helpshift
// screens here: each show* logs what it would show with its metadata (the ApiConfig's custom metadata, else
// the MetadataCallable's) and records it in lastShown; nothing is shown before Core.install. No replies or
// events arrive here, so the unread count is 0 and the delegate is never called.
package com.helpshift.support;

import android.app.Activity;
import android.util.Log;

import com.helpshift.Core;

public class Support {
    /** What was shown last: "conversation", "faqs", "faq:<publishId>" or "section:<publishId>". */
    public static String lastShown;
    public static MetadataCallable metadataCallback;

    public interface Delegate {
    }

    public static void showConversation(Activity activity, ApiConfig config) {
        show(activity, "conversation", config);
    }

    public static void showFAQs(Activity activity, ApiConfig config) {
        show(activity, "faqs", config);
    }

    public static void showSingleFAQ(Activity activity, String publishId, ApiConfig config) {
        show(activity, "faq:" + publishId, config);
    }

    public static void showFAQSection(Activity activity, String sectionPublishId, ApiConfig config) {
        show(activity, "section:" + sectionPublishId, config);
    }

    public static int getNotificationCount() {
        return 0;
    }

    public static void setDelegate(Delegate d) {
    }

    public static void setMetadataCallback(MetadataCallable callable) {
        metadataCallback = callable;
    }

    private static void show(Activity activity, String what, ApiConfig config) {
        if (!Core.installed) {
            Log.e("Helpshift", "not installed, cannot show " + what);
            return;
        }
        Metadata metadata = config.customMetadata;
        if (metadata == null && metadataCallback != null) {
            metadata = metadataCallback.call();
        }
        lastShown = what;
        Log.d("Helpshift", "show " + what + " in " + activity.getClass().getSimpleName() + " metadata: " + metadata);
    }
}
