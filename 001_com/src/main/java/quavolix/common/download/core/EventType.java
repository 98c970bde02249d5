package quavolix.common.download.core;

/**
 * How a download task ended.
 */
public enum EventType {
    CANCEL,
    FAIL,
    SUCCESS
}
