/*
 * Plays a whole session as the game would. It prepares an OBB, starts StartActivity and follows it
 * to AppActivity. It then makes the JS-side calls in order (init, login through the login screen,
 * pay, user center) and prints every script evaluated after each. call and GameHost.await tie each
 * step to the scripts it produces, and printed keeps the position in the shared evaluated list.
 */
package org.cocos2dx.javascript;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.torrora.android.sdk.activity.HWLoginActivity;
import com.torrora.android.sdk.resource.ResourceIds;
import com.torrora.android.sdk.ui.WebFragment;
import com.torrora.android.sdk.ui.login.LoginFragment;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import sdkserver.SdkServer;

/** The start: runs the game in Robolectric with the stand-in server and prints what reaches the JS side. */
@RunWith(RobolectricTestRunner.class)
public class GameStart {

    /**
     * Index of the first script in evaluated not yet printed.
     */
    private int printed;

    @Test
    public void start() throws Exception {
        // Cleared so the indexes start at 0 for this run.
        Cocos2dxJavascriptJavaBridge.evaluated.clear();
        System.out.println("SDK server: " + SdkServer.start().baseUrl());
        GameHost.makeObb("assets/main.js", "cc.game.run();");
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        // StartActivity unzips the OBB, then starts the next activity; peek leaves that intent for
        // the line below.
        GameHost.await(() -> shadowOf(start).peekNextStartedActivity() != null);
        Intent next = shadowOf(start).getNextStartedActivity();
        System.out.println("OBB unzipped, starting " + next.getComponent().getClassName());
        Robolectric.buildActivity(AppActivity.class, next).setup();

        // the calls the game's JS makes
        call("initSdk", AppActivity::initSdk);
        // The account used by logIn is created before login is called.
        SdkServer.start().addAccount("player1", "secret1");
        call("login", () -> {
            AppActivity.login();
            logIn("player1", "secret1");
        });
        // pay takes the whole order as one JSON string.
        call("pay", () -> AppActivity.pay("{\"productName\":\"60 gems\",\"productId\":\"cp-1\",\"extension\":\"\","
                + "\"goodId\":\"gems60\",\"price\":6,\"roleID\":\"r1\",\"roleName\":\"Hero\",\"roleLevel\":\"12\","
                + "\"serverName\":\"S1\",\"vip\":\"3\"}"));
        System.out.println("JS calls AppActivity.userCenter");
        AppActivity.userCenter();
        // The user center opens as an HWLoginActivity started on the application, with a
        // WebFragment in loginContainer.
        GameHost.await(() -> shadowOf(AppActivity.app).peekNextStartedActivity() != null);
        HWLoginActivity center = Robolectric.buildActivity(HWLoginActivity.class, shadowOf(AppActivity.app).getNextStartedActivity()).setup().get();
        WebFragment page = (WebFragment) center.getSupportFragmentManager().findFragmentById(ResourceIds.AnnouncementViewIds.loginContainer);
        System.out.println("User center loads " + shadowOf(page.webView).getLastLoadedUrl());
    }

    /** The player at the login screen the SDK opened types an account and taps log in. */
    private static void logIn(String account, String password) {
        // Takes the activity start that AppActivity.login caused.
        Intent intent = shadowOf(AppActivity.app).getNextStartedActivity();
        HWLoginActivity login = Robolectric.buildActivity(HWLoginActivity.class, intent).setup().get();
        LoginFragment form = (LoginFragment) login.getSupportFragmentManager()
                .findFragmentById(ResourceIds.AnnouncementViewIds.loginContainer);
        System.out.println("Player logs in as " + account);
        form.emailField.setText(account);
        form.passwordField.setText(password);
        // The click starts the login; call waits for the scripts it leads to.
        form.loginButtonText.performClick();
    }

    private void call(String name, Runnable entryPoint) throws InterruptedException {
        System.out.println("JS calls AppActivity." + name);
        entryPoint.run();
        // Waits for at least one new script, then prints all that have arrived; scripts arriving
        // later are printed by the next call.
        GameHost.await(() -> Cocos2dxJavascriptJavaBridge.evaluated.size() > printed);
        while (printed < Cocos2dxJavascriptJavaBridge.evaluated.size()) {
            System.out.println("evalString: " + Cocos2dxJavascriptJavaBridge.evaluated.get(printed++));
        }
    }
}
