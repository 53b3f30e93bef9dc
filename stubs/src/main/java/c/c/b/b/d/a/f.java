// Stands in for Play services' GoogleApiClient (obfuscated c.c.b.b.d.a.f) and its builder (a_2).
// There are no Play services here, so the client never connects (and never fails to).
package c.c.b.b.d.a;

import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

public class f {
    public interface c_2 {
        void a(c.c.b.b.d.b_2 connectionResult);
    }

    public static class a_2 {
        public a_2(FragmentActivity activity) {
        }

        public void a(FragmentActivity activity, c_2 listener) {
        }

        public void a(Object api, GoogleSignInOptions options) {
        }

        public void a(c_2 listener) {
        }

        public f a() {
            return new f();
        }
    }

    /** isConnected */
    public boolean h() {
        return false;
    }

    public boolean isDisconnected() {
        return !h();
    }
}
