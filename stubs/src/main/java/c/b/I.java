// Stands in for the Facebook SDK's Graph request (obfuscated c.b.I): the "me" request answers the
// signed-in user's profile (id, name, gender, picture.data.url) from the access token, leaving out
// what the sign-in did not answer.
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
            JSONObject me = new JSONObject().put("id", token.l()).putOpt("name", token.name).putOpt("gender", token.gender);
            if (token.pictureUrl != null) {
                me.put("picture", new JSONObject().put("data", new JSONObject().put("url", token.pictureUrl)));
            }
            callback.a(me, new M());
        } catch (JSONException e) {
            callback.a(null, new M());
        }
    }
}
