/*
 * Robolectric tests of QuickGameManager.pay against an in-process SdkServer and the stubbed
 * BillingClient, whose owned purchases and next purchase are static. Each test resets that shared
 * static state in setUp and creates a fresh account. Some tests rewrite the init config the server
 * serves. Each test waits with GameHost.await until the recorder sets result or a purchase is
 * consumed. The cases cover no login, a Play purchase cancelled or paid, restoring unconsumed
 * purchases at init, the wallet route and the H5 recharge page.
 */
package com.torrora.android.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.torrora.android.sdk.activity.OfficialRechargeActivity;
import com.torrora.android.sdk.bean.QGOrderInfo;
import com.torrora.android.sdk.bean.QGRoleInfo;
import com.torrora.android.sdk.bean.QGUserData;
import com.torrora.android.sdk.billing.BillingSetupListener;
import com.torrora.android.sdk.billing.GooglePlayBilling;
import com.torrora.android.sdk.model.QGUserHolder;
import com.torrora.android.sdk.net.HttpApi;
import com.torrora.android.sdk.net.RequestParams;
import com.torrora.android.sdk.product.SdkCallback;
import com.torrora.android.sdk.service.SessionManager;

import org.json.JSONObject;
import org.cocos2dx.javascript.GameHost;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

import sdkserver.SdkServer;

@RunWith(RobolectricTestRunner.class)
public class PayTest {

    /**
     * Restored in tearDown, because config points SdkServer.configFile at a temp file for the rest
     * of a test.
     */
    static final File DEFAULT_CONFIG = new File("stubs/sdkserver/init.json");

    SdkServer server;
    Activity activity;
    String uid;
    /**
     * Null until a payment callback fires. JUnit makes a new instance for each test, so every test
     * starts with it unset.
     */
    String result;

    /**
     * Maps each payment callback to a fixed string; order ids and debug info are ignored.
     */
    final QuickGameManager.QGPaymentCallback recorder = new QuickGameManager.QGPaymentCallback() {
        public void onPaySuccess(String orderId, String productOrderId, String debugInfo) { result = "pay_success"; }
        public void onPayCancel(String orderId, String productOrderId, String debugInfo) { result = "pay_cancel"; }
        public void onPayFailed(String orderId, String productOrderId, String debugInfo) { result = "pay_failure"; }
    };

    @Before
    public void setUp() {
        server = SdkServer.start();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // owned and the next purchase are static on the stub, so a purchase left by one test would
        // otherwise be seen by the next.
        BillingClient.owned.clear();
        BillingClient.setNextPurchase(null);
        // Clears the static billing and session state that another test may have set; with no
        // session, pay sees no logged-in user.
        GooglePlayBilling.verifyReceiver = null;
        SessionManager.getInstance().setSession(null);
        // nanoTime keeps the account name unique across tests that share one server.
        uid = server.addAccount("payer" + System.nanoTime(), "pw123456");
    }

    @After
    public void tearDown() {
        SdkServer.configFile = DEFAULT_CONFIG;
    }

    /** Serves the current init config with one key of a section replaced. */
    void config(String section, String key, Object value) throws Exception {
        // Reads the config currently served, not DEFAULT_CONFIG, so calls stack: the H5 test's two
        // calls leave both keys replaced.
        JSONObject json = new JSONObject(new String(Files.readAllBytes(SdkServer.configFile.toPath()), StandardCharsets.UTF_8));
        json.getJSONObject(section).put(key, value);
        // A temp file leaves the default config untouched, and it is removed when the JVM exits.
        File file = File.createTempFile("init", ".json");
        file.deleteOnExit();
        Files.write(file.toPath(), json.toString().getBytes(StandardCharsets.UTF_8));
        SdkServer.configFile = file;
    }

    void initAndLogin() throws Exception {
        final boolean[] done = new boolean[1];
        // Init finishes asynchronously. done is a one-element array because the anonymous callback
        // can only write through effectively final locals.
        QuickGameSDKImpl.getInstance().init(activity, new SdkCallback() {
            public void onInitFinished(boolean ok) { done[0] = true; }
            public void onLoginFinished(QGUserData user, QGUserHolder holder) { }
            public void onLogout() { }
        });
        GameHost.await(() -> done[0]);
        // Login is faked by installing a session for the test's uid with state 1, which skips the
        // login screens.
        QGUserData user = new QGUserData();
        user.setUid(uid);
        SessionManager.getInstance().setSession(new QGUserHolder(1, user));
    }

    QGOrderInfo order() {
        QGOrderInfo order = new QGOrderInfo();
        order.setOrderSubject("60 gems");
        order.setProductOrderId("cp-1");
        order.setExtrasParams("x");
        order.setGoodsId("gems_60");
        // A fixed order for goods gems_60 at 0.99; unconsumedPurchase uses the same goods id.
        order.setAmount(0.99);
        return order;
    }

    QGRoleInfo role() {
        QGRoleInfo role = new QGRoleInfo();
        role.setRoleId("r1");
        role.setRoleName("Hero");
        role.setRoleLevel("10");
        role.setServerName("s1");
        return role;
    }

    void pay() throws Exception {
        QuickGameManager.getInstance().pay(activity, order(), role(), recorder);
        // Returns once any of the three callbacks has run.
        GameHost.await(() -> result != null);
    }

    @Test
    public void payWithoutLoginFails() throws Exception {
        // initAndLogin is not called, so no session exists and pay reports failure.
        pay();
        assertEquals("pay_failure", result);
    }

