/*
 * A Runnable that copies the current process's logcat output into the QuickLogger's log file on a
 * background thread. The process, the reader and the stream all live on the QuickLogger and are
 * reached through its static accessors, so init must have run to set the command and pid first.
 */
package com.torrora.android.sdk.storage.logcat;

import java.io.BufferedReader;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;

public class LogcatReader implements Runnable {
    public final QuickLogger logger;

    public LogcatReader(QuickLogger logger) {
        this.logger = logger;
    }

    /**
     * Copies the logcat lines of this process into the log file while logging is enabled.
     */
    @Override
    public void run() {

        try {
            String log = null;
            QuickLogger.setLogcatProcess(logger,Runtime.getRuntime().exec(QuickLogger.getLogcatCommand()));
            QuickLogger.setLogcatReader(logger,new BufferedReader(
                    new InputStreamReader(QuickLogger.getLogcatProcess(logger).getInputStream()),
                    1024));

            // enabled is checked before each blocking readLine and again after it, so a disable
            // that arrives while the loop waits takes effect once the next line is returned.
            while (QuickLogger.isEnabled() && ((log = QuickLogger.getLogcatReader(logger).readLine()) != null)) {
                if (!QuickLogger.isEnabled()) {
                    break;
                }
                if (log.length() == 0) {
                    continue;
                }
                // Only lines containing the pid text are kept. When the log file failed to open,
                // the stream is null and lines are read but dropped.
                if (QuickLogger.getLogStream(logger) != null && log.contains(QuickLogger.getPid())) {
                    QuickLogger.getLogStream(logger).write((log + "\n").getBytes());
                }
            }

        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // The cleanup runs however the loop ends: the process is destroyed and the reader and
            // stream are closed and set to null. A later start therefore reads logcat again but
            // writes nothing.
            if (QuickLogger.getLogcatProcess(logger) != null) {
                QuickLogger.getLogcatProcess(logger).destroy();
                QuickLogger.setLogcatProcess(logger,null);
            }
            if (QuickLogger.getLogcatReader(logger) != null) {
                try {
                    QuickLogger.getLogcatReader(logger).close();
                    QuickLogger.setLogcatReader(logger,null);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (QuickLogger.getLogStream(logger) != null) {
                try {
                    QuickLogger.getLogStream(logger).close();
                    QuickLogger.setLogStream(logger,null);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
