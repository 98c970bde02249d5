/*
 * Sends a URL request with header strings and delivers the response body or an error message
 * through RequestCallback. isSupported reports whether the implementation is usable.
 */
package com.lanvenex.devtype.proxy;

import androidx.annotation.NonNull;

import java.util.List;

public interface RequestProxy {
    /**
     * 发送请求
     *
     * @param url       请求地址
     * @param callback  请求结果的回调
     */
    void sendRequest(String url, @NonNull List<String> headers, @NonNull RequestCallback callback);

    /**
     * @return 是否可用
     */
    boolean isSupported();

    interface RequestCallback {
        void onSuccess(String response);

        void onError(String errMsg);
    }
}
