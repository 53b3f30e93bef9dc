// Stands in for the Facebook SDK's Graph request (obfuscated c.b.I): the "me" request answers the
// signed-in user's id from the access token.
package c.b;

import org.json.JSONException;
import org.json.JSONObject;

public class I {
    public interface c_2 {
        void a(JSONObject object, M response);
    }

    public final b_2 token;
    public final c_2 callback;

    public I(b_2 token, c_2 callback) {
        this.token = token;
        this.callback = callback;
    }

    /** 新建 "me" 请求 */
    public static I a(b_2 token, c_2 callback) {
        return new I(token, callback);
    }

    /** 执行请求 */
    public void c() {
        try {
            callback.a(new JSONObject().put("id", token.l()), new M());
        } catch (JSONException e) {
            callback.a(null, new M());
        }
    }
}
