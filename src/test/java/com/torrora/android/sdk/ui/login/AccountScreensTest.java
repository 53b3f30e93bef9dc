/*
 * Drives the SDK's account screens end to end under Robolectric, against the SdkServer started for
 * each test. Each test initialises the SDK from an AppActivity and asks it to log in. It then
 * builds the HWLoginActivity from the intent that call started and works the fragment in
 * loginContainer by filling fields and clicking views. Results are read from three places: the
 * holders collected by the overridden login listener, the SessionManager singleton, and the server
 * through lastCode, phoneOf and its /login endpoint. GameHost.await pumps the main looper and
 * started services until each asynchronous step lands.
 */
package com.torrora.android.sdk.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.torrora.android.sdk.QuickGameManager;
import com.torrora.android.sdk.QuickGameSDKImpl;
import com.torrora.android.sdk.activity.HWLoginActivity;
import com.torrora.android.sdk.activity.RedeemCode;
import com.torrora.android.sdk.bean.QGUserData;
import com.torrora.android.sdk.model.QGUserHolder;
import com.torrora.android.sdk.net.ApiHosts;
import com.torrora.android.sdk.net.HttpApi;
import com.torrora.android.sdk.net.RequestParams;
import com.torrora.android.sdk.resource.ResourceIds;
import com.torrora.android.sdk.service.QuickGameSdkService;
import com.torrora.android.sdk.service.ServiceActionHandler;
import com.torrora.android.sdk.service.SessionManager;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.junit.After;
import org.cocos2dx.javascript.GameHost;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import app.sdk.bridge.SdkEventForwarder;
import sdkserver.SdkServer;

@RunWith(RobolectricTestRunner.class)
public class AccountScreensTest {

    /**
     * Filled by the login listener and read inside await conditions, so it uses a list that can be
     * added to and read from different threads. JUnit makes a new instance per test, so it starts
     * empty each time.
     */
    private final List<QGUserHolder> logins = new CopyOnWriteArrayList<>();
    private SdkServer server;
    private Activity game;
    /**
     * Set by the init callback and polled by GameHost.await; volatile makes a write from another
     * thread visible to the polling loop.
     */
    private volatile boolean initDone;
    /**
     * Differs between runs: it is "1380" plus nanoTime modulo 10,000,000 without zero padding, so
     * a remainder of 6789012 gives "13806789012" and a small remainder gives a shorter number.
     */
    private final String phone = "1380" + System.nanoTime() % 10000000;

