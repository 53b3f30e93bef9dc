/*
 * Robolectric tests of the login flow that QuickGameManager.login starts. Each test builds
 * HWLoginActivity from the intent the game activity started. It then drives the activity's
 * fragments, looked up in the login container, against an in-process SdkServer. Results arrive
 * through the init callback's onLoginFinished, are recorded in logins, and are checked for state
 * code, uid, token and whether the activity finishes. The agreement tests serve an init config
 * with two agreement entries, and tearDown restores the config file.
 */
package com.torrora.android.sdk.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.torrora.android.sdk.QuickGameManager;
import com.torrora.android.sdk.bean.QGUserData;
import com.torrora.android.sdk.model.QGUserHolder;
import com.torrora.android.sdk.net.HttpApi;
import com.torrora.android.sdk.net.RequestParams;
import com.torrora.android.sdk.resource.ResourceIds;
import com.torrora.android.sdk.service.SessionManager;
import com.torrora.android.sdk.storage.SdkResources;
import com.torrora.android.sdk.ui.AgreementListFragment;
import com.torrora.android.sdk.ui.AnnouncementFragment;
import com.torrora.android.sdk.ui.AutoLoginWaitingDialog;
import com.torrora.android.sdk.ui.RecoverSuccessFragment;
import com.torrora.android.sdk.ui.login.LoginFragment;
import com.torrora.android.sdk.ui.login.MessageDialogFragment;

import org.json.JSONObject;
import org.junit.After;
import org.cocos2dx.javascript.GameHost;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import sdkserver.SdkServer;

@RunWith(RobolectricTestRunner.class)
public class HWLoginActivityTest {

    /**
     * Holders from onLoginFinished in arrival order; index 1 is the second login in
     * savedLoginCountsDownAndLogsInWithItsToken.
     */
    private final List<QGUserHolder> logins = new CopyOnWriteArrayList<>();
    /**
     * The config file captured at construction. It is restored after each test and used by
     * useAgreementConfig as its base.
     */
    private final File config = SdkServer.configFile;
    private SdkServer server;
    private Activity game;
    /**
     * volatile because the init callback writes it and the await lambda reads it.
     */
    private volatile boolean initDone;

    @Before
    public void setUp() throws Exception {
        server = SdkServer.start();
        SessionManager.getInstance().setSession(null);
        game = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        SdkServer.configFile = config;
    }

    /** Init as the game does, then QuickGameManager.login; returns the login screens it started. */
    private HWLoginActivity openLogin() {
        // Reset so that a second openLogin in the same test waits for its own init.
        initDone = false;
        QuickGameManager.getInstance().init(game, new QuickGameManager.SDKCallback() {
            public void onInitFinished(boolean success) {
                initDone = true;
            }

            public void onLoginFinished(QGUserData userData, QGUserHolder holder) {
                logins.add(holder);
            }

            public void onLogout() {
            }
        });
        GameHost.await(() -> initDone);
        QuickGameManager.getInstance().login(game);
        // login starts HWLoginActivity from the game activity, and the shadow hands back that
        // intent so the test can build it.
        Intent started = shadowOf(game).getNextStartedActivity();
        HWLoginActivity login = Robolectric.buildActivity(HWLoginActivity.class, started).setup().get();
        // Runs posted work so the first fragment is in the container before the test looks for it.
        ShadowLooper.idleMainLooper();
        return login;
    }

    private static Fragment current(HWLoginActivity login) {
        return login.getSupportFragmentManager().findFragmentById(ResourceIds.AnnouncementViewIds.loginContainer);
    }

    private LoginFragment submit(HWLoginActivity login, String account, String password) {
        LoginFragment form = (LoginFragment) current(login);
        form.emailField.setText(account);
        form.passwordField.setText(password);
        // Clicking the login text submits the form; the form is returned so the test can check its
        // button afterwards.
        form.loginButtonText.performClick();
        return form;
    }

