package com.tencent.karaoketv.audiochannel;

/**
 * Where the audio channel's log lines go (LogPrinter hands them on to the one set).
 */
public interface AudioLogProxy {
    void d(String tag, String msg);

    void e(String tag, String msg);

    void i(String tag, String msg);

    void d(String tag, String msg, Throwable tr);

    void e(String tag, String msg, Throwable tr);

    void i(String tag, String msg, Throwable tr);

    void flush();
}
