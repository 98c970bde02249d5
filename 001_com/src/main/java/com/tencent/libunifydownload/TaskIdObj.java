/*
 * Wraps one task id as a long, read through getTaskId; no method here sets it.
 */
package com.tencent.libunifydownload;

public class TaskIdObj {
  public TaskIdObj() {}

  public long getTaskId() {
    return mTaskId;
  }

  private long mTaskId;
}
