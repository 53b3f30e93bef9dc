/*
 * Owns the log file under the app's private files directory, the logcat child process with its
 * reader, and a global enabled flag. getInstance lazily creates one shared instance, whose
 * constructor opens Quick-Log/QuickGame.log and records the pid and the logcat command in static
 * fields. start runs a LogcatReader on a new thread, and disable clears the flag so that reader's
 * loop stops. The static get and set pairs let LogcatReader read and replace this instance's
 * fields.
 */
package com.torrora.android.sdk.storage.logcat;

import android.content.Context;
import android.os.Environment;
import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;

public class QuickLogger {
    public static QuickLogger instance;
    public static String pid;
    public static String logcatCommand;
    public FileOutputStream logStream = null;
    public Process logcatProcess = null;
    public BufferedReader logcatReader = null;
    // Flag used to enable/disable logging, defaulting to enabled
    public static volatile boolean enabled = true;

    /**
     * @return the shared instance.
     */
    public static QuickLogger getInstance(Context context) {
        if (instance == null) {
            instance = new QuickLogger(context);
        }
        return instance;
    }

    /**
     * This field is static and is overwritten by each init call.
     */
    public static String logDir;

    /**
     * @param context Context
     */
    public QuickLogger(Context context) {
        init(context);
    }

    public void init(Context context) {
        logDir = context.getFilesDir().getAbsolutePath() + File.separator + "Quick-Log";

        File dir = new File(logDir);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        try {
            // Opening without append truncates the previous log each time init runs.
            logStream = new FileOutputStream(new File(logDir, "QuickGame.log"));
            pid = "" + android.os.Process.myPid();
            Log.e("quickgame","pid="+pid);
            // logcat's --pid option filters lines by process, and LogcatReader additionally keeps
            // only lines containing the pid text.
            logcatCommand = "logcat --pid=" + pid;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
    }

    public void start() {
        // Each call starts a separate thread, which ends when logcat output ends, enabled turns
        // false, or an IOException occurs.
        Thread thread = new Thread(new LogcatReader(this));
        thread.start();
    }

    public void disable() {
        // enabled is static and volatile, so this stops the reader threads of every instance, and
        // nothing in this class sets it back to true.
        enabled = false;
    }

    public static Process getLogcatProcess(QuickLogger quickLogger) {
        return quickLogger.logcatProcess;
    }

    /**
     * Returns the value just assigned, and the other setters here do the same.
     */
    public static Process setLogcatProcess(QuickLogger quickLogger, Process logcatProcess) {
        quickLogger.logcatProcess =logcatProcess;
        return quickLogger.logcatProcess;
    }

    public static BufferedReader getLogcatReader(QuickLogger quickLogger) {
        return quickLogger.logcatReader;
    }

    public static BufferedReader setLogcatReader(QuickLogger quickLogger,BufferedReader logcatReader) {
        quickLogger.logcatReader = logcatReader;
        return quickLogger.logcatReader;
    }

    public static FileOutputStream getLogStream(QuickLogger quickLogger) {
        return quickLogger.logStream;
    }

    public static FileOutputStream setLogStream(QuickLogger quickLogger,FileOutputStream logStream) {
        quickLogger.logStream = logStream;
        return quickLogger.logStream;
    }

    public static boolean isEnabled() {
        return enabled;
    }

    public static String getLogcatCommand() {
        return logcatCommand;
    }

    public static String getPid() {
        return pid;
    }
}
