/*
 * Routes download requests to per-type pools of DownloadRequestProcessor workers. The constructor
 * starts one HandlerThread whose Looper backs both the router's own Handler and every processor's
 * completion Handler, so routing and finishRequest callbacks run one at a time on that thread.
 * offer and cancel can be called from any thread and only post a message; handleMessage then picks
 * the pool by request type, falling back to the default pool, and dispatches on the message code.
 */
package quavolix.common.download.core;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.util.SparseArray;
import android.util.SparseIntArray;

import quavolix.common.download.DownloadLogger;
import quavolix.common.download.DownloadRequest;

/**
 * 负责调配DownloadRequest所用的线程
 * 
 * 目前用两级的线程池 1.最上层的DownloadRouter，从上层接收调度请求，进行线程调配，如果从在需要的线程池，
 * 则交由2级的DownloadRequestProcessor调度处理
 * 2.次级的processor负责具体某类请求的调度和运行处理，主要逻辑通过它
 * 
 */
public class DownloadRouter implements Handler.Callback {

    /**
     * Bound to the router thread's Looper; every routing message is handled there.
     */
    private Handler handler;
    /**
     * Used for the default pool when defaultThreadCount is zero or negative.
     */
    private int threadCount = 2;

    private DownloadRequestProcessor defaultProcessor;
    /**
     * Keyed by request type; holds only types configured with a positive thread count.
     */
    private SparseArray<DownloadRequestProcessor> processors = new SparseArray<DownloadRequestProcessor>();

    /**
     * 
     * @param typeThreadCounts 不同下载类型线程的数量
     * @param defaultThreadCount 未配置的下载类型所用线程的数量
     */
    public DownloadRouter(SparseIntArray typeThreadCounts, int defaultThreadCount) {

        // Init worker thread
        HandlerThread routerThread = new HandlerThread("DownloadRouter");
        // The thread must be started first, as getLooper() waits for the thread to prepare its
        // Looper.
        routerThread.start();
        Looper looper = routerThread.getLooper();
        handler = new Handler(looper, this);

        if (defaultThreadCount > 0) {
            threadCount = defaultThreadCount;
        }
        defaultProcessor = new DownloadRequestProcessor(looper, threadCount,
                "Download_DefaultType");

        int size = typeThreadCounts.size();
        // For entries {1:3, 3:0}, type 1 gets a three-thread pool named "Download_Type
        // $_TYPE_VIDEO0" to "...2", while type 3 is skipped and later falls back to the default
        // pool.
        for (int i = 0; i < size; i++) {
            final int downloadType = typeThreadCounts.keyAt(i);
            final int count = typeThreadCounts.valueAt(i);
            if (count > 0) {
                processors.put(downloadType, new DownloadRequestProcessor(looper, count,
                        "Download_Type $" + typeName(downloadType)));
            }
        }
    }

    // ----oo--oo--SELECT THREADPOOL METHODS-----oo--oo------

    /**
     * select processor by type or default
     * 
     * @param request
     * @return thread processor to do request
     */
    private DownloadRequestProcessor selectProcessor(DownloadRequest request) {
        // Never returns null, because unconfigured types get the default pool.
        DownloadRequestProcessor processor = processors.get(request.getType());
        if (processor == null) {
            return defaultProcessor;
        }
        return processor;
    }

    // ----oo--oo--ROUTER METHODS-----oo--oo------
    /**
     * DownloadRequest 调度线程所需的消息类型
     * 
     */
    public static class MessageCenter {
        /**
         * Message codes read from msg.what in handleMessage.
         */
        public static final int OFFER = 1;
        public static final int RESUME = 2;
        public static final int PAUSE = 3;
        public static final int CANCEL = 4;
    }

    /**
     * 接收上层调度请求进行具体处理的方法
     */
    @Override
    public boolean handleMessage(Message msg) {
        final DownloadLogger logger = DownloadLogger.getInstance();
        // A message without a request object leaves request null and is ignored.
        final DownloadRequest request = (DownloadRequest) (msg.obj != null ?
                msg.obj : null);

        if (request != null) {
            logger.log("DownloadRouter accept request = " + request.getUrl());
            DownloadRequestProcessor processor = selectProcessor(request);
            logger.log("use processor = " + processor);
            if (processor != null) {
                switch (msg.what) {
                    case MessageCenter.OFFER:
                        logger.log("offer " + request + " " + request.isTop());
                        // A top request goes through offerFirst, which also cancels running
                        // requests in that pool whose tag differs.
                        if (request.isTop()) {
                            processor.offerFirst(request);
                        } else {
                            processor.offerRequest(request);
                        }
                        break;
                    case MessageCenter.PAUSE:
                        logger.log("pause " + request);
                        processor.pause(request);
                        break;
                    case MessageCenter.RESUME:
                        logger.log("resume " + request);
                        processor.resume(request);
                        break;
                    case MessageCenter.CANCEL:
                        logger.log("cancel " + request);
                        processor.cancel(request);
                        break;
                    default:
                        break;
                }

            } else {
                return false;
            }
        }
        // Returns false for every message.
        return false;
    }

    /** Callable from other thread **/
    public final void offer(DownloadRequest request) {
        if (request == null) {
            return;
        }
        handler.obtainMessage(MessageCenter.OFFER, request).sendToTarget();
    }

    /**
     * Removes the request only if it is still pending in its pool; the processor leaves running
     * work alone.
     */
    public final void cancel(DownloadRequest request) {
        if (request == null) {
            return;
        }
        handler.obtainMessage(MessageCenter.CANCEL, request).sendToTarget();
    }

    // ----oo--oo--LOG UTILS-----oo--oo------
    /**
     * 辅助日志
     */
    private String typeName(int type) {
        // Used only to build thread names; unlisted types get "_UNKOWN".
        switch (type) {
            case 2:
                return "_TYPE_AUDIO";
            case 4:
                return "_TYPE_TEXT";
            case 3:
                return "_TYPE_APK";
            case 1:
                return "_TYPE_VIDEO";
            default:
                return "_UNKOWN";
        }
    }
}
