/*
 * Timer job that rechecks the owned in-app purchases and sends each one for server verification.
 * Purchases left unconsumed can then be finished through VerifyHandler and HistoryConsumeListener.
 */
package com.torrora.android.sdk.billing;

import android.content.Context;
import android.util.Log;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.torrora.android.sdk.utils.log.QGLog;

import java.util.TimerTask;

public class PurchaseCheckTask extends TimerTask {

    public final GooglePlayBilling helper;

    public PurchaseCheckTask(GooglePlayBilling googlePlayBilling) {
        helper = googlePlayBilling;
    }

    @Override
    public void run() {
        // The run does nothing while the client is missing or not yet connected.
        if (GooglePlayBilling.getBillingClient()!=null&&GooglePlayBilling.getBillingClient().isReady()) {
        // The BillingClient is ready. You can query purchases here.
        Log.d("Overseas.GPHelper", "The BillingClient is ready");
            Purchase.PurchasesResult purchasesResult = GooglePlayBilling.getBillingClient().queryPurchases(BillingClient.SkuType.INAPP);//获取用户购买情况
        if (purchasesResult.getPurchasesList()!=null){
            // The flag is cleared whenever the list is non-null, even when the list is empty.
            GooglePlayBilling.billingEnabled = false;
            for (Purchase purchase : purchasesResult.getPurchasesList()) {
                //历史订单补单
                GooglePlayBilling.setPreferences(GooglePlayBilling.getActivity().getSharedPreferences("quickOrder", Context.MODE_PRIVATE));
                String quickNum = GooglePlayBilling.getPreferences().getString("quickNum", "");//sdk交易号
                String sku = GooglePlayBilling.getPreferences().getString("sku", "");//商品id

                // Each purchase overwrites the pending one, so after the loop the last purchase in
                // the list is left pending.
                GooglePlayBilling.setPendingPurchase(purchase);
                QGLog.d("Overseas.GPHelper", "历史GP订单" + purchase.getOriginalJson() + "&&缓存订单：" + quickNum + "&&缓存商品id：" + sku);
                // No sku match and no non-empty quickNum are required here. Each purchase is
                // verified with whatever quickNum is cached, which may be the empty default.
                GooglePlayBilling.getPaymentService().verifyPurchase(purchase.getOriginalJson(), GooglePlayBilling.SIGNATURE_TAG, quickNum);
            }
        }


    }
}

}
