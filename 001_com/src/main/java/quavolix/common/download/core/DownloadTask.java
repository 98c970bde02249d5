package quavolix.common.download.core;

import java.io.Closeable;

import quavolix.common.download.DownloadLogger;
import quavolix.common.download.DownloadRequest;
import quavolix.common.download.dump.DownloadDumper;
import quavolix.common.download.io.DownloadResult;

/**
 * Runs a request through the configured interceptors (the base one fetches the file) and ends by
 * throwing the Event the processor records.
 */
public class DownloadTask extends quavolix.common.download.DownloadTask implements Closeable {
    private final DownloadDumper dumper;

    public DownloadTask(DownloadRequest request, DownloadRequestProcessor processor, DownloadDumper dumper) {
        super(request);
        this.dumper = dumper;
    }

    public void execute() throws Throwable {
        DownloadResult result = DownloadLogger.getInstance().download(request, this);
        dumper.log("result " + result);
        if (isCancelled()) {
            Event.happen(EventType.CANCEL, "cancelled");
        }
        Event.happen(result != null && result.success ? EventType.SUCCESS : EventType.FAIL, String.valueOf(result));
    }

    @Override
    public void close() {
    }
}
