/*
 * Client for a remote voice-input service, reached by binding with an explicit package and action
 * and passing this device's stream settings as intent extras. Once bound, open, start, stop and
 * close forward to ILeVoiceInput and return its code. They return -2001 when not connected, which
 * also starts a bind, and -2002 on a RemoteException. Captured audio comes through shared memory:
 * startRead gets a memory descriptor and loads it natively, then a dedicated thread polls for
 * blocks and hands each one to listeners. Pass-through entries map output devices to the
 * data-publish ids the service returns.
 */
package com.le.audio.device;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.ParcelFileDescriptor;
import android.os.RemoteException;

import androidx.collection.ArraySet;

import com.le.audio.utils.LeAudioUtils;
import com.le.kg.ILeVoiceInput;
import com.le.kg.ILeVoiceInputListener;
import com.le.log.LLog;
import com.vell.datapub.BlockData;
import com.vell.datapub.DataPubNative;
import com.vell.datapub.DataPubUtils;

import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public class LeAudioInputDevice extends LeAudioBaseDevice {
    static final String TAG = LeAudioInputDevice.class.getSimpleName();

    /**
     * Set in onServiceConnected and cleared on disconnect; the pass-through add and volume methods
     * read it once into a local before using it.
     */
    private ILeVoiceInput mLeVoice = null;
    /**
     * Set true only by a zero onOpen code, and cleared by onClose.
     */
    boolean isOpened = false;
    /**
     * Copy-on-write, so callbacks can iterate while listeners are added or removed from other
     * threads.
     */
    private final Set<Listener> listeners = new CopyOnWriteArraySet<>();
    /**
     * These output settings are sent to the service with the bind request.
     */
    public int out_channels;
    public int out_rate;
    public int out_pcm_format;

    /**
     * Registered with the service in open. The callbacks update isOpened, stop reading on close,
     * and notify each listener inside its own try, so one failing listener does not stop the rest.
     */
    private final ILeVoiceInputListener leListener = new ILeVoiceInputListener.Stub() {
        @Override
        public void onOpen(int code) throws RemoteException {
            LLog.i(TAG, "onOpen %x code %d", deviceId, code);
            if (code == 0) {
                isOpened = true;
            }
            for (Listener listener : listeners) {
                try {
                    listener.onOpen(code);
                } catch (Exception e) {
                    LLog.e(TAG, "listener callback error", e);
                }
            }
        }

        @Override
        public void onClose(int code) throws RemoteException {
            LLog.i(TAG, "onClose %x code %d", deviceId, code);
            isOpened = false;
            stopRead();
            for (Listener listener : listeners) {
                try {
                    listener.onClose(code);
                } catch (Exception e) {
                    LLog.e(TAG, "listener callback error", e);
                }
            }
        }
    };

    /**
     * readThread marks the current read session; a loop exits once the field no longer points to
     * its own thread.
     */
    private volatile HandlerThread readThread;
    private Handler readHandler;
    private volatile boolean isReading = false;
    private final Object isReadingLock = new Object();

    /**
     * Holds the id that addDataPub returned for each pass-through output, used later to set its
     * volume or remove it.
     */
    private final Map<LeAudioOutputDevice, Integer> dataPubMap = new HashMap<>();

    public LeAudioInputDevice(int deviceId, int channels, int rate, int pcmFormat,
                              int periodSize, int periodCount, int out_channels, int out_rate, int out_pcm_format) {
        super(deviceId, channels, rate, pcmFormat, periodSize, periodCount);
        this.out_channels = out_channels;
        this.out_rate = out_rate;
        this.out_pcm_format = out_pcm_format;

        // Same derivation as the base class; if pcmFormatToBytes returns 2 for out_pcm_format and
        // out_channels is 2, out_frame_bytes is 4.
        this.out_channel_bytes = LeAudioUtils.pcmFormatToBytes(out_pcm_format);
        this.out_frame_bytes = out_channels * out_channel_bytes;
    }

    @Override
    public synchronized void doConnect() {
        // Does nothing when already bound; otherwise the bind is posted to the main looper, and if
        // bindService returns false a retry is scheduled.
        if (isConnected()) {
            return;
        }
        new Handler(mContext.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent();
                intent.setPackage("com.tencent.karaokecar.service");
                intent.setAction("com.le.kg.voice.LeInputAction");
                intent.putExtra("device", deviceId);
                intent.putExtra("channels", channels);
                intent.putExtra("rate", rate);
                intent.putExtra("pcm_format", pcmFormat);
                intent.putExtra("period_size", periodSize);
                intent.putExtra("period_count", periodCount);
                intent.putExtra("out_channels", out_channels);
                intent.putExtra("out_rate", out_rate);
                intent.putExtra("out_pcm_format", out_pcm_format);
                // Asks the service for four data-publish blocks per period; a periodCount of 4
                // gives 16.
                intent.putExtra("data_pub_block_count", periodCount * 4);
                boolean b = mContext.bindService(intent, LeAudioInputDevice.this, Context.BIND_AUTO_CREATE);
                LLog.i(TAG, "bindService: " + b);
                if (!b) {
                    tryReconnect();
                }
            }
        });
    }

    @Override
    public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        // The base class records the binder and the connected flag before the binder is wrapped
        // and listeners are told.
        super.onServiceConnected(componentName, iBinder);
        mLeVoice = ILeVoiceInput.Stub.asInterface(iBinder);

        for (Listener listener : listeners) {
            try {
                listener.onConnect();
            } catch (Exception e) {
                LLog.e(TAG, "listener callback error", e);
            }
        }
    }

    @Override
    public synchronized void onServiceDisconnected(ComponentName componentName) {
        // Cleared before the base call, which may start doConnect again while the connector is
        // started.
        mLeVoice = null;
        super.onServiceDisconnected(componentName);

        for (Listener listener : listeners) {
            try {
                listener.onDisconnect();
            } catch (Exception e) {
                LLog.e(TAG, "listener callback error", e);
            }
        }
    }

    public synchronized int open() {
        if (!isConnected()) {
            doConnect();
            return -2001;
        }

        try {
            // The callback listener is registered before open, so the service's onOpen result can
            // reach it.
            mLeVoice.addListener(leListener);
            int ret = mLeVoice.open();
            LLog.i(TAG, "open %x, code %d", deviceId, ret);
            return ret;
        } catch (RemoteException e) {
            e.printStackTrace();
            return -2002;
        }
    }

    public synchronized int close() {
        // Reading stops first, even when the service is not bound.
        stopRead();

        if (!isConnected()) {
            doConnect();
            return -2001;
        }

        try {
            int ret = mLeVoice.close();
            LLog.i(TAG, "close %x, code %d", deviceId, ret);
            // The callback listener is removed only after close returns normally; a
            // RemoteException leaves it registered.
            mLeVoice.removeListener(leListener);
            return ret;
        } catch (RemoteException e) {
            e.printStackTrace();
            return -2002;
        }
    }

    /**
     * Uses the same result codes as open: the service code, -2001 when not bound, -2002 on a
     * remote failure.
     */
    public synchronized int start() {
        if (!isConnected()) {
            doConnect();
            return -2001;
        }

        try {
            int ret = mLeVoice.start();
            LLog.i(TAG, "start %x, code %d", deviceId, ret);
            return ret;
        } catch (RemoteException e) {
            e.printStackTrace();
            return -2002;
        }
    }

    public synchronized int stop() {
        if (!isConnected()) {
            doConnect();
            return -2001;
        }

        try {
            int ret = mLeVoice.stop();
            LLog.i(TAG, "stop %x, code %d", deviceId, ret);
            return ret;
        } catch (RemoteException e) {
            e.printStackTrace();
            return -2002;
        }
    }

    public void addListener(Listener listener) {
        // Null listeners and listeners already registered are ignored.
        if (listener == null) {
            return;
        }
        if (listeners.contains(listener)) {
            return;
        }
        listeners.add(listener);
    }

    public void removeListener(Listener listener) {
        // Removing a listener that was never added does nothing.
        if (!listeners.contains(listener)) {
            return;
        }
        listeners.remove(listener);
    }

    /**
     * Each output device is added at most once. A new track is created on it, its shared-memory
     * descriptor, block layout and PCM format are passed to the service, and a non-negative return
     * is stored as that device's id. Failures are only logged.
     */
    public void addPassThroughDevice(LeAudioOutputDevice out, byte[] byteData) {
        try {
            if (dataPubMap.containsKey(out)) {
                return;
            }
            ILeVoiceInput leVoice = mLeVoice;
            if (leVoice == null) {
                LLog.e(TAG, "addPassThroughDevice error");
                return;
            }
            LeAudioOutputTrack track = out.addTrack();
            int ret = leVoice.addDataPub(track.getMemFileDescriptor(),
                    track.getDataPubBlockCount(),
                    track.getDataPubBlockSize(),
                    track.getChannels(),
                    track.getRate(),
                    track.getPcmFormat(),
                    byteData);
            // A negative return leaves the map unchanged, so the same device can be offered again.
            if (ret < 0) {
                LLog.e(TAG, "addPassThroughDevice error");
            } else {
                LLog.i(TAG, "addPassThroughDevice track fd: %d", track.getMemFd());
                dataPubMap.put(out, ret);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
            LLog.e(TAG, "addPassThroughDevice error", e);
        }
    }

    /**
     * Returns -2001 when the device was never added or the service is gone, and otherwise the
     * service's own result.
     */
    public int setPassThroughVolume(LeAudioOutputDevice out, float volume) {
        try {
            Integer id = dataPubMap.get(out);
            if (id == null) {
                LLog.e(TAG, "setPassThroughVolume error");
                return -2001;
            } else {
                ILeVoiceInput leVoice = mLeVoice;
                if (leVoice == null) {
                    return -2001;
                }
                return leVoice.setDataPubVolume(id, volume);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
            return -2002;
        }
    }

    public void removePassThroughDevice(LeAudioOutputDevice out) {
        try {
            Integer id = dataPubMap.get(out);
            if (id == null) {
                LLog.e(TAG, "removePassThroughDevice error");
            } else {
                // The map entry is dropped only after removeDataPub returns without a
                // RemoteException.
                mLeVoice.removeDataPub(id);
                dataPubMap.remove(out);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
            LLog.e(TAG, "removePassThroughDevice error", e);
        }
    }

    /**
     * Fetches the service's shared-memory descriptor and loads it natively. Returns the raw fd on
     * success, or the nonzero load code after closing the descriptor. Any exception, including one
     * from an unbound service, gives -2002.
     */
    public int getMemFd() {
        try {
            ParcelFileDescriptor pfd = mLeVoice.getMemFd();
            int fd = DataPubUtils.getFd(pfd.getFileDescriptor());
            int ret = DataPubNative.load(fd);
            if (ret == 0) {
                LLog.i(TAG, "getMemFd %d", fd);
                return fd;
            } else {
                LLog.e(TAG, "load memory error: %d", ret);
                try {
                    pfd.close();
                } catch (Exception e) {
                    LLog.e(TAG, "close fd error", e);
                }
                return ret;
            }
        } catch (Exception e) {
            LLog.e(TAG, "getMemFd error", e);
            return -2002;
        }
    }

    public void startRead() {
        synchronized (isReadingLock) {
            if (isReading) {
                return;
            }
            final int finalFd = getMemFd();
            // A negative value is an error code from getMemFd, so no thread is started and
            // isReading stays false.
            if (finalFd < 0) {
                return;
            }
            isReading = true;
            readThread = new HandlerThread(TAG + "_read");
            // Captured so the loop can tell whether stopRead or a later startRead has replaced
            // this session.
            final HandlerThread thread = readThread;
            readThread.start();
            readHandler = new Handler(readThread.getLooper());
            readHandler.post(new Runnable() {
                @Override
                public void run() {
                    LLog.i(TAG, "read start");
                    while (isReading && readThread == thread) {
                        // Reads when the native wait returns 0 or when the reader still lags the
                        // writer, so blocks already queued are drained without waiting again.
                        if (DataPubNative.waitToRead(finalFd, 0.002) == 0 ||
                                DataPubNative.getReadBehindWriteCount(finalFd) > 0) {
                            BlockData data = DataPubNative.getNextReadBlock(finalFd);
                            if (data != null) {
                                // The block is marked finished before the listeners run, and they
                                // get data.buffer and data.size as they are.
                                DataPubNative.readFinish(finalFd, data.idx);
                                for (LeAudioInputDevice.Listener listener : listeners) {
                                    // 通知状态发生改变
                                    try {
                                        listener.onDataChange(data.buffer, data.size);
                                    } catch (Exception e) {
                                        LLog.e(TAG, "listener callback error", e);
                                    }
                                }
                            } else {
                                LLog.e(TAG, "input no new data, last idx %d", DataPubNative.getLastReadBlockIdx(finalFd));
                            }
                        }

                    }
                    LLog.i(TAG, "read finish");
                    synchronized (isReadingLock) {
                        // Only the session that still owns readThread resets the flag, so an old
                        // loop that ends late cannot mark a newer session as stopped.
                        if (readThread == thread) {
                            isReading = false;
                        }
                    }
                }
            });
        }
    }

    public void stopRead() {
        synchronized (isReadingLock) {
            isReading = false;
            if (readThread != null) {
                // quitSafely does not interrupt the running loop; the loop exits on its next check
                // because isReading is false and readThread is null.
                readThread.quitSafely();
                readThread = null;
                readHandler = null;
            }
        }
    }

    public boolean isOpened() {
        return isOpened;
    }

    public int out_channel_bytes;
    public int out_frame_bytes;

    /**
     * onDataChange runs on the read thread, onOpen and onClose on whichever thread delivers the
     * service callback, and onConnect and onDisconnect from the ServiceConnection callbacks.
     */
    public interface Listener {
        void onDataChange(ByteBuffer byteBuffer, int size);

        void onOpen(int code);

        void onClose(int code);

        void onConnect();

        void onDisconnect();
    }
}
