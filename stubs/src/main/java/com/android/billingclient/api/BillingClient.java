// Stand-in for Google Play Billing's com.android.billingclient.api.BillingClient (+ Builder,
// BillingResponseCode, SkuType). An in-process store: connecting answers OK; owned, unconsumed purchases
// are kept in `owned` until consumed; a purchase flow ends USER_CANCELED unless a test's own call to
// setNextPurchase(orderId) lets the next flow pay. Listener answers are posted to the main looper; the
// setup result, like the library's after its connection to the store app, comes STORE_CONNECT_MS later.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

public class BillingClient {
    /** Owned in-app purchases not yet consumed (shared by every client, as the store's account is). */
    public static final List<Purchase> owned = Collections.synchronizedList(new ArrayList<Purchase>());
    private static String nextOrderId = null;
    /** How long the connection to the store app takes before the setup result is handed on. */
    private static final long STORE_CONNECT_MS = 100;

    private final String packageName;
    private final PurchasesUpdatedListener listener;
    private boolean ready = false;

    public interface BillingResponseCode {
        int OK = 0;
        int USER_CANCELED = 1;
        int DEVELOPER_ERROR = 5;
        int ITEM_ALREADY_OWNED = 7;
        int ITEM_NOT_OWNED = 8;
    }

    public interface SkuType {
        String INAPP = "inapp";
    }

    /** Test hook: the next purchase flow pays, with this order id; null makes it end USER_CANCELED again. */
    public static void setNextPurchase(String orderId) {
        nextOrderId = orderId;
    }

    private BillingClient(Context context, PurchasesUpdatedListener listener) {
        this.packageName = context.getPackageName();
        this.listener = listener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder(context);
    }

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    public void startConnection(final BillingClientStateListener stateListener) {
        // isReady() is already true here, before the setup answer arrives. The library gives true
        // only once it is connected.
        ready = true;
        new Handler(Looper.getMainLooper()).postDelayed(
                () -> stateListener.onBillingSetupFinished(new BillingResult(BillingResponseCode.OK, "")), STORE_CONNECT_MS);
    }

    public boolean isReady() {
        return ready;
    }

    public Purchase.PurchasesResult queryPurchases(String skuType) {
        List<Purchase> list = new ArrayList<>();
        if (SkuType.INAPP.equals(skuType)) {
            synchronized (owned) {
                list.addAll(owned);
            }
        }
        return new Purchase.PurchasesResult(list);
    }

    public void querySkuDetailsAsync(SkuDetailsParams params, final SkuDetailsResponseListener detailsListener) {
        final List<SkuDetails> list = new ArrayList<>();
        try {
            for (String sku : params.getSkusList()) {
                // Every requested SKU is answered, with an empty price. The library answers only
                // the SKUs the store knows, with their prices.
                list.add(new SkuDetails(new JSONObject().put("productId", sku)
                        .put("type", params.getSkuType()).put("price", "").toString()));
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        post(() -> detailsListener.onSkuDetailsResponse(new BillingResult(BillingResponseCode.OK, ""), list));
    }

    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        final BillingResult result;
        List<Purchase> purchases = null;
        SkuDetails details = params.getSkuDetails();
        if (details == null) {
            result = new BillingResult(BillingResponseCode.DEVELOPER_ERROR, "SkuDetails must be set");
        } else if (findOwned(details.getSku(), null) != null) {
            result = new BillingResult(BillingResponseCode.ITEM_ALREADY_OWNED, "Item is already owned");
        } else if (nextOrderId == null) {
            result = new BillingResult(BillingResponseCode.USER_CANCELED, "User canceled");
        } else {
            try {
                Purchase purchase = new Purchase(new JSONObject()
                        .put("orderId", nextOrderId)
                        .put("packageName", packageName)
                        .put("productId", details.getSku())
                        .put("purchaseTime", System.currentTimeMillis())
                        .put("purchaseState", 0)
                        .put("purchaseToken", UUID.randomUUID().toString())
                        .put("developerPayload", params.getAccountId())
                        .put("obfuscatedAccountId", params.getAccountId())
                        .toString());
                nextOrderId = null;
                owned.add(purchase);
                purchases = Collections.singletonList(purchase);
                result = new BillingResult(BillingResponseCode.OK, "");
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        }
        Log.d("BillingClient", "launchBillingFlow " + result.getResponseCode() + " " + result.getDebugMessage());
        final List<Purchase> updated = purchases;
        post(() -> listener.onPurchasesUpdated(result, updated));
        return result;
    }

    public void consumeAsync(final ConsumeParams params, final ConsumeResponseListener consumeListener) {
        Purchase purchase = findOwned(null, params.getPurchaseToken());
        final BillingResult result = purchase != null && owned.remove(purchase)
                ? new BillingResult(BillingResponseCode.OK, "")
                : new BillingResult(BillingResponseCode.ITEM_NOT_OWNED, "No owned purchase with this token");
        post(() -> consumeListener.onConsumeResponse(result, params.getPurchaseToken()));
    }

    /** The owned purchase with this SKU, or with this token when sku is null. */
    private static Purchase findOwned(String sku, String token) {
        synchronized (owned) {
            for (Purchase p : owned) {
                if (sku != null ? sku.equals(p.getSku()) : p.getPurchaseToken().equals(token)) {
                    return p;
                }
            }
        }
        return null;
    }

    public static class Builder {
        private final Context context;
        private PurchasesUpdatedListener listener;
        private boolean pendingPurchasesEnabled = false;

        private Builder(Context context) {
            this.context = context;
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder enablePendingPurchases() {
            pendingPurchasesEnabled = true;
            return this;
        }

        /** Like the library: a client needs a purchases listener and pending purchases enabled. */
        public BillingClient build() {
            if (listener == null || !pendingPurchasesEnabled) {
                throw new IllegalArgumentException("A purchases listener and enablePendingPurchases() are required");
            }
            return new BillingClient(context, listener);
        }
    }
}
