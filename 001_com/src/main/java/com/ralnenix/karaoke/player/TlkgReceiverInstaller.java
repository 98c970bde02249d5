/*
 * Plugs the karaoke microphone manager into the audio-channel library as a receiver device and
 * reports USB plug events. The Context constructor registers a USB attach/detach broadcast
 * receiver plus a KaraokeManager callback. The broadcast receiver turns those events into
 * notifyReceiverDeviceConnectChanged calls. onUninstall unregisters it and marks it released, and
 * onInstall registers it again only after such a release. Audio comes from the TlkgAudioReceiver
 * object, which the output installer also uses as its play-state listener, and mic and connection
 * queries are answered by KaraokeManager.
 */
package com.ralnenix.karaoke.player;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.usb.UsbDevice;
import android.util.Log;

import com.ralnenix.karaoke.micmanager.KaraokeManager;
import com.ralnenix.karaoke.micmanager.api.IKaraokeCallback;
import com.ralnenix.karaoke.micmanager.util.LogUtil;
import com.ralnenix.karaoke.micmanager.util.Utils;
import com.tencent.karaoketv.audiochannel.AudioParams;
import com.tencent.karaoketv.audiochannel.AudioReceiver;
import com.tencent.karaoketv.audiochannel.AudioReceiverInstaller;
import com.tencent.karaoketv.audiochannel.DebugPrinter;
import com.tencent.karaoketv.audiochannel.DeviceInfo;
import com.tencent.karaoketv.audiochannel.DeviceInstaller;
import com.tencent.karaoketv.audiochannel.NoProguard;
import com.tencent.karaoketv.audiochannel.ReceiverChannelType;

import java.util.List;

public class TlkgReceiverInstaller extends AudioReceiverInstaller implements NoProguard {

