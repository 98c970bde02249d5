// Stand-in for the maker's object-store client: one request, by its URL.
package com.tencent.cos.xml.model;

public class CosXmlRequest {
    private final String requestURL;

    public CosXmlRequest(String requestURL) {
        this.requestURL = requestURL;
    }

    public String getRequestURL() {
        return requestURL;
    }
}
