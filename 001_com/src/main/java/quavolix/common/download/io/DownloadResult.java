package quavolix.common.download.io;

/**
 * What a download produced: the HTTP code and how many bytes the target file holds.
 */
public class DownloadResult {
    public int httpCode;
    public long contentLength = -1;
    public long downloadedBytes;
    public boolean success;

    @Override
    public String toString() {
        return "DownloadResult{code=" + httpCode + ", length=" + contentLength + ", downloaded=" + downloadedBytes
            + ", success=" + success + "}";
    }
}
