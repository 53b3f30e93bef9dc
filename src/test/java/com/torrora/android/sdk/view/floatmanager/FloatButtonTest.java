/*
 * Checks the floating button that FloatManager attaches after a login. setUp completes a login on
 * the QuickGameSDKImpl singleton, which puts the button on screen, and each test then clicks,
 * drags or logs out. A tap on the button or a menu item starts QuickGameSdkService with an action.
 * runStartedService plays that service and returns the action, and the test then inspects the
 * activity, view or Helpshift call it leads to.
 */
package com.torrora.android.sdk.view.floatmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;


import com.helpshift.support.Support;
import com.torrora.android.sdk.QuickGameSDKImpl;
import com.torrora.android.sdk.activity.HWLoginActivity;
import com.torrora.android.sdk.activity.TrashAccountActivity;
import com.torrora.android.sdk.bean.QGUserData;
import com.torrora.android.sdk.helpshift.HelpshiftManager;
import com.torrora.android.sdk.model.QGUserHolder;
import com.torrora.android.sdk.service.QuickGameSdkService;
import com.torrora.android.sdk.product.SdkConfig;
import com.torrora.android.sdk.resource.ResourceIds;
import com.torrora.android.sdk.ui.WebFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class FloatButtonTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private Activity activity;
    private FloatManager manager;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The SDK singleton shows its views through these fields, so they are set before
        // finishLogin.
        QuickGameSDKImpl.getInstance().activity = activity;
        QuickGameSDKImpl.getInstance().context = app;
        QGUserData user = new QGUserData();
        user.setUid("100001");
        user.setOpenType("0");
        // This login is what shows the button; menuItemsStartTheirPages expects uid "100001" back
        // as bindUid.
        QuickGameSDKImpl.getInstance().finishLogin(new QGUserHolder(1, user));
        manager = FloatManager.getInstance();
    }

    /** Runs the SDK service on the intent the float button last started. */
    private String runStartedService() {
        Intent intent = shadowOf(app).getNextStartedService();
        // Each intent gets a new service instance, created and given one start command.
        Robolectric.buildService(QuickGameSdkService.class, intent).create().startCommand(0, 1);
        ShadowLooper.idleMainLooper();
        return intent.getAction();
    }

    @Test
    public void loginShowsTheFloatButtonAndATapOpensTheUserCenter() {
        assertEquals(View.VISIBLE, manager.logoView.getVisibility());
        assertNotNull(manager.logoView.getParent());
        // Set before the tap; the web view's last loaded URL is compared against it below.
        SdkConfig.webUrl = "http://127.0.0.1/userCenter";
        // Lets a second of delayed main-looper work run before the tap.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        manager.logoView.performClick();
        assertEquals("float_first_page", runStartedService());
        HWLoginActivity page = Robolectric.buildActivity(HWLoginActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        ShadowLooper.idleMainLooper();
        WebFragment web = (WebFragment) page.getSupportFragmentManager().findFragmentById(ResourceIds.AnnouncementViewIds.loginContainer);
        assertEquals(SdkConfig.webUrl, shadowOf(web.webView).getLastLoadedUrl());
        // One press of Back (down and up) goes back one page.
        shadowOf(web.webView).pushEntryToHistory(SdkConfig.webUrl + "?page=2");
        shadowOf(web.webView).pushEntryToHistory(SdkConfig.webUrl + "?page=3");
        shadowOf(web.webView).pushEntryToHistory(SdkConfig.webUrl + "?page=4");
        // Three history entries make going back possible. Back is sent as a down and an up, and
        // the single goBack counted shows that only one of the two acts.
        web.onKey(web.webView, KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        web.onKey(web.webView, KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertEquals(1, shadowOf(web.webView).getGoBackInvocations());
    }

    @Test
    public void menuItemsStartTheirPages() {
        // HelpshiftManager is initialised so the third item can open a conversation.
        HelpshiftManager.getInstance().init(activity);
        // floatView children 1 to 3 are the menu items, each starting the service with its own
        // action.
        manager.floatView.getChildAt(1).performClick();
        assertEquals("float_second_page", runStartedService());
        assertEquals("100001", shadowOf(app).getNextStartedActivity().getStringExtra("bindUid"));
        manager.floatView.getChildAt(2).performClick();
        assertEquals("float_thrid_page", runStartedService());
        assertEquals("conversation", Support.lastShown);
        manager.floatView.getChildAt(3).performClick();
        assertEquals("float_fourth_page", runStartedService());
        // This page starts from the activity itself, so it is read from the activity's shadow, not
        // the application's.
        assertEquals(TrashAccountActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void dragDocksToNearerEdgeAndSavesPosition() {
        long t = SystemClock.uptimeMillis();
        View logo = manager.logoView;
        // Down at x 10, then a move and an up at x 200 on the same row within 100 ms.
        logo.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        logo.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 200, 10, 0));
        logo.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 200, 10, 0));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // Docked at the right edge, x is the screen width minus iconSize, so the icon ends flush
        // with the edge.
        int right = manager.displayMetrics.widthPixels - manager.iconSize;
        assertEquals(right, manager.logoLayoutParams.x);
        // -1 comes back only when no position was saved.
        assertEquals(right, app.getSharedPreferences("floatview", Context.MODE_PRIVATE).getInt("floatview.x", -1));
        // Left idle it becomes the right edge tab, then fades; hidden and shown again it is the full icon.
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
        manager.setFloatVisible(true);
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
        // After the further idle time the manager reaches logoState 5.
        assertEquals(5, manager.logoState);
        manager.setFloatVisible(false);
        // Hiding then showing restores full opacity and the full icon width.
        manager.setFloatVisible(true);
        assertEquals(1f, manager.logoView.getAlpha(), 0);
        assertEquals(manager.iconSize, manager.logoLayoutParams.width);
    }

    @Test
    public void logoutRemovesTheFloatButton() {
        Intent intent = new Intent(activity, QuickGameSdkService.class).setAction(QuickGameSdkService.ACTION_LOGOUT);
        // runStartedService finds this start through the application's shadow and plays the logout
        // action.
        activity.startService(intent);
        runStartedService();
        // Logout detaches the logo view, so it has no parent.
        assertNull(manager.logoView.getParent());
    }
}
