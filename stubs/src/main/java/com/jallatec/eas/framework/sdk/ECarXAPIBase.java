// Car SDK stand-in: base of every car API; init connects to the car (here: the in-process CarHost).
package com.jallatec.eas.framework.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.jallatec.eas.sdk.JallaTecApiClient;

public abstract class ECarXAPIBase {
    /** The car answers on the main looper, as the SDK reports its connection. */
    public void init(Context context, JallaTecApiClient.Callback callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onAPIReady(true));
    }
}
