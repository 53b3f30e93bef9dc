/*
 * Launch screen that looks for the main expansion file in the OBB directory. If the file is found,
 * it opens it into the static obbInputStream and unzips it on a new thread through ObbUnzipTask.
 * Otherwise it creates the expansion downloader client stub. ObbResumeTask is posted to the main
 * looper on every resume. tryUnzipObb extracts into the files directory, and changeActivity hands
 * over to AppActivity.
 */
package org.cocos2dx.javascript;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import app.sdk.bridge.ObbResumeTask;
import app.sdk.bridge.ObbUnzipTask;

import com.google.android.vending.expansion.downloader.DownloaderClientMarshaller;
import com.google.android.vending.expansion.downloader.IStub;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * 启动页：解压 OBB 到应用 files 目录后切换到 AppActivity；没有 OBB 时交给下载客户端 stub。
 */
public class StartActivity extends Activity {

    public static StartActivity app;
    public static InputStream obbInputStream;
    public static IStub mDownloaderClientStub;
    public boolean unziping = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        app = this;
        try {
            int versionCode = getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
            // The name follows the expansion file pattern; for example, versionCode 7 gives
            // main.7.<package name>.obb.
            File obb = new File(getObbDir(), "main." + versionCode + "." + getPackageName() + ".obb");
            if (obb.exists()) {
                obbInputStream = new FileInputStream(obb);
                // Set before the thread starts, so it is already true when ObbUnzipTask begins.
                unziping = true;
                new Thread(new ObbUnzipTask(this)).start();
                // Returning here skips the downloader stub, which is created only when no file is
                // found or the lookup throws.
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        Log.d("Obb", "no obb, create downloader stub");
        mDownloaderClientStub = DownloaderClientMarshaller.CreateStub(this, null);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Posted rather than run inline, so it runs after onResume has returned.
        new Handler(Looper.getMainLooper()).post(new ObbResumeTask(this));
    }

    // 解压到 files 目录，成功返回 true；流由调用方关闭
    public boolean tryUnzipObb(InputStream in) {
        try {
            File dir = getFilesDir();
            ZipInputStream zip = new ZipInputStream(in);
            byte[] buffer = new byte[8192];
            for (ZipEntry entry = zip.getNextEntry(); entry != null; entry = zip.getNextEntry()) {
                // Entry names are used as paths under the files directory. Directories come from
                // their own entries or from mkdirs on the parent below.
                File out = new File(dir, entry.getName());
                if (entry.isDirectory()) {
                    out.mkdirs();
                    continue;
                }
                out.getParentFile().mkdirs();
                try (OutputStream os = new FileOutputStream(out)) {
                    // read returns -1 at the end of each entry, which ends the copy; the loop also
                    // stops on 0.
                    for (int n = zip.read(buffer); n > 0; n = zip.read(buffer)) {
                        os.write(buffer, 0, n);
                    }
                }
            }
            return true;
        } catch (Exception e) {
            // Any failure returns false, including one in the middle of a file; files written
            // before it stay on disk.
            e.printStackTrace();
            return false;
        }
    }

    public void changeActivity() {
        startActivity(new Intent(this, AppActivity.class));
        // finish removes the launch screen, so Back from the game does not return to it.
        finish();
    }
}
