/*
 * Times each call with the elapsed-realtime clock and logs the URL path with either the response
 * code or the IOException. A failure is logged and then rethrown, so the caller still receives it.
 */
package com.lordaren.ktv.network.util;

import android.os.SystemClock;

import com.lordaren.ktv.log.Logger;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Logs each gateway request's URL path, result code and time taken (or its failure).
 */
public class NetworkReportInterceptor implements Interceptor {

    private static final String TAG = "NetworkReport";

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // Elapsed realtime is not moved by wall-clock changes, so the logged duration holds even
        // if the clock is reset during a call.
        long start = SystemClock.elapsedRealtime();
        try {
            Response response = chain.proceed(request);
            Logger.i(TAG, request.url().encodedPath() + " -> " + response.code() + " in "
                    + (SystemClock.elapsedRealtime() - start) + " ms");
            return response;
        } catch (IOException e) {
            Logger.w(TAG, request.url().encodedPath() + " failed in "
                    + (SystemClock.elapsedRealtime() - start) + " ms: " + e);
            throw e;
        }
    }
}
