package com.torrora.android.sdk.storage;

import android.content.Context;
import android.content.res.AssetManager;
import android.util.Log;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * Reads a text asset whose encoding is guessed from its byte-order mark, falling back to GBK.
 */
public class AssetReader {

    /**
     * Read resource
     * @param context context
     * @param resName resource file name
     * @return Storing the resource file contents for the string
     */
    public static String readAsset(Context context, String resName) {
        String encoding = "";
        StringBuffer sb = new StringBuffer();
        //Manager for receiving resource files
        AssetManager am = context.getAssets();
        try {
            //Open resource file
            encoding = detectEncoding(am.open(resName));
            InputStream is = am.open(resName);
            BufferedReader bf = new BufferedReader(
                    new InputStreamReader(is, encoding));
            String line = bf.readLine();
            // A byte-order mark is not text.
            if (line != null && line.startsWith("\uFEFF")) {
                line = line.substring(1);
            }
            int count = 0;
            while (line != null) {
                count++;
                // The separator goes only between lines, so the result has no trailing newline and
                // every line break becomes "\n".
                if (count >= 2) {
                    sb.append("\n");
                }
                sb.append(line);
                line = bf.readLine();
                // The check comes after the append, so exactly 200 lines at most are kept, e.g. a
                // 250-line file yields its first 200.
                if(count == 200){//read at most 200 lines
                    break;
                }
            }
            bf.close();
        } catch (IOException e) {
            Log.e("QuickGame", e.getMessage());
        }
        return sb.toString();
    }

    // Guesses the text encoding from the first two bytes (byte-order mark), GBK otherwise
    public static String detectEncoding(InputStream is) {
        try {
            BufferedInputStream bin = new BufferedInputStream(is);
            // The two bytes form one number, e.g. EF BB gives 0xefbb. At end of stream read
            // returns -1, which matches no case, so a short or empty file gets GBK.
            int p = (bin.read() << 8) + bin.read();
            String code;
            switch (p) {
                case 0xefbb:
                    code = "UTF-8";
                    break;
                case 0xfffe:
                    // FF FE is the little-endian UTF-16 mark.
                    code = "Unicode";
                    break;
                case 0xfeff:
                    code = "UTF-16BE";
                    break;
                default:
                    code = "GBK";
                    break;
            }
            is.close();
            return code;
        } catch (IOException e) {
            Log.e("QuickGame",e.getMessage());
        }
        // An empty name is returned when the stream cannot be read.
        return "";
    }
}
