// Stand-in for Google Play services' com.google.android.gms.common.GoogleApiAvailability: services count as
// available (0) when the Play Store package is installed, else missing (1).
package com.google.android.gms.common;

import android.content.Context;
import android.content.pm.PackageManager;

public class GoogleApiAvailability {
    private static final GoogleApiAvailability INSTANCE = new GoogleApiAvailability();

    public static GoogleApiAvailability getInstance() {
        return INSTANCE;
    }

    public int isGooglePlayServicesAvailable(Context context) {
        try {
            // The library checks Play services itself, not the Play Store.
            context.getPackageManager().getPackageInfo("com.android.vending", 0);
            return 0;
        } catch (PackageManager.NameNotFoundException e) {
            return 1;
        }
    }
}
