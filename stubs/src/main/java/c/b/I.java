// Stands in for the Facebook SDK's Graph request (obfuscated c.b.I): the "me" request answers the
// signed-in user's profile (id, name, gender, picture.data.url) from the access token, leaving out
// a name or gender that the sign-in did not answer; picture.data.url is always answered, the
// sign-in's picture_url or else the user's default picture address.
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
            String pictureUrl = token.pictureUrl != null ? token.pictureUrl
                    : "https://graph.facebook.com/" + token.l() + "/picture";
            me.put("picture", new JSONObject().put("data", new JSONObject().put("url", pictureUrl)));
            callback.a(me, new M());
        } catch (JSONException e) {
            callback.a(null, new M());
        }
    }
}
