/*
 * Holds a query result: an integer code and a map of string parameters, both fields assigned once
 * at construction.
 */
package com.lanvenex.devtype;

import java.util.Map;

public class Reply {
    public final int code;
    public final Map<String, String> params;

    public Reply(int code, Map<String, String> params) {
        this.code = code;
        this.params = params;
    }
}
