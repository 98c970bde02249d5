/*
 * An error that carries the server's numeric code, subCode and message, plus optional JSON error
 * data. The first two constructors build a readable message from these values. The Throwable
 * constructor keeps the cause instead and leaves errorData null.
 */
package com.lordaren.ktv.network;

import com.google.gson.JsonObject;

public class ResponseException extends Exception {
    public int code;
    public int subCode;
    public JsonObject errorData;
    public String msg;

    public ResponseException(int code, int subCode, String msg) {
        this(code,subCode,msg,(JsonObject) null);
    }

    public ResponseException(int code, int subCode, String msg, JsonObject errorData) {
        super("Response Error(code = " + code + ",subCode = " + subCode + ",msg = " + msg + "）");
        this.code = code;
        this.subCode = subCode;
        this.msg = msg;
        this.errorData = errorData;
    }

    /**
     * Used for transport and parse failures. Through Exception(Throwable), getMessage returns the
     * cause's toString.
     */
    public ResponseException(int code, int subCode, String msg, Throwable cause) {
        super(cause);
        this.code = code;
        this.subCode = subCode;
        this.msg = msg;
    }

    @Override
    public String toString() {
        return "ResponseException{" +
                "code=" + code +
                ", subCode=" + subCode +
                ", exception='" + super.getMessage() + '\'' +
                ", msg='" + msg + '\'' +
                '}';
    }
}