    /**
     * Stored exactly as passed by the Context constructor, not reduced to the application context;
     * the no-arg constructor fills it from Utils.
     */
    private Context appContext;
    private UsbDeviceReceiver usbReceiver;
    /**
     * These strings match the platform's USB device detached and attached broadcast actions.
     */
    private final String detachAction = "android.hardware.usb.action.USB_DEVICE_DETACHED";
    private final String attachAction = "android.hardware.usb.action.USB_DEVICE_ATTACHED";
    /**
     * Device from the latest attach broadcast; overwritten on each attach and may be null if the
     * extra is missing.
     */
    private UsbDevice usbDevice;
    /**
     * True only between an onUninstall that unregistered the receiver and the next onInstall. It
     * starts false, so the first onInstall registers nothing; registration then depends on the
     * Context constructor.
     */
    private boolean usbReceiverReleased;
    /**
     * Inner, non-static class, so it writes the installer's usbDevice field and calls its notify
     * method directly.
     */
    class UsbDeviceReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Broadcasts without an action carry nothing to match, so they are dropped before the
            // action is compared.
            if(intent == null || intent.getAction() == null){
                return;
            }
            Log.e("TlkgReceiverInstaller", "onReceive: "+intent.getAction() );
            if(intent.getAction().equalsIgnoreCase(attachAction)){
                // "device" is the extra key the platform uses for the UsbDevice in USB broadcasts.
                usbDevice = (UsbDevice) intent.getParcelableExtra("device");
                if(usbDevice==null){
                    Log.e("TlkgReceiverInstaller", "onReceive: mUsbDevice == null");
                    return;
                }
                // Only the product ID is compared against two fixed values; the vendor ID is not
                // checked. A match reports a connection only when KaraokeManager also says a mic
                // is present.
                if(usbDevice.getProductId() == 308 || usbDevice.getProductId() == 8213){
                    Log.e("TlkgReceiverInstaller", "onReceive: match tlcy mic");
                    //匹配到对应产品ID的USB设备
                    if(KaraokeManager.getInstance().hasMic()){
                        Log.e("TlkgReceiverInstaller", "onReceive: usb In" );
                        notifyReceiverDeviceConnectChanged(true);
                    }
                }
            }
            // Any USB detach is considered, whatever the device. Disconnection is reported only if
            // KaraokeManager no longer has a mic. Example: removing an unrelated USB device while
            // the mic stays plugged gives hasMic true, so nothing is sent.
            if(intent.getAction().equalsIgnoreCase(detachAction)){
                if(!KaraokeManager.getInstance().hasMic()) {
                    Log.e("TlkgReceiverInstaller", "onReceive: usb out" );
                    notifyReceiverDeviceConnectChanged(false);
                }
            }
        }

    }

    private void registerUsbReceiver(Context context) {
        // With no context nothing is registered and usbReceiver stays as it was, so onUninstall
        // has nothing to unregister.
        if(context == null){
            return;
        }
        // A fresh receiver object replaces the field on each call; onUninstall unregisters only
        // the one held here.
        usbReceiver = new UsbDeviceReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(attachAction);//Usb设备插入
        intentFilter.addAction(detachAction);//Usb设备拔出
        context.registerReceiver(usbReceiver,intentFilter);
    }

    @Override
    public DeviceInfo getDeviceInfo() {
        DeviceInfo deviceInfo = new DeviceInfo();
        deviceInfo.mType = 4;
        // The serial number is whatever KaraokeManager reports as mic info, next to a fixed type
        // value.
        deviceInfo.mSerialNumber= KaraokeManager.getInstance().getMicInfo();
        return deviceInfo;
    }

    @Override
    public boolean isMicOpen() {
        // Uses the same hasMic check as the broadcast path, so mic-open and plug notifications
        // agree.
        boolean isMicOpen = KaraokeManager.getInstance().hasMic();
        LogUtil.e("TlkgReceiverInstaller", "isMicOpen: ---------------hasmic="+isMicOpen );
        return isMicOpen;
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
        Log.e("TlkgReceiverInstaller", "onCheckInstallerEnable: --------------isEnable="+isEnable);
        return isEnable;
    }

    /**
     * Registers no USB receiver and no callback. usbReceiver stays null, so onUninstall never sets
     * the released flag and onInstall never registers. With this constructor, plug events are
     * never reported.
     */
    public TlkgReceiverInstaller() {
        this.appContext = Utils.getApplication();
        if(appContext != null){
            KaraokeManager.getInstance().init(appContext);
        }
    }

    @Override
    public List<Integer> getAdaptDeviceTypeList() {
        return super.getAdaptDeviceTypeList();
    }

    @Override
    public boolean getCanCheckMic() {
        return super.getCanCheckMic();
    }

    @Override
    public boolean getCanCheckReciverDevice() {
        return true;
    }

    @Override
    public int getReceiverChannelType() {
        return ReceiverChannelType.TYPE_MIDDLEWARE;
    }

    @Override
    public String getReceiverChannelVersion() {
        return KaraokeManager.getInstance().getVersion();
    }

    @Override
    public boolean isInstalled() {
        return super.isInstalled();
    }

    @Override
    public boolean isReceiverDeviceConnected() {
        return KaraokeManager.getInstance().hasTlcyMic(appContext);
    }

    @Override
    protected void notifyErrorInfo(int reason, int errorCode) {
        super.notifyErrorInfo(reason, errorCode);
    }

    @Override
    protected void notifyMicOpenChanged(boolean micOpen) {
        super.notifyMicOpenChanged(micOpen);
    }

    @Override
    protected void notifyReceiverDeviceConnectChanged(boolean devicePlugin) {
        super.notifyReceiverDeviceConnectChanged(devicePlugin);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
    }

    @Override
    protected AudioReceiver onCreateAudioReceiver(AudioParams audioParams) {
        return TlkgAudioReceiver.getInstance().setAudioParams(audioParams);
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
    protected boolean onInstall() throws Throwable {
        // Re-registers only after onUninstall released the receiver, so repeated installs without
        // an uninstall never register twice.
        if(usbReceiverReleased){
            usbReceiverReleased = false;
            registerUsbReceiver(appContext);
        }
        return super.onInstall();
    }

    @Override
    protected String[] onRequestPermissions() {
        return super.onRequestPermissions();
    }

    @Override
    protected boolean onUninstall() throws Throwable {
        // Runs only when a receiver is registered. Nulling the field afterwards keeps a second
        // uninstall from unregistering again, which would throw IllegalArgumentException on
        // Android.
        if(usbReceiver != null && appContext != null){
            appContext.unregisterReceiver(usbReceiver);
            usbReceiver = null;
            usbReceiverReleased = true;
        }
        return super.onUninstall();
    }

    @Override
    public void setInstallerListener(DeviceInstaller.InstallerListener installerListener) {
        super.setInstallerListener(installerListener);
    }


    public TlkgReceiverInstaller(Context context) {
        this.appContext = context;
        // registerUsbReceiver checks for null itself, so it runs before the null check below.
        registerUsbReceiver(appContext);
        if(appContext != null){
            KaraokeManager.getInstance().init(appContext);
            // The callback only logs mount and unmount events; connection changes reach the
            // library through the USB broadcasts instead.
            KaraokeManager.getInstance().addCallBack(new IKaraokeCallback() {
                @Override
                public void onMicMount() {
                    Log.e("TlkgReceiverInstaller", "onMicMount: " );
                }

                @Override
                public void onMicUnMount() {
                    Log.e("TlkgReceiverInstaller", "onMicUnMount: " );
                }
            });
        }
    }
}
