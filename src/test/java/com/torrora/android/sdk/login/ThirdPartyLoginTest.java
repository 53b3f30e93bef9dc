/*
 * Drives each third-party sign-in manager through Robolectric activities and records what one
 * shared listener hears as a compact string. The helper signIn clears that string, starts a login,
 * checks the request code of the started activity and hands a result straight to the manager's
 * onActivityResult. check runs signIn twice, once with an answer and once with a cancel. Other
 * tests recreate a hint dialog, push a certificate error into a connection service web view,
 * replay Naver results through the shadow activity, and run the service logout action to see each
 * provider logged out and login state cleared.
 */
package com.torrora.android.sdk.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.http.SslCertificate;
import android.net.http.SslError;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.nhn.android.naverlogin.OAuthLogin;
import com.torrora.android.sdk.QuickGameSDKImpl;
import com.torrora.android.sdk.api.ApiUrls;
import com.torrora.android.sdk.bean.QGUserData;
import com.torrora.android.sdk.model.QGUserHolder;
import com.torrora.android.sdk.product.SdkConfig;
import com.torrora.android.sdk.service.QGConnectionService;
import com.torrora.android.sdk.service.QuickGameSdkService;
import com.torrora.android.sdk.service.SessionManager;
import com.torrora.android.sdk.storage.SdkResources;
import com.torrora.android.sdk.thirdlogin.TwitterManager;
import com.torrora.android.sdk.ui.AutoLoginHintDialog;
import com.torrora.android.sdk.view.floatmanager.FloatManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.util.Date;
import java.util.function.Consumer;

import c.b.b_2;

@RunWith(RobolectricTestRunner.class)
public class ThirdPartyLoginTest {

    /**
     * Matches the onActivityResult signature of each manager passed to check, so a method
     * reference can stand in for it.
     */
    interface ResultHandler {
        void onActivityResult(int requestCode, int resultCode, Intent data);
    }

    /**
     * Shared by the whole test instance; signIn and the Naver and Google steps reset it before
     * acting, so at each check it holds one sign-in's events.
     */
    private final StringBuilder log = new StringBuilder();
    /**
     * Writes each callback as a tagged entry ending in ';'. A success becomes, for example,
     * success:u1,t1,6; which holds the id, token and source, while the guest and twitterId
     * arguments are dropped.
     */
    private final LoginListener listener = new EmptyLoginListener() {
        @Override public void onCancel() { log.append("cancel;"); }
        @Override public void onFailure(String msg) { log.append("failure:").append(msg).append(';'); }
        @Override public void onError(String msg) { log.append("error:").append(msg).append(';'); }
        @Override public void onLogout() { log.append("logout;"); }
        @Override public void onLoginSuccess(String id, String guest, String token, String twitterId, String source) {
            log.append("success:").append(id).append(',').append(token).append(',').append(source).append(';');
        }
    };
    private FragmentActivity activity;

    @Before
    public void setUp() {
        // setup() brings the activity to the resumed state, and storing it on the SDK singleton
        // means code reading that field gets this activity.
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        QuickGameSDKImpl.getInstance().activity = activity;
    }

    /**
     * Canned provider reply: user_id and token become the u1,t1 of a success entry, and name and
     * picture_url are read back from Facebook's thirdUserInfo.
     */
    private static Intent answer() {
        return new Intent().putExtra("user_id", "u1").putExtra("token", "t1")
                .putExtra("name", "Ann").putExtra("gender", "female").putExtra("picture_url", "https://pic/ann");
    }

    /** Starts the login, checks its request, feeds the answer back and returns what the listener heard. */
    private String signIn(Consumer<Activity> login, ResultHandler handler, int code, int resultCode, Intent data) {
        // Clears events from an earlier sign-in so the returned string holds only this one.
        log.setLength(0);
        login.accept(activity);
        // getNextStartedActivityForResult pops the queued request, so each call sees only the
        // request this login made; if nothing was started it returns null and reading requestCode
        // throws.
        assertEquals(code, shadowOf(activity).getNextStartedActivityForResult().requestCode);
        // The result goes straight to the handler, not through the activity.
        handler.onActivityResult(code, resultCode, data);
        return log.toString();
    }

