// Stands in for Google sign-in's GoogleSignIn (obfuscated c.c.b.b.b.a.c.a_2).
package c.c.b.b.b.a.c;

import android.app.Activity;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

public class a_2 {
    /** getClient */
    public static c_2 a(Activity activity, GoogleSignInOptions options) {
        return new c_2();
    }
}
