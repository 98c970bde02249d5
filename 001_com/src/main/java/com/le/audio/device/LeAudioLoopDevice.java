/*
 * Wraps a bound remote audio loop interface so that callers get integer result codes instead of
 * remote exceptions. doConnect posts a bind request to the main thread. onServiceConnected stores
 * the typed proxy and onServiceDisconnected clears it, and the forwarding methods read that shared
 * field. Most calls made while unbound return -1000, or do nothing for the listener methods, and a
 * remote call that throws returns -1001. getInputMemFd loads the service's input memory into the
 * local publisher before it returns the descriptor number.
 */
package com.le.audio.device;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.ParcelFileDescriptor;

import com.le.kg.ILeAudioLoop;
import com.le.kg.ILeAudioLoopListener;
import com.le.kg.LeAudioLoopConfig;
import com.le.log.LLog;
import com.vell.datapub.DataPubNative;
import com.vell.datapub.DataPubUtils;

public class LeAudioLoopDevice extends BaseServiceConnector {

    /**
     * Null until the service connects, and null again after it disconnects; each method either
     * checks for null or catches the failure.
     */
    private ILeAudioLoop mLeAudioLoop = null;

    @Override
    public synchronized void doConnect() {
        // Returns early when already connected, so a second call does not post another bind.
        if (isConnected()) {
            return;
        }
        // bindService is issued on the main looper's thread whatever thread calls this. The proxy
        // arrives later through onServiceConnected, so it is still null when doConnect returns.
        new Handler(mContext.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent();
                intent.setPackage("com.tencent.karaokecar.service");// service的包名
                intent.setAction("com.le.kg.voice.LeGlobalLoopAction");// action
                boolean success = mContext.bindService(intent, LeAudioLoopDevice.this,
                        Context.BIND_AUTO_CREATE);
                LLog.i(TAG, "bindService: " + success);
                // A refused bind is passed to tryReconnect; a successful one waits for the
                // connection callback.
                if (!success) {
                    tryReconnect();
                }
            }
        });
    }

    public void addListener(ILeAudioLoopListener lis) {
        if (mLeAudioLoop == null) {
            return;
        }
        try {
            mLeAudioLoop.addListener(lis);
        } catch (Exception e) {
            LLog.e(TAG, "addListener error", e);
            e.printStackTrace();
        }
    }

    /**
     * -1000 means there is no binding yet and -1001 means the remote call threw; any other value
     * is the service's own code. init, open, start, stop, status and setVolume use the same codes.
     */
    public int close() {
        if (mLeAudioLoop == null) {
            return -1000;
        }
        try {
            return mLeAudioLoop.close();
        } catch (Exception e) {
            LLog.e(TAG, "close error", e);
        }
        return -1001;
    }

    /**
     * Unlike the other calls there is no null check here: without a binding the call throws, the
     * catch logs it, and -1001 is returned. On success the raw descriptor number is returned,
     * after DataPubNative.load has accepted it.
     */
    public int getInputMemFd() {
        try {
            ParcelFileDescriptor pfd = mLeAudioLoop.getInputMemFd();
            int input_fd = DataPubUtils.getFd(pfd.getFileDescriptor());
            int ret = DataPubNative.load(input_fd);
            if (ret != 0) {
                LLog.e(TAG, "load memory error: %d", ret);
                try {
                    // The descriptor is closed only when load fails, and then the nonzero load
                    // code is returned. On success the ParcelFileDescriptor is held only in a
                    // local variable and is not stored.
                    pfd.close();
                } catch (Exception e) {
                    LLog.e(TAG, "close fd error", e);
                }
                return ret;
            }
            LLog.i(TAG, "getInputMemFd %d", input_fd);
            return input_fd;
        } catch (Exception e) {
            LLog.e(TAG, "read error", e);
        }
        return -1001;
    }

    public int init(LeAudioLoopConfig conf) {
        if (mLeAudioLoop == null) {
            return -1000;
        }
        try {
            int ret = mLeAudioLoop.init(conf);
            return ret;
        } catch (Exception e) {
            LLog.e(TAG, "init error", e);
        }
        return -1001;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        super.onServiceConnected(name, service);
        // asInterface turns the binder into the typed proxy that all the forwarding methods use.
        mLeAudioLoop = ILeAudioLoop.Stub.asInterface(service);
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        // Cleared before the base callback, so later calls see null and return -1000.
        mLeAudioLoop = null;
        super.onServiceDisconnected(name);
    }

    public int open() {
        if (mLeAudioLoop == null) {
            return -1000;
        }
        try {
            int ret = mLeAudioLoop.open();
            return ret;
        } catch (Exception e) {
            LLog.e(TAG, "open error", e);
        }
        return -1001;
    }

    public void removeListener(ILeAudioLoopListener lis) {
        if (mLeAudioLoop == null) {
            return;
        }
        try {
            mLeAudioLoop.removeListener(lis);
        } catch (Exception e) {
            LLog.e(TAG, "removeListener error", e);
            e.printStackTrace();
        }
    }

    /**
     * The volume is forwarded unchanged; no range is enforced here.
     */
    public int setVolume(float volume) {
        if (mLeAudioLoop == null) {
            return -1000;
        }
        try {
            return mLeAudioLoop.setVolume(volume);
        } catch (Exception e) {
            LLog.e(TAG, "setVolume error", e);
            return -1001;
        }
    }

    public int start() {
        if (mLeAudioLoop == null) {
            return -1000;
        }
        try {
            return mLeAudioLoop.start();
        } catch (Exception e) {
            LLog.e(TAG, "start error", e);
        }
        return -1001;
    }

    public int status() {
        if (mLeAudioLoop == null) {
            return -1000;
        }
        try {
            return mLeAudioLoop.status();
        } catch (Exception e) {
            LLog.e(TAG, "status error", e);
        }
        return -1001;
    }

    public int stop() {
        if (mLeAudioLoop == null) {
            return -1000;
        }
        try {
            return mLeAudioLoop.stop();
        } catch (Exception e) {
            LLog.e(TAG, "stop error", e);
        }
        return -1001;
    }

}
