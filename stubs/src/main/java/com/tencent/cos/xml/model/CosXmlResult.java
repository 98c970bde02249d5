// Stand-in for the maker's object-store client: the store's answer to an upload.
package com.tencent.cos.xml.model;

public class CosXmlResult {
    public final int httpCode;
    public final String accessUrl;

    public CosXmlResult(int httpCode, String accessUrl) {
        this.httpCode = httpCode;
        this.accessUrl = accessUrl;
    }

    @Override
    public String toString() {
        return "CosXmlResult{httpCode=" + httpCode + ", accessUrl=" + accessUrl + "}";
    }
}
