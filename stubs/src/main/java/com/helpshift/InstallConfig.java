// Stand-in for the Helpshift SDK's com.helpshift.InstallConfig (+ Builder): install options. There are no
// Helpshift notifications here, so the options are not kept.
package com.helpshift;

public class InstallConfig {

    public static class Builder {

        public Builder setEnableInAppNotification(boolean enable) {
            return this;
        }

        public Builder setNotificationIcon(int icon) {
            return this;
        }

        public InstallConfig build() {
            return new InstallConfig();
        }
    }
}
