// Stand-in for the USB karaoke mic (vid 0x76E6, pid 0xAF5A) as the device host program
// (package com.tencent.karaokecar.service) serves its HID side: button reports and the dongle's
// 0xA5 parameter protocol. Its audio side is a card in AudioUtilsService and frames from LoopbackServer.
package com.tencent.karaokecar.service;

import android.content.Context;
import android.content.Intent;
import android.hardware.usb.UsbManager;
import android.os.RemoteException;

import com.le.kg.ILeHidDevice;
import com.le.kg.ILeHidDeviceListener;

import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

public final class UsbMic extends ILeHidDevice.Stub {
    public static final int VID = 0x76E6;
    public static final int PID = 0xAF5A;
    /** Input report of the buttons: {REPORT_BUTTONS, bit n set while button n is down, 0...}. */
    public static final byte REPORT_BUTTONS = 0x01;
    private static final int NO_DEVICE = -19;
    private static final int IO_ERROR = -5;

    private static final UsbMic INSTANCE = new UsbMic();

    /**
     * Like hidraw: every reader (thread) gets every input report that comes after it first wrote or read;
     * a reader that doesn't read keeps the latest 64.
     */
    private final Map<Thread, BlockingQueue<byte[]>> readers = new ConcurrentHashMap<>();
    private volatile ILeHidDeviceListener listener;
    private volatile boolean plugged;
    private volatile boolean opened;

    // the dongle's parameters, as its firmware keeps them
    private int version;
    private int volumeHalfDb;
    private int notifyVolumeHalfDb;
    private boolean notifyAudio;
    private int effectOrder;
    private int effectNum;
    private boolean updating;
    private final byte[] effect = new byte[1024];
    private final int[] slotCrc = new int[256];
    private int reboots;

    private UsbMic() {
    }

    public static UsbMic get() {
        return INSTANCE;
    }

    // ---- ILeHidDevice, as the client in the app calls it ----

    @Override
    public void setListener(ILeHidDeviceListener listener) {
        this.listener = listener;
    }

    @Override
    public int open() throws RemoteException {
        if (!plugged) {
            return NO_DEVICE;
        }
        opened = true;
        ILeHidDeviceListener l = listener;
        if (l != null) {
            l.onOpened();
        }
        return 0;
    }

    @Override
    public void close() throws RemoteException {
        closeWith(0);
    }

    @Override
    public boolean existed() {
        return plugged;
    }

    @Override
    public int write(int reportId, byte[] data, int offset, int len) {
        if (!opened) {
            return NO_DEVICE;
        }
        readerQueue();
        byte[] frame = Arrays.copyOfRange(data, offset, offset + len);
        byte[] reply = null;
        if (len == 8 && frame[0] == (byte) 0xA5) {
            reply = command(frame);
        } else if (len == 11 && frame[0] == 0x4B) {
            reply = effectChunk(frame);
        }
        if (reply != null) {
            input(reply);
        } else if (len == 8 && frame[0] == (byte) 0xA5 && (frame[3] & 0xff) == 0xD5) {
            // the dongle restarts: it drops off the bus (the client opens it again)
            try {
                closeWith(IO_ERROR);
            } catch (RemoteException ignored) {
                // the client is gone
            }
        }
        return len;
    }

    @Override
    public byte[] read(int reportId, int len, int timeoutMs) {
        if (!opened) {
            return null;
        }
        try {
            byte[] report = readerQueue().poll(Math.max(timeoutMs, 0), TimeUnit.MILLISECONDS);
            return report == null || report.length <= len ? report : Arrays.copyOf(report, len);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return null;
        }
    }

    private BlockingQueue<byte[]> readerQueue() {
        return readers.computeIfAbsent(Thread.currentThread(), t -> new LinkedBlockingQueue<>(64));
    }

    private void input(byte[] report) {
        readers.keySet().removeIf(t -> !t.isAlive());
        for (BlockingQueue<byte[]> queue : readers.values()) {
            while (!queue.offer(report)) {
                queue.poll();
            }
        }
    }

    // ---- the dongle's firmware ----

