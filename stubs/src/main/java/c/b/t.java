// Stands in for the Facebook SDK's exception (obfuscated c.b.t, FacebookException).
package c.b;

public class t extends RuntimeException {
    public t(String message) {
        super(message);
    }
}
