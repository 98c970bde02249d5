// Car SDK stand-in: the car itself (media center, day/night, car config) behind the SDK's API classes,
// in this process; a tester drives it from here and reads back what the app reported.
package com.jallatec.eas.sdk;

import com.jallatec.eas.sdk.device.api.IDayNightMode;
import com.jallatec.eas.sdk.mediacenter.MusicClient;
import com.jallatec.eas.sdk.mediacenter.MusicPlaybackInfo;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class CarHost {
    private static final List<IDayNightMode.IDayNightChangeCallBack> dayNightCallBacks = new CopyOnWriteArrayList<>();
    private static final Map<Integer, Integer> carConfig = new ConcurrentHashMap<>();
    private static volatile int dayNight = 1;
    private static volatile Object musicToken;
    private static volatile String musicPackage;
    private static volatile MusicClient musicClient;
    private static volatile MusicPlaybackInfo playbackInfo;
    private static volatile boolean playFocus;
    private static volatile int sourceType = -1;

    private CarHost() {
    }

    // ---- the car's side of the SDK calls ----

    /** One music source at a time: a new registration replaces the old one and its token. */
    public static synchronized Object registerMusic(String packageName, MusicClient client) {
        musicToken = new Object();
        musicPackage = packageName;
        musicClient = client;
        return musicToken;
    }

    public static void setPlayFocus(Object token, boolean focus) {
        if (token != null && token == musicToken) {
            playFocus = focus;
        }
    }

    public static void setSourceType(Object token, int type) {
        if (token != null && token == musicToken) {
            sourceType = type;
        }
    }

    public static void setPlaybackInfo(Object token, MusicPlaybackInfo info) {
        if (token != null && token == musicToken) {
            playbackInfo = info;
        }
    }

    public static int getDayNight() {
        return dayNight;
    }

    public static void registerDayNightCallBack(IDayNightMode.IDayNightChangeCallBack callBack) {
        if (callBack != null && !dayNightCallBacks.contains(callBack)) {
            dayNightCallBacks.add(callBack);
        }
    }

    /** 0 for a config id the car doesn't set. */
    public static int getCarConfig(int configId) {
        Integer value = carConfig.get(configId);
        return value == null ? 0 : value;
    }

    // ---- what a tester does to the car ----

    /** The car switches to day (1) or night (2) and tells every registered callback. */
    public static void setDayNight(int mode) {
        dayNight = mode;
        for (IDayNightMode.IDayNightChangeCallBack callBack : dayNightCallBacks) {
            callBack.onDayNightChanged(mode);
        }
    }

    /** e.g. config 586 (trim): 1 = low. */
    public static void setCarConfig(int configId, int value) {
        carConfig.put(configId, value);
    }

    /** Steering-wheel or voice media keys, sent to the registered music source; false when none handled it. */
    public static boolean play() {
        MusicClient client = musicClient;
        return client != null && client.onPlay();
    }

    public static boolean pause() {
        MusicClient client = musicClient;
        return client != null && client.onPause();
    }

    public static boolean next() {
        MusicClient client = musicClient;
        return client != null && client.onNext();
    }

    public static boolean previous() {
        MusicClient client = musicClient;
        return client != null && client.onPrevious();
    }

    public static boolean replay() {
        MusicClient client = musicClient;
        return client != null && client.onReplay();
    }

    // ---- what the car screen shows ----

    public static String getMusicPackage() {
        return musicPackage;
    }

    public static MusicPlaybackInfo getPlaybackInfo() {
        return playbackInfo;
    }

    public static boolean hasPlayFocus() {
        return playFocus;
    }

    /** -1 until the source reports one. */
    public static int getSourceType() {
        return sourceType;
    }

    /** Back to a car just switched on: day, no source, no config. */
    public static synchronized void reset() {
        dayNightCallBacks.clear();
        carConfig.clear();
        dayNight = 1;
        musicToken = null;
        musicPackage = null;
        musicClient = null;
        playbackInfo = null;
        playFocus = false;
        sourceType = -1;
    }
}
