// Stand-in for Google Play Billing's com.android.billingclient.api.ConsumeParams (+ Builder).
package com.android.billingclient.api;

public class ConsumeParams {
    private String purchaseToken;
    private String developerPayload;

    public static Builder newBuilder() {
        return new Builder();
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }

    public String getDeveloperPayload() {
        return developerPayload;
    }

    public static class Builder {
        private final ConsumeParams params = new ConsumeParams();

        public Builder setPurchaseToken(String purchaseToken) {
            params.purchaseToken = purchaseToken;
            return this;
        }

        public Builder setDeveloperPayload(String developerPayload) {
            params.developerPayload = developerPayload;
            return this;
        }

        public ConsumeParams build() {
            return params;
        }
    }
}
