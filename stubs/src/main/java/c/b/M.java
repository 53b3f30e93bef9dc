// Stands in for the Facebook SDK's Graph response (obfuscated c.b.M); the profile callback only
// receives it.
package c.b;

public class M {
}
