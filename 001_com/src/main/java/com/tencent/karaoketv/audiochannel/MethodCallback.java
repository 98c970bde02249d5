/*
 * Single-method callback that hands back one result as an untyped Object.
 */
package com.tencent.karaoketv.audiochannel;

public interface MethodCallback {
    void onCallback(Object data);
}