    private void check(Consumer<Activity> login, ResultHandler handler, int code, String source, String noAnswer) {
        // First pass: RESULT_OK with answer() must give exactly one success entry carrying the
        // given source.
        assertEquals("success:u1,t1," + source + ";", signIn(login, handler, code, Activity.RESULT_OK, answer()));
        // Second pass on the same manager: RESULT_CANCELED with an empty intent must give exactly
        // noAnswer, which differs per provider.
        assertEquals(noAnswer, signIn(login, handler, code, Activity.RESULT_CANCELED, new Intent()));
    }

    @Test
    public void intentProvidersReportTheAnswerOrItsAbsence() {
        FacebookLoginManager facebook = new FacebookLoginManager();
        facebook.setListener(listener);
        facebook.init();
        // The cancel in check's second pass leaves thirdUserInfo as the first pass set it, so Ann
        // and her picture are still read here.
        check(facebook::login, facebook::onActivityResult, 9006, "6", "cancel;");
        assertEquals("Ann", FacebookLoginManager.thirdUserInfo.FBUserName);
        assertEquals("https://pic/ann", FacebookLoginManager.thirdUserInfo.FBPicUrl);
        // A sign-in that answers a name and no picture also finishes.
        Intent noPicture = answer().putExtra("name", "Bo");
        // removeExtra drops the key entirely, so the manager sees no picture_url at all rather
        // than a null value.
        noPicture.removeExtra("picture_url");
        assertEquals("success:u1,t1,6;", signIn(facebook::login, facebook::onActivityResult, 9006, Activity.RESULT_OK, noPicture));
        // The name follows the newest sign-in, so thirdUserInfo is overwritten rather than kept
        // from the earlier one.
        assertEquals("Bo", FacebookLoginManager.thirdUserInfo.FBUserName);

        GoogleLoginManager google = new GoogleLoginManager();
        // Cleared so the next assertion shows that init reported nothing to the listener.
        log.setLength(0);
        // Fails without the google_signin_client_id string resource.
        google.init(activity, listener);
        assertEquals("", log.toString());
        // A failed Google sign-in also logs out.
        check(google::login, google::onActivityResult, 9001, "8", "failure:;logout;");

        TwitterManager twitter = new TwitterManager();
        twitter.init(activity, listener);
        // Twitter reports a cancel through onFailure with its own message, not through onCancel.
        check(twitter::login, twitter::onActivityResult, 9010, "10", "failure:authorize canceled;");

        LineLoginManager line = new LineLoginManager();
        line.init(activity, listener);
        check(line::login, line::onActivityResult, 9011, "11", "cancel;");

        VkLoginManager vk = new VkLoginManager();
        vk.init(activity, listener);
        check(vk::login, vk::onActivityResult, 9014, "14", "cancel;");
    }

    @Test
    public void waitingHintKeepsItsTextWhenTheScreenIsRecreated() {
        // The controller is kept, not just the activity, because recreate() destroys the activity
        // and builds a new one from its saved state.
        ActivityController<FragmentActivity> screen = Robolectric.buildActivity(FragmentActivity.class).setup();
        // The test expects the tag string to show as the hint text, and the same tag finds the
        // fragment after recreation.
        AutoLoginHintDialog.newInstance().show(screen.get().getSupportFragmentManager(), "Google sign-in");
        // Runs the pending fragment transaction so the dialog exists before the screen is
        // recreated.
        ShadowLooper.idleMainLooper();
        screen.recreate();
        ShadowLooper.idleMainLooper();
        // screen.get() now returns the new activity, so the lookup goes through the restored
        // fragment manager.
        AutoLoginHintDialog hint = (AutoLoginHintDialog) screen.get().getSupportFragmentManager().findFragmentByTag("Google sign-in");
        TextView text = hint.getDialog().findViewById(SdkResources.WebViewIds.hintText);
        assertEquals("Google sign-in", text.getText().toString());
    }

