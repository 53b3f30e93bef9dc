// Stand-in for the Helpshift SDK's com.helpshift.support.ApiConfig (+ Builder): options for one Support screen.
package com.helpshift.support;

public class ApiConfig {
    public Metadata customMetadata;

    public static class Builder {
        private final ApiConfig config = new ApiConfig();

        /** There are no Helpshift screens here, so this option is not kept. */
        public Builder setShowConversationInfoScreen(boolean show) {
            return this;
        }

        public Builder setCustomMetadata(Metadata metadata) {
            config.customMetadata = metadata;
            return this;
        }

        public ApiConfig build() {
            return config;
        }
    }
}
