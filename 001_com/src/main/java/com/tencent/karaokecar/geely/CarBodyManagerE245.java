/*
 * Holds the car-side bridges for this app as a single enum instance. It binds a media center, a
 * device API and a vehicle API asynchronously. It reports karaoke playback and song metadata to
 * the media center, passes day/night changes to registered callbacks, and picks a microphone
 * config file from the vehicle configuration. init must run first; each API field stays null until
 * its ready callback reports success, and methods that read those fields fall back or return early
 * until then. Car media commands arrive through musicClient and go to one MediaControlListener,
 * while one shared playback-info object is updated by the setters before being pushed.
 */
package com.tencent.karaokecar.geely;

import android.content.Context;
import android.net.Uri;
import android.util.ArraySet;

import com.jallatec.eas.sdk.JallaTecApiClient;
import com.jallatec.eas.sdk.device.api.DeviceAPI;
import com.jallatec.eas.sdk.device.api.IDayNightMode;
import com.jallatec.eas.sdk.mediacenter.MediaCenterAPI;
import com.jallatec.eas.sdk.mediacenter.MusicClient;
import com.jallatec.eas.sdk.vehicle.api.VehicleAPI;
import com.le.audio.device.LeAudioUtilsService;
import com.le.log.LLog;

import java.util.Set;

public enum CarBodyManagerE245 {
    INSTANCE;
    private static final String TAG = CarBodyManagerE245.class.getSimpleName();
    DeviceAPI mDeviceAPI;
    VehicleAPI mVehicleAPI;
    MediaCenterAPI mMediaCenterAPI;
    /**
     * Returned by registerMusic; each media center call passes it to identify this app's
     * registration.
     */
    Object mMediaCenterToken;
    /**
     * Last requested media-control state. It is kept even while the media center is not ready, so
     * the ready callback can apply it later.
     */
    boolean mMediaControlFocus = false;
    boolean mKtvMode = false;
    /**
     * Backed by ArraySet, so adding a callback that is already registered leaves a single entry.
     */
    private final Set<DayNightModeCallBack> dayNightModeCallBacks = new ArraySet<>();
    LeAudioUtilsService leAudioUtilsService;

    /**
     * Each car media command is logged and forwarded when a listener is set. true is returned
     * whether or not a listener exists.
     */
    private final MusicClient musicClient = new MusicClient() {
        @Override
        public boolean onPlay() {
            LLog.i(TAG, "onPlay");
            if (mediaControlListener != null) {
                mediaControlListener.onPlay();
            }
            return true;
        }

        @Override
        public boolean onPause() {
            LLog.i(TAG, "onPause");
            if (mediaControlListener != null) {
                mediaControlListener.onPause();
            }
            return true;
        }

        @Override
        public boolean onNext() {
            LLog.i(TAG, "onNext");
            if (mediaControlListener != null) {
                mediaControlListener.onNext();
            }
            return true;
        }

        @Override
        public boolean onPrevious() {
            LLog.i(TAG, "onPrevious");
            if (mediaControlListener != null) {
                mediaControlListener.onReplay();
            }
            return true;
        }

        @Override
        public boolean onReplay() {
            LLog.i(TAG, "onReplay");
            if (mediaControlListener != null) {
                mediaControlListener.onReplay();
            }
            return true;
        }
    };
    /**
     * Shared playback state. Setters only change this object; it reaches the car only when
     * updateMusicPlaybackState is called.
     */
    private final MusicPlaybackInfoE245 musicPlaybackInfo = new MusicPlaybackInfoE245();
    private MediaControlListener mediaControlListener;

    /**
     * Returns 0 until the device API has reported ready.
     */
    public int getDayNight() {
        if (mDeviceAPI == null) {
            return 0;
        }
        return mDeviceAPI.getDayNightMode().getDayNight();
    }

