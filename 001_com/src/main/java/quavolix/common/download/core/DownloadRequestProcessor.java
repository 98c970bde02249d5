/*
 * Runs download requests on a fixed pool of worker threads that all pull from one pending list
 * guarded by the processor's own monitor. Callers offer, pause, resume or cancel requests under
 * that lock. Each worker blocks in take(), runs a DownloadTask, turns the outcome into a result
 * code (100 success, 101 cancel, 102 fail) and posts the request to a Handler on the supplied
 * Looper. On that Looper's thread, finishRequest clears the processor link and re-queues the
 * request when its state asks for a retry.
 */
package quavolix.common.download.core;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import quavolix.common.download.DownloadLogger;
import quavolix.common.download.DownloadRequest;
import quavolix.common.download.dump.DownloadDumper;
import quavolix.common.download.io.IoUtils;

import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class DownloadRequestProcessor implements Handler.Callback, Runnable {

    /**
     * Sized once in the constructor; each thread runs this object's endless run() loop.
     */
    private Thread[] workers = null;
    /**
     * Guarded by synchronized(this); workers remove from index 0, offerRequest appends and
     * offerFirst inserts at index 0.
     */
    private List<DownloadRequest> pendingRequests = new LinkedList<DownloadRequest>();
    private Handler handler;
    private Looper looper = null;
    private String threadName = null;
    /**
     * Copy-on-write, so offerFirst can iterate it while workers add and remove entries without
     * holding the monitor.
     */
    private CopyOnWriteArrayList<DownloadRequest> runningRequests = new CopyOnWriteArrayList<DownloadRequest>();

    /**
     * Threads start here, so a worker can already be waiting in take() before the constructor
     * returns; with name "Download_DefaultType" and two threads they are called
     * "Download_DefaultType0" and "Download_DefaultType1".
     */
    public DownloadRequestProcessor(Looper looper, int threadNum, String theadName) {
        this.looper = looper;
        this.threadName = theadName;

        handler = new Handler(this.looper, this);
        workers = new Thread[threadNum];
        for (int i = 0; i < threadNum; ++i) {
            workers[i] = new Thread(this);
            workers[i].setName(theadName + i);
            workers[i].start();
        }
    }

    /**
     * A request is skipped if it is finished, currently processing or already pending (by
     * List.contains, so by equals); notify wakes one worker waiting in take().
     */
    final void offerRequest(DownloadRequest request) {
        if (request == null) {
            DownloadLogger.getInstance().log("offer null");
            return;
        }
        synchronized (this) {
            if (request.isFinished() || request.isProcessing()) {
                DownloadLogger.getInstance().log(" ignore request by finish or isProcessing");
                return;
            }

            if (!pendingRequests.contains(request)) {
                pendingRequests.add(request);
                notify();
            } else {
                DownloadLogger.getInstance().log(" ignore request by request in pend list");
            }
        }
    }

    /**
     * Before queuing at the head, every running request whose tag differs is cancelled: with
     * running tags "a" and "b", offering tag "a" cancels only "b"; two null tags count as equal
     * under TextUtils.equals.
     */
    final void offerFirst(DownloadRequest request) {
        if (request == null) {
            DownloadLogger.getInstance().log("top null");
            return;
        }
        synchronized (this) {
            if (request.isFinished() || request.isProcessing()) {
                DownloadLogger.getInstance().log(" ignore request by finish or isProcessing");
                return;
            }

            if (!pendingRequests.contains(request)) {
                for (DownloadRequest runningRequest : runningRequests) {
                    if (!TextUtils.equals(runningRequest.getTag(), request.getTag())) {
                        DownloadLogger.getInstance().log("cancel request " + runningRequest.getTag());
                        runningRequest.cancel();
                    }
                }
                pendingRequests.add(0, request);
                notify();
            } else {
                DownloadLogger.getInstance().log(" ignore request by request in pend list");
            }
        }
    }

    /**
     * State 3 is set before the processing check, so a request that is running right now is still
     * marked for retry and is re-offered by finishRequest when its worker ends; otherwise it is
     * queued at once through the reentrant monitor.
     */
    final void resume(DownloadRequest request) {
        if (request == null) {
            DownloadLogger.getInstance().log("resume null");
            return;
        }
        synchronized (this) {
            if (request.isFinished()) {
                return;
            }
            // state 3: retry
            request.setState(3);
            if (request.isProcessing()) {
                return;
            }
            offerRequest(request);

        }
    }

    /**
     * Only the state changes here; the request stays in the pending list and a running task is not
     * interrupted by this method.
     */
    final void pause(DownloadRequest request) {
        if (request == null) {
            DownloadLogger.getInstance().log("pause null");
            return;
        }
        synchronized (this) {
            if (request.isFinished()) {
                return;
            }
            // state 2: stopped
            request.setState(2);
        }
    }

    /**
     * Only a still-pending request is removed and marked 101; a request a worker already holds is
     * left alone here.
     */
    final void cancel(DownloadRequest request) {
        if (request == null) {
            DownloadLogger.getInstance().log("pause null");
            return;
        }
        synchronized (this) {
            if (request.isFinished()) {
                return;
            }
            if (pendingRequests.remove(request)) {
                // result 101: cancelled
                request.setResult(101);
            }
        }
    }

    /**
     * Runs on the Looper thread after a worker posts message 1; clears the processor link set in
     * take() and re-offers only an unfinished request in state 3.
     */
    final void finishRequest(DownloadRequest request) {
        if (request == null) {
            DownloadLogger.getInstance().log("executeFinish null");
            return;
        }
        synchronized (this) {
            request.setProcessor(null);
            if (!request.isFinished()) {
                if (needsRetry(request)) {
                    offerRequest(request);
                }
            }
        }
    }

    /**
     * Waits on the monitor when the list is empty; if it is still empty after waking, it logs and
     * returns null, and run() simply loops again.
     */
    private DownloadRequest take() throws InterruptedException {
        DownloadRequest request = null;
        synchronized (this) {
            if (pendingRequests.isEmpty()) {
                wait();
            }
            if (pendingRequests.size() > 0) {
                request = pendingRequests.remove(0);
                request.setProcessor(this);
            } else {
                DownloadLogger.getInstance().log("take from empty list");
            }
        }
        return request;
    }

    @Override
    public final void run() {
        while (true) {
            DownloadTask task = null;
            DownloadRequest request = null;
            // Starts as the shared dumper; video and audio requests swap in a fresh one below.
            DownloadDumper dumper = DownloadDumper.INSTANCE;
            long begin = 0;
            try {
                try {
                    request = take();

                    if (request != null) {
                        DownloadLogger.getInstance().log("take request " + request + " by "
                                + Thread.currentThread().getName());
                        runningRequests.add(request);
                    } else {
                        DownloadLogger.getInstance().log(
                                "take null request  by " + Thread.currentThread().getName());
                    }

                    // Taken after take(), so time spent waiting in the queue is not counted in use
                    // time.
                    begin = SystemClock.uptimeMillis();
                    if (request != null) {
                        // A request cancelled before its task starts is reported as a CANCEL
                        // event, which the Event handler below maps to result 101.
                        if (request.isCancelled()) {
                            Event.happen(EventType.CANCEL, "request cancel!");
                        }

                        if (needsDumper(request)) {
                            dumper = new DownloadDumper();
                        }
                        DownloadLogger.getInstance().log("use dumper " + dumper);
                        dumper.log(Thread.currentThread() + " begin download "
                                + request.getUrl());

                        task = new DownloadTask(request, this, dumper);
                        // The worker thread is stored on the request before execute() so it is
                        // known while the download runs.
                        request.setThread(Thread.currentThread());
                        task.execute();
                    }
                } catch (InterruptedException e) {
                    // Interrupted while waiting or downloading: only the cleanup below runs
                } catch (final Event event) {
                    // Use time is now minus begin; each event type sets its own result code and
                    // drops the request from the running list.
                    DownloadLogger.getInstance().log("DownloadRequestProcessor catch event!!");
                    if (request != null) {
                        request.setUseTime(SystemClock.uptimeMillis() - begin);
                        switch (event.getEventType()) {
                            case CANCEL:
                                request.setResult(101);
                                dumper.log("finish download by CANCEL ");
                                runningRequests.remove(request);
                                break;
                            case FAIL:
                                DownloadLogger.getInstance().log("DownloadRequestProcessor catch event fail!!");

                                request.setEvent(event).setResult(102);
                                dumper.log("finish download by FAIL " + event);
                                runningRequests.remove(request);
                                break;
                            case SUCCESS:
                                request.setResult(100);
                                dumper.log("finish download by SUCCESS ");
                                runningRequests.remove(request);
                                break;
                            default:
                                break;
                        }
                    }
                } catch (final Throwable e) {
                    // Any other throwable marks the request failed (102) and keeps the error on
                    // it.
                    DownloadLogger.getInstance().log("DownloadRequestProcessor catch throwable!!");
                    if (request != null) {
                        request.setUseTime(SystemClock.uptimeMillis() - begin)
                                .setError(e).setResult(102);
                    }
                    if (dumper != null) {
                        dumper.log("finish download by throwable " + Log.getStackTraceString(e));
                    } else {
                        DownloadLogger.getInstance().log("error " + Log.getStackTraceString(e));
                    }
                }
            } finally {
                // Runs for every loop pass, including interrupts and null takes; the dumper is
                // closed even when it is the shared instance.
                long end = SystemClock.uptimeMillis() - begin;
                if (dumper != null) {
                    dumper.log("download total use time = " + end + "ms " + request);
                    dumper.close();
                }

                if (request != null && request.isFinished()) {
                    if (!request.isFailed()) {
                        DownloadLogger.getInstance().log(
                                "DownloadRequestProcessor download finish " + end + "ms "
                                        + request);
                    } else {
                        DownloadLogger.getInstance().log(
                                "DownloadRequestProcessor download fail " + end + "ms " + request);
                    }
                }
                // task is null when no request was taken.
                IoUtils.closeQuietly(task);
                // Call back result in Handler Thread
                if (request != null) {
                    runningRequests.remove(request);
                    // Message 1 is handled in handleMessage, which calls finishRequest on the
                    // Looper thread, so retry decisions never run on a worker.
                    handler.obtainMessage(1, request).sendToTarget();
                }
            }
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                finishRequest((DownloadRequest) msg.obj);
                break;
            default:
                break;
        }
        return false;
    }

    private boolean needsRetry(DownloadRequest request) {
        // state 3: retry
        return request.getState() == 3;
    }

    /**
     * Type 1 or 2 requests log to their own dumper instead of the shared one.
     */
    private boolean needsDumper(DownloadRequest request) {
        // video (1) or audio (2) requests get their own dumper
        return request.getType() == 1
                || request.getType() == 2;
    }

    /**
     * Used for telling us apart from other thread.
     */
    @Override
    public String toString() {
        return "DownloadRequestProcessor " + threadName;
    }

}
