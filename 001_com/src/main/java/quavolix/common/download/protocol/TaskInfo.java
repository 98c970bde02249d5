package quavolix.common.download.protocol;

/**
 * The state of one streaming download; status 3 means complete.
 */
public class TaskInfo {
    public static final int STATUS_RUNNING = 1;
    public static final int STATUS_FAILED = 2;
    public static final int STATUS_COMPLETE = 3;

    public volatile String fileName;
    public volatile long fileSize;
    public volatile long downloadedSize;
    public volatile int status = STATUS_RUNNING;
}
