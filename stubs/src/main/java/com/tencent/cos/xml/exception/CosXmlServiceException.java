// Stand-in for the maker's object-store client: the store answered with an error status.
package com.tencent.cos.xml.exception;

public class CosXmlServiceException extends Exception {
    public final int statusCode;

    public CosXmlServiceException(int statusCode, String message) {
        super("HTTP " + statusCode + " " + message);
        this.statusCode = statusCode;
    }
}
