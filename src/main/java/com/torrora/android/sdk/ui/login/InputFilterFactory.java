package com.torrora.android.sdk.ui.login;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Input filter of the account forms: keeps visible ASCII characters and drops the rest.
 */
public class InputFilterFactory {

    public static InputFilter createFilter() {
        return new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                StringBuilder kept = new StringBuilder();
                for (int i = start; i < end; i++) {
                    // Keeps characters 0x21 to 0x7E, so spaces, control characters and non-ASCII
                    // characters are dropped. For example, "a b" becomes "ab".
                    if (source.charAt(i) > ' ' && source.charAt(i) < 127) {
                        kept.append(source.charAt(i));
                    }
                }
                // null keeps the input as typed
                return kept.length() == end - start ? null : kept;
            }
        };
    }
}
