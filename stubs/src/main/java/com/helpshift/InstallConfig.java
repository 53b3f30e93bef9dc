// Stand-in for the Helpshift SDK's com.helpshift.InstallConfig (+ Builder): install options.
package com.helpshift;

public class InstallConfig {
    public boolean enableInAppNotification;
    public int notificationIcon;

    public static class Builder {
        private final InstallConfig config = new InstallConfig();

        public Builder setEnableInAppNotification(boolean enable) {
            config.enableInAppNotification = enable;
            return this;
        }

        public Builder setNotificationIcon(int icon) {
            config.notificationIcon = icon;
            return this;
        }

        public InstallConfig build() {
            return config;
        }
    }
}
