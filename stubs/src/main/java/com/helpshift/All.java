// Stand-in for the Helpshift SDK's com.helpshift.All (the provider of all Helpshift features, given to Core.init).
package com.helpshift;

public class All {
    private static final All INSTANCE = new All();

    public static All getInstance() {
        return INSTANCE;
    }
}
