/*
 * Lists the gateways the HTTP client can target, each with a production and a test base URI and
 * whether its calls must pass the token chain first; only OPEN_API_TOKEN skips it.
 */
package com.lordaren.ktv.network;

public enum GatewayAPI {

    OPEN_API_TOKEN("https://api.openapi.example", "https://api.openapi.example/test",false),
    OPEN_API_BUSINESS("https://api.openapi.example", "https://api.openapi.example/test", true),
    OPEN_API_UPLOAD("https://upload.openapi.example", "https://upload.openapi.example/test", true),
    ;

    public final String serviceUri;
    public final String testServiceUri;
    boolean needToken;

    GatewayAPI(String serviceUri, String testServiceUri, boolean needToken) {
        this.needToken = needToken;
        this.serviceUri = serviceUri;
        this.testServiceUri = testServiceUri;
    }
}
