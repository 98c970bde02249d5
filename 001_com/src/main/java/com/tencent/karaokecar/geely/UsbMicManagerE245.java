/*
 * Keeps a USB microphone looped through to a speaker card using LoopbackZMQ, as one enum instance
 * whose timed work runs on a single HandlerThread. init connects the audio utility service,
 * applies model-specific output settings, and registers for USB attach/detach broadcasts and
 * input-device changes. Each such event calls checkDevice, which reschedules two polling
 * runnables: one finds the input card by vendor ID, the other finds the output card by ID, and
 * each builds a LoopbackDeviceConfig. openDevice needs both configs, opens and starts the loopback
 * and keeps a one-second heartbeat; closeDevice stops it. The needOpen flag and the loopback
 * listener's open/close reports drive reopening, and mount, unmount, on and off events go to
 * LeKaraokeManager.
 */
package com.tencent.karaokecar.geely;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.input.InputManager;
import android.hardware.usb.UsbManager;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;

import com.le.audio.device.LeAudioUtilsService;
import com.le.audio.utils.LeAudioCard;
import com.le.audio.zmq.LoopbackConfig;
import com.le.audio.zmq.LoopbackDeviceConfig;
import com.le.audio.zmq.LoopbackZMQ;
import com.le.log.LLog;
import com.tencent.karaokecar.config.CommonConfig;
import com.tencent.karaokecar.device.LeKaraokeManager;

import java.nio.ByteBuffer;
import java.util.List;
import java.util.Objects;

/**
 * A single-element enum gives one shared instance; getInstance returns it.
 */
public enum UsbMicManagerE245 {
    INSTANCE;

