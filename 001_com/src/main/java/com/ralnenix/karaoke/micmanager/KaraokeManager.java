/*
 * Connects a client app to a separate karaoke audio service over Android service binding and
 * exposes that service through the IKaraokeAPI methods. A single shared instance holds the binder
 * proxy and an isConnect flag. Most methods forward to the proxy only when both are set; otherwise
 * they ask for a rebind and return a fixed default. init must run first, because the bind paths
 * need the stored Context. Reconnection runs through onBindingDied, the death recipient,
 * onServiceDisconnected and a retry runnable with a growing delay. Service events are posted to
 * the main looper before reaching the registered IKaraokeCallback.
 */
package com.ralnenix.karaoke.micmanager;

import android.annotation.TargetApi;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;
import android.net.Uri;
import android.os.Binder;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.RemoteException;
import android.os.UserHandle;
import android.text.TextUtils;
import android.util.Log;

import com.ralnenix.karaoke.mic.KMHIDModel;
import com.ralnenix.karaoke.mic.KaraokeCallback;
import com.ralnenix.karaoke.mic.KaraokeServiceAPI;
import com.ralnenix.karaoke.micmanager.api.EffectType;
import com.ralnenix.karaoke.micmanager.api.IKaraokeAPI;
import com.ralnenix.karaoke.micmanager.api.IKaraokeCallback;
import com.ralnenix.karaoke.micmanager.util.LogUtil;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * One process-wide object, reached through getInstance. Connection fields are read and written
 * from the caller's thread, binder threads and the main thread without a shared lock.
 */
public final class KaraokeManager implements IKaraokeAPI {

