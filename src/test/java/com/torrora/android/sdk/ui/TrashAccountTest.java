/*
 * Exercises account deletion through TrashAccountManager and TrashAccountActivity. A guest session
 * is refused with a toast and no screen. A real account created on the local SdkServer is deleted
 * by clicking the delete button, the test polls until the result fragment shows, then logs in
 * again over HTTP to see isTrash set to 1 in the reply.
 */
package com.torrora.android.sdk.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.torrora.android.sdk.activity.TrashAccountActivity;
import com.torrora.android.sdk.bean.QGUserData;
import com.torrora.android.sdk.model.QGUserHolder;
import com.torrora.android.sdk.net.ApiHosts;
import com.torrora.android.sdk.net.HttpApi;
import com.torrora.android.sdk.net.RequestParams;
import com.torrora.android.sdk.resource.ResourceIds;
import com.torrora.android.sdk.service.SessionManager;
import com.torrora.android.sdk.service.TrashAccountManager;
import com.torrora.android.sdk.storage.SdkResources;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

import sdkserver.SdkServer;

@RunWith(RobolectricTestRunner.class)
public class TrashAccountTest {

    /**
     * Only uid and guest are set on the user before it becomes the session.
     */
    private static void loginAs(String uid, boolean guest) {
        QGUserData user = new QGUserData();
        user.setUid(uid);
        user.setGuest(guest);
        SessionManager.getInstance().setSession(new QGUserHolder(1, user));
    }

    @Test
    public void guestIsRefusedDeletion() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        loginAs("100001", true);
        TrashAccountManager.getInstance().destroyAccount(activity);
        // The guest refusal appears as a toast.
        assertEquals("游客没有销毁账号功能", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void deletingShowsResultAndTheNextLoginRecovers() throws Exception {
        // nanoTime makes the account name unique so repeated runs do not reuse an account.
        String account = "trash" + System.nanoTime();
        // addAccount returns the new account's uid, which becomes a non-guest session.
        loginAs(SdkServer.start().addAccount(account, "secret1"), false);
        TrashAccountActivity activity = Robolectric.buildActivity(TrashAccountActivity.class).setup().get();
        activity.findViewById(ResourceIds.AnnouncementViewIds.trashDeleteButton).performClick();
        // Polls up to 100 times at 50 ms, about five seconds, and idles the main looper each time
        // so work posted there can swap in the result fragment.
        for (int i = 0; i < 100 && !(current(activity) instanceof TrashResultFragment); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(current(activity) instanceof TrashResultFragment);
        Map<String, String> form = new HashMap<>();
        form.put("account", account);
        form.put("password", "secret1");
        // Logs in again with the same credentials against the first base URL; isTrash 1 in the
        // reply shows the server recorded the deletion.
        JSONObject next = HttpApi.post(ApiHosts.baseUrls[0] + "/login", RequestParams.build(activity, form));
        assertEquals(1, next.getJSONObject("data").getInt("isTrash"));
    }

    private static Object current(TrashAccountActivity activity) {
        // Returns the fragment now in the container, or null if it is empty.
        return activity.getSupportFragmentManager().findFragmentById(SdkResources.WebViewIds.trashFragmentContainer);
    }
}
