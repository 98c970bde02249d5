/*
 * Turns raw 8-byte HID reports from the microphone into numeric button event codes and passes them
 * to registered listeners. start initialises MicHidManager and registers hidDataListener. Each
 * report then goes through parseEventCode; a matching report is logged and sent to every listener
 * through notifyEvent. A report that matches nothing is returned unhandled, so MicHidManager can
 * offer it to its other listeners.
 */
package com.tencent.karaokecar.device;

import android.content.Context;
import android.util.ArraySet;

import com.le.log.LLog;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public enum LeButtonEventManager {

  INSTANCE;
  private static final String TAG = LeButtonEventManager.class.getSimpleName();

  private final Set<LeButtonEventListener> listeners = new ArraySet<>();
  /**
   * The byte[] keys hash and compare by identity, so a get with a freshly read array never finds
   * an entry. parseEventCode therefore compares contents itself.
   */
  private final Map<byte[], Integer> eventDataMap = new HashMap<>();

  // The mic's button report: {0x01, bit n set while button n is down, 0...}; button n gives code 1000 + n.
  LeButtonEventManager(){
    eventDataMap.put(new byte[]{0x01, (byte) 0x80, 0, 0, 0, 0, 0, 0}, 1007);
    eventDataMap.put(new byte[]{0x01, 0x01, 0, 0, 0, 0, 0, 0}, 1000);
    eventDataMap.put(new byte[]{0x01, 0x02, 0, 0, 0, 0, 0, 0}, 1001);
    eventDataMap.put(new byte[]{0x01, 0x04, 0, 0, 0, 0, 0, 0}, 1002);
    eventDataMap.put(new byte[]{0x01, 0x08, 0, 0, 0, 0, 0, 0}, 1003);
    eventDataMap.put(new byte[]{0x01, 0x10, 0, 0, 0, 0, 0, 0}, 1004);
  }

  private int parseEventCode(byte[] data){
    // Linear scan over the six keys. Keys of another length are skipped, so a 9-byte report can
    // never match.
    for (byte[] key : eventDataMap.keySet()) {
      if(key.length != data.length){
        continue;
      }
      boolean result = true;
      for (int i = 0; i < key.length; i++) {
        if(key[i] != data[i]){
          result = false;
          break;
        }
      }
      if(result){
        // For example, {0x01, 0x04, 0, 0, 0, 0, 0, 0} equals the 1002 key byte for byte and
        // returns 1002. Any single differing byte moves on to the next key, and if no key matches
        // the result is -1.
        return eventDataMap.get(key);
      }
    }
    return -1;
  }

  private final MicHidManager.HidDataListener hidDataListener = new MicHidManager.HidDataListener() {
    @Override public boolean onData(byte[] data) {
      int eventCode = parseEventCode(data);
      // Returning false leaves the report for MicHidManager's next listener.
      if(eventCode<0){
        return false;
      }
      StringBuilder sb = new StringBuilder();
      for (byte datum : data) {
        sb.append(String.format("",datum));
      }
      LLog.i(TAG, sb + " event code: " + eventCode);
      // Runs on whichever thread called onData; in MicHidManager that is the HID read thread, so
      // listeners are not called on the main thread.
      notifyEvent(eventCode, data);
      return true;
    }
  };

  public void notifyEvent(int eventCode, byte[] data){
    for (LeButtonEventListener listener : listeners) {
      // A listener that throws is logged, and the remaining listeners still receive the event.
      try {
        listener.onEvent(eventCode, data);
      } catch (Exception e) {
        LLog.e(TAG, listener + " onEvent error " + eventCode, e);
        e.printStackTrace();
      }
    }
  }

  /**
   * Calling start again reinitialises MicHidManager. The listener is not added twice, because it
   * is kept in a set.
   */
  public void start(Context context){
    MicHidManager.getInstance().init(context);
    MicHidManager.getInstance().addListener(hidDataListener);
  }

  public static LeButtonEventManager getInstance() {
    return INSTANCE;
  }

  public void addListener(LeButtonEventListener listener){
    // Null is ignored, and adding the same listener twice keeps one entry.
    if(listener!=null) {
      listeners.add(listener);
    }
  }

  public void removeListener(LeButtonEventListener listener){
    if(listener!=null) {
      listeners.remove(listener);
    }
  }

}
