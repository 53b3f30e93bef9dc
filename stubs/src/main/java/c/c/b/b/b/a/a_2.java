// Stands in for Google sign-in's Auth entry (obfuscated c.c.b.b.b.a.a_2): the sign-in API (g) and
// its client (j).
package c.c.b.b.b.a;

import c.c.b.b.b.a.c.b_2;

public class a_2 {
    public static final Object g = new Object();
    public static final b_2 j = new b_2();
}
