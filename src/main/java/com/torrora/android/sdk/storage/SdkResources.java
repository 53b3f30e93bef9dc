/*
 * Another set of resource id holders, for the default error text, the web fragment and auto-login
 * dialog layouts, the views inside them, and their backgrounds and open-type icons. As in
 * ResourceIds, each field is a static final int taken straight from R.
 */
package com.torrora.android.sdk.storage;

import com.torrora.android.sdk.R;

/**
 * SDK 资源 id。
 */
public class SdkResources {

    public static class Strings {
        /**
         * The only string id here; the other SDK texts are in ResourceIds.StringResources.
         */
        public static final int defaultErrorMessage = R.string.qg_default_error_message;
    }

    /**
     * The auto-login dialog has a plain and a tomato layout; nothing here chooses between them.
     */
    public static class WebFragmentLayouts {
        public static final int countdownDialog = R.layout.qg_countdown_dialog;
        public static final int autoLoginDialog = R.layout.qg_auto_login_dialog;
        public static final int autoLoginDialogTomato = R.layout.qg_auto_login_dialog_tomato;
        public static final int autoLoginHintDialog = R.layout.qg_auto_login_hint_dialog;
        public static final int webFragment = R.layout.qg_web_fragment;
    }

    public static class WebViewIds {
        public static final int countdownText = R.id.qg_countdown_text;
        public static final int autoLoginName = R.id.qg_auto_login_name;
        public static final int autoLoginIcon = R.id.qg_auto_login_icon;
        public static final int autoLoginStatus = R.id.qg_auto_login_status;
        public static final int autoLoginSwitch = R.id.qg_auto_login_switch;
        public static final int autoLoginProgress = R.id.qg_auto_login_progress;
        public static final int autoLoginDoneIcon = R.id.qg_auto_login_done;
        public static final int hintText = R.id.qg_hint_text;
        public static final int fragmentWebView = R.id.qg_fragment_web_view;
        public static final int announcementWebView = R.id.qg_announcement_web_view;
        public static final int trashFragmentContainer = R.id.qg_trash_fragment_container;
    }

    public static class drawable {
        /**
         * Backgrounds for the countdown, auto-login and hint dialogs.
         */
        public static final int countdownBackground = R.drawable.qg_countdown_background;
        public static final int autoLoginBackground = R.drawable.qg_auto_login_background;
        public static final int hintBackground = R.drawable.qg_hint_background;
        /**
         * Only open types 6, 8, 9, 10, 11 and 13 have their own icon field; there is none for 1,
         * the open type SessionManager.getLastLogin falls back to.
         */
        public static final int openTypeDefaultIcon = R.drawable.qg_open_type_default;
        public static final int openType6Icon = R.drawable.qg_open_type_6;
        public static final int openType8Icon = R.drawable.qg_open_type_8;
        public static final int openType9Icon = R.drawable.qg_open_type_9;
        public static final int openType10Icon = R.drawable.qg_open_type_10;
        public static final int openType11Icon = R.drawable.qg_open_type_11;
        public static final int openType13Icon = R.drawable.qg_open_type_13;
    }
}
