// Stands in for the Facebook SDK's authorization exception (obfuscated c.b.o): the error the Facebook
// login screen answers with.
package c.b;

public class o extends t {
    public o(String message) {
        super(message);
    }
}
