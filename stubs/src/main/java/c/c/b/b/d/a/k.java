// Stands in for Play services' Result (obfuscated c.c.b.b.d.a.k).
package c.c.b.b.d.a;

public interface k {
}
