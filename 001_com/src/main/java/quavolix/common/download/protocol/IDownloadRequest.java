package quavolix.common.download.protocol;

/**
 * A file to stream down: its URL, where it goes, and the key its data is read back by.
 */
public interface IDownloadRequest {
    String getKey();

    String getUrl();

    String getPath();

    IDownloadRequest tag(String tag);

    IDownloadRequest retryCount(int count);
}
