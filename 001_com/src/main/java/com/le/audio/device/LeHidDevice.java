/*
 * Keeps a HID device usable through a bound remote service. doConnect binds to the service on the
 * main looper, passing the device's vid, pid and interfaceId as extras, and onServiceConnected
 * wraps the returned binder as ILeHidDevice. open() records that the caller wants the device open
 * (isOpen) and calls the service's open. The service reports back through iLeHidDeviceListener,
 * which tracks opened and forwards each event to the client's LeHidDeviceListener. While isOpen is
 * true, reopenRunnable checks every 5 seconds on the inherited connectHandler and retries until
 * the device reports open; close() clears isOpen and cancels that check.
 */
package com.le.audio.device;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.RemoteException;

import com.le.kg.ILeHidDevice;
import com.le.kg.ILeHidDeviceListener;
import com.le.log.LLog;

public class LeHidDevice extends BaseServiceConnector {
    static final String TAG = LeHidDevice.class.getSimpleName();
    int vid = -1;
    int pid = -1;
    int interfaceId = -1;

    ILeHidDevice leHidDeviceService = null;
    LeHidDeviceListener leHidDeviceListener = null;

    /**
     * isOpen is what the caller asked for: open sets it, close clears it, and it gates every
     * reopen. opened is what the service last reported through onOpened or onClosed.
     */
    private boolean isOpen = false;
    private boolean opened = false;

    public LeHidDevice(int vid, int pid, int interfaceId) {
        super();
        this.vid = vid;
        this.pid = pid;
        this.interfaceId = interfaceId;
    }

    /**
     * Handed to the service by doOpen, and also called directly by this class to report local
     * failures, so the client listener sees service-side and local closes alike.
     */
    private ILeHidDeviceListener iLeHidDeviceListener = new ILeHidDeviceListener.Stub() {
        @Override
        public void onClosed(int errno) throws RemoteException {
            LLog.i(TAG, "onClosed");
            opened = false;
            if (leHidDeviceListener != null)
                leHidDeviceListener.onClosed(errno);

            // A close while the caller still wants the device open schedules a retry 5 seconds
            // later.
            if (isOpen)
                tryReOpen();
        }

        @Override
        public void onOpened() throws RemoteException {
            LLog.i(TAG, "onOpened");
            opened = true;
            if (leHidDeviceListener != null)
                leHidDeviceListener.onOpened();
        }
    };

    private void tryReOpen() {
        LLog.i(TAG, "tryReOpen");
        // Removing any pending retry first keeps at most one reopenRunnable queued, even when
        // several closes arrive in a row.
        connectHandler.removeCallbacks(reopenRunnable);
        connectHandler.postDelayed(reopenRunnable, 5000);
    }

    private final Runnable reopenRunnable = new Runnable() {
        public void run() {
            // Locks the same monitor as doConnect, so a retry does not interleave with a bind.
            synchronized (LeHidDevice.this) {
                if (!isOpen)
                    return;
                // If the service is gone, doOpen returns at once but tryReOpen still reschedules.
                // Retries therefore continue every 5 seconds until onServiceConnected supplies a
                // new service or close stops them.
                if (!isOpened()) {
                    LLog.i(TAG, "device not opened, retry");
                    doOpen();
                    tryReOpen();
                } else {
                    LLog.i(TAG, "device opened");
                }
            }
        }
    };

    private void doOpen() {
        LLog.i(TAG, "doOpen");
        if (leHidDeviceService == null) {
            return;
        }

        try {
            // The listener is set before open so that an onOpened or onClosed sent during open is
            // not lost.
            leHidDeviceService.setListener(iLeHidDeviceListener);

            int erron = leHidDeviceService.open();
            LLog.i(TAG, "open code: " + erron);
        } catch (Exception e) {
            LLog.e(TAG, e.toString());
            try {
                // A local failure is reported as a close, which also schedules a retry if isOpen
                // is set.
                iLeHidDeviceListener.onClosed(-3002);
            } catch (Exception exception) {
                LLog.e(TAG, exception.toString());
            }
        }
    }

    private void doClose() {
        LLog.i(TAG, "doClose");
        if (leHidDeviceService == null) {
            return;
        }

        try {
            leHidDeviceService.close();
        } catch (Exception e) {
            LLog.e(TAG, e.toString());
        }
    }

    @Override
    public synchronized void doConnect() {
        if (isConnected())
            return;

        // bindService is posted to the main looper; a false result hands off to the inherited
        // tryReconnect.
        new Handler(mContext.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent();
                intent.setPackage("com.tencent.karaokecar.service");
                intent.setAction("com.le.kg.voice.LeHidDeviceAction");
                intent.putExtra("vid", vid);
                intent.putExtra("pid", pid);
                intent.putExtra("interfaceId", interfaceId);
                //进程拉活
                boolean bBind = mContext.bindService(intent, LeHidDevice.this, Context.BIND_AUTO_CREATE);
                LLog.i(TAG, "bindService: " + bBind);
                if (!bBind) {
                    tryReconnect();
                }
            }
        });
    }

    public void setListener(LeHidDeviceListener listener) {
        leHidDeviceListener = listener;
    }

    @Override
    public void onServiceConnected(ComponentName componentName, IBinder service) {
        super.onServiceConnected(componentName, service);
        LLog.i(TAG, "onServiceConnected " + service);

        leHidDeviceService = ILeHidDevice.Stub.asInterface(service);

        // Covers open() being called before the binding finished: that call found no service, so
        // the open is issued now.
        if (isOpen) {
            doOpen();
            tryReOpen();
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName componentName) {
        LLog.i(TAG, "onServiceDisconnected");
        // Clearing the service first makes doOpen and isOpened treat the device as absent. The
        // synthetic onClosed(-3001) then notifies the listener and starts the retry loop.
        leHidDeviceService = null;
        try {
            iLeHidDeviceListener.onClosed(-3001);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        super.onServiceDisconnected(componentName);
    }


    /**
     * Can only lower opened: a missing service, existed() returning false or a failing call all
     * read as not open. Only onOpened sets opened to true.
     */
    public boolean isOpened() {
        if (leHidDeviceService == null) {
            opened = false;
            return false;
        }

        try {
            if (!leHidDeviceService.existed()) {
                opened = false;
            }
        } catch (Exception e) {
            opened = false;
        }
        return opened;
    }

    public void open() {
        LLog.i(TAG, "open");
        isOpen = true;
        doOpen();
        tryReOpen();
    }

    public void close() {
        LLog.i(TAG, "close");
        isOpen = false;
        connectHandler.removeCallbacks(reopenRunnable);
        doClose();
    }

    /**
     * Any failure, including a call made with no bound service, fires onClosed(-3001) and returns
     * -3002 in place of the service's result.
     */
    public int write(int reportId, byte[] data, int offset, int len) {
        try {
            return leHidDeviceService.write(reportId, data, offset, len);
        } catch (Exception e) {
            try {
                iLeHidDeviceListener.onClosed(-3001);
            } catch (Exception exception) {
                LLog.e(TAG, exception.toString());
            }
            return -3002;
        }
    }

    /**
     * Handles failure the same way as write, but returns null.
     */
    public byte[] read(int reportId, int len, int timeoutMs) {
        try {
            return leHidDeviceService.read(reportId, len, timeoutMs);
        } catch (Exception e) {
            try {
                iLeHidDeviceListener.onClosed(-3001);
            } catch (Exception exception) {
                LLog.e(TAG, exception.toString());
            }
            return null;
        }
    }
}
