package com.jallatec.eas.sdk.mediacenter;

import android.os.IBinder;

import com.jallatec.eas.xsf.mediacenter.IExCallback;
import com.jallatec.eas.xsf.mediacenter.IExContent;

import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Binder stub that forwards onAction and onExAction to a registered ActionCallback. The incoming
 * clientKey is passed along and is used to pick the callback.
 */
public final class CallbackDispatcher extends IExCallback.Stub {
  private Map<String, ActionCallback> callbacks = Collections.synchronizedMap(new HashMap<>());

  @Override
  public final String onAction(int zone, String clientKey, String action, IBinder token) {
    // Only the callback registered for clientKey receives the action.
    ActionCallback callback = callbacks.get(clientKey);
    // With none registered for clientKey, the caller gets null.
    if (callback != null) {
      return callback.dispatchAction(zone, clientKey, action, token);
    }
    return null;
  }

  @Override
  public final IExContent onExAction(
      int zone, String clientKey, String action, IExContent data, IBinder token) {
    // Only the callback registered for clientKey receives the action.
    ActionCallback callback = callbacks.get(clientKey);
    // As in onAction, the call reaches a single callback, or returns null when none is registered.
    if (callback != null) {
      return callback.dispatchExAction(zone, clientKey, action, data, token);
    }
    return null;
  }

  /**
   * 按 clientKey 注册回调 ActionCallback
   *
   * @param clientKey clientKey
   * @param callback callback
   */
  public final void registerCallback(String clientKey, ActionCallback callback) {
    // Registering the same clientKey again replaces the earlier callback.
    callbacks.put(clientKey, callback);
  }

  /**
   * Receives the actions forwarded by the dispatcher.
   */
  public interface ActionCallback {
    String dispatchAction(int zone, String clientKey, String action, IBinder token);

    IExContent dispatchExAction(
        int zone, String clientKey, String action, IExContent data, IBinder token);
  }
}
