/*
 * Four-level logging sink taking a tag and message, supplied through ConfigHolder.
 */
package com.lanvenex.devtype.proxy;

public interface Logger {
    void debug(String tag, String msg);

    void info(String tag, String msg);

    void warn(String tag, String msg);

    void error(String tag, String msg);
}
