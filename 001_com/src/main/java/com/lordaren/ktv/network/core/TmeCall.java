/*
 * Represents one asynchronous request whose lifecycle runs through the status reference: enqueue
 * moves it from IDLE to EXECUTE, stores the callback and hands the send to an optional interceptor
 * or to executeSend, which posts a task calling the subclass's onSendReq. The subclass records
 * results through setRetCode and setServerTimeMs, then ends with dispatchSuccess or dispatchFail,
 * which set FINISH and forward to the callback. cancel stops an unfinished call, cancels any
 * attached chain, runs onCancel and drops the callback.
 */
package com.lordaren.ktv.network.core;

import android.os.Looper;

import com.google.gson.JsonObject;
import com.lordaren.ktv.common.chain.ChainExecutor;
import com.lordaren.ktv.common.util.ServerTime;
import com.lordaren.ktv.thread.executor.TaskExecutor;

import java.util.concurrent.atomic.AtomicReference;

public abstract class TmeCall<T> {
    public static final String METHOD_DEFAULT = "DEFAULT";
    public static final String METHOD_HTTP_GET = "GET";
    public static final String METHOD_HTTP_POST = "POST";
    public static final String ATTR_NO_OPENID = "attr_no_openid";

    // 不打印请求包解包的真实内容
    public static final String ATTR_DO_NOT_PRINT_REQUEST = "attr_do_not_print_request";

    protected String path;
    protected String bodyString;

    private String url;
    private int code;
    private int subCode;
    private long useTimeMs;
    private String msg;
    private long serverTimeMs;
    private JsonObject errorData;

    /**
     * Starts at IDLE; the compare-and-set in enqueue lets only the first enqueue of a call go
     * ahead.
     */
    private AtomicReference<TmeCallStatus> status = new AtomicReference<>(TmeCallStatus.IDLE);
    private TmeCallback<T> callback;
    private Looper looper = null;
    private Object[] args;
    private OnCallInterceptor<T> interceptor;
    private ChainExecutor chain;

    protected abstract void onSendReq();

    protected abstract void onCancel();

    protected TmeCall() {

    }

    public final void cancel() {
        TmeCallStatus s = this.status.get();
        // Cancelling a call that is already cancelled or finished does nothing.
        if (s != TmeCallStatus.CANCEL && s != TmeCallStatus.FINISH) {
            this.status.set(TmeCallStatus.CANCEL);
            ChainExecutor chain = this.chain;
            if (chain != null) {
                chain.cancel();
            }
            this.chain = null;
            this.onCancel();
            // With the callback cleared, a dispatchSuccess or dispatchFail arriving after cancel
            // delivers nothing.
            this.callback = null;
        }
    }

    public final void dispatchFail(Throwable ex) {
        this.setStatus(TmeCallStatus.FINISH);
        // Reading the field once into a local keeps a concurrent cancel from nulling it between
        // the check and the call.
        TmeCallback<T> callback = this.callback;
        if (callback != null) {
            callback.dispatchFail(this, ex);
        }
    }

    public final void dispatchSuccess(T data) {
        this.setStatus(TmeCallStatus.FINISH);
        TmeCallback<T> callback = this.callback;
        if (callback != null) {
            callback.dispatchSuccess(this, data);
        }
    }

    public final TmeCall<T> enqueue(TmeCallback<T> callback) {
        return this.enqueue(callback, null);
    }

    public TmeCall<T> setChain(ChainExecutor chain) {
        // A chain set after cancel is not kept, since cancel has already run and would never
        // cancel it.
        if (this.isCancel()) {
            return this;
        }
        this.chain = chain;
        return this;
    }

    public void setRetCode(int code, int subCode, String msg, JsonObject errorData) {
        this.code = code;
        this.subCode = subCode;
        this.msg = msg;
        this.errorData = errorData;
    }

    public void setServerTimeMs(long serverTimeMs) {
        this.serverTimeMs = serverTimeMs;

        // Also pushes the value into the shared ServerTime instance.
        ServerTime.instance.update(serverTimeMs);
    }

    public final TmeCall<T> enqueue(TmeCallback<T> callback, Looper looper) {
        // Enqueueing a second time, or after cancel, fails this check and returns this without
        // sending.
        if (this.status.compareAndSet(TmeCallStatus.IDLE, TmeCallStatus.EXECUTE)) {
            this.looper = looper;
            this.callback = callback;
            if (callback != null) {
                callback.setLooper(looper);
            }
            OnCallInterceptor<T> interceptor = this.interceptor;
            if (interceptor != null) {
                try {
                    // An interceptor returning true takes over the call and executeSend is
                    // skipped; false lets the normal send go ahead.
                    if (!interceptor.onEnqueue(this)) {
                        this.executeSend();
                    }
                } catch (Throwable ex) {
                    this.setStatus(TmeCallStatus.FINISH);
                    TmeCallback<T> currentCallback = this.callback;
                    if (currentCallback != null) {
                        currentCallback.dispatchFail(this, ex);
                    }
                }
            } else {
                this.executeSend();
            }
        }

        return this;
    }

    public final void executeSend() {
        // onSendReq is not run here; mSendReqTask, which wraps it, is handed to TaskExecutor.post.
        TaskExecutor.post(mSendReqTask, 16);
    }

    private final Runnable mSendReqTask = new Runnable() {
        @Override
        public void run() {
            onSendReq();
        }
    };

    public Object[] getArgs() {
        return args;
    }

    public String getBodyString() {
        return bodyString;
    }

    public final TmeCallback<T> getCallback() {
        return callback;
    }

    public ChainExecutor getChain() {
        return chain;
    }

    public int getCode() {
        return code;
    }

    public JsonObject getErrorData() {
        return errorData;
    }

    public String getMsg() {
        return msg;
    }

    public String getPath() {
        return path;
    }

    public long getServerTimeMs() {
        return serverTimeMs;
    }

    public int getSubCode() {
        return subCode;
    }

    public String getUrl() {
        return url;
    }

    public long getUseTimeMs() {
        return useTimeMs;
    }

    /**
     * True for a null array as well as an empty one.
     */
    public boolean isArgsEmpty() {
        Object[] args = this.args;
        return args == null || args.length <= 0;
    }

    public boolean isCancel() {
        return status.get() == TmeCallStatus.CANCEL;
    }

    public TmeCall<T> setArgs(Object[] args) {
        this.args = args;
        return this;
    }

    public TmeCall<T> setOnCallInterceptor(TmeCall.OnCallInterceptor interceptor) {
        this.interceptor = interceptor;
        return this;
    }

    public void setStatus(TmeCallStatus status) {
        this.status.set(status);
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setUseTimeMs(long useTimeMs) {
        this.useTimeMs = useTimeMs;
    }

    public interface OnCallInterceptor<T> {
        boolean onEnqueue(TmeCall<T> call);
    }
}
