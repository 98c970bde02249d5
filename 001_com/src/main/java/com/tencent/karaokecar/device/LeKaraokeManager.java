/*
 * Holds the microphone's mounted and opened flags and relays each change to registered callbacks.
 * Each callbackMic method updates its flag first and then calls every callback, logging and
 * skipping any that throws.
 */
package com.tencent.karaokecar.device;

import android.util.ArraySet;

import com.le.log.LLog;

import java.util.Set;

public enum LeKaraokeManager {
  INSTANCE;
  private boolean isMicOpened = false;
  private boolean isMicMounted = false;
  private final String TAG = LeKaraokeManager.class.getSimpleName();

  private final Set<LeKaraokeCallback> callbacks = new ArraySet<>();

  public void callbackMicMount(){
    LLog.i(TAG, "callbackMicMount");
    // The flag is set before callbacks run, so a callback that calls isMicMounted already sees the
    // new state.
    isMicMounted = true;
    for (LeKaraokeCallback callback : callbacks) {
      try {
        // A failing callback does not stop the others from being notified.
        callback.onMicMount();
      } catch (Exception e){
        LLog.e(TAG, "callbackMicMount error", e);
      }
    }
  }

  public void callbackMicUnMount(){
    LLog.i(TAG, "callbackMicUnMount");
    isMicMounted = false;
    for (LeKaraokeCallback callback : callbacks) {
      try {
        callback.onMicUnMount();
      } catch (Exception e){
        LLog.e(TAG, "callbackMicUnMount error", e);
      }
    }
  }

  public void callbackMicOn(){
    LLog.i(TAG, "callbackMicOn");
    isMicOpened = true;
    for (LeKaraokeCallback callback : callbacks) {
      try {
        callback.onMicOn();
      } catch (Exception e){
        LLog.e(TAG, "callbackMicOn error", e);
      }
    }
  }

  public void callbackMicOff(){
    LLog.i(TAG, "callbackMicOff");
    isMicOpened = false;
    for (LeKaraokeCallback callback : callbacks) {
      try {
        callback.onMicOff();
      } catch (Exception e){
        LLog.e(TAG, "callbackMicOff error", e);
      }
    }
  }

  public static LeKaraokeManager getInstance() {
    return INSTANCE;
  }

  /**
   * Null is ignored, and duplicates are collapsed by the set.
   */
  public void addCallback(LeKaraokeCallback callback){
    if(callback!=null) {
      callbacks.add(callback);
    }
  }

  public boolean isMicMounted() {
    return isMicMounted;
  }

  public boolean isMicOpened() {
    return isMicOpened;
  }

  public void removeCallback(LeKaraokeCallback callback){
    if(callback!=null) {
      callbacks.remove(callback);
    }
  }
}
