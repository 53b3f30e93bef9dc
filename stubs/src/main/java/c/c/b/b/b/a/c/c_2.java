// Stands in for Google sign-in's client (obfuscated c.c.b.b.b.a.c.c_2): sign-out, which the
// stand-in finishes at once.
package c.c.b.b.b.a.c;

public class c_2 {
    /** signOut */
    public c.c.b.b.i.c_2<Void> h() {
        return new c.c.b.b.i.c_2<Void>();
    }
}
