// Stands in for Play services' ResultCallback (obfuscated c.c.b.b.d.a.l).
package c.c.b.b.d.a;

public interface l {
    void a(k result);
}
