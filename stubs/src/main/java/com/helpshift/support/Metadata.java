// Stand-in for the Helpshift SDK's com.helpshift.support.Metadata: custom data and tags sent with an issue.
package com.helpshift.support;

import java.util.Arrays;
import java.util.HashMap;

public class Metadata {
    public final HashMap<String, Object> data;
    public final String[] tags;

    public Metadata(HashMap<String, Object> data, String[] tags) {
        this.data = data;
        this.tags = tags;
    }

    @Override
    public String toString() {
        return "data=" + data + " tags=" + Arrays.toString(tags);
    }
}
