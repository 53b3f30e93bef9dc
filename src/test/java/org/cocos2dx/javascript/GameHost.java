/*
 * Test-side helpers that do what Android would. await polls a condition while running started
 * services and advancing the paused main looper. awaitScript waits for one exact JS string, and
 * makeObb prepares the expansion file the start screen unpacks.
 */
package org.cocos2dx.javascript;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.torrora.android.sdk.service.QuickGameSdkService;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/** The host's part (what Android would do) for the start and the tests. */
public final class GameHost {

    /** Runs the main looper (100 ms a step) and the services the app started until done, for at most 10 s. */
    public static void await(BooleanSupplier done) {
        // A wall-clock deadline; on timeout the message lists every script evaluated so far.
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out; scripts so far: " + Cocos2dxJavascriptJavaBridge.evaluated);
            }
            Application app = RuntimeEnvironment.getApplication();
            // Drains every queued service start, running each as a new QuickGameSdkService
            // whatever its target.
            for (Intent i = shadowOf(app).getNextStartedService(); i != null; i = shadowOf(app).getNextStartedService()) {
                Robolectric.buildService(QuickGameSdkService.class, i).create().startCommand(0, 1);
            }
            // Moves the looper clock 100 ms per round, so delayed work runs far faster than real
            // time.
            shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
            try {
                // A short real sleep lets work on other threads progress between rounds.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    static void awaitScript(String js) throws InterruptedException {
        await(() -> Cocos2dxJavascriptJavaBridge.evaluated.contains(js));
    }

    /** Mounts shared storage and writes main.<versionCode>.<package>.obb there, holding one file. */
    static void makeObb(String name, String text) throws Exception {
        ShadowEnvironment.addExternalDir("sdcard");
        Application app = RuntimeEnvironment.getApplication();
        // The name follows main.<versionCode>.<package>.obb with versionCode 1.
        File obb = new File(app.getObbDir(), "main.1." + app.getPackageName() + ".obb");
        obb.getParentFile().mkdirs();
        // A zip with one entry of the given name holding the text as UTF-8.
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(obb))) {
            zip.putNextEntry(new ZipEntry(name));
            zip.write(text.getBytes(StandardCharsets.UTF_8));
        }
    }
}
