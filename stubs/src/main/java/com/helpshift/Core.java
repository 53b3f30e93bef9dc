// Stand-in for the Helpshift SDK's com.helpshift.Core (init + install). There is no Helpshift backend here:
// install checks its credentials; the Support screens need a successful install.
package com.helpshift;

import android.app.Application;
import android.util.Log;

import com.helpshift.exceptions.InstallException;

public class Core {
    public static All provider;
    public static boolean installed = false;

    public static void init(All all) {
        provider = all;
    }

    public static void install(Application application, String apiKey, String domain, String appId,
                               InstallConfig config) throws InstallException {
        if (provider == null) {
            throw new InstallException("Core.init must be called before install");
        }
        if (!valid(apiKey) || !valid(domain) || !valid(appId)) {
            throw new InstallException("Invalid apiKey, domain or appId");
        }
        installed = true;
        Log.d("Helpshift", "installed for " + domain + " / " + appId + " in " + application.getPackageName());
    }

    private static boolean valid(String value) {
        return value != null && !value.trim().isEmpty() && !"unknown".equals(value);
    }
}
