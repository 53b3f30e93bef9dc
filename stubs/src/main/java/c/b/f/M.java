// Stands in for the Facebook SDK's login result (obfuscated c.b.f.M): the access token of a login.
package c.b.f;

import c.b.b_2;

public class M {
    public final b_2 token;

    public M(b_2 token) {
        this.token = token;
    }

    public b_2 a() {
        return token;
    }
}
