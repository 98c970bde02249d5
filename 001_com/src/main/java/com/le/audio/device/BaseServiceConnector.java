/*
 * Base class for binding to an Android service and keeping the binding alive. connect marks the
 * connector as started, stores the application context, makes sure a shared background
 * HandlerThread exists, then calls the doConnect hook. It also schedules a check every second that
 * calls doConnect again until the service reports connected or disconnect clears the started flag.
 * The binder callbacks update the connected state, and an unexpected disconnect while started
 * leads straight to another doConnect.
 */
package com.le.audio.device;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;

import com.le.log.LLog;

public class BaseServiceConnector implements ServiceConnection {
    static final String TAG = BaseServiceConnector.class.getSimpleName();
    /**
     * These are static and shared by all connectors; connect recreates the thread and handler when
     * the thread is missing or has died.
     */
    static HandlerThread connectThread = null;
    static Handler connectHandler = null;

    Context mContext;
    private boolean mConnected = false;
    boolean isStart = false;
    IBinder iBinder = null;

    public synchronized void connect(Context context) {
        LLog.i(TAG, this + " connect");
        isStart = true;
        // Keeps the application context rather than the context the caller passed in.
        mContext = context.getApplicationContext();
        if (connectThread == null || !connectThread.isAlive()) {
            connectThread = new HandlerThread(this + " connectThread");
            connectThread.start();
            connectHandler = new Handler(connectThread.getLooper());
        }
        doConnect();
        tryReconnect();
    }

    public synchronized void disconnect() {
        LLog.i(TAG, this + " disconnect");
        isStart = false;
        // The null check covers a disconnect made before any connect has created the shared
        // handler.
        if (connectHandler != null) {
            connectHandler.removeCallbacks(reconnectRunnable);
        }
        try {
            mContext.unbindService(this);
        } catch (Exception e) {
            LLog.e(TAG, "unbindService error", e);
        }
        // State is reset even when unbindService threw.
        mConnected = false;
        iBinder = null;
    }

    /**
     * Hook with an empty body here; subclasses do the actual bind, and it runs under this object's
     * monitor.
     */
    public synchronized void doConnect() {
    }

    /**
     * Removing before posting keeps at most one check pending. connect must have run first, since
     * connectHandler is null until then.
     */
    public synchronized void tryReconnect() {
        connectHandler.removeCallbacks(reconnectRunnable);
        connectHandler.postDelayed(reconnectRunnable, 1000);
    }

    private final Runnable reconnectRunnable = new Runnable() {
        @Override
        public void run() {
            synchronized (BaseServiceConnector.this) {
                // disconnect clears isStart, and that ends the chain of retries.
                if (!isStart) {
                    return;
                }
                if (!isConnected()) {
                    LLog.i(TAG, BaseServiceConnector.this + " service not connected, retry");
                    doConnect();
                    tryReconnect();
                } else {
                    LLog.i(TAG, BaseServiceConnector.this + " service connected");
                }
            }
        }
    };

    @Override
    public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        LLog.i(TAG, this + " onServiceConnected " + componentName + " iBinder: " + iBinder);
        // A null binder counts as not connected.
        mConnected = iBinder != null;
        this.iBinder = iBinder;
    }

    @Override
    public void onServiceDisconnected(ComponentName componentName) {
        LLog.i(TAG, this + " onServiceDisconnected " + componentName);
        mConnected = false;
        iBinder = null;
        if(isStart) {
            LLog.i(TAG, "服务连接失败，重试" + componentName);
            doConnect();
        }
    }

    public IBinder getBinder() {
        return iBinder;
    }

    public Handler getConnectHandler() {
        return connectHandler;
    }

    public Context getContext() {
        return mContext;
    }

    public boolean isConnected() {
        return mConnected;
    }

    public boolean isStart() {
        return isStart;
    }
}
