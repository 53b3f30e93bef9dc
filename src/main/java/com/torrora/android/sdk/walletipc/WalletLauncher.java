/*
 * Starts and settles payments made through a separate wallet app. launchWallet checks three
 * things: the wallet package is installed, it is new enough when an update is mandatory, and it is
 * signed with the certificate whose SHA-1 the settings expect. Only then does it start the
 * wallet's payment activity for a result with request code 1001. Each failed check shows an
 * optional toast, reports a cancel to the payment callback and sends the user to the wallet URL or
 * its store page. handleActivityResult maps the wallet's reply onto the payment callback, and a
 * success also reports the purchase through reportOrder.
 */
package com.torrora.android.sdk.walletipc;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import com.torrora.android.sdk.QuickGameManager;
import com.torrora.android.sdk.QuickGameSDKImpl;
import com.torrora.android.sdk.bean.QGOrderInfo;
import com.torrora.android.sdk.bean.QGRoleInfo;
import com.torrora.android.sdk.net.ApiHosts;
import com.torrora.android.sdk.parcel.SdkSettings;
import com.torrora.android.sdk.resource.ResourceIds;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;

public class WalletLauncher {

    /**
     * Records whether the last launchWallet call ran on the UI thread; within this class it is
     * only written and logged.
     */
    public static boolean mainThread = false;

    /**
     * Compares the main looper with the calling thread's looper; a thread without a looper gets
     * null and so reads as false.
     */
    public static boolean checkMainThread() {
        if (Looper.getMainLooper() == Looper.myLooper()) {
            return true;
        }
        return false;
    }

