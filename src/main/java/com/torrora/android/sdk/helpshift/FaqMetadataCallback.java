/*
 * Holds the keys and data map given by HelpshiftManager and builds a fresh Metadata from them each
 * time Helpshift calls it, exactly as the conversation variant does.
 */
package com.torrora.android.sdk.helpshift;

import com.helpshift.support.Metadata;
import com.helpshift.support.MetadataCallable;

import java.util.HashMap;

public class FaqMetadataCallback implements MetadataCallable {
    public final HashMap data;
    public final String[] keys;
    public final HelpshiftManager manager;

    public FaqMetadataCallback(HelpshiftManager manager, String[] keys, HashMap data) {
        this.manager = manager;
        this.keys = keys;
        this.data = data;
    }

    @Override
    public Metadata call() {
        return new Metadata(data, keys);
    }
}
