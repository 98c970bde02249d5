/*
 * Static Java side of a native download library. A static block loads the libraries, and
 * initInterface must succeed before any task is used. beginDownload creates and starts a task and
 * registers a weakly held listener under its id. The native library calls back into the static on*
 * methods, which look up the listener by id. Start, progress, header and stream events run on the
 * calling thread, while fail and success events go through a small thread pool. The first header
 * response for a task creates a read cache that readData uses, and the remove methods drop both
 * map entries after the native deletion.
 */
package com.tencent.libunifydownload;

import android.content.Context;
import android.util.Log;

import com.tencent.libunifydownload.unifybase.Global;
import com.tencent.libunifydownload.unifybase.os.info.NetworkDash;
import com.tencent.libunifydownload.unifybase.os.info.NetworkState;
import com.tencent.libunifydownload.unifybase.os.info.NetworkStateListener;
import com.tencent.libunifydownload.unifybase.os.info.NetworkType;
import com.tencent.libunifydownload.unifybase.os.info.ServiceProvider;

import java.lang.ref.WeakReference;
import java.net.Inet4Address;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class DownloadInterface {
    private static final String TAG = "DownloadInterface";
    /**
     * Only one core thread, and extra threads start only once the queue of 3 is full, so callbacks
     * normally run one at a time in submit order. With 3 threads busy and 3 queued, the callback
     * runs on the submitting thread instead.
     */
    private static ThreadPoolExecutor callbackThreadPool = new ThreadPoolExecutor(1, 3, 10, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>(3), new UnifyDownloadCacheThreadFactory(), new ThreadPoolExecutor.CallerRunsPolicy());// 回调使用的线程池，最多3个线程，空闲10s回收
    /**
     * Maps each task id to its listener, held weakly so that this map never keeps a listener
     * alive. Once the caller drops its last strong reference, every later callback for that task
     * is skipped without notice. beginDownload adds entries; they are removed when a start fails
     * or by removeDownload and removeAllDownload.
     */
    private static ConcurrentHashMap<Long, WeakReference<IDownloadEvent>> mTaskDownloadEventMap = new ConcurrentHashMap<>(); // 维护任务和回调的map
    /**
     * Maps each task id to its read cache, which is created on the first header response for the
     * task and used by readData. The entry is removed together with the listener entry.
     */
    private static ConcurrentHashMap<Long, TaskReadCache> mTaskReadCacheMap = new ConcurrentHashMap<>(); // 维护任务和缓存的map

    /**
     * Built by the first successful initInterface and reused by later ones, which pass the same
     * instance to NetworkDash.addListener again.
     */
    private static NetworkStateListener mNetworkListener = null;
    /**
     * Receiver for native log lines in externLog; while it is null, those lines are dropped.
     */
    private static IDownloadLogEvent mLogEvent = null;

    /**
     * Set only by the static block below. Every guarded entry point returns LIBRARY_NOT_LOADED
     * while it is false. The native methods themselves are not guarded and throw
     * UnsatisfiedLinkError when called without the libraries.
     */
    private static boolean mISLibraryLoaded = false;// 是否加载so库

    static {
        // The libraries load in this order, and any failure leaves the flag false, even if earlier
        // libraries loaded. Only UnsatisfiedLinkError and Exception are caught; any other error
        // escapes from class initialization.
        try {
            System.loadLibrary("c++_shared");
            System.loadLibrary("netbase");
            System.loadLibrary("unifydownload");
            mISLibraryLoaded = true;
        } catch (UnsatisfiedLinkError | Exception e) {
            mISLibraryLoaded = false;
        }
    }

    /**
     * 创建并开始任务
     *
     * @param param
     * @param downloadEvent 回调事件
     * @param task          用于返回taskid的对象
     * @return
     */
    public static int beginDownload(TaskParam param, IDownloadEvent downloadEvent, TaskIdObj task) {

        if (!mISLibraryLoaded) {
            return DLConstant.DLErrorCode.LIBRARY_NOT_LOADED;
        }
        // newTask writes the new id into task. If the result is anything other than NO_ERRNO,
        // nothing is registered and that code is returned.
        int createTaskretCode = newTask(param, task);
        if (DLConstant.DLErrorCode.NO_ERRNO != createTaskretCode) {
            return createTaskretCode;
        }
        // The listener is registered before startTask so that callbacks fired during the start can
        // already find it; a failed start removes it again.
        mTaskDownloadEventMap.put(task.getTaskId(), new WeakReference<>(downloadEvent));
        int startTaskretCode = startTask(task.getTaskId());

        if (DLConstant.DLErrorCode.NO_ERRNO != startTaskretCode) {
            mTaskDownloadEventMap.remove(task.getTaskId());
            return startTaskretCode;
        }
        return DLConstant.DLErrorCode.NO_ERRNO;
    }

    /**
     * 按级别把动态库的日志转给日志回调(Jni)
     *
     * @param level
     * @param data
     */
    public static void externLog(final int level, final String data) {
        // Read once into a local so that the null check and the dispatch use the same receiver,
        // even if initInterface changes the field in the meantime.
        IDownloadLogEvent logEvent = mLogEvent;
        if (logEvent == null || data == null) {
            return;
        }

        // Native levels 0 to 4 map to trace, debug, info, warn and error; any other level is
        // dropped, so level 5, for example, logs nothing.
        switch (level) {
            case 0:
                logEvent.traceLog(data);
                break;
            case 1:
                logEvent.debugLog(data);
                break;
            case 2:
                logEvent.infoLog(data);
                break;
            case 3:
                logEvent.warnLog(data);
                break;
            case 4:
                logEvent.errorLog(data);
                break;
            default:
                break;
        }
    }

    /**
     * Has three possible outcomes: an address string; an empty string when isIpv6 is set but no
     * IPv6 address resolves; or null when resolution throws, for example for an unknown host.
     */
    public static String getDomainIp(String domain, boolean isIpv6) {

        String result;
        try {
            if (isIpv6) {
                // Only the first IPv6 entry in resolver order is returned, and IPv4 entries are
                // skipped.
                List<InetAddress> list = Arrays.asList(InetAddress.getAllByName(domain));
                if (list != null && list.size() > 0) {
                    for (InetAddress ia : list) {
                        if (ia instanceof Inet6Address) {
                            result = ia.getHostAddress();
                            return result;
                        }
                    }
                }
                result = "";
            } else {
                // Without isIpv6, the first resolved address is used, whatever its address family.
                InetAddress inetAddress = InetAddress.getByName(domain);
                result = inetAddress.getHostAddress();
            }
            return result;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 初始化，使用动态库，必须先调用
     *
     * @param initParam
     * @return
     */
    public synchronized static int initInterface(Context context, InitParam initParam) {
        Log.d(TAG, "version : 0.7.7.478-release, build-type : release");
        if (!mISLibraryLoaded) {
            return DLConstant.DLErrorCode.LIBRARY_NOT_LOADED;
        }

        // The cache directory from Global replaces any documentPath the caller set, so init always
        // receives that path.
        Global.init(context.getApplicationContext());
        initParam.documentPath = Global.getCacheDir().getAbsolutePath();

        // A null logEvent keeps any earlier log receiver, and a failed init below clears the
        // receiver in either case.
        IDownloadLogEvent logEvent = initParam.logEvent;
        if (logEvent != null) {
            mLogEvent = logEvent;
        }

        int initRet = init(initParam);
        if (DLConstant.DLErrorCode.NO_ERRNO != initRet) {
            mLogEvent = null;
        } else {
            // On success, the current network type, provider and IPv6 address are pushed to the
            // library at once. They are pushed again on every network state change reported to the
            // listener.
            updateNetworkInfo();
            if (mNetworkListener == null) {
                mNetworkListener = new NetworkStateListener() {
                    @Override
                    public void onNetworkStateChanged(NetworkState networkState, NetworkState newState) {
                        updateNetworkInfo();
                    }
                };
            }
            NetworkDash.addListener(mNetworkListener);
        }
        return initRet;
    }

    /**
     * 下载回调函数(Jni)
     *
     * @param taskId
     * @param progress
     */
    public static void onDownloadProgress(long taskId, TaskInfo taskInfo, double progress) {
        // Runs on whatever thread the native side calls from, unlike the fail and success events,
        // which go through the pool. A missing entry or a collected listener drops the event.
        WeakReference<IDownloadEvent> downloadEventWeakReference = null;
        if (mTaskDownloadEventMap.containsKey(taskId)) {
            downloadEventWeakReference = mTaskDownloadEventMap.get(taskId);
        }
        if (null == downloadEventWeakReference) {
            return;
        }
        IDownloadEvent downloadEvent = downloadEventWeakReference.get();
        if (null != downloadEvent) {
            downloadEvent.onDownloadProgress(taskId, taskInfo, progress);
        }
    }

    /**
     * 开始下载回调函数(Jni)
     *
     * @param taskId
     * @param taskInfo
     */
    public static void onDownloadStart(long taskId, TaskInfo taskInfo) {
        // Uses the same lookup as onDownloadProgress and runs synchronously on the calling thread.
        WeakReference<IDownloadEvent> downloadEventWeakReference = null;
        if (mTaskDownloadEventMap.containsKey(taskId)) {
            downloadEventWeakReference = mTaskDownloadEventMap.get(taskId);
        }
        if (null == downloadEventWeakReference) {
            return;
        }
        IDownloadEvent downloadEvent = downloadEventWeakReference.get();
        if (null != downloadEvent) {
            downloadEvent.onDownloadStart(taskId, taskInfo);
        }
    }

    /**
     * 下载Header回调函数(Jni)
     *
     * @param taskId
     * @param taskInfo
     * @param status_code
     * @param headers
     */
    public static void onHttpHeaderResp(long taskId, TaskInfo taskInfo, int status_code, Map<String, String> headers) {
        WeakReference<IDownloadEvent> downloadEventWeakReference = null;
        if (mTaskDownloadEventMap.containsKey(taskId)) {
            downloadEventWeakReference = mTaskDownloadEventMap.get(taskId);
        }

        // The read cache is created before the listener check, so readData has a cache for this
        // task even when no listener is registered or the listener was collected. Only the first
        // header response for a task creates one, sized from taskInfo.fileSize.
        if (!mTaskReadCacheMap.containsKey(taskId)) {
            TaskReadCache taskReadCache = new TaskReadCache(taskInfo.fileSize);
            mTaskReadCacheMap.put(taskId, taskReadCache);
        }

        if (null == downloadEventWeakReference) {
            return;
        }
        IDownloadEvent downloadEvent = downloadEventWeakReference.get();
        if (null != downloadEvent) {
            downloadEvent.onHttpHeaderResp(taskId, taskInfo, status_code, headers);
        }
    }

    /**
     * 下载stream回调函数(Jni)
     *
     * @param taskId
     * @param taskInfo
     * @param buffer
     * @param length
     */
    public static void onStreamData(long taskId, TaskInfo taskInfo, byte[] buffer, long offset, long length) {
        // The array and range are passed unchanged to the listener on the calling thread.
        WeakReference<IDownloadEvent> downloadEventWeakReference = null;
        if (mTaskDownloadEventMap.containsKey(taskId)) {
            downloadEventWeakReference = mTaskDownloadEventMap.get(taskId);
        }
        if (null == downloadEventWeakReference) {
            return;
        }
        IDownloadEvent downloadEvent = downloadEventWeakReference.get();
        if (null != downloadEvent) {
            downloadEvent.onStreamData(taskId, taskInfo, buffer, offset, length);
        }
    }

    /**
     * Returns a positive byte count, or zero or a negative code from the native read or the end
     * check. Tasks that have a read cache are served through it; other tasks read straight into
     * the caller's array.
     */
    public static int readData(long id, byte[] buffer, long offset, long readSize, long timeout) {
        if (mTaskReadCacheMap.containsKey(id)) {
            TaskReadCache taskReadCache = mTaskReadCacheMap.get(id);

            // When the cache reports this offset as ended, the call returns the fixed code -201091
            // without calling the native side.
            if (taskReadCache.IsEnded(offset)) {
                return -201091;
            }

            // A cache lookup that yields bytes returns at once; otherwise the cache buffer is
            // refilled starting at offset.
            int cacheResult = taskReadCache.GetCacheData(buffer, offset, readSize);
            if (cacheResult > 0) {
                return cacheResult;
            }

            ((Buffer) taskReadCache.GetBuffer()).clear();

            // The refill asks for the full buffer capacity, not readSize, so later calls may be
            // served by GetCacheData without another native read.
            int result = readData(id, taskReadCache.GetBuffer(), offset, taskReadCache.GetBufferCapacity(), timeout);
            if (result <= 0) {
                return result;
            }

            // The cache must record the newly read range before GetCacheData can copy from it.
            taskReadCache.UpdateBuffer(offset, result);

            return taskReadCache.GetCacheData(buffer, offset, readSize);
        } else {
            // Without a cache, each call allocates a direct buffer the size of the caller's array
            // and caps the native read at that size. For example, a 4096-byte array with readSize
            // 10000 reads at most 4096 bytes.
            ByteBuffer byteBuffer = ByteBuffer.allocateDirect(buffer.length);
            byteBuffer.put(buffer);
            int result = readData(id, byteBuffer, offset, Math.min(readSize, buffer.length), timeout);
            if (result <= 0) {
                return result;
            }

            ((Buffer) byteBuffer).flip();
            // After the flip, exactly the bytes read are copied back into the caller's array.
            byteBuffer.get(buffer, 0, result);
            return result;
        }
    }

    /**
     * 停止并删除所有任务(Jni)
     * @return
     */
    public static int removeAllDownload() {
        if (!mISLibraryLoaded) {
            return DLConstant.DLErrorCode.LIBRARY_NOT_LOADED;
        }
        // Both maps are cleared whatever deleteAllTask returns, so no later callback reaches any
        // listener even if the native deletion failed.
        int result = deleteAllTask();
        mTaskDownloadEventMap.clear();
        mTaskReadCacheMap.clear();

        return result;
    }

    /**
     * 停止并删除任务(Jni)
     * @param taskId
     */
    public static int removeDownload(long taskId) {
        if (!mISLibraryLoaded) {
            return DLConstant.DLErrorCode.LIBRARY_NOT_LOADED;
        }
        // Both map entries are dropped regardless of the native result. A fail or success runnable
        // already queued on the pool then finds no listener and does nothing.
        int result = deleteTask(taskId);
        mTaskDownloadEventMap.remove(taskId);
        mTaskReadCacheMap.remove(taskId);

        return result;
    }

    /**
     * 反初始化 (Jni)
     */
    public synchronized static int uninitInterface() {
        if (!mISLibraryLoaded) {
            return DLConstant.DLErrorCode.LIBRARY_NOT_LOADED;
        }
        // Only the native side is torn down; the network listener, the log receiver and the task
        // maps are left as they are.
        return uninit();
    }

    /**
     * 初始化(Jni)
     * @param initParam
     * @return
     */
    private static native int init(InitParam initParam);

    /**
     * 反初始化(Jni)
     * @return
     */
    private static native int uninit();

    /************************************ 基础功能接口 ************************************/

    /**
     * 创建下载任务(Jni)，任务ID通过taskIdObj返回
     * @param taskParam
     * @param taskIdObj
     * @return
     */
    @Deprecated
    public static native int newTask(TaskParam taskParam, TaskIdObj taskIdObj);

    /**
     * 把URL转成任务ID(Jni)
     * @param url
     * @param taskIdObj
     * @return
     */
    public static native int getTaskIDFromURL(String url, TaskIdObj taskIdObj);

    /**
     * 开始下载(Jni)
     * @param taskId
     * @return
     */
    public static native int startTask(long taskId);

    /**
     * 通过TAG来开始多个任务(Jni)
     * @param tag
     * @return
     */
    public static native int startTaskByTag(String tag);

    /**
     * 停止任务(Jni)
     * @param taskId
     * @return
     */
    public static native int stopTask(long taskId);

    /**
     * 通过TAG来停止多个任务(Jni)
     * @param tstring
     * @return
     */
    public static native int stopTaskByTag(String tstring);

    /**
     * 停止全部任务(Jni)
     * @return
     */
    public static native int stopAllTask();

    /**
     * 停止并删除任务(Jni)
     * @param taskId
     * @return
     */
    @Deprecated
    public static native int deleteTask(long taskId);

    /**
     * 停止并删除所有任务(Jni)
     * @return
     */
    @Deprecated
    public static native int deleteAllTask();

    /**
     * 清理下载缓存(Jni)
     * @param cacheDir
     * @return
     */
    public static native int clearDownloadCaches(String cacheDir);

    /**
     * 读取任务信息(Jni)
     * @param taskId
     * @param ti
     * @return
     */
    public static native int getTaskInfo(long taskId, TaskInfo ti);

    /************************************ 设置类接口 ************************************/

    /**
     * 设置任务优先级(Jni)
     * @param taskId
     * @param priority
     * @return
     */
    public static native int setTaskPriority(long taskId, TaskParam.TaskPriority priority);

    /**
     * 设置任务需要使用的xp2p库(Jni)
     * @param path
     * @return
     */
    public static native int setXP2PLibPath(String path);

    /**
     * 设置任务需要使用的tquic库(Jni)
     * @param filePath
     * @return
     */
    public static native int setTquicLibPath(String filePath);

    /**
     * 设置任务对应Tag(Jni)
     * @param taskId
     * @param tag
     * @return
     */
    public static native int setTaskTag(long taskId, String tag);

    /**
     * 设置任务的最大下载速率(Jni)
     * @param taskId
     * @param speed
     * @return
     */
    public static native int setTaskMaxDownloadSpeed(long taskId, long speed);

    /**
     * 设置全局的最大下载速度(Jni)
     * @param speed
     * @return
     */
    public static native int setGlobalMaxDownloadSpeed(long speed);

    /**
     * 设置最大下载并发任务数(Jni)
     * @param tasknum
     * @return
     */
    public static native int setMaxDownloadingTasks(int tasknum);

    /**
     * 设置任务的WAITING序(Jni)
     * @param taskid
     * @param order
     * @return
     */
    public static native int setTaskWaitingOrder(long taskid, int order);

    /************************************ 读取类接口 ************************************/

    /**
     * 读取下载中的当前状态(Jni)
     * @param info
     * @return
     */
    public static native int getDownloadInfo(DownloadInfo info);

    /**
     * 直播返回本地的url(Jni)
     * @param url
     * @param lou
     * @return
     */
    public static native int getLocalLiveUrl(String url, LocalUrlObj lou);

    /************************************ 其他功能 ************************************/

    /**
     * 更新设备信息(Jni)
     * @param osType
     * @param deviceBrand
     * @param deviceModel
     * @param systemVersion
     * @return
     */
    public static native int updateDeviceInfo(int osType, String deviceBrand, String deviceModel, String systemVersion);

    /**
     * 更新设备的网络信息 包括网络类型 运营商以及IPV4和IPV6地址
     *
     * @param networkType     网络类型
     * @param serviceProvider 运营商
     * @param ipv4            IPV4地址
     * @param ipv6            IPV6地址
     * @return
     */
    private static native int updateNetworkInfo(int networkType, int serviceProvider, String ipv4, String ipv6);

    /**
     * 更新直播的状态
     *
     * @param isLive      是否为直播
     * @return
     */
    public static native int updateLiveState(boolean isLive);

    /**
     * 更新运行模式(Jni)
     * @param runMode
     * @return
     */
    public static native int updateRunMode(InitParam.RunMode runMode);


    /**
     * 更新运营商、IPV6地址和网络类型(Jni)
     */
    private static void updateNetworkInfo() {
        NetworkType networkType = NetworkDash.getType();
        ServiceProvider provider = NetworkDash.getProvider();
        int nt = 1;
        int sp = 1;

        // Maps the network type to the native codes: WIFI 1, 2G 2, 3G 3, 4G 4, NONE 6, and any
        // other type 5.
        switch (networkType) {
            case WIFI:
                nt = 1;
                break;
            case MOBILE_4G:
                nt = 4;
                break;
            case MOBILE_3G:
                nt = 3;
                break;
            case MOBILE_2G:
                nt = 2;
                break;
            case NONE:
                nt = 6;
                break;
            default:
                nt = 5;
                break;
        }

        // Maps providers to 1, 2 and 3 in the order of these cases, NEVER_HEARD to 4, and any
        // other provider to 5. For example, 4G on CHINA_UNICOM sends nt 4 and sp 2.
        switch (provider) {
            case CHINA_MOBILE:
                sp = 1;
                break;
            case CHINA_UNICOM:
                sp = 2;
                break;
            case CHINA_TELECOM:
                sp = 3;
                break;
            case NEVER_HEARD:
                sp = 4;
                break;
            default:
                sp = 5;
                break;
        }

        // Every interface is scanned, and the last IPv6 address found that is neither loopback nor
        // link-local is used. If there is none, or if the enumeration throws, an empty string is
        // sent.
        String ipV6 = "";
        try {
            for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements(); ) {
                NetworkInterface intf = en.nextElement();
                for (Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses(); enumIpAddr.hasMoreElements(); ) {
                    InetAddress inetAddress = enumIpAddr.nextElement();
                    if (!inetAddress.isLoopbackAddress() && inetAddress.getHostAddress() != null && !inetAddress.isLinkLocalAddress()) {
                        if (inetAddress instanceof Inet6Address) {
                            ipV6 = inetAddress.getHostAddress();
                        }
                    }
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

        String ipV4 = "";

        updateNetworkInfo(nt, sp, ipV4, ipV6);

    }

    /**
     * The lookup runs on the callback pool when the runnable executes, so the native thread
     * returns at once and a task removed before then gets no callback. Because submit captures
     * exceptions in a Future that is discarded, an exception thrown by the listener is lost
     * silently.
     */
    public static void onDownloadFail(final long taskID, final TaskInfo taskInfo, final int errorcode) {
        callbackThreadPool.submit(new Runnable() {
            @Override
            public void run() {
                WeakReference<IDownloadEvent> downloadEventWeakReference = null;
                if (mTaskDownloadEventMap.containsKey(taskID)) {
                    downloadEventWeakReference = mTaskDownloadEventMap.get(taskID);
                }
                if (null == downloadEventWeakReference) {
                    return;
                }
                IDownloadEvent downloadEvent = downloadEventWeakReference.get();
                if (null != downloadEvent) {
                    downloadEvent.onDownloadFail(taskID, taskInfo, errorcode);
                }
            }
        });
    }

    /**
     * Queued the same way as onDownloadFail, so the listener receives success on a pool thread
     * rather than on the thread that reported it.
     */
    public static void onDownloadSuccess(final long taskID, final TaskInfo taskInfo) {
        callbackThreadPool.submit(new Runnable() {
            @Override
            public void run() {
                WeakReference<IDownloadEvent> downloadEventWeakReference = null;
                if (mTaskDownloadEventMap.containsKey(taskID)) {
                    downloadEventWeakReference = mTaskDownloadEventMap.get(taskID);
                }
                if (null == downloadEventWeakReference) {
                    return;
                }
                IDownloadEvent downloadEvent = downloadEventWeakReference.get();
                if (null != downloadEvent) {
                    downloadEvent.onDownloadSuccess(taskID, taskInfo);
                }
            }
        });
    }

    /**
     * 用于下载回调的线程工厂类
     */
    private static final class UnifyDownloadCacheThreadFactory implements ThreadFactory {

        @Override
        public synchronized Thread newThread(Runnable r) {
            // Every pool thread gets the same name and normal priority; the method is synchronized
            // but keeps no state.
            Thread t = new Thread(r, "unify-callback-thread");
            t.setPriority(Thread.NORM_PRIORITY);
            return t;
        }
    }

    /**
     * Native read of up to readSize bytes from startPos into the direct buffer. Both readData
     * paths above return its result unchanged when it is zero or negative.
     */
    private native static int readData(long taskId, ByteBuffer dstBuffer, long startPos, long readSize, long timeout);

}
