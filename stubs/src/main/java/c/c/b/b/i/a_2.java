// Stands in for Play services' OnCompleteListener (obfuscated c.c.b.b.i.a_2).
package c.c.b.b.i;

public interface a_2<T> {
    void onComplete(c_2<T> task);
}
