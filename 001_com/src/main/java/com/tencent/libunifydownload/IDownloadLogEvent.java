package com.tencent.libunifydownload;

/**
 * Receives native log lines by level through externLog; a null line is never delivered.
 */
public interface IDownloadLogEvent {

    /**
     * 追踪信息回调
     * @param log       追踪信息
     */
    void traceLog(String log);

    /**
     * 调试信息回调
     * @param log       调试信息
     */
    void debugLog(String log);

    /**
     * 一般信息回调
     * @param log       一般信息
     */
    void infoLog(String log);

    /**
     * 警告信息
     * @param log       警告信息
     */
    void warnLog(String log);

    /**
     * 错误信息
     * @param log       错误信息
     */
    void errorLog(String log);
}
