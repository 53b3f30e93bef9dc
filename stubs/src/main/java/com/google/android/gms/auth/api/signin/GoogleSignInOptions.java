// Stands in for Google sign-in's options and their builder (a_2). The builder keeps the server client
// id and, like the library, refuses an empty one; the stand-in signs in without scopes.
package com.google.android.gms.auth.api.signin;

public class GoogleSignInOptions {
    public static final GoogleSignInOptions f = new GoogleSignInOptions(null);

    public final String serverClientId;

    private GoogleSignInOptions(String serverClientId) {
        this.serverClientId = serverClientId;
    }

    public static class a_2 {
        private String serverClientId;

        public a_2(GoogleSignInOptions options) {
            serverClientId = options.serverClientId;
        }

        public void b() {
        }

        /** requestIdToken */
        public void a(String serverClientId) {
            if (serverClientId == null || serverClientId.isEmpty()) {
                throw new IllegalArgumentException("Given String is empty or null");
            }
            // A different second id replaces the first; the library refuses it.
            this.serverClientId = serverClientId;
        }

        public void c() {
        }

        public GoogleSignInOptions a() {
            return new GoogleSignInOptions(serverClientId);
        }
    }
}