    /**
     * Hands the URL to whatever app handles ACTION_VIEW; a failure, such as no app able to open
     * it, is printed and otherwise ignored.
     */
    public static void openWalletUrl(Activity activity, String url) {
        try {
            Log.d("wallet.qk", "setupWalletFromUrl");
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            activity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void launchWallet(Activity activity, SdkSettings sdkSettings, QGOrderInfo orderInfo, QGRoleInfo roleInfo) {
        mainThread = checkMainThread();
        Log.d("wallet.qk", "mainThread:" + mainThread);
        PackageManager packageManager = activity.getPackageManager();
        try {
            Log.d("wallet.qk", "walletPackName " + sdkSettings.getWalletPackName());
            // getPackageInfo throws NameNotFoundException when the wallet is not installed, which
            // sends control to the catch block instead of the version and signature checks.
            int walletInstalledVersionNo = packageManager.getPackageInfo(sdkSettings.getWalletPackName(), 0).versionCode;
            Log.d("wallet.qk", "walletInstalled ver:" + walletInstalledVersionNo);
            Log.d("wallet.qk", "walletToInstall ver:" + sdkSettings.getWalletVersion());
            Log.d("wallet.qk", "ismust:" + sdkSettings.isMustUpdate());
            // A forced update needs both conditions: with mustUpdate true, installed versionCode 5
            // and required 7 this branch runs. With mustUpdate false, an older wallet still goes
            // on to the signature check.
            if (sdkSettings.isMustUpdate() && walletInstalledVersionNo < sdkSettings.getWalletVersion()) {
                Log.d("wallet.qk", "wallet must update");
                int walletUpgradeTip = ResourceIds.StringResources.walletUpgradeTip;
                // The tip shows only when the resource id is positive and wallet notices are
                // enabled; the cancel callback fires either way.
                if (walletUpgradeTip > 0 && QuickGameSDKImpl.isWalletNoticeEnabled) {
                    Toast.makeText(activity, activity.getString(walletUpgradeTip), Toast.LENGTH_LONG).show();
                }
                // The order is reported as cancelled with reason "wallet" before redirecting,
                // since this call does not go on to pay.
                QuickGameSDKImpl.getInstance().getPaymentCallback().onPayCancel(orderInfo.getProductOrderId(), orderInfo.getQkOrderNo(), "wallet");
                // A blank wallet URL falls back to the Google Play page for the wallet package.
                if (!sdkSettings.getWalletUrl().equalsIgnoreCase("")) {
                    openWalletUrl(activity, sdkSettings.getWalletUrl());
                    return;
                } else {
                    openGooglePlay(activity, sdkSettings.getWalletPackName());
                    return;
                }
            }
            String serviceWalletSha1 = sdkSettings.getWalletSha1();
            String installedWalletSha1 = getSignatureSha1(activity, sdkSettings.getWalletPackName());
            Log.d("wallet.qk", "wallet.sha1 service :" + serviceWalletSha1);
            Log.d("wallet.qk", "wallet.sha1 installed :" + installedWalletSha1);
            // Both fingerprints are trimmed before comparing, so surrounding whitespace does not
            // matter. Otherwise they must match exactly, including uppercase hex and colons.
            if (serviceWalletSha1.trim().equals(installedWalletSha1.trim())) {
                Log.d("wallet.qk", "start wallet");
                Intent intent = new Intent();
                // Order, role and the game's package name go as extras to the wallet's
                // GooglePlayActivity, which is named explicitly by package and class.
                intent.putExtra("orderInfo", orderInfo);
                intent.putExtra("roleInfo", roleInfo);
                intent.putExtra("gamePackageName", activity.getPackageName());
                intent.setClassName(sdkSettings.getWalletPackName(), "com.torrora.android.sdk.wallet.GooglePlayActivity");
                // Request code 1001 is the value handleActivityResult checks when the wallet
                // returns.
                activity.startActivityForResult(intent, 1001);
                return;
            }
            // A wallet with a different signature is handled like an outdated one: optional tip,
            // cancel callback, then the URL or store page.
            Log.d("wallet.qk", "installed wallet invalid.must reinstall.");
            int walletReinstallTip = ResourceIds.StringResources.walletReinstallTip;
            if (walletReinstallTip > 0 && QuickGameSDKImpl.isWalletNoticeEnabled) {
                Toast.makeText(activity, activity.getString(walletReinstallTip), Toast.LENGTH_LONG).show();
            }
            QuickGameSDKImpl.getInstance().getPaymentCallback().onPayCancel(orderInfo.getProductOrderId(), orderInfo.getQkOrderNo(), "wallet");
            if (!sdkSettings.getWalletUrl().equalsIgnoreCase("")) {
                openWalletUrl(activity, sdkSettings.getWalletUrl());
            } else {
                openGooglePlay(activity, sdkSettings.getWalletPackName());
            }
        } catch (PackageManager.NameNotFoundException e) {
            Log.d("wallet.qk", "no wallet.please install from google play.");
            int noWalletTip = ResourceIds.StringResources.noWalletTip;
            if (noWalletTip > 0 && QuickGameSDKImpl.isWalletNoticeEnabled) {
                Toast.makeText(activity, activity.getString(noWalletTip), Toast.LENGTH_LONG).show();
            }
            QuickGameSDKImpl.getInstance().getPaymentCallback().onPayCancel(orderInfo.getProductOrderId(), orderInfo.getQkOrderNo(), "wallet");
            if (!sdkSettings.getWalletUrl().equalsIgnoreCase("")) {
                openWalletUrl(activity, sdkSettings.getWalletUrl());
            } else {
                openGooglePlay(activity, sdkSettings.getWalletPackName());
            }
            e.printStackTrace();
        }
    }

    /**
     * Results with any other request code are ignored.
     */
    public static void handleActivityResult(int requestCode, int resultCode, Intent data, QuickGameManager.QGPaymentCallback paymentCallback) {
        if (requestCode == 1001) {
            try {
                // payable is set back to true before the reply is read, so it is restored even
                // when the reply is unreadable. A null data intent throws on the next line and the
                // exception is only printed, with no callback.
                QuickGameSDKImpl.payable = true;
                QGOrderInfo orderInfo = data.getParcelableExtra("orderInfo");
                // 2001 reports success and then the purchase, 2002 reports failure with the
                // wallet's msg extra, and 2003 reports a cancel; any other code does nothing. When
                // the wallet returns no orderInfo, an empty order number is passed.
                switch (resultCode) {
                    case 2001:
                        QGRoleInfo roleInfo = data.getParcelableExtra("roleInfo");
                        if (orderInfo == null) {
                            paymentCallback.onPaySuccess(data.getStringExtra("orderId"), "", data.getStringExtra("extraParams"));
                        } else {
                            paymentCallback.onPaySuccess(data.getStringExtra("orderId"), orderInfo.getQkOrderNo(), data.getStringExtra("extraParams"));
                        }
                        // With a null orderInfo, reportOrder throws inside its own try and only
                        // prints the error.
                        reportOrder(orderInfo, roleInfo);
                        return;
                    case 2002:
                        if (orderInfo == null) {
                            paymentCallback.onPayFailed(data.getStringExtra("orderId"), "", data.getStringExtra("msg"));
                            return;
                        } else {
                            paymentCallback.onPayFailed(data.getStringExtra("orderId"), orderInfo.getQkOrderNo(), data.getStringExtra("msg"));
                            return;
                        }
                    case 2003:
                        if (orderInfo == null) {
                            paymentCallback.onPayCancel(data.getStringExtra("orderId"), "", "");
                            return;
                        } else {
                            paymentCallback.onPayCancel(data.getStringExtra("orderId"), orderInfo.getQkOrderNo(), "");
                            return;
                        }
                    default:
                        return;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Opens the store details page for the given package; failures are printed and not rethrown.
     */
    public static void openGooglePlay(Activity activity, String packageName) {
        try {
            Log.d("wallet.qk", "setupWalletFromGooglePlay");
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName));
            activity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void reportOrder(QGOrderInfo orderInfo, QGRoleInfo roleInfo) {
        try {
            // Purchases are not reported for these server hosts or the Korea version
            if (!ApiHosts.baseUrls[0].contains("pay-one.example")
                    && !ApiHosts.baseUrls[0].contains("pay-two.example")
                    && !QuickGameSDKImpl.isKoreaVersion
                    && !ApiHosts.baseUrls[0].contains("pay-three.example")) {
                // Any exception here, including one from a null order or role, is printed and not
                // rethrown, so reporting cannot change the payment result already delivered.
                analytics.sdk.core.report.DeviceIdHelper.getInstance().reportPurchase(String.valueOf(orderInfo.getAmount()), orderInfo.getProductOrderId(),
                        orderInfo.getGoodsId(), orderInfo.getOrderSubject(), orderInfo.getSuggestCurrency(), roleInfo.getRoleId(), roleInfo.getRoleName(),
                        roleInfo.getRoleLevel(), roleInfo.getServerId(), roleInfo.getServerName());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the SHA-1 of the package's first signing certificate as uppercase hex pairs joined
     * by colons. It returns an empty string if the package or the algorithm is missing.
     */
    public static String getSignatureSha1(Context context, String installedWalletPackName) {
        try {
            Signature[] signs = context.getPackageManager().getPackageInfo(installedWalletPackName,
                    PackageManager.GET_SIGNATURES).signatures;
            Signature sign = signs[0];
            byte[] certByte = sign.toByteArray();
            byte[] sha1 = MessageDigest.getInstance("SHA1").digest(certByte);
            StringBuffer hexString = new StringBuffer();
            for (int i = 0; i < sha1.length; i++) {
                // Masking with 0xFF maps a signed byte to 0–255: byte -1 becomes 255, "ff", then
                // "FF". Byte 10 becomes "a" and is padded below to "0A".
                String hex = Integer.toHexString(sha1[i] & 0xFF).toUpperCase(Locale.US);
                if (hex.length() == 1) {
                    hexString.append("0");
                }
                hexString.append(hex);
                hexString.append(":");
            }
            String strCert = hexString.toString();
            // Drops the trailing colon; a 20-byte digest gives 40 hex digits and 19 colons, 59
            // characters in all.
            return strCert.substring(0, strCert.length() - 1);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return "";
        }
    }

}
