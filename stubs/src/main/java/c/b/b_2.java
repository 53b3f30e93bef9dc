// Stands in for the Facebook SDK's access token (obfuscated c.b.b_2): the user id and token the
// Facebook login screen answered, with the profile it answered (name, gender, picture URL; null where
// it gave none), and the current one until logout.
package c.b;

public class b_2 {
    public static b_2 current;

    public final String userId;
    public final String token;
    public final String name;
    public final String gender;
    public final String pictureUrl;

    public b_2(String userId, String token, String name, String gender, String pictureUrl) {
        this.userId = userId;
        this.token = token;
        this.name = name;
        this.gender = gender;
        this.pictureUrl = pictureUrl;
    }

    /** 当前登录的 token，未登录为 null */
    public static b_2 c() {
        return current;
    }

    public String l() {
        return userId;
    }

    public String k() {
        return token;
    }
}
