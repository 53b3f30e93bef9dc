/*
 * Builds fixed endpoint URLs once, when the class loads, by appending paths to the first
 * configured base host.
 */
package com.torrora.android.sdk.api;

import com.torrora.android.sdk.net.ApiHosts;

public class ApiUrls {

    public static final String payCenterUrl = ApiHosts.baseUrls[0] + "/payH5/payCenter";
    public static final String uorderUrl = ApiHosts.baseUrls[0] + "/secent/uorderCent";

    public static final String fbActiveUrl = ApiHosts.baseUrls[0] + "/payH5/fbActive";

}
