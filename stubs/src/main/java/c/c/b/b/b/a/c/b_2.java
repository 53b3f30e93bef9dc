// Stands in for Google sign-in's API (obfuscated c.c.b.b.b.a.c.b_2): the sign-in intent (action
// ACTION_SIGN_IN; GoogleLoginManager starts it with request 9001), the result read from the intent
// the screen answers (extras "user_id", "email", "token"; no user id or no intent is a failed
// sign-in), and revoke.
package c.c.b.b.b.a.c;

import android.content.Intent;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

import c.c.b.b.d.a.f;
import c.c.b.b.d.a.g;

public class b_2 {
    public static final String ACTION_SIGN_IN = "signin.google";

    /** getSignInResultFromIntent */
    public d_2 a(Intent data) {
        if (data == null || !data.hasExtra("user_id")) return new d_2(null);
        return new d_2(new GoogleSignInAccount(data.getStringExtra("user_id"), data.getStringExtra("email"), data.getStringExtra("token")));
    }

    /** getSignInIntent */
    public Intent a(f client) {
        return new Intent(ACTION_SIGN_IN);
    }

    /** revokeAccess */
    public g c(f client) {
        return new g();
    }
}
