/*
 * Keeps one lazily created connector that binds to the music data service in another package and
 * exposes its AIDL interface once it is bound. doConnect returns at once if the base class reports
 * a connection. Otherwise it posts a bindService call to the main looper, and a failed bind goes
 * to the base class's tryReconnect. The connect and disconnect callbacks set or clear the
 * interface and then tell the single registered listener. doConnect depends on the base class's
 * getContext being set.
 */
package com.tencent.karaokecar.geely;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;

import com.alnovia.auto.music.bussinesscenter.protocol.IMusicDataService;
import com.le.audio.device.BaseServiceConnector;
import com.le.log.LLog;

public class QQMusicService extends BaseServiceConnector {
    private static final String TAG = QQMusicService.class.getSimpleName();
    /**
     * volatile makes the double-checked locking in getInstance publish a fully built object to
     * other threads.
     */
    private static volatile QQMusicService instance;
    private IMusicDataService musicDataService;
    private QQMusicConnectListener connectListener;

    public interface QQMusicConnectListener {
        void onConnect(boolean connected);
    }

    public static QQMusicService getInstance() {
        if (instance == null) {
            synchronized (QQMusicService.class) {
                if (instance == null) {
                    instance = new QQMusicService();
                }
            }
        }
        return instance;
    }


    @Override
    public synchronized void doConnect() {
        if (isConnected()) {
            return;
        }

        // bindService runs later on the main thread, so doConnect returns before the bind result
        // is known. isConnected is checked when the task is posted, not when it runs.
        new Handler(getContext().getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent();
                intent.setAction("music.intent.action.data");
                // The explicit component makes the intent reach only that service class.
                ComponentName comp = new ComponentName("com.alnovia.auto.music", "com.alnovia.auto.music.bussinesscenter.service.MusicDataService");
                intent.setComponent(comp);
                boolean isConnected = getContext().bindService(intent, QQMusicService.this, Context.BIND_AUTO_CREATE);

                LLog.i(TAG, QQMusicService.this + " bindService: " + isConnected);
                if (!isConnected) {
                    //绑定失败时重连
                    tryReconnect();
                }
            }
        });
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        super.onServiceConnected(name, service);
        // asInterface returns the local object when the service is in the same process, and a
        // binder proxy otherwise.
        musicDataService = IMusicDataService.Stub.asInterface(service);
        if (connectListener != null) {
            connectListener.onConnect(true);
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        super.onServiceDisconnected(name);
        musicDataService = null;
        if (connectListener != null) {
            connectListener.onConnect(false);
        }
    }

    //连接成功前及断开后为 null
    public IMusicDataService getMusicDataService() {
        return musicDataService;
    }

    /**
     * Holds only one listener, so a new one replaces the previous one and null stops
     * notifications. Android delivers the connection callbacks on the main thread.
     */
    public void setConnectListener(QQMusicConnectListener connectListener) {
        this.connectListener = connectListener;
    }

}
