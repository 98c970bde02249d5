/*
 * A RequestProxy that performs GET requests on one background thread and returns the whole
 * response body as a single string. sendRequest parses the URL on the caller's thread and reports
 * a malformed URL through onError immediately. Otherwise it queues fetch on the executor, so
 * callbacks for valid URLs run on that worker thread, one request at a time in submission order.
 * isSupported reports false.
 */
package com.lanvenex.devtype.proxy;

import androidx.annotation.NonNull;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 默认情况下的网络请求器
 */
@Deprecated
public class HttpRequester implements RequestProxy {
    /**
     * A single-thread executor serializes requests: a slow fetch delays every later one.
     */
    private ExecutorService executor;

    public HttpRequester() {
        executor = Executors.newSingleThreadExecutor();
    }

    @Override
    public void sendRequest(String url, @NonNull List<String> headers, @NonNull final RequestCallback callback) {
        com.lanvenex.devtype.utils.Logger.info("[DevType]DefaultRequestProxy", "sendRequest: " + url);
        try {
            final URL target = new URL(url);
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    fetch(target, callback);
                }
            });
        } catch (MalformedURLException e) {
            callback.onError("url not valid:" + e.getMessage());
        }
    }

    /**
     * Uses a five-second connect and a five-second read timeout. Only status 200 reaches
     * onSuccess; any other code, including other 2xx codes, goes to onError with the code and
     * message. IOExceptions, timeouts among them, also go to onError.
     */
    void fetch(@NonNull URL url, @NonNull RequestCallback callback) {
        HttpURLConnection connection = null;
        InputStream inputStream = null;
        BufferedReader reader = null;
        try {
            connection = (HttpURLConnection) url.openConnection();
            connection.setRequestMethod("GET");
            connection.setConnectTimeout(5000);
            connection.setReadTimeout(5000);
            connection.connect();
            if (connection.getResponseCode() == 200) {
                inputStream = connection.getInputStream();

                // 将输入流转换为字符串
                reader = new BufferedReader(new InputStreamReader(inputStream));
                StringBuilder resultBuilder = new StringBuilder();
                String line;
                // readLine drops line terminators, so lines are joined without separators: a body
                // "a\nb" is delivered as "ab".
                while ((line = reader.readLine()) != null) {
                    resultBuilder.append(line);
                }
                // 返回结果
                callback.onSuccess(resultBuilder.toString());
            } else {
                callback.onError("connect failed, response code: " + connection.getResponseCode() + ", msg: " + connection.getResponseMessage());
            }
        } catch (IOException e) {
            callback.onError("sendRequest failed: " + e.getMessage());
        } finally {
            // 关闭连接和流
            if (connection != null) {
                // The connection is disconnected before the streams are closed. Close failures are
                // only printed and do not reach the callback.
                connection.disconnect();
            }

            try {
                if (inputStream != null) {
                    inputStream.close();
                }
                if (reader != null) {
                    reader.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public boolean isSupported() {
        return false;
    }
}
