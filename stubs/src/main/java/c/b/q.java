// Stands in for the Facebook SDK's login callback (obfuscated c.b.q, FacebookCallback): the result
// K hands over after the Facebook login screen answers.
package c.b;

public interface q {
    /** 登录成功，result 是 c.b.f.M */
    void a(Object result);

    void onCancel();

    void a(t error);
}
