/*
 * Checked exception for playback failures that adds an integer error code to the usual message and
 * cause, with toString printing all three.
 */
package com.lordaren.ktv.audio.exceptions;

public class PlayException extends Exception {
    private int errorCode;
    private final String errorMessage;

    public PlayException(Throwable throwable) {
        // Sets code -1 and a null message; because super(null, cause) is used, getMessage() stays
        // null instead of taking the cause's text.
        this(-1, null, throwable);
    }

    public PlayException(int errorCode, String errorMessage) {
        this(errorCode, errorMessage, null);
    }

    public PlayException(int errorCode, String errorMessage, Throwable cause) {
        super(errorMessage, cause);
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    public int getErrorCode() {
        return errorCode;
    }

    @Override
    public String toString() {
        return "errorCode: " + errorCode + ", errorMsg: " + getMessage() + ", cause: " + getCause();
    }
}
