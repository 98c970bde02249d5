/*
 * Describes one download request as a fixed set of values assembled through the nested Builder.
 * Callers chain setters, then call build. build requires a non-empty url, and also a non-empty
 * filePath unless the task type is TASK_TYPE_STREAM_NO_FILE; the constructor then copies every
 * builder field. Numeric setters check inclusive ranges from the class constants and keep the
 * current value on bad input. url is the only setter that throws. Three enums carry explicit
 * integer codes, read through getValue, for priority, protocol and task type.
 */
package com.tencent.libunifydownload;

import java.util.AbstractMap;
import java.util.HashMap;
import java.util.Map;

/**
 *   下载sdk任务参数, 包括url，将被下载到的本地文件路径filePath等下载相关的各种参数
 */
public class TaskParam {
  /**
   * Codes run from 0 for TASK_PRIOTITY_VERYHIGH to 3 for TASK_PRIOTITY_LOW and match the ordinals;
   * getValue returns the stored code.
   */
  public enum TaskPriority { // 任务下载优先级
    TASK_PRIOTITY_VERYHIGH(0),
    TASK_PRIOTITY_HIGH(1),
    TASK_PRIOTITY_NORMAL(2),
    TASK_PRIOTITY_LOW(3);

    private int value;

    private TaskPriority(int value) {
      this.value = value;
    }

    public int getValue() {
      return value;
    }
  }

  public enum ProtoType { // 任务使用的协议类型
    PROTO_TYPE_TCP(0),  // TCP 默认是TCP
    PROTO_TYPE_QUIC(1),  // QUIC
    PROTO_TYPE_QUIC_TCP(2); // QUIC优先

    private int value;

    private ProtoType(int value) {
      this.value = value;
    }

    public int getValue() {
      return value;
    }
  }

  /**
   * TASK_TYPE_STREAM_NO_FILE is the one type for which build accepts a missing filePath.
   */
  public enum TaskType { // 任务类型
    TASK_TYPE_NORMAL(0),  // 常规下载模式
    TASK_TYPE_STREAM(1),  // 流边下边播模式
    TASK_TYPE_STREAM_NO_FILE(2); // 流边下边播模式, 不读写磁盘文件

    private int value;

    private TaskType(int value) {
      this.value = value;
    }

    public int getValue() {
      return value;
    }
  }

  // streammode 用到的一些参数，范围：[32KB - 1MB]
  public static final int KGDOWNLOAD_MIN_STREAM_CACHE_SIZE = 32768; //32KB
  /**
   * Inclusive bounds for Builder.maxStreamCacheSize; the 131072-byte default lies between them.
   */
  public static final int KGDOWNLOAD_MAX_STREAM_CACHE_SIZE = 1048576; //1MB

  // 超时时间最小值，最大值范围：1秒-120秒
  public static final int KGDOWNLOAD_MIN_TIMEOUT_MS = 1000;  // 1000ms
  /**
   * Shared inclusive bounds for all four timeout setters; each timeout defaults to 10000 ms, which
   * lies inside.
   */
  public static final int KGDOWNLOAD_MAX_TIMEOUT_MS = 120000;  // 120s

  // 下载速度最小值
  public static final int KGDOWNLOAD_TASK_MIN_DOWNLOAD_SPEED = 32768; // Byte

  // 重试次数，最小值，最大值范围：0-10
  public static final int KGDOWNLOAD_TASK_MIN_RETRY_TIME = 0;
  /**
   * Inclusive bounds for Builder.retryTime, whose default of 2 lies inside.
   */
  public static final int KGDOWNLOAD_TASK_MAX_RETRY_TIME = 10;

