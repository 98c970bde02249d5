/*
 * A failure code with its text; DownloaderMgr puts the request's result code here.
 */
package quavolix.common.download.protocol;

/**
 * Why a streaming download failed.
 */
public class Error {
    public final int code;
    public final String message;

    public Error(int code, String message) {
        this.code = code;
        this.message = message;
    }

    @Override
    public String toString() {
        return "Error{" + code + ", " + message + "}";
    }
}
