/*
 * Checked exception whose message carries a numeric code and error text.
 */
package com.lordaren.ktv.network.core;

public class TmeCallException extends Exception {
    public TmeCallException(int code, String errorMsg) {
        super("Call Fail:[" + code + ":" + errorMsg + "]");
    }
}
