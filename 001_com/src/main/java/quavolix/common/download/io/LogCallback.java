package quavolix.common.download.io;

/**
 * Receives the download engine's log lines.
 */
public interface LogCallback {
    void log(String tag, String msg);
}
