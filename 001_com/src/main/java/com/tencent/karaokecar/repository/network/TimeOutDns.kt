/*
 * Resolves hostnames for OkHttp with a bounded wait: each lookup runs InetAddress.getAllByName on
 * a new thread and waits at most timeout milliseconds for the result.
 */
package com.tencent.karaokecar.repository.network

import java.net.InetAddress
import java.net.UnknownHostException
import java.util.Arrays
import java.util.concurrent.Callable
import java.util.concurrent.FutureTask
import java.util.concurrent.TimeUnit

import okhttp3.Dns

/**
 * DNS lookup that gives up after [timeout] milliseconds.
 */
class TimeOutDns(private var timeout: Long = 2000L) : Dns {

    @Throws(UnknownHostException::class)
    override fun lookup(hostname: String?): List<InetAddress>? {
        if (hostname == null) {
            throw UnknownHostException("hostname == null")
        }
        var addr: List<InetAddress>?
        try {
            // Resolve on a separate thread so the wait can be bounded by the timeout
            val task = Callable<List<InetAddress>> {
                Arrays.asList(*InetAddress.getAllByName(hostname))
            }
            val future = FutureTask(task)
            Thread(future).start()
            // With a timeout of zero or less, get throws unless resolution has already finished,
            // so the lookup fails.
            addr = future.get(timeout, TimeUnit.MILLISECONDS)
        } catch (e: Exception) {
            // Timeouts, interruptions and resolver errors all end here as UnknownHostException,
            // with the original exception kept as its cause.
            val unknownHostException = UnknownHostException("Broken system behaviour for dns lookup of $hostname");
            unknownHostException.initCause(e);
            throw unknownHostException;
        }
        return addr;
    }

    fun setTimeOut(timeout: Long) {
        this.timeout = timeout;
    }
}
