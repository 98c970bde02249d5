/*
 * Listener for an installer's usage count; the final dispatch method calls the subclass hook and
 * swallows any Throwable it raises.
 */
package com.tencent.karaoketv.audiochannel;

public abstract class AudioInstallerObserver {

    public final void dispatchUsersCountChange(DeviceInstaller installer, int usageCount){
        try {
            onUsersCountChange(installer, usageCount);
        } catch (Throwable e) {
        }
    }

    protected abstract void onUsersCountChange(DeviceInstaller installer, int usageCount) throws Throwable;
}