    private static final String TAG = UsbMicManagerE245.class.getSimpleName();
    private Context mContext = null;
    /**
     * Created in init on a dedicated HandlerThread, and every runnable here is posted to it, so
     * checkDevice and the listeners must not run before init.
     */
    private Handler handler;
    /**
     * Vendor ID handed to getCardByVID to pick the input card from the card list.
     */
    private int inputVID = 30438;
    /**
     * Output card ID and device index; init replaces both for two Build.MODEL values.
     */
    private String outputCardID = "se1000nocodec";
    private int outputDeviceIdx = 3;
    /**
     * Overwritten by updateConfig and used only in a log line here.
     */
    private int card = 0;
    private int device = 3;
    /**
     * Output stream defaults that updateConfig may replace; they are read only when
     * checkOutputDeviceRunnable builds a new output config.
     */
    private int outputPeriodSize = 240;
    private int outputPeriodCount = 4;
    private int outputFormat = 0;
    private int outputRate = 48000;
    private int outputChannel = 2;
    private int inputPeriodCount = 4;
    private int inputPeriodSize = 240;
    private int inputFormat = 0;
    private int inputRate = 48000;
    private int inputChannel = 2;
    /**
     * Delay shared by every polling retry: service not connected, card list null, or card not
     * found.
     */
    private int retryTimeMs = 1000;
    /**
     * Set by openDevice and cleared by closeDevice; the check runnables and openRunnable open the
     * loopback only while it is true.
     */
    private boolean needOpen = false;
    private LeAudioCard inputCard = null;
    private LeAudioCard outputCard = null;
    private LoopbackDeviceConfig inputDevice = null;
    private LoopbackDeviceConfig outputDevice = null;
    private LeAudioUtilsService audioUtilsService = new LeAudioUtilsService();
    /**
     * Set only by onOpen after the loopback reports open; cleared on close or card loss.
     * openDevice and openRunnable return early while it is true.
     */
    private boolean inputIsOpen = false;
    private boolean outputIsOpen = false;
    private BroadcastReceiver usbBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            LLog.i(TAG, "usbBroadcastReceiver onReceive %s", intent.getAction());
            String action = intent.getAction();
            // closeDevice() clears needOpen, so the flag is saved and restored here; a detach then
            // keeps a pending open request, retried by openRunnable while the cards remain, and by
            // the check below once both cards are back.
            boolean needOpenNow = needOpen;
            // Only a detach closes the loopback; an attach just falls through to checkDevice.
            if (action.contains("USB_DEVICE_DETACHED")) {
                closeDevice();
            }
            needOpen = needOpenNow;
            if (needOpen && action.contains("USB_DEVICE_DETACHED")) {
                // Removing before posting leaves at most one pending open retry.
                handler.removeCallbacks(openRunnable);
                handler.postDelayed(openRunnable, retryTimeMs);
            }
            checkDevice();
        }
    };
    private InputManager.InputDeviceListener inputDeviceListener = new InputManager.InputDeviceListener() {
        @Override
        public void onInputDeviceAdded(int deviceId) {
            LLog.i(TAG, "onInputDeviceAdded %d", deviceId);
            checkDevice();
        }

        @Override
        public void onInputDeviceChanged(int deviceId) {
            LLog.i(TAG, "onInputDeviceChanged %d", deviceId);
            checkDevice();
        }

        @Override
        public void onInputDeviceRemoved(int deviceId) {
            LLog.i(TAG, "onInputDeviceRemoved %d", deviceId);
            checkDevice();
        }
    };

    /**
     * Debounces bursts of events: each call cancels both pending checks and reposts them 100 ms
     * out. Several events inside 100 ms therefore produce a single check of each card.
     */
    public void checkDevice() {
        LLog.i(TAG, "checkDevice");
        handler.removeCallbacks(checkInputDeviceRunnable);
        handler.postDelayed(checkInputDeviceRunnable, 100);
        handler.removeCallbacks(checkOutputDeviceRunnable);
        handler.postDelayed(checkOutputDeviceRunnable, 100);
    }

    private final Runnable checkInputDeviceRunnable = new Runnable() {
        @Override
        public void run() {
            LLog.i(TAG, "checkInputDeviceRunnable");
            // Polls until the service connects, reposting itself every retryTimeMs.
            if (!audioUtilsService.isConnected()) {
                LLog.i(TAG, "!audioUtilsService.isConnected()");
                handler.postDelayed(this, retryTimeMs);
                return;
            }
            // Resets when no card is known or the known card no longer exists. Only the vanished
            // case reports an unmount and clears inputIsOpen.
            if (inputCard != null && !audioUtilsService.cardExisted(inputCard) || inputCard == null) {
                if (inputCard != null) {
                    LeKaraokeManager.getInstance().callbackMicUnMount();
                    inputIsOpen = false;
                }
                inputCard = null;
                inputDevice = null;
            }
            // A config already exists for a card that is still present, so polling stops here.
            if (inputDevice != null) {
                return;
            }
            List<LeAudioCard> cardList = audioUtilsService.listAudioCard();
            if (cardList == null) {
                handler.postDelayed(this, retryTimeMs);
                return;
            }
            // Keeps polling every retryTimeMs until a card with the matching vendor ID shows up.
            inputCard = LeAudioUtilsService.getCardByVID(cardList, inputVID);
            if (inputCard == null) {
                handler.postDelayed(this, retryTimeMs);
                return;
            }
            // Device index 0 on the matched card, with the input stream defaults; the trailing
            // fields are zero.
            inputDevice = new LoopbackDeviceConfig(
                    inputCard.cardIdx,
                    /*inputDevice*/0,
                    inputRate,
                    inputChannel,
                    inputFormat,
                    inputPeriodSize,
                    inputPeriodCount,
                    0,
                    0,
                    0,
                    0,
                    0
            );
            // Registers for loopback status before any open, so onOpen/onClose reach this manager;
            // the mount is then reported.
            LoopbackZMQ.getInstance().addListener(loopbackListener);
            LeKaraokeManager.getInstance().callbackMicMount();
            // Reopens when an open was requested earlier. start() only logs and returns 0.
            if (needOpen) {
                openDevice();
                start();
            }
        }
    };

    private final Runnable checkOutputDeviceRunnable = new Runnable() {
        @Override
        public void run() {
            LLog.i(TAG, "checkOutputDeviceRunnable");
            if (!audioUtilsService.isConnected()) {
                LLog.i(TAG, "!audioUtilsService.isConnected()");
                handler.postDelayed(this, retryTimeMs);
                return;
            }
            if (outputCard != null && !audioUtilsService.cardExisted(outputCard) || outputCard == null) {
                outputCard = null;
                outputDevice = null;
                // This reset also runs on a first pass with no output card yet. As a result,
                // neither openDevice nor openRunnable treats the loopback as open.
                inputIsOpen = false;
            }
            if (outputDevice != null) {
                LLog.i(TAG, "outputDevice: NULL");
                return;
            }
            List<LeAudioCard> cardList = audioUtilsService.listAudioCard();
            if (cardList == null) {
                handler.postDelayed(this, retryTimeMs);
                return;
            }
            outputCard = LeAudioUtilsService.getCardByID(cardList, outputCardID);
            if (outputCard == null) {
                handler.postDelayed(this, retryTimeMs);
                return;
            }
            // The ninth argument is period size times count: 240 × 4 = 960 with the defaults.
            outputDevice = new LoopbackDeviceConfig(
                    outputCard.cardIdx,
                    outputDeviceIdx,
                    outputRate,
                    outputChannel,
                    outputFormat,
                    outputPeriodSize,
                    outputPeriodCount,
                    0,
                    outputPeriodSize * outputPeriodCount,
                    0,
                    0,
                    0
            );
            LLog.i(TAG, "outputDevice   card：" + card + "   device:" + device);
            if (needOpen) {
                openDevice();
                start();
            }
        }
    };

    /**
     * Retry loop for reopening after a close. It does nothing unless an open is wanted, not yet
     * reported open, and LeKaraokeManager says the mic is mounted.
     */
    private final Runnable openRunnable = new Runnable() {
        @Override
        public void run() {
            if (!needOpen) {
                LLog.i(TAG, "openRunnable needOpen false");
                return;
            }
            if (inputIsOpen) {
                LLog.i(TAG, "openRunnable openDevice already open");
                return;
            }

            if (!LeKaraokeManager.getInstance().isMicMounted()) {
                LLog.e(TAG, "openRunnable !LeKaraokeManager.getInstance().isMicMounted()");
                return;
            }
            openDevice();
            // Re-arms every 2 s. The loop ends once onOpen sets inputIsOpen, closeDevice clears
            // needOpen, or the mic is no longer reported mounted.
            handler.postDelayed(this, 2 * 1000);
        }
    };

    private final LoopbackZMQ.Listener loopbackListener = new LoopbackZMQ.Listener() {
        @Override
        public void onDataChange(ByteBuffer byteBuffer, int size) {
        }

        @Override
        public void onStatus(int status) {
            LLog.d(TAG, "onStatus " + status);
            if (status == 0) {
                onClose(0);
            } else {
                onOpen(0);
            }
        }

        @Override
        public void onOpen(int code) {
            LLog.i(TAG, "onOpen notifyMicOpenChanged");
            // Only the first successful open is reported; repeats and nonzero codes are dropped.
            if (inputIsOpen || code != 0) {
                return;
            }
            inputIsOpen = true;
            // Posted so the karaoke callback runs on the handler thread, like the mount callbacks.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    LeKaraokeManager.getInstance().callbackMicOn();
                }
            });
        }

        @Override
        public void onClose(int code) {
            LLog.i(TAG, "onClose notifyMicOpenChanged");
            // Acted on only if an open was reported. Repeated status-0 reports therefore cause one
            // callbackMicOff and one immediate openRunnable attempt.
            if (inputIsOpen) {
                inputIsOpen = false;
                handler.removeCallbacks(openRunnable);
                handler.post(openRunnable);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        LeKaraokeManager.getInstance().callbackMicOff();
                    }
                });
            }
        }
    };

    /**
     * Sends a heartbeat once per second; openDevice starts it and closeDevice cancels it.
     */
    private final Runnable hearbeatRunnable = new Runnable() {
        @Override
        public void run() {
            LoopbackZMQ.getInstance().heartbeat();
            handler.postDelayed(this, 1 * 1000);
        }
    };

    public synchronized int closeDevice() {
        LLog.i(TAG, "closeDevice");
        // Cleared first, so even a -1 return withdraws the pending open request.
        needOpen = false;
        if (inputDevice == null || outputDevice == null) {
            LLog.e(TAG, "inputDevice == null || outputDevice == null");
            return -1;
        }
        inputIsOpen = false;
        outputIsOpen = false;
        // The heartbeat is cancelled before stop, so no heartbeat follows a stop request.
        handler.removeCallbacks(hearbeatRunnable);
        int ret = LoopbackZMQ.getInstance().stop();
        // A nonzero code from stop returns without calling close.
        if (ret != 0) {
            LLog.e(TAG, "stop device error code: " + ret);
            return ret;
        }
        ret = LoopbackZMQ.getInstance().close();
        if (ret != 0) {
            LLog.e(TAG, "close device error code: " + ret);
            return ret;
        }
        try {
            // Sleeps 1 s while holding the monitor, so an openDevice call from another thread
            // waits until this returns.
            Thread.sleep(1000);
        } catch (InterruptedException e) {
            LLog.e(TAG, e.getMessage());
        }
        return 0;
    }

    public float getMicVolume() {
        // Reads the persisted level from CommonConfig; openDevice reads the same value into each
        // new config.
        LLog.i(TAG, "getMicVolume %f", CommonConfig.INSTANCE.getMicVolume());
        return CommonConfig.INSTANCE.getMicVolume();
    }

    public void init(Context context) {
        mContext = context;
        audioUtilsService.connect(context);
        LoopbackZMQ.getInstance().init();
        LLog.i(TAG, "Build.MODEL %s", Build.MODEL);
        // Model-specific output selection. If updateConfig later gets a non-null config, it
        // replaces outputChannel, including the mono setting chosen here.
        if (Objects.equals(Build.MODEL, "orangepi5b")) {
            outputCardID = "Audio";
            outputDeviceIdx = 0;
        } else if (Build.MODEL.contains("v446k")) {
            outputCardID = "se1000tdmslot";
            outputDeviceIdx = 4;
            outputChannel = 1;
        }
        LLog.i(TAG, "outputCardID %s outputDeviceIdx %d", outputCardID, outputDeviceIdx);

        HandlerThread handlerThread = new HandlerThread(TAG);
        handlerThread.start();
        handler = new Handler(handlerThread.getLooper());
        InputManager inputManager = (InputManager) mContext.getSystemService(Context.INPUT_SERVICE);
        // Listener callbacks are delivered on the handler thread.
        inputManager.registerInputDeviceListener(inputDeviceListener, handler);

        IntentFilter filter = new IntentFilter();
        filter.addAction(UsbManager.ACTION_USB_DEVICE_ATTACHED);
        filter.addAction(UsbManager.ACTION_USB_DEVICE_DETACHED);
        mContext.registerReceiver(usbBroadcastReceiver, filter);

        // Runs after the handler exists, since checkDevice posts to it; updateConfig follows.
        checkDevice();
        updateConfig(context);
    }

    public synchronized int openDevice() {
        LLog.i(TAG, "openDevice");
        // Set before the checks, so a -1 return for missing configs leaves the request pending for
        // the check runnables and openRunnable.
        needOpen = true;
        if (inputIsOpen) {
            LLog.i(TAG, "openDevice already open");
            return 0;
        }
        if (inputDevice == null || outputDevice == null) {
            LLog.e(TAG, "inputDevice == null || outputDevice == null");
            return -1;
        }
        // The same two-entry channel map serves as both the record output map and the monitor map.
        byte[] outputChans = new byte[]{0, 1};
        // The monitor rate is fixed at 44100, independent of outputRate (48000 by default).
        LoopbackConfig config = new LoopbackConfig(
                inputDevice,
                outputDevice,
                outputChans,//record output channel
                CommonConfig.INSTANCE.getMicVolume(),
                44100,//monitor sample rate
                2, //monitor output channel num
                0,//monitor format
                outputChans//monitor channel map
        );
        int ret = LoopbackZMQ.getInstance().open(config);
        if (ret != 0) {
            LLog.e(TAG, "openDevice error code: " + ret);
            return ret;
        }
        // A nonzero code from start returns before the heartbeat is scheduled.
        ret = LoopbackZMQ.getInstance().start();
        if (ret != 0) {
            LLog.e(TAG, "start device error code: " + ret);
            return ret;
        }
        handler.removeCallbacks(hearbeatRunnable);
        handler.postDelayed(hearbeatRunnable, 1 * 1000);
        try {
            Thread.sleep(100);
        } catch (InterruptedException e) {
            LLog.e(TAG, e.getMessage());
        }

        LLog.i(TAG, "openDevice ok");
        return 0;
    }

    public void setMicVolume(float vol) {
        LLog.i(TAG, "setMicVolume %f", vol);
        // Pushes the level live only when both configs exist; it is always persisted, so the next
        // openDevice picks it up.
        if (inputDevice != null && outputDevice != null) {
            LoopbackZMQ.getInstance().setVolume(vol);
        }
        CommonConfig.INSTANCE.setMicVolume(vol);
    }

    /**
     * Only logs and returns 0.
     */
    public synchronized int start() {
        LLog.i(TAG, "start");
        return 0;
    }

    public synchronized int stop() {
        LLog.i(TAG, "stop");
        return 0;
    }

    public static UsbMicManagerE245 getInstance() {
        return INSTANCE;
    }

    public LoopbackDeviceConfig getInputDevice() {
        return inputDevice;
    }

    public LoopbackDeviceConfig getOutputDevice() {
        return outputDevice;
    }

    /**
     * Overrides the output stream fields when a speaker config is read. An existing outputDevice
     * keeps its old values until it is rebuilt after card loss.
     */
    public void updateConfig(Context context) {
        SpeakerConfig.Companion.readConfig(context, speakerConfig -> {
            if (speakerConfig != null) {
                card = speakerConfig.getSpeaker().getCard();
                device = speakerConfig.getSpeaker().getDevice();
                outputPeriodSize = speakerConfig.getSpeaker().getOutputPeriodSize();
                outputPeriodCount = speakerConfig.getSpeaker().getOutputPeriodCount();
                outputFormat = speakerConfig.getSpeaker().getOutputFormat();
                outputRate = speakerConfig.getSpeaker().getOutputRate();
                outputChannel = speakerConfig.getSpeaker().getOutputChannel();
            }
            return null;
        });
    }


}