    @Test
    public void googlePlayUnpaidCancels() throws Exception {
        initAndLogin();
        // No purchase is queued on the stub, so the store returns nothing and pay reports cancel.
        pay();
        assertEquals("pay_cancel", result);
    }

    @Test
    public void googlePlayPurchaseIsVerifiedAndConsumed() throws Exception {
        initAndLogin();
        // Queues a purchase so the next run of the store flow succeeds.
        BillingClient.setNextPurchase("GPA.0001");
        QGOrderInfo order = order();
        QuickGameManager.getInstance().pay(activity, order, role(), recorder);
        GameHost.await(() -> result != null);
        assertEquals("pay_success", result);
        // pay fills in the order's qk order number. The server must mark that number paid, and an
        // empty owned list shows the purchase was consumed.
        assertTrue(server.isPaid(order.getQkOrderNo()));
        assertTrue(BillingClient.owned.isEmpty());
    }

    /** An SDK order whose Play purchase was not consumed, cached as the last payment left it; returns its number. */
    String unconsumedPurchase() throws Exception {
        // Creates a server order directly with uorder. It then gives the stub an owned purchase
        // whose token carries the order number, and caches the order number and sku in the
        // quickOrder preferences.
        Map<String, Object> fields = new HashMap<>();
        fields.put("uid", uid);
        fields.put("goodsId", "gems_60");
        String orderNo = HttpApi.uorder(RequestParams.build(activity, fields)).getJSONObject("data").getString("orderNo");
        BillingClient.owned.add(new Purchase(new JSONObject().put("orderId", "GPA.0002").put("productId", "gems_60")
                .put("purchaseToken", "token-" + orderNo).toString()));
        // commit writes synchronously, so the cache is on disk before init reads it.
        activity.getSharedPreferences("quickOrder", 0).edit().putString("quickNum", orderNo).putString("sku", "gems_60").commit();
        return orderNo;
    }

    @Test
    public void unconsumedPurchaseWithCachedOrderIsRestoredAtInit() throws Exception {
        String orderNo = unconsumedPurchase();
        // A fresh process: no payment service connected yet (setUp leaves no receiver registered).
        GooglePlayBilling.paymentService = null;
        initAndLogin();
        // An empty owned list means init found the purchase and consumed it.
        GameHost.await(() -> BillingClient.owned.isEmpty());
        assertTrue(server.isPaid(orderNo));
    }

    @Test
    public void setupFinishingBeforeThePaymentServiceConnectsRestoresOnceItDoes() throws Exception {
        String orderNo = unconsumedPurchase();
        GooglePlayBilling.paymentService = null;
        GooglePlayBilling billing = GooglePlayBilling.withActivity(activity);
        // The service bind and the store connection wait on the main looper; the store answers first.
        billing.initBilling(activity);
        // The setup callback is called by hand before the main looper runs, so the store answers
        // before the payment service binds. The restore must still happen once the service
        // connects.
        new BillingSetupListener(billing, activity).onBillingSetupFinished(new BillingResult(BillingClient.BillingResponseCode.OK, ""));
        GameHost.await(() -> BillingClient.owned.isEmpty());
        assertTrue(server.isPaid(orderNo));
    }

    @Test
    public void walletRouteWithoutWalletCancelsThenWalletResultPays() throws Exception {
        // A lightPackage entry sends pay down the wallet route. Without the wallet, pay cancels
        // and starts a view of downloadUrl.
        config("data", "lightPackage", new JSONObject().put("packageName", "com.torrora.wallet").put("versionNum", "2")
                .put("signKey", "AB:CD").put("mustUpdate", "1").put("downloadUrl", server.baseUrl() + "/wallet"));
        initAndLogin();
        pay();
        assertEquals("pay_cancel", result);
        assertEquals(server.baseUrl() + "/wallet", shadowOf(activity).getNextStartedActivity().getDataString());

        // With these request and result codes and an orderId extra, onActivityResult reports
        // success to the recorder.
        Intent data = new Intent().putExtra("orderId", "QG1").putExtra("orderInfo", order()).putExtra("roleInfo", role());
        QuickGameManager.getInstance().onActivityResult(activity, 1001, 2001, data);
        assertEquals("pay_success", result);
    }

    @Test
    public void h5RouteOpensRechargePageAndBackWalksHistory() throws Exception {
        String url = server.baseUrl() + "/payH5/recharge";
        // othpy_type 1 together with apiUrlH5 sends pay to OfficialRechargeActivity, which must
        // load that URL.
        config("payment", "othpy_type", "1");
        config("payment", "apiUrlH5", url);
        initAndLogin();
        QuickGameManager.getInstance().pay(activity, order(), role(), recorder);
        // peek does not consume the intent, so getNextStartedActivity below still returns it.
        GameHost.await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        OfficialRechargeActivity page = Robolectric.buildActivity(OfficialRechargeActivity.class, intent).setup().get();
        assertEquals(url, shadowOf(page.webView).getLastLoadedUrl());

        // A link on the page stays in the WebView; the shadow WebView's history is filled by hand.
        shadowOf(page.webView).pushEntryToHistory(url);
        // Loading a link through the client keeps it in the same WebView.
        shadowOf(page.webView).getWebViewClient().shouldOverrideUrlLoading(page.webView, url + "?step=2");
        assertEquals(url + "?step=2", shadowOf(page.webView).getLastLoadedUrl());
        shadowOf(page.webView).pushEntryToHistory(url + "?step=2");
        // The first Back goes back in the history and is consumed. The second Back, with nothing
        // left to go back to, finishes the page.
        assertTrue(page.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        page.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(page.isFinishing());
    }
}
