/*
 * Gives callers access to a bound audio utility service: KTV mode, audio card listing, shell
 * commands run through the service, and a killService request. doConnect posts the bind to the
 * main thread, onServiceConnected stores the proxy and onServiceDisconnected clears it. While
 * unbound, queries return null or false and setters do nothing. getTopActivity builds on adbShell
 * by parsing the focused-window line from an activity dump, and the static helpers search a card
 * list by id or USB vendor id.
 */
package com.le.audio.device;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Handler;
import android.os.IBinder;
import android.os.RemoteException;

import com.le.audio.utils.ILeAudioUtils;
import com.le.audio.utils.LeAudioCard;
import com.le.log.LLog;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class LeAudioUtilsService extends BaseServiceConnector {
    private ILeAudioUtils leAudioUtils = null;

    @Override
    public synchronized void doConnect() {
        if (isConnected()) {
            return;
        }
        new Handler(mContext.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent();
                intent.setPackage("com.tencent.karaokecar.service");// service的包名
                intent.setAction("com.le.kg.voice.LeAudioUtilsAction");// action
                LLog.i(TAG, LeAudioUtilsService.this + " start bindService");
                boolean success = mContext.bindService(intent,
                        LeAudioUtilsService.this, Context.BIND_AUTO_CREATE);
                LLog.i(TAG, LeAudioUtilsService.this + " bindService: "  + success);
                if (!success) {
                    tryReconnect();
                }
            }
        });
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        super.onServiceConnected(name, service);
        leAudioUtils = ILeAudioUtils.Stub.asInterface(service);
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        super.onServiceDisconnected(name);
        leAudioUtils = null;
    }

    public boolean isKtvMode() {
        if (leAudioUtils == null) {
            return false;
        }
        try {
            return leAudioUtils.isKtvMode();
        } catch (RemoteException e) {
            LLog.e(TAG, "isKtvMode error", e);
        }
        return false;
    }

    public void setKtvMode(boolean ktv) {
        if (leAudioUtils == null) {
            return;
        }
        try {
            leAudioUtils.setKtvMode(ktv);
        } catch (RemoteException e) {
            LLog.e(TAG, "setKtvMode error", e);
        }
    }

    /**
     * A null list, from no binding or a remote error, or a null card gives false; matching relies
     * on LeAudioCard.equals.
     */
    public boolean cardExisted(LeAudioCard dac) {
        List<LeAudioCard> list = listAudioCard();
        if (list == null || dac == null) {
            return false;
        }
        for (LeAudioCard c : list) {
            if (c.equals(dac)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns the service's output for cmd, or null when unbound or when the remote call fails, so
     * a null result does not tell the two apart.
     */
    public String adbShell(String cmd) {
        if (leAudioUtils == null) {
            return null;
        }
        try {
            return leAudioUtils.adbShell(cmd);
        } catch (RemoteException e) {
            LLog.e(TAG, "adbShell error", e);
        }
        return null;
    }

    public void killService() {
        if (leAudioUtils == null) {
            return;
        }
        try {
            leAudioUtils.killService();
        } catch (RemoteException e) {
            LLog.e(TAG, "killService error", e);
        }
    }

    public List<LeAudioCard> listAudioCard() {
        if (leAudioUtils == null) {
            return null;
        }
        try {
            return leAudioUtils.listAudioCard();
        } catch (RemoteException e) {
            LLog.e(TAG, "listAudioCard error", e);
        }
        return null;
    }

    public ActivityInfo getTopActivity() {
        // Only lines containing mCurrentFocus are requested; null output means there is no result.
        String rs = adbShell("dumpsys activity | grep mCurrentFocus");
        if (rs == null) return null;
        LLog.i(TAG, "adb shell: " + rs);
        // Captures the package and class from text such as mCurrentFocus=Window{a1b2 u0
        // com.example.app/.MainActivity}, giving packageName com.example.app and name
        // .MainActivity.
        Pattern pattern = Pattern.compile(".*mCurrentFocus=Window\\{\\w+\\s\\w+\\s([\\w.]+)/([\\w.]+)\\}.*");
        Matcher matcher = pattern.matcher(rs);
        ActivityInfo ra = null;
        // Each further match overwrites ra, so the last focused-window line wins, and with no
        // match ra stays null. The pattern fixes groupCount at 2.
        while (matcher.find() && matcher.groupCount() == 2) {
            LLog.i(TAG, "getDumpSysActivity " + matcher.group(0) + " "
                    + matcher.group(1) + ":" + matcher.group(2));
            ra = new ActivityInfo();
            ra.packageName = matcher.group(1);
            ra.name = matcher.group(2);
        }
        return ra;
    }

    /**
     * cards and each card's id must be non-null; the first card whose id equals id is returned, or
     * null if none does.
     */
    public static LeAudioCard getCardByID(List<LeAudioCard> cards, String id) {
        for (LeAudioCard c : cards) {
            if (c.id.equals(id)) {
                return c;
            }
        }
        return null;
    }

    /**
     * When several cards share the vendor id, the first one in list order is returned.
     */
    public static LeAudioCard getCardByVID(List<LeAudioCard> cards, int vid) {
        for (LeAudioCard c : cards) {
            if (c.usbVid == vid) {
                return c;
            }
        }
        return null;
    }

}
