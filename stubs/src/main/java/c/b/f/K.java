// Stands in for the Facebook SDK's login manager (obfuscated c.b.f.K): starts the Facebook login
// screen for result (action ACTION_LOGIN, request REQUEST_CODE) and turns its answer (extras
// "user_id", "token" and optionally "name", "gender", "picture_url", or "error") into the registered
// callback's result; no answer is a cancel. Without "picture_url" the profile answers the user's
// default picture.
package c.b.f;

import android.app.Activity;
import android.content.Intent;

import c.b.b_2;
import c.b.o;
import c.b.q;

public class K {
    public static final String ACTION_LOGIN = "signin.facebook";
    public static final int REQUEST_CODE = 9006;
    public static final K instance = new K();

    public q callback;

    public static K b() {
        return instance;
    }

    /** 注册登录回调 */
    public void a(q callback) {
        this.callback = callback;
    }

    /** 打开 Facebook 登录界面 */
    public void c(Activity activity) {
        activity.startActivityForResult(new Intent(ACTION_LOGIN), REQUEST_CODE);
    }

    /** 处理登录界面的结果，不是登录请求时返回 false */
    public boolean a(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_CODE || callback == null) return false;
        if (resultCode != Activity.RESULT_OK || data == null) {
            callback.onCancel();
        } else if (data.hasExtra("error")) {
            callback.a(new o(data.getStringExtra("error")));
        } else {
            b_2.current = new b_2(data.getStringExtra("user_id"), data.getStringExtra("token"),
                    data.getStringExtra("name"), data.getStringExtra("gender"), data.getStringExtra("picture_url"));
            callback.a(new M(b_2.current));
        }
        return true;
    }

    /** 登出 */
    public void e() {
        b_2.current = null;
    }
}
