/*
 * Drives a remote voice output device with fixed PCM settings and creates shared-memory track
 * writers on it. The constructor's settings travel as intent extras when doConnect binds, and the
 * bound proxy is stored on connection and cleared on disconnect. open, start, stop and close are
 * synchronized. When not connected they start a bind and return -2001; when the remote call throws
 * they return -2002. A listener registered in open follows the device's open state through service
 * callbacks, and addTrack gives the shared proxy to each LeAudioOutputTrack it builds.
 */
package com.le.audio.device;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.RemoteException;

import com.le.audio.utils.LeAudioUtils;
import com.le.kg.ILeVoiceOutput;
import com.le.kg.ILeVoiceOutputListener;
import com.le.log.LLog;

public class LeAudioOutputDevice extends LeAudioBaseDevice {
    private static final String TAG = LeAudioOutputDevice.class.getSimpleName();

    private ILeVoiceOutput mLeVoice = null;
    /**
     * Bytes in one full buffer: channels × periodSize × bytes per sample × periodCount. For
     * example, 2 × 384 × 2 × 2 = 3072 when a sample takes 2 bytes.
     */
    private final int dataPubBlockSize;
    /**
     * Written from binder callback threads and read by isOpened, hence volatile.
     */
    private volatile boolean isOpened = false;

    public LeAudioOutputDevice(int device, int channels, int rate, int pcmFormat, int periodSize, int periodCount) {
        super(device, channels, rate, pcmFormat, periodSize, periodCount);
        this.dataPubBlockSize = channels * periodSize *
                LeAudioUtils.pcmFormatToBytes(pcmFormat) * periodCount;
    }

    public LeAudioOutputTrack addTrack() {
        // Uses the device's periodCount as the track's block count.
        return addTrack(this.periodCount);
    }

    public synchronized int close() {
        // When not connected, a bind is started and -2001 is returned at once, so the caller must
        // retry after the connection arrives.
        if (!isConnected()) {
            doConnect();
            return -2001;
        }
        try {
            int code = mLeVoice.close();
            LLog.i(TAG, "close %x code %d", deviceId, code);
            // The listener is removed only after close returns; it stays registered when close
            // throws.
            mLeVoice.removeListener(leListener);
            return code;
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return -2002;
    }

    @Override
    public synchronized void doConnect() {
        if (isConnected()) {
            return;
        }
        new Handler(mContext.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent();
                intent.setPackage("com.tencent.karaokecar.service");// service的包名
                intent.setAction("com.le.kg.voice.LeOutputAction");// action
                // These extras send the device number and PCM format to the service along with the
                // bind request.
                intent.putExtra("device", deviceId);
                intent.putExtra("channels", channels);
                intent.putExtra("rate", rate);
                intent.putExtra("pcm_format", pcmFormat);
                intent.putExtra("period_size", periodSize);
                intent.putExtra("period_count", periodCount);
                boolean success = mContext.bindService(intent, LeAudioOutputDevice.this,
                        Context.BIND_AUTO_CREATE);
                LLog.i(TAG, "bindService: " + success);
                if (!success) {
                    tryReconnect();
                }
            }
        });
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        super.onServiceConnected(name, service);
        mLeVoice = ILeVoiceOutput.Stub.asInterface(service);
    }

    @Override
    public synchronized void onServiceDisconnected(ComponentName name) {
        mLeVoice = null;
        super.onServiceDisconnected(name);
    }

    public synchronized int open() {
        if (!isConnected()) {
            doConnect();
            return -2001;
        }
        try {
            // The listener is registered before open so that it can receive the onOpen callback
            // for this open.
            mLeVoice.addListener(leListener);
            int ret = mLeVoice.open();
            if (ret != 0) {
                LLog.i(TAG, "open %x code %d", deviceId, ret);
                return ret;
            }
            LLog.i(TAG, "open %x code %d", deviceId, ret);
            return ret;
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return -2002;
    }

    public synchronized int start() {
        if (!isConnected()) {
            doConnect();
            return -2001;
        }
        try {
            int ret = mLeVoice.start();
            LLog.i(TAG, "stop %x, code %d", deviceId, ret);
            return ret;
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return -2002;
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
        }
        return -2002;
    }

    public LeAudioOutputTrack addTrack(int trackCount) {
        try {
            // There is no connection check here: a null proxy throws, and the catch returns null.
            // A negative track id and a failed track init also return null.
            int trackId = mLeVoice.addTrack(trackCount);
            if (trackId < 0) {
                LLog.e(TAG, "add track error: %d", trackId);
                return null;
            }
            // trackCount becomes the track's dataPubBlockCount, which limits how far blockingWrite
            // may run ahead of the reader.
            LeAudioOutputTrack track = new LeAudioOutputTrack(trackId,
                    channels, rate, pcmFormat, periodSize, periodCount,
                    trackCount, dataPubBlockSize, mLeVoice);
            // init loads the track's shared memory; a negative result means the memory could not
            // be used, so no track is returned.
            int ret = track.init();
            if (ret < 0) {
                LLog.e(TAG, "add track getMemFd error: %d", ret);
                return null;
            }
            return track;
        } catch (Exception e) {
            LLog.e(TAG, "addTrack error", e);
        }
        return null;
    }

    public boolean isOpened() {
        return isOpened;
    }

    private final ILeVoiceOutputListener leListener = new ILeVoiceOutputListener.Stub() {
        @Override
        public void onOpen(int code) throws RemoteException {
            // Only a zero code marks the device as open; any close callback clears the flag,
            // whatever its code.
            if (code == 0) isOpened = true;
        }

        @Override
        public void onClose(int code) throws RemoteException {
            isOpened = false;
        }
    };

}
