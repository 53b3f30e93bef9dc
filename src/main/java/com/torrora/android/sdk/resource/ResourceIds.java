package com.torrora.android.sdk.resource;

import com.torrora.android.sdk.R;

/**
 * 资源 id（R 值）。
 */
public class ResourceIds {

    public static class AnnouncementLayouts {
        public static final int trashAccountActivity = R.layout.qg_trash_account_activity;
        public static final int trashAccountFragment = R.layout.qg_trash_account_fragment;
        public static final int trashResultFragment = R.layout.qg_trash_result_fragment;
    }

    public static class AnnouncementViewIds {
        public static final int trashDeleteButton = R.id.qg_trash_delete;
        public static final int trashCancelButton = R.id.qg_trash_cancel;
        public static final int trashBackButton = R.id.qg_trash_back;
        public static final int trashUidText = R.id.qg_trash_uid;
        public static final int trashResultCloseButton = R.id.qg_trash_result_close;
    }

    public static class DrawableIds {
        public static final int notificationIcon = R.drawable.qg_float_logo;
    }

    public static class StringResources {
        public static final int floatUserCenter = R.string.qg_float_user_center;
        public static final int floatPhoneBind = R.string.qg_float_phone_bind;
        public static final int floatCustomerService = R.string.qg_float_customer_service;
        public static final int floatDeleteAccount = R.string.qg_float_delete_account;
    }
}
