// Stand-in for the Cocos2d-x engine's org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge (Java -> JS calls).
// There is no JS engine here: each script is logged and kept in `evaluated`, so a host or test can read
// what reached the JS side, in order.
package org.cocos2dx.lib;

import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Cocos2dxJavascriptJavaBridge {
    public static final List<String> evaluated = Collections.synchronizedList(new ArrayList<String>());

    public static void evalString(String js) {
        Log.d("Cocos2dxJS", js);
        evaluated.add(js);
    }
}
