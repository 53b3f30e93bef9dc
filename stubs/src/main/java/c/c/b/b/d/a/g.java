// Stands in for Play services' PendingResult (obfuscated c.c.b.b.d.a.g) of a revoke, which the
// stand-in finishes at once with a Status.
package c.c.b.b.d.a;

import com.google.android.gms.common.api.Status;

public class g {
    public void a(l callback) {
        callback.a(new Status());
    }
}
