// Stands in for Google sign-in's result (obfuscated c.c.b.b.b.a.c.d_2): succeeded when it has an
// account.
package c.c.b.b.b.a.c;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

public class d_2 {
    public final GoogleSignInAccount account;

    public d_2(GoogleSignInAccount account) {
        this.account = account;
    }

    /** isSuccess */
    public boolean c() {
        return account != null;
    }

    public GoogleSignInAccount b() {
        return account;
    }
}
