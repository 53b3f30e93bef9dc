/*
 * Runs SdkConfig's fetch and parse routines against a local SdkServer that answers from a JSON
 * file, and checks the flags and fields they set. Before each test, setUp starts the server,
 * points it at the stub init file and puts the application context and a product code on the SDK
 * singleton. Tests read results both from a returned config and from static SdkConfig fields such
 * as the login flags, blist, serverInfoList and payError.
 */
package com.torrora.android.sdk.product;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import com.torrora.android.sdk.QuickGameSDKImpl;
import com.torrora.android.sdk.bean.QGOrderInfo;
import com.torrora.android.sdk.bean.QGRoleInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;

import device.identity.helper.core.DeviceIdHelper;
import sdkserver.SdkServer;

@RunWith(RobolectricTestRunner.class)
public class SdkConfigTest {

    private Context context;

    @Before
    public void setUp() {
        // The server is started before configFile is set, and a test can swap the file afterwards,
        // as the refusal test does.
        SdkServer.start();
        SdkServer.configFile = new File("stubs/sdkserver/init.json");
        context = RuntimeEnvironment.getApplication();
        QuickGameSDKImpl.getInstance().context = context;
        QuickGameSDKImpl.getInstance().productCode = "demo_product";
    }

    @Test
    public void fetchProductInfoParsesTheServerConfig() {
        SdkConfig config = SdkConfig.fetchProductInfo(context);
        assertNotNull(config);
        assertEquals("Google Play", config.payTypes.get(0).getPayName());
        // These four flags come from the stub init file that SdkServer serves.
        assertTrue(SdkConfig.facebookLogin && SdkConfig.naverLogin && SdkConfig.twitterLogin && SdkConfig.vkLogin);
        assertTrue(SdkConfig.webUrl.endsWith("/userCenter"));
        assertEquals("1.0.0", config.getVersion().name);
        // blist is 0 here; the next test lists this device's id and gets 1.
        assertEquals(0, SdkConfig.blist);
    }

    @Test
    public void refusedInitGivesNoConfigButStillReadsTheBlacklist() throws Exception {
        File file = File.createTempFile("init", ".json");
        // Putting this device's own id in the blacklist is what makes blist become 1.
        String deviceId = DeviceIdHelper.getInstance().getDeviceId(context);
        Files.write(file.toPath(), ("{\"result\":false,\"error\":\"maintenance\",\"blacklist\":[\"" + deviceId + "\"]}").getBytes("UTF-8"));
        SdkServer.configFile = file;
        // With result false no config is returned, yet blist is still set from the same reply.
        assertNull(SdkConfig.fetchProductInfo(context));
        assertEquals(1, SdkConfig.blist);
    }

    @Test
    public void loginTypesMatchAsSubstringsAndGoogleNeedsPlayServices() {
        // With loginTypes 16 and 8, only facebookLogin of the three checked flags is set, and
        // loginTypeCount is 1.
        assertNotNull(SdkConfig.parse("{\"loginTypes\":[16,8],\"payTypes\":[]}"));
        assertTrue(SdkConfig.facebookLogin);
        assertFalse(SdkConfig.googleLogin);
        assertFalse(SdkConfig.naverLogin);
        assertEquals(1, SdkConfig.loginTypeCount);
        // This input, with loginTypes [6] and no payTypes key, makes parse return null.
        assertNull(SdkConfig.parse("{\"loginTypes\":[6]}"));
    }

    @Test
    public void parseReadsLightPackageAndAgreementsAndSwallowsABadVersion() {
        SdkConfig config = SdkConfig.parse("{\"payTypes\":[],\"nodes\":{\"serverInfo\":1,\"serverInfoData\":"
                + "[{\"id\":\"3\",\"title\":\"Terms\"}]},\"lightPackage\":{\"mustUpdate\":\"1\",\"packageName\":"
                + "\"com.wallet\",\"versionNum\":\"7\",\"signKey\":\"ab\",\"downloadUrl\":\"http://w\"},\"version\":\"bad\"}");
        assertEquals("com.wallet", config.getLightPackage().getWalletPackName());
        // versionNum arrives as the string "7" and is read back as the int 7; mustUpdate "1" reads
        // as true.
        assertEquals(7, config.getLightPackage().getWalletVersion());
        assertTrue(config.getLightPackage().isMustUpdate());
        assertEquals("http://w", config.getLightPackage().getWalletUrl());
        // Each serverInfoData entry's title is stored under the key name in the static
        // serverInfoList.
        assertEquals("Terms", SdkConfig.serverInfoList.get(0).get("name"));
        // The unparseable version string does not fail the parse; the version is left null.
        assertNull(config.getVersion());
    }

    @Test
    public void fetchNewPaymentReadsThePaymentOrKeepsTheServerError() {
        QGOrderInfo order = new QGOrderInfo();
        order.setGoodsId("gem_60");
        QGRoleInfo role = new QGRoleInfo();
        role.setRoleLevel("3");
        SdkConfig config = new SdkConfig();
        // With a goodsId the server answers with a payment, so the call returns true, otherPayType
        // "0" lands on the passed config and payError is empty.
        assertTrue(SdkConfig.fetchNewPayment(context, order, role, config));
        assertEquals("0", config.getOtherPayType());
        assertEquals("", SdkConfig.payError);
        order.setGoodsId("");
        // An empty goodsId makes the call return false and keeps the server's message in payError.
        assertFalse(SdkConfig.fetchNewPayment(context, order, role, config));
        assertEquals("missing goodsId", SdkConfig.payError);
    }

    @Test
    public void fetchNoticeSetsTheNotice() {
        // fetchNotice returns nothing; the notice and its display node are read from static fields
        // of QuickGameSDKImpl.
        SdkConfig.fetchNotice(context);
        assertEquals("<p>Welcome to the game.</p>", QuickGameSDKImpl.noticeContent);
        assertEquals(1, QuickGameSDKImpl.showNode);
    }
}
