/*
 * Plugs the karaoke microphone manager into the audio-channel library as an output device. Either
 * constructor captures a context and initialises the shared KaraokeManager when that context is
 * non-null. onCheckInstallerEnable reports whether the device may be used, and onCreateAudioOutput
 * builds the sink. The sink is picked by PlaybackFlags.useAudioTrack, and either choice gets the
 * object from TlkgAudioReceiver.getInstance as its play-state listener, which ties output to the
 * receiver installer's audio source. Most other overrides only log or pass through to the base
 * class.
 */
package com.ralnenix.karaoke.player;

import android.content.Context;
import android.util.Log;

import com.ralnenix.karaoke.micmanager.KaraokeManager;
import com.ralnenix.karaoke.micmanager.util.LogUtil;
import com.ralnenix.karaoke.micmanager.util.Utils;
import com.tencent.karaoketv.audiochannel.AudioOutput;
import com.tencent.karaoketv.audiochannel.AudioOutputInstaller;
import com.tencent.karaoketv.audiochannel.AudioParams;
import com.tencent.karaoketv.audiochannel.DebugPrinter;
import com.tencent.karaoketv.audiochannel.DeviceInstaller;
import com.tencent.karaoketv.audiochannel.NoProguard;

public class TlkgOutputInstaller extends AudioOutputInstaller implements NoProguard {
    public static final String TAG = "TlkgOutputInstaller";
    /**
     * Holds an application context; stays null if Utils.getApplication returns null, and then the
     * constructor skips KaraokeManager initialisation.
     */
    private Context appContext;

    /**
     * Reduces the given context to its application context so the installer does not hold a
     * shorter-lived one; a null context throws NullPointerException here.
     */
    public TlkgOutputInstaller(Context context) {
        this.appContext = context.getApplicationContext();
        if (appContext != null) {
            KaraokeManager.getInstance().init(appContext);
        }
    }

    @Override
    protected boolean onCheckInstallerEnable() {
        boolean isEnable = KaraokeManager.getInstance().isKaraokeSupport(appContext);
        if(PlaybackFlags.bypassKaraokeCheck && isEnable){
            return isEnable;
        }
        if(isEnable){
            KaraokeManager.getInstance().init(appContext);
            isEnable = KaraokeManager.getInstance().isKaraokeSupportWrap(appContext);
        }
        Log.e(TAG, "onCheckInstallerEnable: ---------------isEnable=" + isEnable);
        return isEnable;
    }


    @Override
    protected void onCreate() {
        super.onCreate();
        LogUtil.e(TAG, "onCreate: --------------");
        KaraokeManager.getInstance().init(appContext);
    }

    @Override
    protected AudioOutput onCreateAudioOutput(AudioParams audioParams) {
        LogUtil.e(TAG, "onCreateAudioOutput: ------------");
        AudioOutput audioOutput ;
        // Both branches take the object from getInstance, hand it the new params and attach the
        // same play-state listener, so only the flag decides the sink type.
        if(PlaybackFlags.useAudioTrack){
            TlkgAudioTrack audioTrack = TlkgAudioTrack.getInstance().initParams(audioParams);
            audioTrack.setPlayState(TlkgAudioReceiver.getInstance());
            audioOutput = audioTrack;
        }else{
            TlkgAudioOutput tlkgAudioOutput = TlkgAudioOutput.getInstance().setAudioParams(audioParams);
            tlkgAudioOutput.setPlayState(TlkgAudioReceiver.getInstance());
            audioOutput = tlkgAudioOutput;
        }
        return audioOutput;
    }


    @Override
    protected boolean onInstall() throws Throwable {
        LogUtil.e(TAG, "onInstall: --------------");
        return super.onInstall();
    }

    @Override
    protected boolean onUninstall() throws Throwable {
        LogUtil.e(TAG, "onUninstall: ------------");
        return super.onUninstall();
    }

    /**
     * Takes the application from Utils instead of a caller's context and logs it, which shows when
     * it is null.
     */
    public TlkgOutputInstaller() {
        LogUtil.e(TAG, "TlkgOutputInstaller: -----------");
        this.appContext = Utils.getApplication();
        LogUtil.e(TAG, "TlkgOutputInstaller: --getApplication--------mContext=" + appContext);
        if(appContext != null){
            KaraokeManager.getInstance().init(appContext);
        }
    }

    @Override
    public String getVersion() {
        return KaraokeManager.getInstance().getVersion();
    }

    @Override
    public boolean isInstalled() {
        return super.isInstalled();
    }

    @Override
    protected DebugPrinter onCreateDebugPrinter() {
        return super.onCreateDebugPrinter();
    }

    @Override
    protected void onEnterPlay() throws Throwable {
        super.onEnterPlay();
    }

    @Override
    protected void onExitPlay() throws Throwable {
        super.onExitPlay();
    }

    @Override
    protected String[] onRequestPermissions() {
        return super.onRequestPermissions();
    }

    @Override
    public void setInstallerListener(DeviceInstaller.InstallerListener installerListener) {
        super.setInstallerListener(installerListener);
    }
}
