/*
 * Checks the static entry points AppActivity offers the game's JS: init, logout, restart and role
 * reporting. Each is judged by the script it evaluates, the alarm it schedules or the report the
 * server stores. setUp starts the server, clears the shared evaluated list and builds a new
 * AppActivity before each test.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;

import com.torrora.android.sdk.QuickGameManager;
import com.torrora.android.sdk.bean.QGRoleInfo;
import com.torrora.android.sdk.bean.QGUserData;
import com.torrora.android.sdk.model.QGUserHolder;
import com.torrora.android.sdk.service.SessionManager;
import com.torrora.android.sdk.view.floatmanager.FloatManager;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.Map;

import sdkserver.SdkServer;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {

    private SdkServer server;

    @Before
    public void setUp() {
        server = SdkServer.start();
        // evaluated is static and keeps scripts from earlier tests, which would satisfy
        // awaitScript too early.
        Cocos2dxJavascriptJavaBridge.evaluated.clear();
        // As in a fresh process: no float views left attached by an earlier test's login.
        FloatManager.getInstance().init(RuntimeEnvironment.getApplication(), false);
        Robolectric.buildActivity(AppActivity.class).setup();
    }

    @Test
    public void initTellsJsItSucceeded() throws Exception {
        AppActivity.initSdk();
        GameHost.awaitScript("Cache.sdkInitSuccess()");
    }

    @Test
    public void initRefusedByServerTellsJsItFailed() throws Exception {
        // Pointing SdkServer.configFile at a file with result false makes init fail. finally
        // restores the saved file for later tests.
        File saved = SdkServer.configFile;
        SdkServer.configFile = File.createTempFile("init", ".json");
        Files.writeString(SdkServer.configFile.toPath(), "{\"result\":false,\"error\":\"closed\"}");
        try {
            AppActivity.initSdk();
            GameHost.awaitScript("EventDispatcher.shared().dispatchEvent('init_sdk_failure')");
        } finally {
            SdkServer.configFile = saved;
        }
    }

    @Test
    public void logoutTellsJs() throws Exception {
        AppActivity.initSdk();
        // Logout is tried only after init has completed.
        GameHost.awaitScript("Cache.sdkInitSuccess()");
        AppActivity.logout();
        GameHost.awaitScript("EventDispatcher.shared().dispatchEvent('logout_success')");
    }

    @Test
    public void restartSchedulesTheLauncher() {
        AppActivity.restartApp();
        AlarmManager alarms = (AlarmManager) AppActivity.app.getSystemService(Context.ALARM_SERVICE);
        // The alarm's PendingIntent holds the intent it will fire, which must target
        // StartActivity.
        assertEquals(StartActivity.class.getName(), shadowOf(shadowOf(alarms).getNextScheduledAlarm().operation)
                .getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void roleReportReachesTheServer() throws Exception {
        QGUserData user = new QGUserData();
        user.setUid(server.addAccount("role" + System.nanoTime(), "secret"));
        SessionManager.getInstance().setSession(new QGUserHolder(1, user));
        QGRoleInfo role = new QGRoleInfo();
        role.setRoleId("r1");
        role.setRoleName("Hero");
        role.setServerName("S1");
        role.setRoleLevel("12");
        role.setVipLevel("3");
        // Reported with the session's uid; the server keeps the received fields per uid.
        QuickGameManager.getInstance().setGameRoleInfo(AppActivity.app, role);
        GameHost.await(() -> server.roleReport(user.getUid()) != null);
        Map<String, String> report = server.roleReport(user.getUid());
        // Joining the five fields checks them all in one assertion.
        assertEquals("r1 Hero S1 12 3", String.join(" ", report.get("gameRoleId"), report.get("gameRoleName"),
                report.get("serverName"), report.get("gameRoleLevel"), report.get("vipLevel")));
        // Clears the singleton session so later tests start logged out.
        SessionManager.getInstance().setSession(null);
    }
}
