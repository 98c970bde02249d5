// Stand-in for the device host program's audio-utils service (package com.tencent.karaokecar.service,
// action com.le.kg.voice.LeAudioUtilsAction): the head unit's sound cards and its KTV audio mode, served
// over the binder protocol of the app's ILeAudioUtils (its proxy calls this binder).
package com.tencent.karaokecar.service;

import android.os.Binder;
import android.os.Parcel;

public final class AudioUtilsService extends Binder {
    static final String DESCRIPTOR = "com.le.audio.utils.ILeAudioUtils";
    private static final int LIST_AUDIO_CARD = FIRST_CALL_TRANSACTION;
    private static final int IS_KTV_MODE = FIRST_CALL_TRANSACTION + 3;
    private static final int SET_KTV_MODE = FIRST_CALL_TRANSACTION + 4;
    /** The head unit's own output card (the speakers), always there. */
    public static final String OUTPUT_CARD = "se1000nocodec";
    /** The card the USB mic gets while plugged in. */
    public static final String MIC_CARD = "UsbKaraokeMic";

    private static final AudioUtilsService INSTANCE = new AudioUtilsService();
    private volatile boolean ktvMode;

    private AudioUtilsService() {
    }

    public static AudioUtilsService get() {
        return INSTANCE;
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
        if (code == INTERFACE_TRANSACTION) {
            reply.writeString(DESCRIPTOR);
            return true;
        }
        if (code != LIST_AUDIO_CARD && code != IS_KTV_MODE && code != SET_KTV_MODE) {
            return false;
        }
        data.enforceInterface(DESCRIPTOR);
        if (code == SET_KTV_MODE) {
            ktvMode = data.readInt() != 0;
        }
        reply.writeNoException();
        if (code == IS_KTV_MODE) {
            reply.writeInt(ktvMode ? 1 : 0);
        } else if (code == LIST_AUDIO_CARD) {
            boolean mic = UsbMic.get().isPlugged();
            reply.writeInt(mic ? 2 : 1);
            writeCard(reply, OUTPUT_CARD, "", 0, 0, 0);
            if (mic) {
                writeCard(reply, MIC_CARD, "usb-1-1", UsbMic.VID, UsbMic.PID, 1);
            }
        }
        return true;
    }

    /** A LeAudioCard in a typed list: present flag, id, usbId, usbVid, usbPid, cardIdx. */
    private static void writeCard(Parcel reply, String id, String usbId, int vid, int pid, int cardIdx) {
        reply.writeInt(1);
        reply.writeString(id);
        reply.writeString(usbId);
        reply.writeInt(vid);
        reply.writeInt(pid);
        reply.writeInt(cardIdx);
    }

    /** What the app last asked for. */
    public boolean isKtvMode() {
        return ktvMode;
    }

    public void reset() {
        ktvMode = false;
    }
}