    @Before
    public void setUp() {
        server = SdkServer.start();
        // SessionManager is a process-wide singleton, so a session left by an earlier test would
        // break the null-session checks below.
        SessionManager.getInstance().setSession(null);
        game = Robolectric.buildActivity(AppActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        // isKoreaVersion is static and would leak into later tests after
        // koreaFreePlayLogsInAsGuestAndCloseFinishes sets it.
        QuickGameSDKImpl.isKoreaVersion = false;
    }

    private HWLoginActivity openLogin() {
        // Reset before init so the await below waits for this init and not a flag left from an
        // earlier call.
        initDone = false;
        QuickGameManager.getInstance().init(game, new SdkEventForwarder((AppActivity) game) {
            public void onInitFinished(boolean success) {
                initDone = true;
            }

            public void onLoginFinished(QGUserData userData, QGUserHolder holder) {
                // super keeps the forwarder's own handling; the holder is recorded only after it
                // returns.
                super.onLoginFinished(userData, holder);
                logins.add(holder);
            }
        });
        GameHost.await(() -> initDone);
        // Login may only follow a finished init. The screen opens through an activity start on
        // game, so its intent is taken from game's shadow.
        QuickGameManager.getInstance().login(game);
        return show(shadowOf(game).getNextStartedActivity());
    }

    private static HWLoginActivity show(Intent intent) {
        HWLoginActivity login = Robolectric.buildActivity(HWLoginActivity.class, intent).setup().get();
        // Idling lets posted fragment transactions commit, so current() finds the first screen.
        ShadowLooper.idleMainLooper();
        return login;
    }

    private static Fragment current(HWLoginActivity login) {
        return login.getSupportFragmentManager().findFragmentById(ResourceIds.AnnouncementViewIds.loginContainer);
    }

    private static void tapLabel(View label) {
        // A lone ACTION_UP at (0, 0), with no DOWN before it, is enough for the labels. Idling
        // then commits the screen switch it triggers.
        label.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        ShadowLooper.idleMainLooper();
    }

    private static void type(Fragment screen, int id, String text) {
        ((TextView) screen.getView().findViewById(id)).setText(text);
    }

    private static void tap(Fragment screen, int id) {
        screen.getView().findViewById(id).performClick();
    }

    private RegisterFragment openRegister(HWLoginActivity login) {
        // Tapping emailLabel on the first screen replaces it with RegisterFragment in the same
        // container.
        tapLabel(((LoginFragment) current(login)).emailLabel);
        return (RegisterFragment) current(login);
    }

    private void register(RegisterFragment form, String code) {
        type(form, ResourceIds.AnnouncementViewIds.accountEdit, phone);
        type(form, ResourceIds.AnnouncementViewIds.codeEdit, code);
        form.agreeCheckBox.setChecked(true);
        // Returns right after the click; callers wait for the server's answer themselves.
        form.submitButton.performClick();
    }

    @Test
    public void registerWithTheSentCodeLogsIn() {
        RegisterFragment form = openRegister(openLogin());
        type(form, ResourceIds.AnnouncementViewIds.accountEdit, phone);
        form.sendCodeButton.performClick();
        // The send-code request is asynchronous, so wait until the server has recorded a code for
        // this number, then submit that code.
        GameHost.await(() -> server.lastCode(phone) != null);
        register(form, server.lastCode(phone));
        GameHost.await(() -> !logins.isEmpty());
        QGUserData user = logins.get(0).getUser();
        // The JS side learns of the login through this exact dispatch string, carrying the uid and
        // token of the holder the listener got; the same token must be the current session.
        assertTrue(Cocos2dxJavascriptJavaBridge.evaluated.contains("EventDispatcher.shared().dispatchEvent('login_success', '"
                + user.getUid() + "', '" + user.getToken() + "')"));
        assertEquals(user.getToken(), SessionManager.getInstance().getSession().getToken());
    }

    @Test
    public void aWrongCodeShowsTheMessageAndDoesNotLogIn() {
        HWLoginActivity login = openLogin();
        // No code was ever sent, so "000000" cannot match one.
        register(openRegister(login), "000000");
        // The error appears as a fragment tagged "message" while RegisterFragment stays in the
        // container.
        GameHost.await(() -> login.getSupportFragmentManager().findFragmentByTag("message") != null);
        assertTrue(current(login) instanceof RegisterFragment);
        assertEquals(null, SessionManager.getInstance().getSession());
    }

    @Test
    public void emptyFieldsSendNothing() {
        RegisterFragment form = openRegister(openLogin());
        form.sendCodeButton.performClick();
        // With the account empty the click starts no countdown, so the button stays clickable,
        // unlike the forget screen's button once a number is present.
        assertTrue(form.sendCodeButton.isClickable());
        form.agreeCheckBox.setChecked(true);
        form.submitButton.performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(logins.isEmpty());
    }

    @Test
    public void theAgreementLinkOpensTheAgreementPage() {
        // The agreement flow needs QuickGameSdkService created. agreementContent is cleared so the
        // last assertion shows it was loaded during this test.
        Robolectric.setupService(QuickGameSdkService.class);
        QuickGameSDKImpl.agreementContent = null;
        HWLoginActivity login = openLogin();
        openRegister(login).agreementLink.performClick();
        // peek leaves the intent queued, so getNextStartedActivity can take it below.
        GameHost.await(() -> shadowOf(login).peekNextStartedActivity() != null);
        Intent page = shadowOf(login).getNextStartedActivity();
        assertEquals(RedeemCode.class.getName(), page.getComponent().getClassName());
        assertEquals("AGREEMENT", page.getStringExtra("type"));
        assertTrue(QuickGameSDKImpl.agreementContent.length() > 0);
    }

    private ForgetPasswordFragment openForget(HWLoginActivity login) {
        LoginFragment form = (LoginFragment) current(login);
        // The number typed here carries over to the forget screen, whose send-code click below
        // sends to it without any typing.
        form.emailField.setText(phone);
        tapLabel(form.passwordLabel);
        return (ForgetPasswordFragment) current(login);
    }

    @Test
    public void forgotPasswordSetsTheNewPassword() {
        // The account holds only the old password, so the two loginWorks checks show which
        // password the server keeps after the reset.
        server.addAccount(phone, "oldpass1");
        HWLoginActivity login = openLogin();
        ForgetPasswordFragment form = openForget(login);
        form.sendCodeButton.performClick();
        GameHost.await(() -> server.lastCode(phone) != null);
        type(form, ResourceIds.AnnouncementViewIds.codeEdit, server.lastCode(phone));
        type(form, ResourceIds.AnnouncementViewIds.passwordEdit, "newpass1");
        tap(form, ResourceIds.AnnouncementViewIds.forgetSubmitButtonId);
        GameHost.await(() -> current(login) instanceof PasswordFragment);
        assertFalse(loginWorks("oldpass1"));
        assertTrue(loginWorks("newpass1"));
        // Tapping containerId on PasswordFragment leads back to LoginFragment.
        tap(current(login), ResourceIds.AnnouncementViewIds.containerId);
        ShadowLooper.idleMainLooper();
        assertTrue(current(login) instanceof LoginFragment);
    }

    private boolean loginWorks(String password) {
        Map<String, String> fields = new HashMap<>();
        fields.put("account", phone);
        fields.put("password", password);
        // Bypasses the UI by posting account and password to the first base URL's /login.
        // optBoolean turns a missing "result" into false.
        return HttpApi.post(ApiHosts.baseUrls[0] + "/login", RequestParams.build(game, fields)).optBoolean("result");
    }

    @Test
    public void theResendCountdownDisablesThenReenablesTheButton() {
        ForgetPasswordFragment form = openForget(openLogin());
        form.sendCodeButton.performClick();
        // The button is disabled at once by the click, before any reply.
        assertFalse(form.sendCodeButton.isClickable());
        // Advances the main looper's clock by 61 s and runs every delayed tick in that span
        // without real waiting.
        ShadowLooper.idleMainLooper(61, TimeUnit.SECONDS);
        assertTrue(form.sendCodeButton.isClickable());
        assertEquals(form.getString(ResourceIds.StringResources.resendText), form.sendCodeButton.getText().toString());
    }

    @Test
    public void phoneBindStoresThePhone() {
        String uid = server.addAccount("player" + System.nanoTime() % 100000, "secret1");
        QGUserData user = new QGUserData();
        user.setUid(uid);
        SessionManager.getInstance().setSession(new QGUserHolder(1, user));
        // With a uid in the session, handling code 2 makes the service start an activity on the
        // application, shown here as the phone-bind page.
        ServiceActionHandler.handle(Robolectric.setupService(QuickGameSdkService.class), 2, null);
        HWLoginActivity page = show(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        type(current(page), ResourceIds.AnnouncementViewIds.accountEdit, phone);
        tap(current(page), ResourceIds.AnnouncementViewIds.phoneSubmitButtonId);
        // The page finishes once the bind request has gone through; the server must then hold the
        // number for this uid.
        GameHost.await(page::isFinishing);
        assertEquals(phone, server.phoneOf(uid));
    }

    @Test
    public void koreaFreePlayLogsInAsGuestAndCloseFinishes() {
        QuickGameSDKImpl.isKoreaVersion = true;
        HWLoginActivity closed = openLogin();
        tap(current(closed), ResourceIds.AnnouncementViewIds.closeFL);
        assertTrue(closed.isFinishing());
        // A second openLogin registers another listener; the first holder received after tapping
        // freePlayTV must be a guest.
        tap(current(openLogin()), ResourceIds.AnnouncementViewIds.freePlayTV);
        GameHost.await(() -> !logins.isEmpty());
        assertTrue(logins.get(0).getUser().isGuest());
    }
}
