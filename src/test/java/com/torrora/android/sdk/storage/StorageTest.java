/*
 * Tests three storage helpers: preferences kept in shared preferences and mirrored into a JSON
 * info file, byte order mark detection in AssetReader, and StringSplitter putting a split key back
 * together.
 */
package com.torrora.android.sdk.storage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Application;
import android.os.Environment;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.ByteArrayInputStream;

@RunWith(RobolectricTestRunner.class)
public class StorageTest {

    @Test
    public void jsonBackedPreferencesKeepWhatWasCommitted() {
        Application app = RuntimeEnvironment.getApplication();
        // Write permission and a mounted state are set up first, and the test then asserts that
        // storageReady is true.
        Shadows.shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        JsonBackedPreferences prefs = new JsonBackedPreferences(app, "qg_login");
        assertTrue(prefs.storageReady);
        // Writes go between startEdit and commit. The reads below show that commit reached a fresh
        // instance, shared preferences named qg_login, and the info file under a qg_login object.
        prefs.startEdit();
        prefs.putString("token", "abc");
        prefs.commit();
        assertEquals("abc", new JsonBackedPreferences(app, "qg_login").getString("token", null));
        assertEquals("abc", app.getSharedPreferences("qg_login", 0).getString("token", null));
        assertEquals("abc", prefs.readInfoFile().optJSONObject("qg_login").optString("token"));
    }

    @Test
    public void detectEncodingReadsTheByteOrderMark() {
        assertEquals("UTF-8", AssetReader.detectEncoding(new ByteArrayInputStream(new byte[]{(byte) 0xef, (byte) 0xbb, (byte) 0xbf})));
        assertEquals("UTF-16BE", AssetReader.detectEncoding(new ByteArrayInputStream(new byte[]{(byte) 0xfe, (byte) 0xff})));
        // Plain bytes with no mark fall back to GBK.
        assertEquals("GBK", AssetReader.detectEncoding(new ByteArrayInputStream("ab".getBytes())));
    }

    @Test
    public void joinReassemblesTheSplitString() {
        StringSplitter splitter = new StringSplitter();
        splitter.key = "abcdefghijk";
        assertEquals("abcdefghijk", splitter.join());
        // parts[4] holds the last three characters, ijk, and join must put the pieces back in
        // order.
        assertEquals("ijk", splitter.parts[4]);
    }
}
