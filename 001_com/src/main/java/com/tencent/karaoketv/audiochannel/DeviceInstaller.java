/*
 * Base for installers of audio devices, tracking lifecycle flags and a usage count. install and
 * unInstall wrap the subclass hooks, catching throws and updating the installed flag only on
 * success, while dispatchCreate, dispatchEnterPlay and dispatchExitPlay run their hooks once per
 * state change. Outputs and receivers raise and lower the count through the package-private
 * increment and decrement methods, and an optional AudioInstallerObserver hears each new value.
 * Logging goes through a DebugPrinter created lazily by onCreateDebugPrinter.
 */
package com.tencent.karaoketv.audiochannel;

import java.util.concurrent.atomic.AtomicInteger;

public abstract class DeviceInstaller {
    private boolean mIsInstalled = false;
    private boolean mIsEnterPlayed = false;
    private boolean mIsCreated = false;
    /**
     * Atomic, but both update methods are also synchronized, so observer notifications happen one
     * at a time in update order.
     */
    private AtomicInteger usageCounter = new AtomicInteger(0);
    private InstallerListener mInstallerListener;
    private AudioInstallerObserver observer = null;

    public interface InstallerListener {
        void onInstalled(DeviceInstaller installer, int result);
        void onUninstalled(DeviceInstaller installer, int result);
    }

    /**
     * Clamps at zero: decrementing from 0 gives -1, which is reset to 0, and the observer is told
     * 0, so extra releases cannot drive the count negative.
     */
    synchronized void decrementUsage() {
        if (usageCounter.decrementAndGet() < 0) {
            usageCounter.set(0);
        }
        if (observer != null) {
            observer.dispatchUsersCountChange(DeviceInstaller.this, usageCounter.get());
        }
    }

    synchronized void incrementUsage() {
        int count = usageCounter.incrementAndGet();
        if (observer != null) {
            observer.dispatchUsersCountChange(DeviceInstaller.this, count);
        }
    }

    public int getUsage() {
        return usageCounter.get();
    }

    /**
     * Single observer slot; a new call replaces the previous observer and null removes it.
     */
    public final void setAudioInstallerObserver(AudioInstallerObserver observer) {
        this.observer = observer;
    }

    /**
     * 检查安装器是否可用
     * @return
     */
    protected abstract boolean onCheckInstallerEnable();

    public final boolean checkInstallerEnable() {
        return onCheckInstallerEnable();
    }


    static class LogDebugPrinter implements DebugPrinter {
        private String TAG;
        LogPrinter logPrinter = new LogPrinter();

        public LogDebugPrinter(String TAG) {
            this.TAG = TAG;
        }

        @Override
        public void println(String message) {
            logPrinter.d(TAG, message);
        }

        @Override
        public void printThrowable(Throwable e) {
            if (e == null) {
                return;
            }
            // Concatenating with an empty string turns a null message into the text null instead
            // of passing null as the message.
            logPrinter.d(TAG, "" + e.getLocalizedMessage(), e);
        }
    }

    /**
     * The default tag is the runtime class's simple name, so subclasses log under their own name.
     */
    protected DebugPrinter onCreateDebugPrinter() {
        return new LogDebugPrinter(getClass().getSimpleName());
    }

    /**
     * Any failure in creating or using the printer is swallowed, so logging never breaks the
     * caller; a null printer just skips the line.
     */
    public final void printlnToLog(String msg) {
        try {
            DebugPrinter debugPrinter = getDebugPrinter();
            if (debugPrinter != null) {
                debugPrinter.println(msg);
            }
        } catch (Throwable e) {
        }
    }

    public final void printlnToLog(Throwable e) {
        try {
            DebugPrinter debugPrinter = getDebugPrinter();
            if (debugPrinter != null) {
                debugPrinter.printThrowable(e);
            }
        } catch (Throwable ex) {
        }
    }

    private DebugPrinter printer;

    /**
     * Created on first call and then reused; if onCreateDebugPrinter returns null it is asked
     * again on the next call.
     */
    public final DebugPrinter getDebugPrinter() {
        if (printer == null) {
            printer = onCreateDebugPrinter();
        }
        return printer;
    }

    public void setInstallerListener(InstallerListener installerListener) {
        this.mInstallerListener = installerListener;
    }

    protected final void notifyOnInstall(int result) {
        if (mInstallerListener != null) {
            mInstallerListener.onInstalled(this, result);
        }
    }

    protected final void notifyOnUnInstall(int result) {
        if (mInstallerListener != null) {
            mInstallerListener.onUninstalled(this, result);
        }
    }

    /**
     * @return 需要申请的权限列表
     */
    protected String[] onRequestPermissions() {
        return null;
    }

    public final String[] getRequestPermissions() {
        return onRequestPermissions();
    }


    protected void onCreate() {

    }

    protected boolean onInstall() throws Throwable {
        return true;
    }

    protected boolean onUninstall() throws Throwable {
        return true;
    }

    protected void onEnterPlay() throws Throwable {
    }

    protected void onExitPlay() throws Throwable {
    }

    /**
     * The flag is set only after onEnterPlay returns, so a throwing hook is logged and the next
     * call tries again; calls after a success do nothing.
     */
    public final void dispatchEnterPlay() {
        if (!mIsEnterPlayed) {
            try {
                printlnToLog("dispatchEnterPlay " + this);
                onEnterPlay();
                mIsEnterPlayed = true;
            } catch (Throwable e) {
                printlnToLog(e);
            }
        }
    }

    /**
     * Runs only after a successful enter, and clears the flag only when onExitPlay completes.
     */
    public final void dispatchExitPlay() {
        if (mIsEnterPlayed) {
            try {
                printlnToLog("dispatchExitPlay " + this);
                onExitPlay();
                mIsEnterPlayed = false;
            } catch (Throwable e) {
                printlnToLog(e);
            }
        }
    }

    /**
     * Unlike the play hooks there is no try here: an exception from onCreate propagates and leaves
     * the flag unset, so a later call reruns it.
     */
    public final void dispatchCreate() {
        if (!mIsCreated) {
            printlnToLog("dispatchCreate " + this);
            onCreate();
            mIsCreated = true;
        }
    }

    /**
     * A throwing onInstall is printed and reported as false, leaving the installed flag unchanged;
     * unInstall follows the same pattern in reverse.
     */
    public final boolean install() {
        boolean success = false;
        try {
            success = onInstall();
            if (success) {
                mIsInstalled = true;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return success;
    }

    public final boolean unInstall() {
        boolean success = false;
        try {
            success = onUninstall();
            if (success) {
                mIsInstalled = false;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return success;
    }

    public boolean isInstalled() {
        return mIsInstalled;
    }


    public Object invokeMethod(String methodName, MethodCallback methodCallback){
        return null;
    }
}
