/*
 * Restarts the app by scheduling its own launcher activity through AlarmManager and then killing
 * the current process.
 */
package app.sdk.bridge;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Process;

import org.cocos2dx.javascript.AppActivity;

/**
 * 重启当前应用进程。
 * <p>
 * 构造 launcher intent + PendingIntent 交 AlarmManager 50ms 后拉起，
 * 随即 killProcess 退出当前进程。
 */
public final class RestartAppTask implements Runnable {

    @Override
    public void run() {
        Intent launchIntent = AppActivity.app.getBaseContext()
                .getPackageManager()
                .getLaunchIntentForPackage(AppActivity.app.getBaseContext().getPackageName());
        int requestCode = 123456;
        // FLAG_CANCEL_CURRENT drops any earlier pending intent with the same request code and
        // intent, and FLAG_IMMUTABLE stops the wrapped launch intent from being altered by whoever
        // fires it.
        PendingIntent pendingIntent = PendingIntent.getActivity(
                AppActivity.app.getBaseContext(), requestCode, launchIntent,
                PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        AlarmManager alarmManager = (AlarmManager) AppActivity.app.getBaseContext()
                .getSystemService(Context.ALARM_SERVICE);
        // RTC uses wall-clock time and does not wake the device, and the alarm fires about 50 ms
        // after now.
        alarmManager.set(AlarmManager.RTC, System.currentTimeMillis() + 50L, pendingIntent);
        // The alarm must already be set at this point, since no code after this call runs.
        Process.killProcess(Process.myPid());
    }
}
