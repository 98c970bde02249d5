package quavolix.common.download.dump;

import java.io.Closeable;

import quavolix.common.download.DownloadLogger;

/**
 * Collects the log lines of one download and hands them to the engine log when closed; the shared
 * INSTANCE hands every line on at once.
 */
public class DownloadDumper implements Closeable {
    public static final DownloadDumper INSTANCE = new DownloadDumper(true);

    private final boolean direct;
    private final StringBuilder lines = new StringBuilder();

    public DownloadDumper() {
        this(false);
    }

    private DownloadDumper(boolean direct) {
        this.direct = direct;
    }

    public void log(String msg) {
        if (direct) {
            DownloadLogger.getInstance().log(msg);
            return;
        }
        synchronized (lines) {
            lines.append(msg).append('\n');
        }
    }

    @Override
    public void close() {
        if (direct) {
            return;
        }
        synchronized (lines) {
            if (lines.length() > 0) {
                DownloadLogger.getInstance().log(lines.toString().trim());
                lines.setLength(0);
            }
        }
    }
}
