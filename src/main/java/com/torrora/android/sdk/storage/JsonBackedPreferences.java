/*
 * Stores key-value preferences in a private SharedPreferences file and, when external storage is
 * mounted and write permission is granted, mirrors them into a JSON file named info.qg, under a
 * section named after the preferences name. The constructor loads that file and compares the
 * update_time stored in each copy, and getString reads from the JSON section only when the file's
 * time is newer. Callers must call startEdit before any put or remove and then call commit, which
 * stamps update_time, commits the editor and rewrites the whole JSON file.
 */
package com.torrora.android.sdk.storage;

import android.Manifest;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.util.Log;

import androidx.core.content.ContextCompat;

import com.torrora.android.sdk.QuickGameSDKImpl;
import com.torrora.android.sdk.utils.log.QGLog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonBackedPreferences {

    public Context context;

    public String prefsName;

    public SharedPreferences prefs;

    public SharedPreferences.Editor editor;

    public File infoFile;

    /**
     * Holds the whole file content, one object per preferences name, and stays null when storage
     * is not ready.
     */
    public JSONObject jsonRoot;

    /**
     * Lives inside jsonRoot, so edits to it are written out when commit serializes jsonRoot.
     */
    public JSONObject jsonPrefs;

    /**
     * Set only in the constructor, and while it is false every JSON step in the put, remove,
     * commit and read methods is skipped.
     */
    public boolean storageReady = false;

    public boolean useSharedPrefs = true;


    public JsonBackedPreferences(Context context, String name) {
        this.context = context;
        this.prefsName = name;
        prefs = context.getSharedPreferences(name, Context.MODE_PRIVATE);
        // Defaults to 0 when this preferences file has never been committed, so any positive time
        // in the JSON file wins. For example, a file time of 5000 against a local time of 0 makes
        // useSharedPrefs false.
        long localCacheUpdateTime = prefs.getLong("update_time", 0);
        boolean isAllowed = ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
        Log.d("QGSP", "isAllowed" + isAllowed);

        // When either check fails, the constructor leaves storageReady false and both jsonRoot and
        // jsonPrefs null.
        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)
                || !isAllowed) {
            // can't use external storage; use simple shared prefs
            return;
        }

        // Must be set before readInfoFile, which returns null while storageReady is false.
        storageReady = true;

        Log.e("QGSP", "11111111111111");

        jsonRoot = readInfoFile();

        if (jsonRoot.has(name)) {
            try {
                jsonPrefs = jsonRoot.getJSONObject(name);

                if (jsonPrefs.has("update_time")) {
                    // Equal times keep SharedPreferences as the read source.
                    if(jsonPrefs.getLong("update_time") > localCacheUpdateTime){
                      useSharedPrefs = false;
                    }
                }
            } catch (JSONException e) {
                // If the section is not a JSON object, getJSONObject throws, and the section is
                // replaced with an empty object so later puts have a target.
                jsonPrefs = new JSONObject();
                try {
                    jsonRoot.put(name, jsonPrefs);
                }catch (JSONException ee){
                    ee.printStackTrace();
                }
            }
        } else {
            jsonPrefs = new JSONObject();

            try {
                jsonRoot.put(name, jsonPrefs);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * put, remove and commit all use editor, so this must run first in each edit cycle.
     */
    public void startEdit() {
        editor = prefs.edit();
    }


    /**
     * Returns null when storage is not ready, and an empty object when the file is missing, empty,
     * unreadable or not valid JSON. Otherwise it returns the parsed content. From Android Q on,
     * the file lives in the app's external documents directory, although the quickgame/linfo
     * directory is still created.
     */
    public JSONObject readInfoFile() {
        if (!storageReady) {
            return null;
        }
        String dirPath;

        // With the flag set, the directory name is fixed rather than taken from the package name,
        // so every app that sets the flag resolves the same path.
        if (QuickGameSDKImpl.isUseSharePath) {
            dirPath = "quickgame" + "/" + "linfo"
                    + "/" +"com.torrora.sharepath";
        } else {
            dirPath = "quickgame" + "/" + "linfo"
                    + "/" + context.getPackageName()
            ;
        }
        Log.d("QGSp", "final_path=" + dirPath);

        File root = new File(Environment.getExternalStorageDirectory(),dirPath);
        if (!root.exists()) {
            Log.d("QGSp", "dir not exists,start mkdirs.");
            root.mkdirs();
        }
        if(isAndroidQ()){
            infoFile = new File(context.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS), "info.qg");
        }else{
            infoFile = new File(root, "info.qg");
        }
        // A zero-length file is treated the same as a missing one.
        if (infoFile.exists() && infoFile.length()!=0) {
            JSONObject json;
            FileInputStream fis;
            try {
                fis = new FileInputStream(infoFile);
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                byte[] buffer = new byte[1024];
                int length;
                while ((length = fis.read(buffer)) != -1) {
                    bytes.write(buffer, 0, length);
                }
                fis.close();
                json = new JSONObject(bytes.toString());
            } catch (Exception e) {
                e.printStackTrace();
                json = new JSONObject();
            }

            return json;
        } else {
            return new JSONObject();
        }
    }

    /**
     * update_time goes into both the editor and jsonPrefs before anything is written, so both
     * copies carry the same time and the next constructor keeps SharedPreferences.
     */
    public void commit() {
        Log.e("QGSP", "commit");
        putLong("update_time", System.currentTimeMillis());
        editor.commit();
        if (!storageReady) {
            return;
        }
        if (jsonPrefs.length() == 0) {
            return;
        }
        String dirPath;

        if (QuickGameSDKImpl.isUseSharePath) {
            dirPath = "quickgame" + "/" + "linfo"
                    + "/" +  "com.torrora.sharepath";
        } else {
            dirPath = "quickgame" + "/" + "linfo"
                    + "/" + context.getPackageName()
            ;
        }
        Log.d("QGSp", "final_path=" + dirPath);

        File root = new File(Environment.getExternalStorageDirectory(),dirPath);
        if (!root.exists()) {
            root.mkdirs();
        }
        if(isAndroidQ()){
            infoFile = new File(context.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS), "info.qg");
        }else{
            infoFile = new File(root, "info.qg");
        }
        FileOutputStream out;
        try {
            // Opening without append truncates the file, and the whole root is rewritten,
            // including the sections of other preferences names read at construction.
            out = new FileOutputStream(infoFile);
            out.write(jsonRoot.toString().getBytes());
            out.flush();
            out.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Android Q corresponds to API level 29.
     */
    public final boolean isAndroidQ() {
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            Log.d("QGSP", "Android Q");
            return true;
        }else{
            return false;
        }
    }

    public void putString(String key, String value) {
        Log.d("QGSp", "putString -- key:" + key + ",value:" + value);
        editor.putString(key, value);
        if (!storageReady) {
            return;
        }
        // Removing the key before putting it replaces any value of another type stored under the
        // same key.
        jsonPrefs.remove(key);
        try {
            jsonPrefs.put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void putLong(String key, long value) {
        editor.putLong(key, value);
        if (!storageReady) {
            return;
        }
        jsonPrefs.remove(key);
        try {
            jsonPrefs.put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void remove(String key) {
        Log.e("QGSP", "remove");
        editor.remove(key);
        if (!storageReady) {
            return;
        }
        if (jsonPrefs.has(key)) {
            jsonPrefs.remove(key);
        }
    }

    /**
     * Reads from SharedPreferences when useSharedPrefs is true. Otherwise it returns the default
     * when storage is not ready, returns the JSON value when the key is present, and falls back to
     * SharedPreferences for keys that are absent from the section.
     */
    public String getString(String key, String defaultValue) {
        Log.d("QGSp", "getString -- key:" + key + ",value:" + defaultValue);
        if (useSharedPrefs) {
            return prefs.getString(key, defaultValue);
        }
        if (!storageReady) {
            return defaultValue;
        }
        if (jsonPrefs.has(key)) {
            try {
                return jsonPrefs.getString(key);
            } catch (JSONException e) {
                QGLog.LogException(e);
                return defaultValue;
            }
        } else {
            return prefs.getString(key, defaultValue);
        }
    }
    
}
