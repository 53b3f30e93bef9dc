/*
 * Wraps the Helpshift support SDK behind a lazily created shared instance. init reads the API key,
 * domain and app id through ConfigReader and installs Helpshift. The show methods open
 * conversations, FAQs, sections or single FAQs using the static metadata. That metadata stays null
 * until initWithMetadata or setMetadata builds it from keys and a data map; these also register a
 * callback that rebuilds metadata from the same map on demand.
 */
package com.torrora.android.sdk.helpshift;

import android.app.Activity;
import android.util.Log;

import com.helpshift.All;
import com.helpshift.Core;
import com.helpshift.InstallConfig;
import com.helpshift.exceptions.InstallException;
import com.helpshift.support.ApiConfig;
import com.helpshift.support.Metadata;
import com.helpshift.support.Support;
import com.torrora.android.sdk.resource.ResourceIds;
import com.torrora.android.sdk.storage.ConfigReader;

import java.util.HashMap;

public class HelpshiftManager {
  public static String TAG = "helpshift";
  public static HelpshiftManager instance;
  public static InstallConfig installConfig = null;
  public static Metadata metadata = null;

  /**
   * Creates the instance on the first call and returns that same one afterwards.
   */
  public static HelpshiftManager getInstance() {
    if (null == instance) {
      instance = new HelpshiftManager();
    }
    return instance;
  }

  public void showConversation(Activity activity) {
    Log.d(TAG, "showConversation");
    ApiConfig.Builder builder = new ApiConfig.Builder();
    builder.setShowConversationInfoScreen(true);
    builder.setCustomMetadata(metadata);
    Support.showConversation(activity, builder.build());
  }

  public void showFAQs(Activity activity) {
    Log.d(TAG, "showFAQS");
    ApiConfig.Builder builder = new ApiConfig.Builder();
    builder.setCustomMetadata(metadata);
    Support.showFAQs(activity, builder.build());
  }

  public void init(Activity activity) {
    Log.d(TAG, "init");
    String apikey = ConfigReader.getMetaValue(activity, "API_KEY");
    String domain = ConfigReader.getMetaValue(activity, "DOMAIN");
    String appid = ConfigReader.getMetaValue(activity, "APP_ID");
    // the key itself is not written to the log
    Log.d(TAG, "apikey=****");
    Log.d(TAG, "domain=" + domain);
    Log.d(TAG, "appid=" + appid);
    // A key read as "unknown" ends init before anything is installed.
    if (apikey.equals("unknown")) {
      Log.e(TAG, "APIKEY is null");
      return;
    }
    // An InstallException is logged and not rethrown, so init returns normally either way.
    try {
      installConfig =
          new InstallConfig.Builder()
              .setEnableInAppNotification(true)
              .setNotificationIcon(ResourceIds.DrawableIds.notificationIcon)
              .build();
      // Core.init receives the All provider before Core.install registers the application with the
      // key, domain and app id.
      Core.init(All.getInstance());
      Core.install(activity.getApplication(), apikey, domain, appid, installConfig);
    } catch (InstallException ex) {
      Log.e(TAG, "invalid install credentials : ", ex);
    }
  }

  public void showSingleFAQ(Activity activity, String publishId) {
    Log.d(TAG, "showSigleFAQ");
    Support.showSingleFAQ(
        activity,
        publishId,
        new ApiConfig.Builder().setCustomMetadata(metadata).build());
  }

  public int getNotificationCount() {
    return Support.getNotificationCount();
  }

  public void setDelegate(Support.Delegate delegate) {
    Support.setDelegate(delegate);
  }

  public void showFAQSection(Activity activity, String sectionPublishId) {
    Log.d(TAG, "showFAQSection");
    Support.showFAQSection(
        activity,
        sectionPublishId,
        new ApiConfig.Builder().setCustomMetadata(metadata).build());
  }

  /**
   * Sets the shared metadata and the delegate, and registers a FaqMetadataCallback over the same
   * keys and map. setMetadata does the same without the delegate and with
   * ConversationMetadataCallback.
   */
  public void initWithMetadata(String[] keys, HashMap<String, Object> data, Support.Delegate delegate) {
    metadata = new Metadata(data, keys);
    Support.setDelegate(delegate);
    Support.setMetadataCallback(new FaqMetadataCallback(this, keys, data));
  }

  public void setMetadata(String[] keys, HashMap<String, Object> data) {
    metadata = new Metadata(data, keys);
    Support.setMetadataCallback(new ConversationMetadataCallback(this, keys, data));
  }

}
