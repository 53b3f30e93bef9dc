/*
 * Runnable that unzips the OBB stream held in the static StartActivity.obbInputStream through the
 * given activity, then either switches activity or ends the process.
 */
package app.sdk.bridge;

import org.cocos2dx.javascript.StartActivity;

/**
 * OBB 解压任务。
 * <p>
 * 调用 {@link StartActivity#tryUnzipObb} 解压，成功后 {@link StartActivity#changeActivity()}。
 */
public class ObbUnzipTask implements Runnable {

    public final StartActivity activity;

    public ObbUnzipTask(StartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        boolean success = activity.tryUnzipObb(StartActivity.obbInputStream);
        if (success) {
            activity.changeActivity();
            try {
                // The shared stream is closed only after a successful unzip and the change of
                // activity, and the field is then nulled so it no longer holds a closed stream.
                StartActivity.obbInputStream.close();
                StartActivity.obbInputStream = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // 解压失败则退出
            System.exit(0);
            StartActivity.app.finish();
        }
        // Reached on the success path, clearing the activity's unzip-in-progress flag once the
        // work has finished.
        activity.unziping = false;
    }
}
