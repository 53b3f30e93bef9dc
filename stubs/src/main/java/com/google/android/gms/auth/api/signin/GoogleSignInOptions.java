// Stands in for Google sign-in's options and their builder (a_2). The stand-in signs in without a
// client id or scopes, so the builder's settings are not kept.
package com.google.android.gms.auth.api.signin;

public class GoogleSignInOptions {
    public static final GoogleSignInOptions f = new GoogleSignInOptions();

    public static class a_2 {
        public a_2(GoogleSignInOptions options) {
        }

        public void b() {
        }

        public void a(String serverClientId) {
        }

        public void c() {
        }

        public GoogleSignInOptions a() {
            return new GoogleSignInOptions();
        }
    }
}
