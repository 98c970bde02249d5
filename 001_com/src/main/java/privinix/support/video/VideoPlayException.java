/*
 * A runtime exception carrying an integer error code, classified by range: negative codes, codes
 * below 1000000 and larger codes each have their own timeout and prepare-failure rules. The class
 * registers itself with ErrorCodeRegistry when it loads, and descriptions are looked up there by
 * class.
 */
package privinix.support.video;

import quavolix.common.utils.ErrorCodeRegistry;

import privinix.support.video.renders.CodecCode;
import privinix.support.video.renders.MediaCode;

public class VideoPlayException extends RuntimeException implements CodecCode, MediaCode {

    static {
        ErrorCodeRegistry.register(VideoPlayException.class);
    }


    private final int errorCode;

    public VideoPlayException(int errorCode) {
        this.errorCode = errorCode;
    }

    public VideoPlayException(int errorCode, Throwable cause) {
        super(cause);
        this.errorCode = errorCode;
    }

    /**
     * Exactly one code per range counts as a data timeout: -100012, 130000 and 12000000.
     */
    public static boolean isDataTimeoutError(int errorCode) {
        if (errorCode < 0) {
            return errorCode == -100012;
        } else if (errorCode < 1000000) {
            return errorCode == 130000;
        } else {
            return errorCode == 12000000;
        }
    }

    /**
     * Negative codes also count as codec errors, since only the upper bound is checked.
     */
    public static boolean isCodecException(int errorCode) {
        return errorCode < 1000000;
    }

    /**
     * 是否会导致准备失败
     */
    public static boolean isPrepareError(int errorCode) {
        // Codes from -100013 to -100000 inclusive, 0 to 79999, and 1000000 to 3000001 count as
        // prepare failures.
        if (errorCode < 0) {
            return errorCode <= -100000 && errorCode >= -100013;
        } else if (errorCode < 1000000) {
            return errorCode < 80000;
        } else {
            return errorCode < 3000002;
        }
    }

    public final int getErrorCode() {
        return errorCode;
    }

    public static final String getDetailMessage(int errorCode) {
        ErrorCodeRegistry registry = ErrorCodeRegistry.find(VideoPlayException.class);
        if (registry != null) {
            return registry.describe(errorCode);
        } else {
            return "[UNKOWN]";
        }
    }

    @Override
    public String toString() {
        return "[VideoPlayException : code = " + errorCode + ", detail = " + getDetailMessage(errorCode) + ":" + getCause() + "]";
    }
}
