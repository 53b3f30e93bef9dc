/*
 * Runs StartActivity under Robolectric in two ways. With an entry made by GameHost.makeObb, the
 * test waits until the activity is finishing, then expects that entry's text under getFilesDir()
 * and AppActivity as the next started activity. Without one, it waits until the static downloader
 * stub reports connected and expects this activity as the stub's context.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import com.google.android.vending.expansion.downloader.DownloaderClientStub;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {

    @Test
    public void obbUnzipsThenAppActivityStarts() throws Exception {
        GameHost.makeObb("assets/main.js", "cc.game.run();");
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        GameHost.await(start::isFinishing);
        // The file is resolved against getFilesDir() using the same name that was given to
        // makeObb, so the check expects that name as its path.
        assertEquals("cc.game.run();", new String(Files.readAllBytes(new File(start.getFilesDir(), "assets/main.js").toPath())));
        assertEquals(AppActivity.class.getName(), shadowOf(start).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void withoutObbTheDownloaderStubConnectsOnResume() throws Exception {
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        GameHost.await(() -> ((DownloaderClientStub) StartActivity.mDownloaderClientStub).connected);
        assertSame(start, ((DownloaderClientStub) StartActivity.mDownloaderClientStub).context);
    }
}