    public String getMicConfigAssetPath() {
        if (mVehicleAPI == null) {
            LLog.i(TAG, "mVehicleAPI == null use mic_config_e245_high");
            return "mic_config_e245_high.json";
        }
        // Config item 586 chooses the file: a value of 1 gives the low file, and any other value,
        // such as 0 or 2, gives the high one. An unready vehicle API also yields the high file.
        int highLow = mVehicleAPI.getCarInfo().getCarConfig(586);
        if (highLow == 1) {
            LLog.i(TAG, "低配车 " + highLow);
            return "mic_config_e245_low.json";
        } else {
            LLog.i(TAG, "高配车 " + highLow);
            return "mic_config_e245_high.json";
        }
    }

    public void init(Context context) {
        // The three init calls return at once. Their callbacks arrive later in any order, and a
        // false result leaves the matching field null.
        MediaCenterAPI.get(context).init(context.getApplicationContext(), new JallaTecApiClient.Callback() {
            @Override
            public void onAPIReady(boolean ret) {
                LLog.i(TAG, "MediaCenterAPI onAPIReady %b", ret);
                if (ret) {
                    mMediaCenterAPI = MediaCenterAPI.get(context.getApplicationContext());
                    mMediaCenterToken = mMediaCenterAPI.registerMusic(context.getPackageName(), musicClient);
                    // Applies the focus state that was requested before the media center became
                    // ready.
                    setMediaControl(mMediaControlFocus);
                }
            }
        });

        DeviceAPI.get(context).init(context.getApplicationContext(), new JallaTecApiClient.Callback() {
            @Override
            public void onAPIReady(boolean ret) {
                LLog.i(TAG, "DeviceAPI onAPIReady %b", ret);
                if (ret) {
                    mDeviceAPI = DeviceAPI.get(context.getApplicationContext());
                    mDeviceAPI.getDayNightMode().registerDayNightModeCallBack(new IDayNightMode.IDayNightChangeCallBack() {
                        @Override
                        public void onDayNightChanged(int dayNight) {
                            LLog.i(TAG, "onDayNightChanged %d", dayNight);
                            notifyDayNightChanged(dayNight);
                        }

                        @Override
                        public void onDayNightModeChange(int mode) {
                            LLog.i(TAG, "onDayNightModeChange %d", mode);
                        }
                    });
                    // Pushes the current value right after registering, so callbacks added earlier
                    // do not wait for the first change.
                    notifyDayNightChanged(getDayNight());
                }
            }
        });
        // 获取配置高低车
        LLog.i(TAG, "VehicleAPI init");
        VehicleAPI.get(context).init(context.getApplicationContext(), new JallaTecApiClient.Callback() {
            @Override
            public void onAPIReady(boolean ret) {
                LLog.i(TAG, "VehicleAPI onAPIReady %b", ret);
                if (ret) {
                    mVehicleAPI = VehicleAPI.get(context.getApplicationContext());
                    // The value is only logged here; getMicConfigAssetPath queries it again on
                    // every call.
                    int highLow = mVehicleAPI.getCarInfo().getCarConfig(586);
                    if (highLow == 1) {
                        LLog.i(TAG, "低配车 " + highLow);
                    } else {
                        LLog.i(TAG, "高配车 " + highLow);
                    }
                }
            }
        });
        // setKtvMode dereferences this service, so init must have run before any setKtvMode call.
        leAudioUtilsService = new LeAudioUtilsService();
        leAudioUtilsService.connect(context);
        QQMusicService.getInstance().connect(context);
        musicPlaybackInfo.setPackageName(context.getPackageName());
        musicPlaybackInfo.setAppName("全民K歌");

    }

    public void notifyDayNightChanged(int mode) {
        // Each callback is wrapped in its own try, so one that throws does not stop the rest from
        // being notified.
        for (DayNightModeCallBack dayNightModeCallBack : dayNightModeCallBacks) {
            try {
                dayNightModeCallBack.onDayNightChanged(mode);
            } catch (Exception e) {
                LLog.e(TAG, dayNightModeCallBack + " onDayNightChanged error " + mode, e);
                e.printStackTrace();
            }
        }
    }

