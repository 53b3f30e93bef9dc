// Stands in for Play services' Task (obfuscated c.c.b.b.i.c_2), always complete: a listener added
// runs at once.
package c.c.b.b.i;

public class c_2<T> {
    /** addOnCompleteListener */
    public void a(a_2<T> listener) {
        listener.onComplete(this);
    }
}