  public final String  url;   // url
  public final String  filePath;   // 文件路径
  public final String  taskTag;  // tag标签，与task无关, 需要主动设置（可选, 缺省为""）
  public final TaskPriority priority; // 任务下载优先级（可选，缺省为TASK_PRIOTITY_NORMAL）
  public final int     retryTime; // 重试次数（可选，缺省为2）
  public final long    maxDownloadSpeed; //最大下载速度（可选，缺省-1：不做限制, 下限32KB）
  public final boolean isMultiSock; //是否用多线程下载（可选，缺省为true）
  public final boolean isOnlyParseIpv4; // 是否只解析IPV4  (可选，缺省为false）
  public final ProtoType protoType; // 协议类型(可选，缺省为PROTO_TYPE_TCP， 即TCP)
  /**
   * Holds the builder's own map instance rather than a copy, so header calls made on the same
   * builder after build also change this TaskParam's headers.
   */
  public final HashMap<String, String> headers; //自定义头
  /**
   * Defaults to the entry (0, -1); an entry passed to Builder.downloadRange is kept as given.
   */
  public final Map.Entry<Long, Long>   downloadRange; // 下载Range
  public final int   dnsTimeoutMS;   // dns解析超时，最小值，最大值范围：1秒-120秒
  public final int   connectTimeoutMS;   // tcp连接超时，最小值，最大值范围：1秒-120秒
  public final int   sendTimeoutMS;   // 发送超时，最小值，最大值范围：1秒-120秒
  public final int   recvTimeoutMS;   // 接收超时，最小值，最大值范围：1秒-120秒

  public final boolean noTmpFile; // 是否不带tmp而直接下载到指定位置
  public final boolean enableP2P; // 在p2p打开的情况下, 是否使能p2p
  public final TaskType taskType; // 任务类型
  public final long maxStreamCacheSize; // 流模式下内存大小

  /**
   * Copies each builder field with no further checks; build does the only validation.
   */
  TaskParam(Builder builder) {
    this.url = builder.url;
    this.filePath = builder.filePath;
    this.taskTag = builder.taskTag;
    this.priority = builder.priority;
    this.retryTime = builder.retryTime;
    this.maxDownloadSpeed = builder.maxDownloadSpeed;
    this.isMultiSock = builder.isMultiSock;
    this.isOnlyParseIpv4 = builder.isOnlyParseIpv4;
    this.protoType = builder.protoType;
    this.headers = builder.headers;
    this.downloadRange = builder.downloadRange;
    this.dnsTimeoutMS = builder.dnsTimeoutMS;
    this.connectTimeoutMS = builder.connectTimeoutMS;
    this.sendTimeoutMS = builder.sendTimeoutMS;
    this.recvTimeoutMS = builder.recvTimeoutMS;
    this.enableP2P = builder.enableP2P;
    this.noTmpFile = builder.noTmpFile;
    this.taskType = builder.taskType;
    this.maxStreamCacheSize = builder.maxStreamCacheSize;
  }

  /**
   * 此类提供了下载任务初始化参数的 Builder 模式构造器
   *
   */
  public static class Builder {

    /**
     * url and filePath have no defaults; build requires url, and filePath unless the type is
     * TASK_TYPE_STREAM_NO_FILE.
     */
    String    url;
    String    filePath;
    TaskPriority priority = TaskPriority.TASK_PRIOTITY_NORMAL;
    int       retryTime = 2;
    long      maxDownloadSpeed = -1L;
    boolean   isMultiSock = true;
    boolean   isOnlyParseIpv4 = false;
    ProtoType protoType = ProtoType.PROTO_TYPE_TCP;
    /**
     * Starts empty and is filled by header and headers; the same instance is handed to every
     * TaskParam built from this builder.
     */
    HashMap<String, String> headers = new HashMap<>();     //自定义头
    Map.Entry<Long, Long>   downloadRange =
            new AbstractMap.SimpleEntry<>(0L, -1L);
    int       dnsTimeoutMS = 10000;   // ms
    int       connectTimeoutMS = 10000;   // ms
    int       sendTimeoutMS = 10000;   // ms
    int       recvTimeoutMS = 10000;   // ms
    String    taskTag = "";

    boolean  enableP2P = false; //使能P2P下载
    boolean  noTmpFile = false; // 不使用tmp文件直接下载到filePath

    TaskType taskType = TaskType.TASK_TYPE_NORMAL;
    /**
     * 131072 bytes, inside the 32768..1048576 range enforced by maxStreamCacheSize.
     */
    long maxStreamCacheSize = 1024 * 128; // streammode用到的参数 128KB

    /**
     * 参数校验
     *
     */
    public TaskParam build() {
      // Checked before filePath, so a builder missing both reports the url first.
      if (url == null || url.length() == 0) {
        throw new IllegalStateException("url == null or url length is 0.");
      }

      // Only a stream-without-file task may omit filePath; any other type, including the default
      // TASK_TYPE_NORMAL, must have one, so a builder with only url set throws here.
      if ((filePath == null || filePath.length() == 0)
              && taskType != TaskType.TASK_TYPE_STREAM_NO_FILE) {
        throw new IllegalStateException("filePath == null or filePath length is 0.");
      }

      return new TaskParam(this);
    }