    private void useAgreementConfig() throws Exception {
        // Built from the original config, not the one being served, so earlier edits are ignored.
        JSONObject json = new JSONObject(new String(Files.readAllBytes(config.toPath()), "UTF-8"));
        // serverInfo 1 with two entries, ids 1 and 2, makes the agreement list the first screen,
        // with two rows.
        json.getJSONObject("data").put("nodes", new JSONObject("{\"serverInfo\":1,\"serverInfoData\":"
                + "[{\"id\":\"1\",\"title\":\"User Agreement\"},{\"id\":\"2\",\"title\":\"Privacy Policy\"}]}"));
        SdkServer.configFile = File.createTempFile("init", ".json");
        Files.write(SdkServer.configFile.toPath(), json.toString().getBytes("UTF-8"));
    }

    @Test
    public void accountLoginTellsTheGameTheServersUidAndToken() {
        // The modulo keeps the name short, for example player12345.
        String account = "player" + System.nanoTime() % 100000;
        String uid = server.addAccount(account, "secret1");
        HWLoginActivity login = openLogin();
        submit(login, account, "secret1");
        GameHost.await(() -> !logins.isEmpty());
        QGUserHolder result = logins.get(0);
        assertEquals(1, result.getStateCode());
        assertEquals(uid, result.getUser().getUid());
        // The token reported to the game is the same one held in the live session and in the saved
        // last login.
        assertEquals(result.getToken(), SessionManager.getInstance().getSession().getToken());
        assertEquals(result.getToken(), SessionManager.getInstance().getLastLogin(login).getToken());
        assertTrue(login.isFinishing());
    }

    @Test
    public void wrongPasswordShowsTheMessageAndReportsFailure() {
        String account = "player" + System.nanoTime() % 100000;
        server.addAccount(account, "secret1");
        HWLoginActivity login = openLogin();
        LoginFragment form = submit(login, account, "wrong12");
        GameHost.await(() -> !logins.isEmpty());
        // State 0 reports the failure to the game, unlike state 1 on success.
        assertEquals(0, logins.get(0).getStateCode());
        assertTrue(login.getSupportFragmentManager().findFragmentByTag("message") instanceof MessageDialogFragment);
        // After the error the button is clickable again and the screen stays open for another try.
        assertTrue(form.loginButtonText.isClickable());
        assertFalse(login.isFinishing());
    }

    @Test
    public void loginFormRefusesEmptyFields() {
        HWLoginActivity login = openLogin();
        // Empty fields send nothing: there is no callback and the button stays clickable. This is
        // checked at once, with no wait.
        LoginFragment form = submit(login, "", "");
        assertTrue(form.loginButtonText.isClickable());
        assertTrue(logins.isEmpty());
    }

    @Test
    public void lineSignInLogsIn() {
        HWLoginActivity login = openLogin();
        ((LoginFragment) current(login)).lineButton.performClick();
        // lineButton starts an activity for result, which the test answers with a user id and a
        // token.
        ShadowActivity.IntentForResult request = shadowOf(login).getNextStartedActivityForResult();
        Intent answer = new Intent().putExtra("user_id", "line-42").putExtra("token", "line-token");
        shadowOf(login).receiveResult(request.intent, Activity.RESULT_OK, answer);
        GameHost.await(() -> !logins.isEmpty());
        assertEquals(1, logins.get(0).getStateCode());
        // This route reports open type 11.
        assertEquals("11", logins.get(0).getUser().getOpenType());
    }

    @Test
    public void guestLogin() {
        HWLoginActivity login = openLogin();
        // onFreePlay is the guest entry point, and the user it reports is a guest.
        login.onFreePlay();
        GameHost.await(() -> !logins.isEmpty());
        assertTrue(logins.get(0).getUser().isGuest());
    }

    @Test
    public void savedLoginCountsDownAndLogsInWithItsToken() {
        String account = "player" + System.nanoTime() % 100000;
        String uid = server.addAccount(account, "secret1");
        // The first login, through the form, saves the last login.
        submit(openLogin(), account, "secret1");
        GameHost.await(() -> !logins.isEmpty());
        HWLoginActivity login = openLogin();
        // The second open finds the saved login and shows the autoLogin dialog, which logs in with
        // no input.
        assertTrue(login.getSupportFragmentManager().findFragmentByTag("autoLogin") instanceof AutoLoginWaitingDialog);
        GameHost.await(() -> logins.size() == 2);
        assertEquals(uid, logins.get(1).getUser().getUid());
        GameHost.await(login::isFinishing);
    }