    private synchronized byte[] command(byte[] f) {
        byte[] r = f.clone();
        r[7] = 1;
        switch (f[3] & 0xff) {
            case 0xD4: // version: read (f[4] == 0) or write
                if (f[4] == 0) {
                    r[5] = (byte) version;
                    r[6] = (byte) (version >> 8);
                    r[7] = (byte) (version >> 16);
                } else {
                    version = u24(f);
                    r[5] = 0;
                    r[6] = 0;
                }
                return r;
            case 0xD5: // reboot: no reply; the parameters stay
                reboots++;
                return null;
            case 0x02: // volume (f[5] 6: mic, 7: notify tone) in half dB
                if (f[5] == 6) {
                    volumeHalfDb = f[6];
                } else if (f[5] == 7) {
                    notifyVolumeHalfDb = f[6];
                } else {
                    r[7] = 0;
                }
                return r;
            case 0x0F:
                notifyAudio = f[5] != 0;
                return r;
            case 0xD3: // effect order, 3 bits an effect
                effectOrder = u24(f);
                r[5] = 0;
                r[6] = 0;
                return r;
            case 0x04:
                effectNum = f[6];
                return r;
            case 0xD1: // enter or leave the effect update mode
                updating = f[5] != 0;
                if (updating) {
                    Arrays.fill(effect, (byte) 0);
                }
                return r;
            case 0xD2: // save the effect block received to slot f[5]
                if (!updating) {
                    r[7] = 0;
                    return r;
                }
                slotCrc[f[5] & 0xff] = crc16(effect, 164, 523);
                return r;
            case 0x0E: // CRC of slot f[5]
                int crc = slotCrc[f[5] & 0xff];
                r[6] = (byte) crc;
                r[7] = (byte) (crc >> 8);
                return r;
            default:
                r[7] = 0;
                return r;
        }
    }

    /** {0x4B, index, 0, 0, 0, 0x55, 0, 4 data bytes}: bytes index*4.. of the effect block. */
    private synchronized byte[] effectChunk(byte[] f) {
        int index = f[1] & 0xff;
        if (!updating || index * 4 + 3 >= effect.length) {
            return null;
        }
        System.arraycopy(f, 7, effect, index * 4, 4);
        return new byte[]{0x4B, f[1], 0, 0, 0, 0x55, 0, 0x03, 0, 0, 0};
    }

    private static int u24(byte[] f) {
        return (f[5] & 0xff) | (f[6] & 0xff) << 8 | (f[7] & 0xff) << 16;
    }

    /** CRC-16, polynomial 0x1021, initial value 0, over data[start..end]. */
    static int crc16(byte[] data, int start, int end) {
        int crc = 0;
        for (int i = start; i <= end; i++) {
            crc ^= (data[i] & 0xff) << 8;
            for (int bit = 0; bit < 8; bit++) {
                crc = (crc & 0x8000) != 0 ? (crc << 1) ^ 0x1021 : crc << 1;
            }
        }
        return crc & 0xffff;
    }

    private void closeWith(int errno) throws RemoteException {
        opened = false;
        readers.clear();
        ILeHidDeviceListener l = listener;
        if (l != null) {
            l.onClosed(errno);
        }
    }

    // ---- what a tester does with the mic ----

    /** Plugs the mic in (the USB attach broadcast goes to context's app). */
    public void plug(Context context) {
        plugged = true;
        context.sendBroadcast(new Intent(UsbManager.ACTION_USB_DEVICE_ATTACHED));
    }

    /** Pulls the mic out: an open HID device closes with an error. */
    public void unplug(Context context) throws RemoteException {
        plugged = false;
        if (opened) {
            closeWith(NO_DEVICE);
        }
        context.sendBroadcast(new Intent(UsbManager.ACTION_USB_DEVICE_DETACHED));
    }

    public boolean isPlugged() {
        return plugged;
    }

    public boolean isOpened() {
        return opened;
    }

    /** Presses and releases button n (0..7): two input reports. */
    public void pressButton(int n) {
        if (opened) {
            input(new byte[]{REPORT_BUTTONS, (byte) (1 << n), 0, 0, 0, 0, 0, 0});
            input(new byte[]{REPORT_BUTTONS, 0, 0, 0, 0, 0, 0, 0});
        }
    }

    public synchronized int getVersion() {
        return version;
    }

    public synchronized void setVersion(int version) {
        this.version = version;
    }

    /** The mic volume in dB, as last set. */
    public synchronized float getVolumeDb() {
        return volumeHalfDb / 2f;
    }

    public synchronized int getEffectNum() {
        return effectNum;
    }

    public synchronized int getEffectOrder() {
        return effectOrder;
    }

    public synchronized boolean isNotifyAudio() {
        return notifyAudio;
    }

    public synchronized float getNotifyVolumeDb() {
        return notifyVolumeHalfDb / 2f;
    }

    public synchronized int getSlotCrc(int slot) {
        return slotCrc[slot];
    }

    public synchronized int getReboots() {
        return reboots;
    }

    /** Unplugged, closed, factory parameters. */
    public synchronized void reset() {
        plugged = false;
        opened = false;
        listener = null;
        readers.clear();
        version = volumeHalfDb = notifyVolumeHalfDb = effectOrder = effectNum = reboots = 0;
        notifyAudio = updating = false;
        Arrays.fill(effect, (byte) 0);
        Arrays.fill(slotCrc, 0);
    }
}
