/*
 * Defines the binder interface through which the wallet service pushes results to a client, as
 * eight callbacks that each carry one string. WalletCallbackStub.asInterface turns an IBinder into
 * a WalletCallback. It returns the local object when the binder was attached in the same process
 * and otherwise wraps it in WalletCallbackProxy. Each proxy method writes the interface token and
 * the string into a pooled Parcel and makes a blocking transact with its own code. It then
 * rethrows any exception the receiver wrote into the reply and recycles both parcels.
 */
package com.torrora.android.sdk.walletipc;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface WalletCallback extends IInterface {

    abstract class WalletCallbackStub extends Binder implements WalletCallback {

        /**
         * A null binder gives a null callback, which QuickGameServiceImpl then ignores on register
         * and unregister.
         */
        public static WalletCallback asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            // queryLocalInterface is non-null only when a Binder in this process attached itself
            // under this descriptor; the instanceof test also rejects a different local type
            // registered under the same name, and a local hit skips parceling entirely.
            IInterface iInterface = obj.queryLocalInterface("com.torrora.android.sdk.wallet.IQuickGameServiceCallback");
            if (iInterface != null && iInterface instanceof WalletCallback) {
                return (WalletCallback) iInterface;
            }
            // A new proxy is built on each call, so two asInterface calls for one binder give two
            // distinct objects that share the same asBinder() result.
            return new WalletCallbackProxy(obj);
        }

        private static class WalletCallbackProxy implements WalletCallback {

            /**
             * The binder that every transaction goes to; asBinder returns it, which is how
             * callback lists can match proxies to clients.
             */
            public IBinder remote;

            public WalletCallbackProxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public void onPayResult(String data) throws RemoteException {
                // Both parcels come from the system pool and must be recycled; the finally block
                // does this even when transact or readException throws.
                Parcel parcel = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    // The token must match the descriptor the receiver enforces; otherwise its
                    // enforceInterface throws SecurityException.
                    parcel.writeInterfaceToken("com.torrora.android.sdk.wallet.IQuickGameServiceCallback");
                    parcel.writeString(data);
                    // Flags 0 makes this a two-way call, so the sender blocks until the receiver
                    // returns. Code 1 means onPayResult.
                    remote.transact(1, parcel, reply, 0);
                    // Rethrows an exception the receiver wrote into the reply, or returns quietly
                    // after a writeNoException marker.
                    reply.readException();
                } finally {
                    reply.recycle();
                    parcel.recycle();
                }
            }

            @Override
            public void onRepayResult(String data) throws RemoteException {
                Parcel parcel = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    parcel.writeInterfaceToken("com.torrora.android.sdk.wallet.IQuickGameServiceCallback");
                    parcel.writeString(data);
                    // Code 2 means onRepayResult.
                    remote.transact(2, parcel, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    parcel.recycle();
                }
            }

            @Override
            public void onGooglePlayVerifyResult(String data) throws RemoteException {
                Parcel parcel = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    parcel.writeInterfaceToken("com.torrora.android.sdk.wallet.IQuickGameServiceCallback");
                    parcel.writeString(data);
                    // Codes do not follow declaration order: onGooglePlayVerifyResult uses 5,
                    // onCurrentOrderVerifyResult 4 and onHistoryOrderVerifyResult 3. The receiving
                    // side must switch on these numbers, not on method position.
                    remote.transact(5, parcel, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    parcel.recycle();
                }
            }

            @Override
            public void onCurrentOrderVerifyResult(String data) throws RemoteException {
                Parcel parcel = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    parcel.writeInterfaceToken("com.torrora.android.sdk.wallet.IQuickGameServiceCallback");
                    parcel.writeString(data);
                    remote.transact(4, parcel, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    parcel.recycle();
                }
            }

            @Override
            public void onHistoryOrderVerifyResult(String data) throws RemoteException {
                Parcel parcel = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    parcel.writeInterfaceToken("com.torrora.android.sdk.wallet.IQuickGameServiceCallback");
                    parcel.writeString(data);
                    remote.transact(3, parcel, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    parcel.recycle();
                }
            }

            @Override
            public void onOrderSyncResult(String data) throws RemoteException {
                Parcel parcel = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    parcel.writeInterfaceToken("com.torrora.android.sdk.wallet.IQuickGameServiceCallback");
                    parcel.writeString(data);
                    // Code 8 means onOrderSyncResult, 7 onOrderRegenerated and 6 onOrderPayResult;
                    // all eight codes 1 to 8 are used once each.
                    remote.transact(8, parcel, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    parcel.recycle();
                }
            }
            @Override
            public void onOrderRegenerated(String data) throws RemoteException {
            	Parcel parcel = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    parcel.writeInterfaceToken("com.torrora.android.sdk.wallet.IQuickGameServiceCallback");
                    parcel.writeString(data);
                    remote.transact(7, parcel, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    parcel.recycle();
                }
            }
            @Override
            public void onOrderPayResult(String data) throws RemoteException {
                Parcel parcel = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    parcel.writeInterfaceToken("com.torrora.android.sdk.wallet.IQuickGameServiceCallback");
                    parcel.writeString(data);
                    remote.transact(6, parcel, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    parcel.recycle();
                }
            }
        }
    }

    /**
     * Each callback takes one String and may throw RemoteException, for example when the client
     * process has died.
     */
    void onPayResult(String data) throws RemoteException;

    void onRepayResult(String data) throws RemoteException;

    void onGooglePlayVerifyResult(String data) throws RemoteException;

    void onCurrentOrderVerifyResult(String data) throws RemoteException;

    void onHistoryOrderVerifyResult(String data) throws RemoteException;

    void onOrderSyncResult(String data) throws RemoteException;
    
    void onOrderRegenerated(String data) throws RemoteException;
    
    void onOrderPayResult(String data) throws RemoteException ;
}