    @Test
    public void facebookActivePageOffersNoWayPastACertificateError() {
        QGConnectionService connection = new QGConnectionService();
        connection.start();
        // The web view is read after start(); the test relies on the page and its client existing
        // by then.
        WebView page = QGConnectionService.getWebView(connection);
        // The error's URL is the Facebook active page address, which is the case this test
        // targets.
        SslError error = new SslError(SslError.SSL_UNTRUSTED, new SslCertificate("a", "b", new Date(), new Date()), ApiUrls.fbActiveUrl);
        // Calls the page's own client directly with a fresh handler instead of loading a page.
        shadowOf(page).getWebViewClient().onReceivedSslError(page, new SslErrorHandler(), error);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // A hidden positive button and a visible negative one leave dismissing as the only choice.
        assertEquals(View.GONE, dialog.getButton(AlertDialog.BUTTON_POSITIVE).getVisibility());
        assertEquals(View.VISIBLE, dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getVisibility());
    }

    @Test
    public void naverReportsSuccessCancelAndError() {
        NaverLoginManager naver = new NaverLoginManager();
        naver.init(activity, listener);
        ShadowActivity shadow = shadowOf(activity);
        // Three rounds: a full answer under RESULT_OK, no intent under RESULT_CANCELED, and an
        // intent holding only an error extra under RESULT_OK.
        Intent[] answers = {answer(), null, new Intent().putExtra("error", "e1")};
        // Cleared once before the loop, so the three outcomes build up in one string in order.
        log.setLength(0);
        for (Intent data : answers) {
            naver.login(activity);
            ShadowActivity.IntentForResult request = shadow.getNextStartedActivityForResult();
            assertEquals(OAuthLogin.REQUEST_CODE, request.requestCode);
            // Unlike signIn, receiveResult delivers the result through the activity's
            // onActivityResult.
            shadow.receiveResult(request.intent, data == null ? Activity.RESULT_CANCELED : Activity.RESULT_OK, data);
        }
        assertEquals("success:u1,t1,9;cancel;failure:e1;", log.toString());
    }

    @Test
    public void logoutActionLogsOutEachEnabledProvider() {
        // Turns on all six provider flags that the loop below checks.
        SdkConfig.facebookLogin = SdkConfig.googleLogin = SdkConfig.naverLogin = true;
        SdkConfig.twitterLogin = SdkConfig.lineLogin = SdkConfig.vkLogin = true;
        // Seeds b_2.current and the OAuthLogin user so the null checks at the end show these were
        // cleared, not that they were never set.
        b_2.current = new b_2("u1", "t1", null, null, null);
        OAuthLogin.getInstance().userId = "u1";
        QuickGameSDKImpl.getInstance().context = activity.getApplicationContext();
        // Puts the SDK into a logged-in state for the logout to take down.
        QuickGameSDKImpl.getInstance().finishLogin(new QGUserHolder(1, new QGUserData()));
        // Drops log entries written so far so the heard string holds only the logout's messages.
        ShadowLog.clear();

        // The service is only created; onStartCommand is called by hand with the logout action
        // rather than being started by the system.
        Robolectric.buildService(QuickGameSdkService.class).create().get()
                .onStartCommand(new Intent(QuickGameSdkService.ACTION_LOGOUT), 0, 1);
        // Runs work the logout posted to the main looper before the checks.
        ShadowLooper.idleMainLooper();

        StringBuilder heard = new StringBuilder();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("quickgameservice")) heard.append(item.msg).append(';');
        for (String provider : new String[]{"Facebook", "google", "naver", "twitter", "line", "vk"}) {
            // Each provider must log its name followed by ' logout;' under the quickgameservice
            // tag, with Facebook capitalised and the others not. The whole log is the failure
            // message.
            assertTrue(heard.toString(), heard.toString().contains(provider + " logout;"));
        }
        assertNull(b_2.c());
        assertNull(OAuthLogin.getInstance().getUserId(activity));
        assertNull(SessionManager.getInstance().getSession());
        // After logout the floating logo view must not be attached to any parent.
        assertNull(FloatManager.getInstance().logoView.getParent());
    }
}
