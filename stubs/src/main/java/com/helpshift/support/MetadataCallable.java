// Stand-in for the Helpshift SDK's com.helpshift.support.MetadataCallable: supplies metadata when a screen opens.
package com.helpshift.support;

public interface MetadataCallable {
    Metadata call();
}
