/*
 * Talks to QuickGameAidlService through raw Binder transactions, as a separate wallet app would.
 * setUp logs in a new server account, binds the service and registers WalletSide as the callback
 * with transaction 4. call writes the interface token and arguments by hand. The service answers
 * asynchronously by transacting back into WalletSide, whose queue next polls. Each callback is
 * kept as its code, a colon and one string: JSON for the successful calls below and plain text for
 * the failures.
 */
package com.torrora.android.sdk.wallet;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.torrora.android.sdk.bean.QGOrderInfo;
import com.torrora.android.sdk.bean.QGRoleInfo;
import com.torrora.android.sdk.bean.QGUserData;
import com.torrora.android.sdk.model.QGUserHolder;
import com.torrora.android.sdk.service.SessionManager;
import com.torrora.android.sdk.storage.SdkResources;

import java.util.concurrent.LinkedBlockingQueue;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import sdkserver.SdkServer;

@RunWith(RobolectricTestRunner.class)
public class QuickGameAidlServiceTest {

    /** The wallet app's side of WalletCallback: keeps each call as "code:text". */
    static class WalletSide extends Binder {
        final LinkedBlockingQueue<String> calls = new LinkedBlockingQueue<>();

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
            // Rejects a transaction without the callback interface token; only the first string
            // argument is kept.
            data.enforceInterface("com.torrora.android.sdk.wallet.IQuickGameServiceCallback");
            calls.add(code + ":" + data.readString());
            // Tells the calling side the transaction finished without an exception.
            reply.writeNoException();
            return true;
        }
    }

    private final WalletSide wallet = new WalletSide();
    private QuickGameAidlService service;
    private IBinder binder;
    private String uid;

    @Before
    public void setUp() throws Exception {
        uid = SdkServer.start().addAccount("wallet" + System.nanoTime(), "pw");
        QGUserData user = new QGUserData();
        user.setUid(uid);
        SessionManager.getInstance().setSession(new QGUserHolder(1, user));
        service = Robolectric.buildService(QuickGameAidlService.class).create().get();
        binder = service.onBind(new Intent());
        // Registers the wallet binder that every test then hears from or, in
        // unregisteredWalletHearsNothing, removes.
        call(4, wallet);
    }

    private void call(int code, Object... args) throws Exception {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        data.writeInterfaceToken("com.torrora.android.sdk.wallet.IQuickGameService");
        for (Object arg : args) {
            if (arg instanceof Parcelable) {
                // A Parcelable is preceded by 1, the non-null marker the generated AIDL stubs read
                // before unparcelling.
                data.writeInt(1);
                ((Parcelable) arg).writeToParcel(data, 0);
            } else if (arg instanceof IBinder) {
                data.writeStrongBinder((IBinder) arg);
            } else {
                // Any other argument must be a String, or the cast throws.
                data.writeString((String) arg);
            }
        }
        binder.transact(code, data, reply, 0);
        // Rethrows any exception the service wrote into the reply.
        reply.readException();
        data.recycle();
        reply.recycle();
    }

    private void pay(int code) throws Exception {
        QGOrderInfo order = new QGOrderInfo();
        order.setGoodsId("gem_60");
        // An order for "gem_60" and an empty role are the two arguments of the pay transactions.
        call(code, order, new QGRoleInfo());
    }

    private String next() throws Exception {
        // Up to 400 rounds of 25 ms, about 10 s, idling the main looper each time so posted
        // callbacks run; poll returns null if nothing came.
        for (int i = 0; i < 400 && wallet.calls.isEmpty(); i++) {
            Thread.sleep(25);
            shadowOf(getMainLooper()).idle();
        }
        return wallet.calls.poll();
    }

    private static String orderNo(String call, String code) throws Exception {
        // The first two characters are the code and colon, so this only fits single-digit codes.
        assertEquals(code, call.substring(0, 2));
        return new JSONObject(call.substring(2)).getJSONObject("data").getString("orderNo");
    }

    @Test
    public void payRepayAndVerifyReachTheWallet() throws Exception {
        pay(2);
        String orderNo = orderNo(next(), "1:");
        // The order number sent back is the one the service keeps as current.
        assertEquals(orderNo, service.currentOrderInfo.getQkOrderNo());

        pay(7);
        // Transaction 7 creates a different order, reported on callback code 2.
        assertNotEquals(orderNo, orderNo(next(), "2:"));

        String purchase = new JSONObject().put("productId", "gem_60").put("purchaseToken", "t" + orderNo)
                .put("orderId", "GPA.1").toString();
        // Transaction 1 passes signature, purchase data and order number for verification; success
        // comes back on code 4.
        call(1, "sig", purchase, orderNo);
        String verified = next();
        assertEquals("AsyRequestSuccess", new JSONObject(verified.substring(2)).getJSONObject("data").getString("message"));
        assertEquals("4:", verified.substring(0, 2));
    }

    @Test
    public void withoutLoginTheWalletGetsTheError() throws Exception {
        SessionManager.getInstance().setSession(null);
        pay(2);
        // Without a session no order is made, and the errors come back as plain text on codes 1
        // and 2.
        assertEquals("1:get orderId failed.", next());
        pay(7);
        assertEquals("2:" + service.getString(SdkResources.Strings.defaultErrorMessage), next());
    }

    @Test
    public void unknownOrderFailsVerification() throws Exception {
        call(1, "sig", "{\"productId\":\"gem_60\",\"purchaseToken\":\"x\"}", "QG-none");
        // "QG-none" was never issued, so verification fails.
        assertEquals("4:verify current google play order failed. unknown order", next());
    }

    @Test
    public void unregisteredWalletHearsNothing() throws Exception {
        // Transaction 5 with the same binder removes the registration made in setUp.
        call(5, wallet);
        pay(2);
        // Waits for the order without idling, so no callback is delivered yet. After 100 ms more,
        // one idle gives any posted callback its chance to arrive.
        for (int i = 0; i < 400 && service.currentOrderInfo.getQkOrderNo() == null; i++) {
            Thread.sleep(25);
        }
        Thread.sleep(100);
        shadowOf(getMainLooper()).idle();
        assertNull(wallet.calls.poll());
    }
}
