package com.torrora.android.sdk.resource;

import com.torrora.android.sdk.R;

/**
 * SDK 资源 id（R 值）。
 */
public class ResourceIds {

    public static class AnnouncementLayouts {
        public static final int officialRechargeActivity = R.layout.qg_official_recharge;
    }

    public static class AnnouncementViewIds {
        public static final int rechargeWebView = R.id.qg_recharge_web_view;
        public static final int rechargeFrameLayout = R.id.qg_recharge_frame;
    }

    public static class StringResources {
        public static final int walletUpgradeTip = R.string.qg_wallet_upgrade_tip;
        public static final int walletReinstallTip = R.string.qg_wallet_reinstall_tip;
        public static final int noWalletTip = R.string.qg_no_wallet_tip;
    }
}
