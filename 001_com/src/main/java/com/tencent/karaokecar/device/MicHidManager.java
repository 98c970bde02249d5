/*
 * Owns the connection to the microphone's HID device and a background thread that reads its
 * reports. init registers the connection listener, connects, creates the read thread if needed,
 * and after three seconds initialises MicVersionManager and opens the device. The device opening
 * posts readRunnable, which checks the version and reads 8-byte reports while the device stays
 * open, passing each to notifyData. notifyData offers a report to listeners until one returns
 * true. A close resets MicVersionManager's version flag, and the read loop tries to reopen the
 * device when it ends.
 */
package com.tencent.karaokecar.device;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.ArraySet;

import com.le.audio.device.LeHidDevice;
import com.le.audio.device.LeHidDeviceListener;
import com.le.log.LLog;

import java.util.Set;

public enum MicHidManager {
  INSTANCE;

  private final String TAG = MicHidManager.class.getSimpleName();

  // 创建指定VID和PID的句柄
  private final LeHidDevice hidDevice = new LeHidDevice(0x76E6, 0xAF5A, -1);
  // hid的监听者
  private final Set<HidDataListener> listeners = new ArraySet<>();
  /**
   * Both are created in init. hidDeviceListener and the delayed open in init post to readHandler,
   * so init must run before the device can be read.
   */
  private Handler readHandler;
  private HandlerThread readThread;

  public void init(Context context){
    LLog.d(TAG, "init()");
    // 监听hid连接状态改变
    hidDevice.setListener(hidDeviceListener);
    // 连接hid
    hidDevice.connect(context);
    // 读线程和读句柄
    if(readThread ==null|| !readThread.isAlive()) {
      // A dead or missing thread is replaced with a fresh one, so calling init again reuses a live
      // read thread.
      readThread = new HandlerThread(TAG + "readThread");
      readThread.start();
      readHandler = new Handler(readThread.getLooper());
    }
    // 延迟3秒初始化版本管理并打开hid
    readHandler.postDelayed(new Runnable() {
      @Override public void run() {
        // Runs on the read thread after the delay, so version setup happens before open.
        MicVersionManager.getInstance().init(context, hidDevice);
        hidDevice.open();
      }
    }, 3000L);
  }

  public void notifyData(byte[] data){
    boolean handle = false;
    for (HidDataListener listener : listeners) {
      try {
        // A listener that throws leaves handle false and dispatch moves on. The set's iteration
        // order decides who sees a report first.
        handle = listener.onData(data);
        if(handle){
          break;
        }
      } catch (Exception e){
        LLog.e(TAG, listener + " onData error", e);
        e.printStackTrace();
      }
    }
    // Reached when no listener claimed the report, including when none are registered.
    if(!handle){
      StringBuilder sb = new StringBuilder();
      for (byte datum : data) {
        sb.append(String.format("",datum));
      }
      LLog.d(TAG, sb + " not event code");
    }
  }

  public static MicHidManager getInstance() {
    return INSTANCE;
  }

  public void addListener(HidDataListener listener){
    if(listener!=null) {
      listeners.add(listener);
    }
  }

  public void removeListener(HidDataListener listener){
    if(listener!=null) {
      listeners.remove(listener);
    }
  }

  /**
   * Passes straight through to the device and returns its result unchanged.
   */
  public int write(int reportId, byte[] buffer, int start, int length){
    return hidDevice.write(reportId, buffer, start, length);
  }

  /**
   * Listeners chain in notifyData: the first to return true stops further dispatch.
   */
  public interface HidDataListener{

    /**
     * @return 是否处理完成 true 后面就不会再分发了
     */
    boolean onData(byte[] data);

  }

  // 读线程
  private final Runnable readRunnable = new Runnable() {
    @Override public void run() {
      MicVersionManager.getInstance().checkVersion();
      // Loops for as long as the device reports open. A null read is skipped and the loop keeps
      // reading.
      while (hidDevice.isOpened()){
        // The length 8 matches the 8-byte reports LeButtonEventManager matches against.
        byte[] buffer = hidDevice.read(-1, 8, 1000);
        if (buffer == null) {
          continue;
        }
        notifyData(buffer);
      }
      LLog.i(TAG, "hidDevice closed, try reopen");
      // Only a later onOpened reposts readRunnable; this call itself does not restart the loop.
      hidDevice.open();// 关闭后重新打开
    }
  };

  // hid连接状态的监听
  private final LeHidDeviceListener hidDeviceListener = new LeHidDeviceListener() {
    @Override public void onOpened() {
      LLog.d(TAG, "onOpened()");
      // Removing first ensures at most one queued copy. A copy already running is not affected.
      readHandler.removeCallbacks(readRunnable);
      readHandler.post(readRunnable);
    }

    @Override public void onClosed(int errno) {
      // Clears the static version flag so that checkVersion runs again after the next open.
      MicVersionManager.isCheckVersion = false;
      LLog.w(TAG, "onClosed:" + errno);
      // This only drops a queued run. A loop already running exits on its own once isOpened turns
      // false.
      readHandler.removeCallbacks(readRunnable);
    }
  };
}
