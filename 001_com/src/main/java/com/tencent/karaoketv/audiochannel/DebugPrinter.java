/*
 * Log sink used by installers for plain messages and exceptions.
 */
package com.tencent.karaoketv.audiochannel;

public interface DebugPrinter {
    public void println(String message);
    public void printThrowable(Throwable e);
}
