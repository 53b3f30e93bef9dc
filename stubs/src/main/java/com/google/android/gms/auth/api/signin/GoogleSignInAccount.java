// Stands in for Google sign-in's account: the id, email and id token the sign-in screen answered.
package com.google.android.gms.auth.api.signin;

public class GoogleSignInAccount {
    public final String id;
    public final String email;
    public final String idToken;

    public GoogleSignInAccount(String id, String email, String idToken) {
        this.id = id;
        this.email = email;
        this.idToken = idToken;
    }

    public String g() {
        return id;
    }

    public String c() {
        return email;
    }

    public String h() {
        return idToken;
    }
}
