/*
 * Thread subclass that records the kernel thread id of its own run and logs when starting fails.
 */
package com.lordaren.ktv.network.util;

import android.util.Log;

public class CommonThread extends Thread {
    private int mThreadId;

    public CommonThread() {
        super();
    }

    public CommonThread(Runnable target) {
        super(target);
    }

    public CommonThread(ThreadGroup group, Runnable target) {
        super(group, target);
    }

    public CommonThread(String name) {
        super(name);
    }

    public CommonThread(ThreadGroup group, String name) {
        super(group, name);
    }

    public CommonThread(Runnable target, String name) {
        super(target, name);
    }

    public CommonThread(ThreadGroup group, Runnable target, String name) {
        super(group, target, name);
    }

    public CommonThread(ThreadGroup group, Runnable target, String name, long stackSize) {
        super(group, target, name, stackSize);
    }

    @Override
    public void run() {
        // Set on the new thread as run begins, so getThreadId returns 0 before then.
        mThreadId = android.os.Process.myTid();
        super.run();
    }

    @Override
    public synchronized void start() {
        try {
            super.start();
        } catch (Throwable throwable) {
            Log.e("CommonThread", ">> thread create failed " + getName());
            throw throwable;
        }
    }

    public int getThreadId(){
        return mThreadId;
    }
}
