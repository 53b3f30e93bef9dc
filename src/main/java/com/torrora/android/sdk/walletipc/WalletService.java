/*
 * Declares the wallet binder interface that clients call and, in WalletServiceStub, the receiving
 * side that unpacks incoming transactions. The stub attaches itself under the IQuickGameService
 * descriptor so that same-process lookups find it. onTransact maps each transaction code from 1 to
 * 7 to one interface method. Every handled call checks the interface token, reads arguments in the
 * sender's write order, invokes the method and writes a no-exception marker. The three calls that
 * take an order and a role also write both objects back. Codes not handled here fall to Binder's
 * default handling, and subclasses such as QuickGameServiceImpl supply the methods.
 */
package com.torrora.android.sdk.walletipc;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import com.torrora.android.sdk.bean.QGOrderInfo;
import com.torrora.android.sdk.bean.QGRoleInfo;

/**
 * 服务接口定义
 */
public interface WalletService extends IInterface {

    // 通过GooglePlay上报订单
    void verifyGooglePlay(String signature, String purchaseData, String orderNo);

    /**
     * The callback arrives as WalletCallbackStub.asInterface built it from the received binder, so
     * it may be null.
     */
    void registerCallback(WalletCallback callback);

    void unregisterCallback(WalletCallback callback);

    // 通过GooglePlay获取sign、data上报订单
    void verifyGooglePlayHistoryOrder(String signature, String purchaseData, String orderNo);
    
    /**
     * Order and role are unparceled separately and each may be null when the sender wrote a 0
     * flag.
     */
    void preparePay(QGOrderInfo orderInfo, QGRoleInfo roleInfo);
    
    void repayOrder(QGOrderInfo orderInfo, QGRoleInfo roleInfo);

    void uploadPayInfo(QGOrderInfo orderInfo, QGRoleInfo roleInfo);
    
    /**
     * Subclasses implement the seven interface methods; this class supplies the binder plumbing
     * that calls them.
     */
    abstract class WalletServiceStub extends Binder implements WalletService {
        
        public WalletServiceStub() {
            // Attaching this object lets queryLocalInterface return it directly to in-process
            // callers, so their calls skip parceling.
            this.attachInterface(this, "com.torrora.android.sdk.wallet.IQuickGameService");
        }

        @Override
        public IBinder asBinder() {
            // The stub is its own binder, so this object is what gets handed to clients.
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                // Answers a descriptor query with the same string the cases below enforce, so
                // callers can identify the service.
                case IBinder.INTERFACE_TRANSACTION: {
                    reply.writeString("com.torrora.android.sdk.wallet.IQuickGameService");
                    return true;
                }
                case 1: {
                    // enforceInterface throws SecurityException on a token mismatch before any
                    // argument is read. The three strings are read left to right as signature,
                    // purchase data and order number, so the sender must write them in that order.
                    data.enforceInterface("com.torrora.android.sdk.wallet.IQuickGameService");
                    verifyGooglePlay(data.readString(), data.readString(), data.readString());
                    reply.writeNoException();
                    return true;
                }
                case 4: {
                    data.enforceInterface("com.torrora.android.sdk.wallet.IQuickGameService");
                    // readStrongBinder yields the client's callback binder, which asInterface
                    // wraps or turns into null.
                    registerCallback(WalletCallback.WalletCallbackStub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;
                }
                case 5: {
                    data.enforceInterface("com.torrora.android.sdk.wallet.IQuickGameService");
                    unregisterCallback(WalletCallback.WalletCallbackStub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;
                }
                case 3: {
                    data.enforceInterface("com.torrora.android.sdk.wallet.IQuickGameService");
                    verifyGooglePlayHistoryOrder(data.readString(), data.readString(), data.readString());
                    reply.writeNoException();
                    return true;
                }
                case 2: {
                    data.enforceInterface("com.torrora.android.sdk.wallet.IQuickGameService");
                    QGOrderInfo orderInfo = null;
                    // Each parcelable is preceded by an int flag: 0 means null, and any other
                    // value means the object follows. Skipping the flag would shift every later
                    // read.
                    if (0 != data.readInt()) {
                        orderInfo = QGOrderInfo.CREATOR.createFromParcel(data);
                    }
                    QGRoleInfo roleInfo = null;
                    if (0 != data.readInt()) {
                        roleInfo = QGRoleInfo.CREATOR.createFromParcel(data);
                    }
                    preparePay(orderInfo, roleInfo);
                    reply.writeNoException();
                    // After the call, order and role are written back as a 1/0 flag plus object,
                    // marked as return values, so any changes made during the call reach a caller
                    // that reads the reply.
                    if (orderInfo != null) {
                        reply.writeInt(1);
                        orderInfo.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    } else {
                        reply.writeInt(0);
                    }
                    if (roleInfo != null) {
                        reply.writeInt(1);
                        roleInfo.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                }
                case 6:{
                	  data.enforceInterface("com.torrora.android.sdk.wallet.IQuickGameService");
                      QGOrderInfo orderInfo = null;
                      if (0 != data.readInt()) {
                          orderInfo = QGOrderInfo.CREATOR.createFromParcel(data);
                      }
                      QGRoleInfo roleInfo = null;
                      if (0 != data.readInt()) {
                          roleInfo = QGRoleInfo.CREATOR.createFromParcel(data);
                      }
                      // uploadPayInfo uses the same flag-and-object layout in both directions as
                      // preparePay.
                      uploadPayInfo(orderInfo, roleInfo);
                      reply.writeNoException();
                      if (orderInfo != null) {
                          reply.writeInt(1);
                          orderInfo.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                      } else {
                          reply.writeInt(0);
                      }
                      if (roleInfo != null) {
                          reply.writeInt(1);
                          roleInfo.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                      } else {
                          reply.writeInt(0);
                      }
                      return true;
                }
                case 7: {
                    data.enforceInterface("com.torrora.android.sdk.wallet.IQuickGameService");
                    QGOrderInfo orderInfo = null;
                    if (0 != data.readInt()) {
                        orderInfo = QGOrderInfo.CREATOR.createFromParcel(data);
                    }
                    QGRoleInfo roleInfo = null;
                    if (0 != data.readInt()) {
                        roleInfo = QGRoleInfo.CREATOR.createFromParcel(data);
                    }
                    // repayOrder uses the same in-and-out layout again, so its reply carries order
                    // and role back too.
                    repayOrder(orderInfo, roleInfo);
                    reply.writeNoException();
                    if (orderInfo != null) {
                        reply.writeInt(1);
                        orderInfo.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    } else {
                        reply.writeInt(0);
                    }
                    if (roleInfo != null) {
                        reply.writeInt(1);
                        roleInfo.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                }
            }
            // Binder.onTransact handles the standard system transactions and returns false for any
            // other unknown code.
            return super.onTransact(code, data, reply, flags);
        }
    }
}