    /**
     * Filled from context.getPackageName() in onServiceConnected, and later passed to the service
     * by startPlay. It is static, so it keeps the value from the last connection.
     */
    private static String clientPackageName;
    private static KaraokeManager instance;
    /**
     * Content provider URI read by getMicManagerSwitch for its "switch" column.
     */
    private static final Uri userUri = Uri.parse("content://com.ralnenix.karaoke.micmanager.KaraokeProvider/user");
    /**
     * Cached result of isSupport. It is computed only on the first call, guarded by ktvCheckFlag.
     */
    private static boolean supportGlobalKtv = false;
    /**
     * Set by the first isKaraokeSupport run, according to whether the package manager knows
     * servicePackage.
     */
    private static boolean karaokeGidsFound = false;
    /**
     * Action and package together name the service that both bindServiceWrap and
     * checkServiceAliveRunnable start and bind.
     */
    private final String serviceAction = "com.ralnenix.karaoke.KaraokeService";
    private final String servicePackage = "com.ralnenix.karaoke.micmanager";
    private final String micManagerPackage = "com.bajintech.karaok";
    private static boolean unusedFlag = false;
    /**
     * Support requires this to equal 1. Brands that fail isHisense get 1 directly; the matching
     * brand reads the value from the provider, where 0 is the default.
     */
    private static int switchOff = 0;
    /**
     * Local binder sent to the service with clientError alongside the callback, so the service
     * holds a binder belonging to this process.
     */
    private IBinder binderToken = new Binder();
    private IKaraokeCallback callback;
    private Context context;
    /**
     * True from onServiceConnected until a disconnect, binder death or unbind. The forwarding
     * methods test it, usually together with karaokeService != null.
     */
    private boolean isConnect = false;
    private KaraokeServiceAPI karaokeService;
    /**
     * compareAndSet(false, true) lets each guarded check run at most once for the life of the
     * process. A first run that failed or ran before init still fixes the cached answer.
     */
    private AtomicBoolean ktvCheckFlag = new AtomicBoolean(false);
    private AtomicBoolean supportCheckFlag = new AtomicBoolean(false);
    private AtomicBoolean unusedAtomicFlag = new AtomicBoolean(false);
    /**
     * Result of the most recent USB scan in hasTlcyMic. It is volatile because that scan can run
     * on any caller thread.
     */
    private volatile boolean hasTlcyMicState = false;
    /**
     * A USB device matches only if both this vendor ID and tlcyProductId match and its
     * manufacturer name passes the text check.
     */
    private final int tlcyVendorId = 3190;
    private final int tlcyProductId = 8213;
    /**
     * Kept so unbindKaraokeService can unregister the exact object that was registered.
     */
    private ServiceCallback serviceCallback;
    // 12: mic mounted, 13: mic unmounted
    private Handler mainHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // Runs on the main looper, so client callbacks fire on the UI thread whatever binder
            // thread the service event arrived on. Each branch re-checks callback because destroy
            // may have cleared it.
            switch (msg.what) {
                case 12:
                    if (callback != null) {
                        callback.onMicMount();
                    }
                    break;
                case 13:
                    if (callback != null) {
                        callback.onMicUnMount();
                    }
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * Handles the three ways the binding changes state. All three end in either a live proxy or a
     * scheduled rebind.
     */
    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onBindingDied(ComponentName name) {
            LogUtil.e("KaraokeManager","---------onBindingDied------" + name.getPackageName());
            // The old binding is unusable once it dies, so it is released first; otherwise the new
            // bind would sit alongside a stale connection.
            unbindKaraokeService();
            scheduleBindService();
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            LogUtil.e("KaraokeManager","---------onServiceConnected------");
            try {
                // The proxy is built after linkToDeath, so binderDied can tell when this
                // connection is lost.
                isConnect = true;
                service.linkToDeath(deathRecipient, 0);
                karaokeService = KaraokeServiceAPI.Stub.asInterface(service);
                if (karaokeService != null) {
                    // A new callback object is made for each connection, and it is also the one
                    // passed to clientError.
                    serviceCallback = new ServiceCallback();
                    karaokeService.registerCallback(serviceCallback);
                    karaokeService.clientError(binderToken, serviceCallback);
                    // Sent to the service right after the callback is registered, so later calls
                    // such as startPlay can name this client.
                    clientPackageName = context.getPackageName();
                    karaokeService.setPackageName(clientPackageName);
                }
            } catch (Exception e) {
                LogUtil.e("KaraokeManager","onServiceConnected: Exception=====" + e.toString());
                e.printStackTrace();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            LogUtil.e("KaraokeManager","---------onServiceDisconnected------");
            // Both fields are cleared so forwarding methods stop using the proxy. Rebinding is
            // left to checkServiceAliveRunnable after 1000 ms.
            isConnect = false;
            karaokeService = null;
            if (mainHandler != null) {
                mainHandler.postDelayed(checkServiceAliveRunnable, 1000);
            }
        }
    };

    /**
     * Fires on a binder thread when the service process dies; scheduleBindService moves the rebind
     * to the main thread.
     */
    private IBinder.DeathRecipient deathRecipient = new IBinder.DeathRecipient() {
        @Override
        public void binderDied() {
            LogUtil.e("KaraokeManager","---------binderDied-----");
            try {
                if (karaokeService != null) {
                    // The link is removed before rebinding so the dead binder holds no reference
                    // to this recipient. karaokeService itself is not cleared here.
                    karaokeService.asBinder().unlinkToDeath(deathRecipient, 0);
                }
                isConnect = false;
                scheduleBindService();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };
    /**
     * Retry loop for binding. Each failed attempt reposts itself with a delay 500 ms longer than
     * the last. Example: the first three failures wait 500, 1000 and 1500 ms. After the 40th
     * failure the counters reset and no repost happens, so one round can span 500 × (1+…+39) = 390
     * s before giving up.
     */
    private Runnable checkServiceAliveRunnable = new Runnable() {

        // Delay in milliseconds before the next attempt; grows by 500 per failure.
        private long tryTime = 0;

        private int tryCount = 0;

        @Override
        public void run() {
            LogUtil.e("KaraokeManager","checkServiceAliveRunnable ---run()----mTryCount ==" + tryCount);

            try {
                // The attempt is skipped if a proxy already exists, init has not stored a Context,
                // the count is used up, or a connection is already live.
                if (karaokeService == null && context != null && tryCount < 40 && !isConnect) {
                    Intent service = new Intent();
                    service.setAction(serviceAction);
                    service.setPackage(servicePackage);
                    // From Android O the service is started with startForegroundService. This may
                    // be needed because a background app cannot start a service with startService
                    // there.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        context.startForegroundService(service);
                    } else {
                        context.startService(service);
                    }
                    final boolean isConnection = bindServiceInner(service);
                    LogUtil.e("KaraokeManager"," isConnection == " + isConnection);
                    if (!isConnection) {
                    	// 没有连接成功,延迟递增后再次尝试
                    	tryTime += 500;
                    	tryCount++;
                        LogUtil.e("KaraokeManager","mTryTime == " + tryTime + ", mTryCount == " + tryCount);
                    	// On the 40th failure the counters are reset without reposting, so a later
                    	// bindServiceWrap or disconnect can start a fresh round from a 500 ms
                    	// delay.
                    	if (tryCount >= 40) {
                    		tryCount = 0;
                    		tryTime = 0;
                    	} else {
							mainHandler.postDelayed(this, tryTime);
                            LogUtil.e("KaraokeManager"," DelayedTime == " + tryTime);
                    	}
                    } else {
                    	// A successful bind call resets the backoff. The connection itself still
                    	// arrives later in onServiceConnected.
                    	tryCount = 0;
                    	tryTime = 0;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    };

    private KaraokeManager() {
    }

    /**
     * Tears down in a fixed order: unregister the callback and unlink death while the proxy still
     * exists, then unbind. unbindService is called only when isConnect is true, because
     * Context.unbindService throws IllegalArgumentException for a connection that is not bound.
     */
    private void unbindKaraokeService() {
        LogUtil.e("KaraokeManager","----------unbindService--karaokeServiceAPI==" + karaokeService + "----isConnect=" + isConnect);
        try {
            if (karaokeService != null) {
                karaokeService.unregisterCallback(serviceCallback);
                karaokeService.asBinder().unlinkToDeath(deathRecipient, 0);
                karaokeService = null;
            }
            if (isConnect) {
                context.unbindService(serviceConnection);
            }
            isConnect = false;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Lazy creation with a check both outside and inside the class lock, so concurrent first calls
     * build one instance.
     */
    public static KaraokeManager getInstance() {
        if (instance == null) {
            synchronized (KaraokeManager.class) {
                if (instance == null) {
                    instance = new KaraokeManager();
                }
            }
        }

        return instance;
    }

    /**
     * Makes every bind attempt run on the main thread. Callers already on it bind at once; others
     * post the same work to mainHandler.
     */
    private void scheduleBindService() {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            bindServiceWrap();
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    bindServiceWrap();

                }
            });
        }
    }

    /**
     * On brands that pass isNioPlatform, binds through Context.bindServiceAsUser, called by
     * reflection, for the current process's user. Any reflection or invoke failure is caught and
     * reported as false, which sends callers into the retry path. Other brands use plain
     * bindService.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    private boolean bindServiceInner(Intent service) {
    	if (isNioPlatform()) {
    		Class clazz = context.getClass();
        	boolean ret = false;
        	try {
				Method method = clazz.getMethod("bindServiceAsUser", Intent.class, ServiceConnection.class, int.class,UserHandle.class);
				method.setAccessible(true);
				ret = (boolean) method.invoke(context, service, serviceConnection, Context.BIND_AUTO_CREATE, android.os.Process.myUserHandle());
			} catch (Exception e) {
				e.printStackTrace();
			}
        	Log.e("KaraokeManager", "bindServiceInner: result="+ret);
        	return ret;		
		}else{
			return context.bindService(service, serviceConnection, Context.BIND_AUTO_CREATE);
		}
        
    }

    /**
     * Starts the service, then binds it, unless a connection is already live. A missing Context
     * makes this a logged no-op, which is why init must come first.
     */
    private void bindServiceWrap() {
        if (context == null) {
            LogUtil.e("bindServiceWrap--------context == null");
            return;
        }
        try {
            LogUtil.e("bindServiceWrap--------isConnect=" + isConnect);
            if (false == isConnect) {
                Intent intent = new Intent();
                intent.setAction(serviceAction);
                intent.setPackage(servicePackage);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    context.startForegroundService(intent);
                } else {
                    context.startService(intent);
                }
                boolean isBind = bindServiceInner(intent);
                LogUtil.e("KaraokeManager","bindServiceWrap--------bindResult=" + isBind);
                // A false result from the bind call hands over to checkServiceAliveRunnable after
                // 1000 ms, starting its backoff.
                if (!isBind) {
                    if (mainHandler != null) {
                        mainHandler.postDelayed(checkServiceAliveRunnable, 1000);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.e("bindService------Exception--e=" + e.toString());
        }
    }

    /**
     * Reads a system property through reflection on SystemProperties.get. It returns "" if the
     * lookup fails, for example when context is still null before init.
     */
    private String getGlobalMicProp() {
        String ret = "";
        try {
            Class<?> mClass = context.getClassLoader().loadClass("android.os.SystemProperties");
            Method mMethod = mClass.getMethod("get", String.class);
            // get is static, so the class object passed as receiver is ignored by Method.invoke.
            ret = (String) mMethod.invoke(mClass, new String("ro.config.global_mic"));
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        LogUtil.e("KaraokeManager","getGlobalMicProp: ----------ret=" + ret);

        return ret;
    }

    /**
     * Reads the "switch" column from the provider's user table. Each row overwrites ret, so the
     * last row wins. With no resolver, a null cursor or no rows, the result is 0, which
     * isKaraokeSupport treats as off.
     */
    private int getMicManagerSwitch() {
        int ret = 0;
        if (contentResolver != null) {
            Cursor mcursor = contentResolver.query(userUri, null, null, null, null);
            if (mcursor != null) {
                while (mcursor.moveToNext()) {
                    int index = mcursor.getColumnIndex("switch");
                    if (index > 0) {
                        ret = mcursor.getInt(index);
                    }

                    Log.e("KaraokeManager", "getMicManagerSwitch: switchOff = " + ret);
                }
                mcursor.close();
            }
        } else {
            Log.e("KaraokeManager", "getMicManagerSwitch: resovler == null");
        }
        return ret;
    }

    private ContentResolver contentResolver;

    /**
     * Only the first call stores a resolver; later Contexts are ignored.
     */
    private void initContentResolver(Context ctx) {
        if (contentResolver == null) {
            contentResolver = ctx.getContentResolver();
            Log.e("KaraokeManager", "initContentProver: ");
        }
    }

    /**
     * Case-sensitive substring test on Build.BRAND. A null or empty brand returns false.
     */
    private boolean isHisense() {
        String model = Build.BRAND;
        Log.e("KaraokeManager", "isHisense: -----model=" + model);
        if (!(model == null || TextUtils.isEmpty(model))) {
            if (model.contains("Hisense")) {
                Log.e("KaraokeManager", "isHisense: return true");
                return true;
            } else {
                Log.e("KaraokeManager", "isHisense: return false");
            }
        }

        return false;
    }
    
    /**
     * Case-insensitive exact match on Build.BRAND. Its result picks the bind method in
     * bindServiceInner.
     */
    private boolean isNioPlatform(){
    	
    	String model = Build.BRAND;
        Log.e("KaraokeManager", "isNioPlatForm: brand="+model);
        if (!(model == null || TextUtils.isEmpty(model))) {
            if (model.equalsIgnoreCase("nio")) {
               return true;
            }
        }

        return false;
    }

    /**
     * Shows the forwarding pattern used by most void methods: call the service when connected,
     * otherwise schedule a bind and drop this request. The request is not replayed after the
     * connection comes up.
     */
    @Override
    public void audioPrepare() {
        if (karaokeService != null && isConnect) {
            try {
                if (karaokeService != null)
                    karaokeService.audioPrepare();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            scheduleBindService();
        }
    }

    /**
     * True only when the USB scan finds the microphone but isKaraokeSupport reports false.
     * Example: device plugged in, service package missing → true.
     */
    public boolean checkKaraokeToDownload(Context ctx) {
        boolean isSupport = hasTlcyMic(ctx);
        boolean notSupport = isKaraokeSupport(ctx) == false;
        //不支持魔音,有K歌狗,需要提示安装
        if (notSupport && isSupport) {
            return true;
        }
        return false;
    }

    @Override
    public void closeAudioInput() {
        if (karaokeService != null && isConnect) {
            try {
                if (karaokeService != null)
                    karaokeService.closeAudioInput();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            scheduleBindService();
        }
    }

    /**
     * Release is sent while the proxy is still live, then the binding is torn down. Removing all
     * handler work also cancels pending retry runs and undelivered mount messages. Context is
     * kept, so a later forwarding call that finds no connection will bind again.
     */
    @Override
    public void destroy() {
        LogUtil.e("KaraokeManager","----------destroy--------before-----");
        try {
            if (karaokeService != null && isConnect) {
                release();
            }
            unbindKaraokeService();
            if (mainHandler != null) {
                mainHandler.removeCallbacksAndMessages(null);
            }
            callback = null;

        } catch (Exception e) {
            e.printStackTrace();
        }
        LogUtil.e("KaraokeManager","----------destroy--------after-----");

    }

    /**
     * Unlike getByteToPosition, a missing connection triggers a rebind here.
     */
    @Override
    public void flush() {
        if (isConnect == false) {
            scheduleBindService();
            return;
        }
        try {
            if (karaokeService != null) {
                karaokeService.flush();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Returns 0 when disconnected or on failure and does not trigger a rebind.
     */
    @Override
    public int getByteToPosition(int bytes) {
        try {
            if (karaokeService != null && isConnect) {
                return karaokeService.getBytetoPosition(bytes);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Returns 11 both when disconnected (after scheduling a bind) and when the remote call fails.
     */
    @Override
    public int getEffect() {
        if (isConnect == false) {
            scheduleBindService();
            return 11;
        }
        try {
            if (karaokeService != null) {
                int ret = karaokeService.getEffect();
                LogUtil.e("KaraokeManager","getEffect: ------karaokeServiceAPI.getEffect()=" + ret);
                return ret;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 11;
    }

    /**
     * The local USB scan runs first, so without the matching device the service is never asked and
     * null is returned. Null also covers no connection or a failed call.
     */
    @Override
    public List<KMHIDModel> getKMInfo() {
        try {
        	if (!hasTlcyMic(context)) {
				Log.e("KaraokeManager", "getKMInfo: no found tlcy mic");
				return null;
			}
            if (karaokeService != null && isConnect) {
                return karaokeService.getKMInfo();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Null is returned both while a rebind is being scheduled and when the remote call throws.
     */
    @Override
    public String getMicInfo() {
        try {
            if (karaokeService != null && isConnect) {
                return karaokeService.getMicInfo();
            } else {
                scheduleBindService();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * 0 is the fallback for no connection and for failure.
     */
    @Override
    public int getMicStatus() {
        if (isConnect == false || karaokeService == null) {
            scheduleBindService();
            return 0;
        }
        try {
            return karaokeService.getMicStatus();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }


    @Override
    public float getMicVoiceFrame() {
        try {
            if (karaokeService != null && isConnect) {
                return karaokeService.getMicVoiceFrame();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * -1 marks no connection or a failed call, without scheduling a bind; the same holds for the
     * other audio data reads below.
     */
    @Override
    public int getMixData(byte[] buffer, int sizeInBytes) {
        try {
            if (karaokeService != null && isConnect) {
                return karaokeService.getMixData(buffer, sizeInBytes);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -1;
    }

    @Override
    public int getPlaybackBufferAvailSize() {
        if (karaokeService != null && isConnect) {
            if (karaokeService != null) {
                try {
                    return karaokeService.getPlaybackBufferAvailSize();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return 0;
    }

    /**
     * Falls back to 4096 when disconnected or on failure, while the other playback getters fall
     * back to 0.
     */
    @Override
    public int getPlaybackBufferSize() {
        if (karaokeService != null && isConnect) {
            if (karaokeService != null) {
                try {
                    return karaokeService.getPlaybackBufferSize();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return 4096;
    }

    @Override
    public int getPlaybackHeadFrame() {
        if (karaokeService != null && isConnect) {
            try {
                return karaokeService.getPlaybackHeadFrame();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return 0;
    }

    @Override
    public int getPlaybackHeadPosition() {
        if (karaokeService != null && isConnect) {
            try {
                return karaokeService.getPlaybackHeadPosition();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return 0;
    }

    @Override
    public int getPlaybackPosition() {
        if (karaokeService != null && isConnect) {
            try {
                return karaokeService.getPlaybackPosition();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return 0;
    }

    @Override
    public String getSerialnumber() {
        try {
            if (karaokeService != null && isConnect) {
                return karaokeService.getSerialnumber();
            } else {
                scheduleBindService();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Fallbacks differ by case: disconnected returns null after scheduling a bind, while a remote
     * exception while connected returns "1.0.0".
     */
    @Override
    public String getVersion() {
        if (karaokeService != null && isConnect) {
            try {
                return karaokeService.getVersion();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            scheduleBindService();
            return null;
        }
        return "1.0.0";
    }


    @Override
    public int getVoiceData(int voiceType, int voiceMode, byte[] buf, int size) {
        try {
            if (karaokeService != null && isConnect) {
                return karaokeService.getVoiceData(voiceType, voiceMode, buf, size);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -1;
    }

    @Override
    public int getVoiceDryData(byte[] data, int size) {
        try {
            if (karaokeService != null && isConnect) {
                return karaokeService.getVoiceDryData(data, size);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -1;
    }

    @Override
    public int getVoiceWetData(byte[] data, int size) {
        try {
            if (karaokeService != null && isConnect) {
                return karaokeService.getVoiceWetData(data, size);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * Returns 100 when disconnected or when the call throws.
     */
    @Override
    public int getVolume() {
        if (isConnect == false) {
            scheduleBindService();
            return 100;
        }
        try {
            if (karaokeService != null && isConnect) {
                int ret = karaokeService.getVolume();
                LogUtil.e("KaraokeManager","getVolume: ---karaokeServiceAPI.getVolume()=" + ret);
                return ret;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 100;
    }

    @Override
    public boolean hasMic() {
        try {
            if (karaokeService != null && isConnect) {
                return karaokeService.hasMic();
            } else {
                scheduleBindService();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * Walks the USB device list and stops at the first device whose manufacturer name contains the
     * fixed text and whose vendor and product IDs both match. Every path, including a missing
     * UsbManager and exceptions, stores its answer in hasTlcyMicState before returning it.
     */
    @Override
    public boolean hasTlcyMic(Context ctx) {
        Log.e("KaraokeManager", "hasTlcyMic: ------");
        try {
            UsbManager usbManager = (UsbManager) ctx.getSystemService(Context.USB_SERVICE);
            if (usbManager == null) {
                Log.e("KaraokeManager", "hasTlcyMic: usbManager == null");
                hasTlcyMicState = false;
                return hasTlcyMicState;
            }
            HashMap<String, UsbDevice> lists = usbManager.getDeviceList();
            if (lists != null) {
                Iterator<Map.Entry<String, UsbDevice>> it = lists.entrySet().iterator();
                while (it.hasNext()) {
                    Map.Entry<String, UsbDevice> entry = it.next();
                    UsbDevice usbDevice = entry.getValue();
                    // getManufacturerName is checked for null first, because it may return null,
                    // for example when the device string cannot be read.
                    if (usbDevice.getManufacturerName() != null && usbDevice.getManufacturerName().contains("TLCY")) {
                        if (usbDevice.getVendorId() == tlcyVendorId && usbDevice.getProductId() == tlcyProductId) {
                            Log.e("KaraokeManager", "hasTlcyMic: 1 true");
                            hasTlcyMicState = true;
                            return hasTlcyMicState;
                        }
                    }
                }
                Log.e("KaraokeManager", "hasTlcyMic: not found tlcy mic return false");
                hasTlcyMicState = false;
            } else {
                Log.e("KaraokeManager", "hasTlcyMic: lists== null return false");
                hasTlcyMicState = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            hasTlcyMicState = false;
            Log.e("KaraokeManager", "hasTlcyMic: Exception");
        }
        Log.e("KaraokeManager", "hasTlcyMic: after=" + hasTlcyMicState);
        return hasTlcyMicState;
    }

    /**
     * The application Context is stored instead of the caller's, so a short-lived Activity is not
     * kept by the singleton. Binding starts only when the support check passes; otherwise every
     * later forwarding call finds context set but only schedules binds.
     */
    @Override
    public synchronized void init(Context context) {
        LogUtil.e("KaraokeManager","--------init--------");
        this.context = context.getApplicationContext();
        initContentResolver(this.context);
        if (!isKaraokeSupport(context)) {
            LogUtil.e("KaraokeManager","not support Karaoke");
            return;
        }
        scheduleBindService();
    }

    /**
     * The first call computes switchOff and karaokeGidsFound, and every call combines the cached
     * values. Example: a brand that fails isHisense gets switchOff = 1; if getPackageGids finds
     * the service package, the result is true. If the first call throws partway, the fields keep
     * whatever was set and are not recomputed.
     */
    public boolean isKaraokeSupport(Context ctx) {
        if (supportCheckFlag.compareAndSet(false, true)) {
            try {
                if (isHisense()) {
                    initContentResolver(ctx.getApplicationContext());
                    switchOff = getMicManagerSwitch();
                } else {
                    switchOff = 1;
                }
                Log.e("KaraokeManager", "isKaraokeSupport: ----------switchOff=" + switchOff);
                PackageManager pm = ctx.getPackageManager();
                try {
                    // getPackageGids is used only as an existence test; NameNotFoundException
                    // means the service package is not installed.
                    pm.getPackageGids(servicePackage);
                    Log.e("KaraokeManager", "isKaraokeSupport: getPackageGids true");
                    karaokeGidsFound = true;
                } catch (PackageManager.NameNotFoundException e) {
                    karaokeGidsFound = false;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        // Both conditions are required: the package must exist and the switch must be exactly 1.
        boolean isKaraokeSupport = karaokeGidsFound && (switchOff == 1);
        Log.e("KaraokeManager", "isKaraokeSupport: ----------=" + isKaraokeSupport);

        return isKaraokeSupport;
    }

    /**
     * Synchronized with init. Despite its name it returns only the USB scan result; the cached
     * support flags are not read.
     */
    public synchronized boolean isKaraokeSupportWrap(Context ctx) {
        if (ctx == null) {
            Log.e("KaraokeManager", "isKaraokeSupportWrap: context == null");
            return false;
        }
        return hasTlcyMic(ctx);
    }

    @Override
    public boolean isKtv() {
        if (isConnect && karaokeService != null) {
            try {
                return karaokeService.isKtv();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            LogUtil.e("KaraokeManager","isKTV----------!isConnect || karaokeServiceAPI == null------");
        }
        return false;
    }

    /**
     * Uses the stored context, so it should follow init. The property must be non-null, non-empty
     * and not "0", and isKaraokeSupport must also pass. Example: a property of "1" with the
     * package installed and the switch at 1 gives true. The first answer is cached for the rest of
     * the process.
     */
    public boolean isSupport() {
        Log.e("KaraokeManager","isSupport: checKtvFlag=" + ktvCheckFlag + "--isSupportGlobalKTV=" + supportGlobalKtv);
        if (ktvCheckFlag.compareAndSet(false, true)) {
            String globalMicProp = getGlobalMicProp();
            if (globalMicProp != null && !TextUtils.isEmpty(globalMicProp) && !globalMicProp.equals("0")) {
                if (!isKaraokeSupport(context)) {
                    supportGlobalKtv = false;
                    return supportGlobalKtv;
                }
                supportGlobalKtv = true;
                return supportGlobalKtv;
            }
            supportGlobalKtv = false;
            return supportGlobalKtv;
        }
        return supportGlobalKtv;
    }

    @Override
    public void onEnterPlay() {
        if (isConnect == false) {
            scheduleBindService();
            return;
        }
        try {
            if (karaokeService != null) {
                karaokeService.onEnterPlay();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onExitPlay() {
        if (isConnect == false) {
            scheduleBindService();
            return;
        }
        try {
            if (karaokeService != null)
                karaokeService.onExitPlay();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A rebind is scheduled only when both the proxy is null and the flag is false. Any other mix
     * falls through, and -1 is returned if the proxy is null. Only RemoteException is caught here.
     */
    @Override
    public int openAudioInput(int sampleRateInHz, int channelCount, int format) {
        if (karaokeService == null && isConnect == false) {
            scheduleBindService();
            return -1;
        }
        try {
            if (karaokeService != null) {
                return karaokeService.openAudioInput(sampleRateInHz, channelCount,
                        format);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }

        return -1;
    }

    @Override
    public void pause() {
        if (isConnect == false) {
            scheduleBindService();
            return;
        }
        try {
            if (karaokeService != null) {
                karaokeService.pause();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * -1 when disconnected or on failure, with no rebind.
     */
    @Override
    public int putRemotePcmData(byte[] byteBuffer, int sizeInBytes) {
        if (karaokeService != null && isConnect) {
            try {
                return karaokeService.putRemotePcmData(byteBuffer, sizeInBytes);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return -1;
    }

    /**
     * Only RemoteException is caught. When disconnected, this schedules a bind instead of
     * releasing anything.
     */
    @Override
    public void release() {
        try {
            LogUtil.e("KaraokeManager","release: ----begin");
            if (karaokeService != null && isConnect) {
                karaokeService.release();
                LogUtil.e("KaraokeManager","release------success");
            } else {
                scheduleBindService();
            }
        } catch (RemoteException e) {
            LogUtil.e("KaraokeManager","release: ----------RemoteException=" + e.toString());
            e.printStackTrace();
        }
    }

    @Override
    public void resume() {
        if (isConnect == false) {
            scheduleBindService();
            return;
        }
        try {
            if (karaokeService != null) {
                karaokeService.resume();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setAudioOutStatus(int value) {
        if (isConnect == false) {
            scheduleBindService();
            return;
        }
        try {
            LogUtil.e("KaraokeManager","setAudioOutStatus: " + Thread.currentThread().getName());
            if (karaokeService != null) {
                karaokeService.setAudioOutStatus(value);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * After the remote call the calling thread sleeps 50 ms, as most setters below do. Ten setter
     * calls in a row therefore block for at least half a second, so calling these on the UI thread
     * stalls it.
     */
    @Override
    public void setEffect(EffectType effect) {
        if (isConnect && karaokeService != null) {
            try {
                karaokeService.setEffect(effect.getValue());
                Thread.sleep(50);

            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            scheduleBindService();
        }
    }


    /**
     * Passes all four band parameters in one remote call, then pauses 50 ms.
     */
    @Override
    public void setEqualizerBandParams(int band, int centerFreq, float gain, int bandWidth) {
        if (isConnect == false) {
            scheduleBindService();
            return;
        }
        try {
            if (karaokeService != null) {
                karaokeService.setEqualizerBandParams(band, centerFreq, gain, bandWidth);
                Thread.sleep(50);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * -1 is returned both when a bind is scheduled and when the remote call throws.
     */
    @Override
    public int setMicStatus(int value) {
        LogUtil.e("KaraokeManager", "setMicStatus: -------isConnect=" + isConnect);
        if (isConnect && karaokeService != null) {
            try {
                return karaokeService.setMicStatus(value);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        } else {
            scheduleBindService();
        }
        return -1;
    }

    /**
     * The second isConnect check repeats the guard above and cannot change the outcome here.
     */
    @Override
    public void setMusicVolume(int volumeValue) {
        if (isConnect == false) {
            scheduleBindService();
            return;
        }
        try {
            if (karaokeService != null && isConnect) {
                karaokeService.setMusicVolume(volumeValue);
                Thread.sleep(50);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setReverbDry(float value) {
        if (isConnect == false) {
            scheduleBindService();
            return;
        }
        try {
            if (karaokeService != null) {
                karaokeService.setReverbDry(value);
                Thread.sleep(50);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setReverbEarlyGain(float value) {
        if (isConnect == false) {
            scheduleBindService();
            return;
        }
        try {
            if (karaokeService != null) {
                karaokeService.setReverbEarlyGain(value);
                Thread.sleep(50);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setReverbEchoDuration(float value) {
        if (isConnect == false) {
            scheduleBindService();
            return;
        }
        try {
            if (karaokeService != null) {
                karaokeService.setReverbEchoDuration(value);
                Thread.sleep(50);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setReverbEchoGain(float value) {
        if (isConnect == false) {
            scheduleBindService();
            return;
        }
        try {
            if (karaokeService != null) {
                karaokeService.setReverbEchoGain(value);
                Thread.sleep(50);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setReverbEchoInterval(int value) {
        if (isConnect == false) {
            scheduleBindService();
            return;
        }
        try {
            if (karaokeService != null) {
                karaokeService.setReverbEchoInterval(value);
                Thread.sleep(50);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * No 50 ms pause follows this call.
     */
    @Override
    public void setReverbFDNGain(float value) {
        if (isConnect == false) {
            scheduleBindService();
            return;
        }
        try {
            if (karaokeService != null) {
                karaokeService.setReverbFDNGain(value);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void setReverbPreDealy(int value) {
        if (isConnect == false) {
            scheduleBindService();
            return;
        }
        try {
            if (karaokeService != null) {
                karaokeService.setReverbPreDealy(value);
                Thread.sleep(50);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setReverbTime(float value) {
        if (isConnect == false) {
            scheduleBindService();
            return;
        }
        try {
            if (karaokeService != null) {
                karaokeService.setReverbTime(value);
                Thread.sleep(50);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setReverbWet(float value) {
        if (isConnect == false) {
            scheduleBindService();
            return;
        }
        try {
            if (karaokeService != null) {
                karaokeService.setReverbWet(value);
                Thread.sleep(50);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setVolume(int value) {
        if (isConnect && karaokeService != null) {
            try {
                karaokeService.setVolume(value);
                Thread.sleep(50);

            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            scheduleBindService();
        }
    }

    @Override
    public void start() {
        if (isConnect == false) {
            scheduleBindService();
            return;
        }
        try {
            if (karaokeService != null) {
                karaokeService.start();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The fixed value 102 and the package name stored at connect time go before the caller's
     * arguments. When disconnected, -1 is returned and a bind is scheduled.
     */
    @Override
    public int startPlay(int streamType, int sampleRateInHz, int channelCount) {

        if (karaokeService != null && isConnect) {
            if (karaokeService != null) {
                try {
                    return karaokeService.startPlay(102,
                            clientPackageName, streamType, sampleRateInHz,
                            channelCount);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        } else {
            Log.e("KaraokeManager", "startPlay: karaokeServiceAPI == null || !isConnect");
            scheduleBindService();
        }
        return -1;
    }

    @Override
    public void stop() {
        if (isConnect == false) {
            scheduleBindService();
            return;
        }
        try {
            if (karaokeService != null) {
                karaokeService.stop();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes do not schedule a bind, so audio writes made before connecting just return -1.
     */
    @Override
    public int write(byte[] audioData, int sizeInBytes) {
        int ret = -1;
        if (karaokeService != null && isConnect) {
            try {
                return karaokeService.write(audioData, sizeInBytes);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            LogUtil.e("write  karaokeServiceAPI == null || !isConnect");
        }
        return ret;
    }

    /**
     * Same guard and -1 fallback as write.
     */
    @Override
    public int writeAsync(byte[] audioData, int size) {
        int ret = -1;
        if (karaokeService != null && isConnect) {
            try {
                return karaokeService.writeAsync(audioData, size);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            LogUtil.e("write  karaokeServiceAPI == null || !isConnect");
        }
        return ret;
    }


    /**
     * appId is only logged. The body otherwise matches init(Context), but this overload is not
     * synchronized.
     */
    @Override
    public void init(Context context, int appId) {
        LogUtil.e("KaraokeManager","--------init--------appId=" + appId);
        this.context = context.getApplicationContext();
        initContentResolver(this.context);
        if (!isKaraokeSupport(context)) {
            LogUtil.e("KaraokeManager","not support Karaoke");
            return;
        }
        scheduleBindService();
    }

    /**
     * A single slot: a new callback replaces the old one, and null stops delivery to the client.
     */
    @Override
    public void addCallBack(IKaraokeCallback iKaraokeCallback) {
        this.callback = iKaraokeCallback;
    }

    /**
     * Sets a static flag on LogUtil, so it affects all users of that class in the process.
     */
    public void setDebug(boolean isDebug) {
        LogUtil.isDebug = isDebug;
    }

    // Forwards service callbacks to the main handler: 10 effect, 11 volume, 12 mount, 13 unmount
    class ServiceCallback extends KaraokeCallback.Stub {

        /**
         * Runs on a binder thread. value travels as the message's obj (a boxed Integer), not as
         * arg1.
         */
        @Override
        public void onEffect(int value) throws RemoteException {
            LogUtil.e("KaraokeManager","onEffect--------value=" + value);
            if (mainHandler != null) {
                mainHandler.sendMessage(mainHandler.obtainMessage(10, value));
            }
        }

        /**
         * Posting code 12 moves the event to the main thread, where handleMessage calls the
         * client's onMicMount.
         */
        @Override
        public void onMicMount() throws RemoteException {
            LogUtil.e("KaraokeManager","onMicMount-------");
            if (mainHandler != null) {
                mainHandler.sendMessage(mainHandler.obtainMessage(12));
            }
        }

        /**
         * Posts code 13, which handleMessage turns into the client's onMicUnMount on the main
         * thread.
         */
        @Override
        public void onMicUnMount() throws RemoteException {
            LogUtil.e("KaraokeManager","onMicUnMount-------");
            if (mainHandler != null) {
                mainHandler.sendMessage(mainHandler.obtainMessage(13));
            }

        }

        /**
         * Posts code 11 with the volume boxed into obj.
         */
        @Override
        public void onVolume(int value) throws RemoteException {
            LogUtil.e("KaraokeManager","onVolume--------volume=" + value);
            if (mainHandler != null) {
                mainHandler.sendMessage(mainHandler.obtainMessage(11, value));
            }

        }

    }
}
