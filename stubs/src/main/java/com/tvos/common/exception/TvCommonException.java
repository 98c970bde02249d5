// Stand-in for the TV platform SDK's checked exception (a platform call failed).
package com.tvos.common.exception;

public class TvCommonException extends Exception {
    public TvCommonException(String message) {
        super(message);
    }
}
