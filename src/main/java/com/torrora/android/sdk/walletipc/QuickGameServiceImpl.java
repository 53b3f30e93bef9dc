/*
 * Implements the WalletService binder interface by forwarding each incoming call to the
 * QuickGameAidlService it wraps. Verification, order and repay calls go to that service's
 * WalletBinder, while callback registration adds to or removes from its callback list. preparePay
 * also records the order as the service's currentOrderInfo before forwarding, which
 * WalletMessageHandler later reads.
 */
package com.torrora.android.sdk.walletipc;

import android.util.Log;

import com.torrora.android.sdk.bean.QGOrderInfo;
import com.torrora.android.sdk.bean.QGRoleInfo;
import com.torrora.android.sdk.wallet.QuickGameAidlService;

public class QuickGameServiceImpl extends WalletService.WalletServiceStub {

    public final QuickGameAidlService service;
    
    public QuickGameServiceImpl(QuickGameAidlService service) {
        this.service = service;
    }

    @Override
    public void verifyGooglePlay(String signature, String purchaseData, String orderNo) {
        Log.e("wallet.qk.service", "verifyGooglePlay");
        QuickGameAidlService.getWalletBinder(service).verifyGooglePlay(purchaseData, signature, orderNo);
    }

    @Override
    public void unregisterCallback(WalletCallback callback) {
        Log.e("wallet.qk.service", "unregisterCallback");
        // A null callback, such as asInterface returns for a null binder, is ignored rather than
        // registered.
        if (callback != null) {
            QuickGameAidlService.getCallbackList(service).unregister(callback);
        }
    }

    @Override
    public void verifyGooglePlayHistoryOrder(String signature, String purchaseData, String orderNo) {
        Log.e("wallet.qk.service", "verifyGooglePlayHistoryOrder");
        QuickGameAidlService.getWalletBinder(service).verifyGooglePlayHistoryOrder(purchaseData, signature, orderNo);
    }

    @Override
    public void registerCallback(WalletCallback callback) {
        Log.e("wallet.qk.service", "registerCallback");
        if (callback != null) {
            QuickGameAidlService.getCallbackList(service).register(callback);
        }
    }

    @Override
    public void uploadPayInfo(QGOrderInfo orderInfo, QGRoleInfo roleInfo) {
        Log.e("wallet.qk.service", "uploadPayInfo");
    }

    @Override
    public void preparePay(QGOrderInfo orderInfo, QGRoleInfo roleInfo) {
        Log.e("wallet.qk.service", "preparePay");
        // currentOrderInfo must be set before createOrder, because WalletMessageHandler reads its
        // goods id when an order-id success message arrives; a second preparePay before that
        // message replaces it.
        service.currentOrderInfo = orderInfo;
        QuickGameAidlService.getWalletBinder(service).createOrder(orderInfo, roleInfo);
    }

    @Override
    public void repayOrder(QGOrderInfo orderInfo, QGRoleInfo roleInfo) {
        // Unlike the other forwarding methods, repayOrder logs nothing and leaves currentOrderInfo
        // unchanged.
        QuickGameAidlService.getWalletBinder(service).repayOrder(orderInfo, roleInfo);
    }
}