    @Test
    public void switchAccountShowsTheLoginScreenWithTheLastAccount() {
        QGUserData saved = new QGUserData();
        saved.setUserName("player");
        saved.setToken("saved-token");
        saved.setOpenType("1");
        // The last login is saved directly, without going through the server.
        SessionManager.getInstance().saveLastLogin(game, saved);
        HWLoginActivity login = openLogin();
        AutoLoginWaitingDialog dialog = (AutoLoginWaitingDialog) login.getSupportFragmentManager().findFragmentByTag("autoLogin");
        // The switch button on the auto-login dialog leads to the form, filled in with the saved
        // user name.
        dialog.getDialog().findViewById(SdkResources.WebViewIds.autoLoginSwitch).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("player", ((LoginFragment) current(login)).emailField.getText().toString());
    }

    @Test
    public void decliningTheAgreementsCloses() throws Exception {
        useAgreementConfig();
        HWLoginActivity login = openLogin();
        // The No button on the agreement screen closes the login activity.
        current(login).getView().findViewById(ResourceIds.AnnouncementViewIds.agreementNoButton).performClick();
        assertTrue(login.isFinishing());
    }

    @Test
    public void agreeingGoesOnOnlyWithEveryAgreementChecked() throws Exception {
        useAgreementConfig();
        HWLoginActivity login = openLogin();
        AgreementListFragment list = (AgreementListFragment) current(login);
        ListView rows = list.getView().findViewById(ResourceIds.AnnouncementViewIds.agreementListView);
        // populateItems makes the shadow ListView create its rows, so getChildAt returns views.
        shadowOf(rows).populateItems();
        // After one click on row 0, Yes keeps the agreement list; after a second click on row 0,
        // Yes moves on to the login form.
        rows.performItemClick(rows.getChildAt(0), 0, 0);
        list.getView().findViewById(ResourceIds.AnnouncementViewIds.agreementYesButton).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(current(login) instanceof AgreementListFragment);
        rows.performItemClick(rows.getChildAt(0), 0, 0);
        list.getView().findViewById(ResourceIds.AnnouncementViewIds.agreementYesButton).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(current(login) instanceof LoginFragment);
    }

    @Test
    public void agreementPageShowsTheServersTitle() throws Exception {
        useAgreementConfig();
        HWLoginActivity login = openLogin();
        ListView rows = current(login).getView().findViewById(ResourceIds.AnnouncementViewIds.agreementListView);
        shadowOf(rows).populateItems();
        // Tapping the name in row 1 (id 2) opens its AnnouncementFragment. The title arrives
        // later, so the test waits for it.
        rows.getChildAt(1).findViewById(ResourceIds.AnnouncementViewIds.agreementName).performClick();
        ShadowLooper.idleMainLooper();
        AnnouncementFragment page = (AnnouncementFragment) current(login);
        GameHost.await(() -> page.titleView != null);
        assertEquals("Privacy Policy", page.titleView.getText().toString());
    }

    @Test
    public void recoveredAccountShowsTheRecoverScreenAndItsButtonTellsTheGame() {
        String account = "player" + System.nanoTime() % 100000;
        String uid = server.addAccount(account, "secret1");
        Map<String, String> trash = new HashMap<>();
        trash.put("uid", uid);
        trash.put("tStatus", "1");
        // userTrash with tStatus 1 puts the account in the state that makes login show the recover
        // screen.
        assertTrue(HttpApi.userTrash(RequestParams.build(game, trash)).optBoolean("result"));
        HWLoginActivity login = openLogin();
        submit(login, account, "secret1");
        GameHost.await(() -> current(login) instanceof RecoverSuccessFragment);
        // Nothing is reported to the game until the recover screen's primary button is pressed.
        assertTrue(logins.isEmpty());
        current(login).getView().findViewById(ResourceIds.AnnouncementViewIds.recoverPrimaryButton).performClick();
        assertEquals(uid, logins.get(0).getUser().getUid());
        assertTrue(login.isFinishing());
    }
}
