/*
 * Carries the details of one download task as public, mutable fields, with no methods or checks.
 * Type, priority and protocol use TaskParam's own TaskType, TaskPriority and ProtoType enums, so
 * they draw on the same value sets a TaskParam is built from.
 */
package com.tencent.libunifydownload;

/**
 *   下载sdk单据信息
 */
public class TaskInfo {
    public TaskParam.TaskType    taskType;
    public String          url;
    public String          fileName;
    public String          filePath;
    public String          contentType; // 文件类型
    public long            downloadSize;
    public long            fileSize;
    public int             status;
    public int             httpStatus;
    public long            waitTime;
    public long            startTime;
    public long            endTime;
    public long            downloadSpeed;
    public TaskParam.TaskPriority  priority;
    public String          taskTag;
    public String          domain;
    public String          serverIP;
    public TaskParam.ProtoType     protoType;
    public long            dnsTime;
    public long            firstConnTime;
    public long            firstPackTime;
    public long            totalDownloadTime;
    public long            sslHandshakeTime;
}