    /**
     * 设置本地文件路径
     *
     * @param filePath 本地下载文件名
     * @return this
     */
    public Builder filePath(String filePath) {
        // Null or empty input leaves the previous filePath as it was, so an empty path cannot
        // clear one set earlier.
        if (null == filePath || filePath.length() == 0) {
            return this;
        }
        this.filePath = filePath;
        return this;
    }

    /**
     * 设置自定义的请求头参数
     *
     * @param key   String
     * @param value String
     * @return this
     */
    public Builder header(String key, String value) {
        // A pair with an empty or null key or value is skipped; a repeated key replaces the
        // earlier value through HashMap.put.
        if (key == null || key.length() == 0 ) {
            return this;
        } else if (value == null || value.length() == 0) {
            return this;
        }
      this.headers.put(key, value);
      return this;
    }

    /**
     * 设置自定义的请求头参数
     *
     * @param map 请求头map
     * @return this
     */
    public Builder headers(HashMap<String, String> map) {
      if (map == null) {
        return this;
      }

      // Entries are merged one at a time with the same filters as header: a map holding ("A", "")
      // and ("B", "1") adds only B and overwrites any B already present.
      for (Map.Entry<String, String> entry : map.entrySet()) {
        String key = entry.getKey();
        String value = entry.getValue();
        if (key == null || key.length() == 0 ) {
          continue;
        } else if (value == null || value.length() == 0) {
          continue;
        }
        this.headers.put(key, value);
      }
      return this;
    }

    /**
     * 设置下载链接
     *
     * @param url 下载链接
     * @return this
     */
    public Builder url(String url) {
        // Unlike every other setter here, this one throws, and it throws NullPointerException even
        // for an empty string.
        if (null == url || url.length() == 0)
            throw new NullPointerException("url == null or url length is 0.");
        this.url = url;
        return this;
    }

    /**
     * 设置连接超时时间，单位毫秒
     *
     * @param connectTimeoutMS 连接超时
     * @return this
     */
    public Builder connectTimeoutMS(int connectTimeoutMS) {
      // Inclusive 1000..120000 ms; 500 or 200000 is ignored and the current value, 10000 by
      // default, stays.
      if(connectTimeoutMS < KGDOWNLOAD_MIN_TIMEOUT_MS || connectTimeoutMS > KGDOWNLOAD_MAX_TIMEOUT_MS) {
        return this;
      }
      this.connectTimeoutMS = connectTimeoutMS;
      return this;
    }

    /**
     * 设置下载范围， pair 类型，不传默认下载全文
     *
     * @param downloadRange
     * @return this
     */
    public Builder downloadRange(Map.Entry<Long, Long> downloadRange) {
      // Stored as given, with no check of its bounds.
      this.downloadRange = downloadRange;
      return this;
    }

    /**
     * 设置是否使能p2p下载
     *
     * @param enableit 是否使能p2p下载
     * @return this
     */
    public Builder enableP2P(boolean enableit) {
      enableP2P = enableit;
      return this;
    }

    /**
     * 设置最大下载速度
     *
     * @param speedBpS 流量控制, 下载速度，单位 bps
     * @return this
     */
    public Builder maxDownloadSpeed(long speedBpS) {
      // Same rule as InitParam.Builder: -1 or at least 32768 bytes is stored, and anything else is
      // ignored.
      if(speedBpS < -1) {
        return this;
      } else if(speedBpS != -1 && speedBpS < KGDOWNLOAD_TASK_MIN_DOWNLOAD_SPEED) {
        return this;
      }

      this.maxDownloadSpeed = speedBpS;
      return this;
    }

    /**
     * 设置 流模式下，内存下载缓冲区，下限 32KB，上限 1M
     *
     * @param sizeByte
     * @return this
     */
    public Builder maxStreamCacheSize(long sizeByte) {
      // Accepts 32768..1048576 inclusive; 16384 is ignored, leaving 131072 by default.
      if (sizeByte < KGDOWNLOAD_MIN_STREAM_CACHE_SIZE || sizeByte > KGDOWNLOAD_MAX_STREAM_CACHE_SIZE) {
        return this;
      }

      maxStreamCacheSize = sizeByte;
      return this;
    }

