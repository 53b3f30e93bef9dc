// Stands in for Play services' ConnectionResult (obfuscated c.c.b.b.d.b_2), only passed to the
// connection-failure listener.
package c.c.b.b.d;

public class b_2 {
}