    public void setKtvMode(boolean flag) {
        LLog.i(TAG, "setKtvMode " + flag);
        mKtvMode = flag;
        // Posted to the service's connect handler. While the service is not connected, the same
        // runnable reposts itself every 100 ms, so the mode is applied once connection succeeds,
        // using the flag captured by this call.
        leAudioUtilsService.getConnectHandler().post(new Runnable() {
            @Override
            public void run() {
                if (!leAudioUtilsService.isConnected()) {
                    leAudioUtilsService.getConnectHandler().postDelayed(this, 100);
                    return;
                }
                leAudioUtilsService.setKtvMode(flag);
            }
        });

        try {
            // Status is 1 while KTV mode is on and 0 when off. Play is requested only when turning
            // on, while source type and state are sent either way. A media center exception is
            // logged and does not undo the audio change already posted.
            musicPlaybackInfo.setPlaybackStatus(flag ? 1 : 0);
            if (mMediaCenterAPI != null && mMediaCenterToken != null) {
                if (flag) {
                    mMediaCenterAPI.requestPlay(mMediaCenterToken);
                }
                mMediaCenterAPI.updateCurrentSourceType(mMediaCenterToken, 10);
                mMediaCenterAPI.updateMusicPlaybackState(mMediaCenterToken, musicPlaybackInfo);
            }
        } catch (Exception e) {
            LLog.e(TAG, "set ktv mode mMediaCenterAPI error", e);
        }
    }

    /**
     * Synchronized so the ready callback and callers apply the flag one at a time. It returns
     * false and sends nothing while the media center is not ready. Enabling only records the flag;
     * disabling marks playback stopped, pushes that state and abandons play focus.
     */
    public synchronized boolean setMediaControl(boolean enable) {
        LLog.i(TAG, "setMediaControl " + enable);
        mMediaControlFocus = enable;
        if (mMediaCenterAPI == null || mMediaCenterToken == null) {
            LLog.e(TAG, "setMediaControl error mMediaCenterAPI " + mMediaCenterAPI + " mMediaCenterToken " + mMediaCenterToken);
            return false;
        }
        if (enable) {
        } else {
            musicPlaybackInfo.setPlaybackStatus(0);
            mMediaCenterAPI.updateMusicPlaybackState(mMediaCenterToken, musicPlaybackInfo);

            mMediaCenterAPI.abandonPlayFocus(mMediaCenterToken);
            LLog.i(TAG, "mMediaCenterAPI.abandonPlayFocus");
        }
        return true;
    }

    /**
     * albumImage is the cover's URL (the song has no album name); it reaches the car as the artwork.
     */
    public void setMediaInfo(String songName, String singerName, String albumImage, long totalTime) {
        musicPlaybackInfo.setTitle(songName);
        // A null cover URL stays null instead of being parsed.
        musicPlaybackInfo.setArtwork(albumImage == null ? null : Uri.parse(albumImage));
        musicPlaybackInfo.setArtist(singerName);
        musicPlaybackInfo.setDuration(totalTime);
        // Without a ready media center, the fields are only stored and go out with the next pushed
        // update.
        if (mMediaCenterAPI != null) {
            mMediaCenterAPI.updateMusicPlaybackState(mMediaCenterToken, musicPlaybackInfo);
        }
    }

    public static CarBodyManagerE245 getInstance() {
        return INSTANCE;
    }

    /**
     * null callbacks are ignored.
     */
    public void addDayNightModeCallBack(DayNightModeCallBack dayNightModeCallBack) {
        if (dayNightModeCallBack != null)
            dayNightModeCallBacks.add(dayNightModeCallBack);
    }

    public void removeDayNightModeCallBack(DayNightModeCallBack dayNightModeCallBack) {
        if (dayNightModeCallBack != null)
            dayNightModeCallBacks.remove(dayNightModeCallBack);
    }

    public void setLyricContent(String lyricContent) {
        // Only stored here; the lyrics reach the car with the next pushed update.
        musicPlaybackInfo.setLyricContent(lyricContent);
    }

    public void setMediaControlListener(MediaControlListener mediaControlListener) {
        // Replaces any earlier listener; passing null stops forwarding.
        this.mediaControlListener = mediaControlListener;
    }
}
