/*
 * Delivers a call's result to onSuccess or onFail, switching to a chosen Looper's thread when one
 * was set. The dispatch methods run the hook directly if already on that looper or if no handler
 * exists; otherwise they post a message that handleMessage turns back into the hook call.
 */
package com.lordaren.ktv.network.core;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public abstract class TmeCallback<R> implements Handler.Callback {
    private static final int MSG_SUCCESS = 1;
    private static final int MSG_FAIL = 2;
    private Looper looper;
    private Handler handler;
    private TmeCall call;

    public final void dispatchFail(TmeCall call, Throwable throwable) {
        // The call is kept in a field because the message carries only the result or throwable;
        // handleMessage reads it back.
        if (Looper.myLooper() != looper && this.handler != null) {
            this.call = call;
            Message.obtain(this.handler, MSG_FAIL, throwable).sendToTarget();
        } else {
            this.onFail(call, throwable);
        }
    }

    public final void dispatchSuccess(TmeCall call, R r) {
        if (Looper.myLooper() != looper && this.handler != null) {
            this.call = call;
            Message.obtain(this.handler, MSG_SUCCESS, r).sendToTarget();
        } else {
            this.onSuccess(call, r);
        }
    }

    protected void onSuccess(TmeCall call, R r) {

    }

    protected void onFail(TmeCall call, Throwable throwable) {

    }

    @Override
    public final boolean handleMessage(Message msg) {
        switch(msg.what) {
            // Cases 1 and 2 match MSG_SUCCESS and MSG_FAIL.
            case 1:
                onSuccess(this.call, (R) msg.obj);
                break;
            case 2:
                onFail(this.call, (Throwable) msg.obj);
                break;
        }
        return false;
    }

    public final void setLooper(Looper looper) {
        this.looper = looper;
        if (this.looper != null) {
            this.handler = new Handler(this.looper, this);
        }
    }
}