    /**
     * 设置是否使能多线程下载
     *
     * @param enableIt 是否使能多线程
     * @return this
     */
    public Builder multiSock(boolean enableIt) {
      this.isMultiSock = enableIt;
      return this;
    }

    /**
     * 是否去掉使用tmp临时下载，而直接使用filePath
     *
     * @param noTmpFile 是否使用tmp文件
     * @return this
     */
    public Builder noTmpFile(boolean noTmpFile) {
      this.noTmpFile = noTmpFile;
      return this;
    }

    /**
     * 设置是否只用IPV4
     *
     * @param onlyIt 是否只用IPV4
     * @return this
     */
    public Builder onlyParseIpv4(boolean onlyIt) {
      this.isOnlyParseIpv4 = onlyIt;
      return this;
    }

    /**
     * 设置下载优先级
     *
     * @param priority 下载优先级
     * @return this
     */
    public Builder priority(TaskPriority priority) {
      this.priority = priority;
      return this;
    }

    /**
     * 选择协议类型
     *
     * @param protoType TCP，QUIC，QUIC_TCP
     * @return this
     */
    public Builder protoType(ProtoType protoType) {
      this.protoType = protoType;
      return this;
    }

    /**
     * 设置recv超时，单位毫秒
     *
     * @param recvTimeoutMS 读超时，单位毫秒
     * @return this
     */
    public Builder recvTimeoutMS(int recvTimeoutMS) {
      // Same range rule as connectTimeoutMS: a rejected value keeps the current one, 10000 by
      // default.
      if(recvTimeoutMS < KGDOWNLOAD_MIN_TIMEOUT_MS || recvTimeoutMS > KGDOWNLOAD_MAX_TIMEOUT_MS) {
        return this;
      }
      this.recvTimeoutMS = recvTimeoutMS;
      return this;
    }

    /**
     * 设置重试次数
     *
     * @param retryTime int
     */
    public Builder retryTime(int retryTime) {
      // Accepts 0..10; 11 or -1 leaves the current count, 2 by default.
      if(retryTime < KGDOWNLOAD_TASK_MIN_RETRY_TIME || retryTime > KGDOWNLOAD_TASK_MAX_RETRY_TIME) {
        return this;
      }

      this.retryTime = retryTime;
      return this;
    }

    /**
     * 设置send超时，单位毫秒
     *
     * @param sendTimeoutMS 写超时，单位毫秒
     * @return this
     */
    public Builder sendTimeoutMS(int sendTimeoutMS) {
      // Uses the shared 1000..120000 ms range; a rejected value keeps 10000 by default.
      if(sendTimeoutMS < KGDOWNLOAD_MIN_TIMEOUT_MS
              || sendTimeoutMS > KGDOWNLOAD_MAX_TIMEOUT_MS) {
        return this;
      }
      this.sendTimeoutMS = sendTimeoutMS;
      return this;
    }

    /**
     * 设置下载任务tag，用于外界做标识区分
     *
     * @param taskTag tag字段
     * @return this
     */
    public Builder taskTag(String taskTag) {
      // Null is ignored, so taskTag never becomes null; an empty string is accepted and stored.
      if (null == taskTag) {
        return this;
      }
      this.taskTag = taskTag;
      return this;
    }

    /**
     * 设置任务类型
     *
     * @param taskType TaskType.TASK_TYPE
     * @return this
     */
    public Builder taskType(TaskType taskType) {
      // The chosen type decides in build whether filePath may be absent.
      this.taskType = taskType;
      return this;
    }

    /**
     * 设置dns超时，单位毫秒
     *
     * @param dnsTimeout 单位毫秒
     * @return this
     */
    public Builder dnsTimeoutMS(int dnsTimeout) {
      // Uses the shared 1000..120000 ms range; a rejected value keeps 10000 by default.
      if(dnsTimeout < KGDOWNLOAD_MIN_TIMEOUT_MS || dnsTimeout > KGDOWNLOAD_MAX_TIMEOUT_MS) {
        return this;
      }
      this.dnsTimeoutMS = dnsTimeout;
      return this;
    }
  }
}
