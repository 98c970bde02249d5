/*
 * Holds the fixed startup settings for a downloader, put together through the nested Builder.
 * Callers chain setters and then call build. build checks that udid, QUA and uid are non-empty,
 * then the package-private constructor copies every builder field and adds the device
 * manufacturer, model and OS release from android.os.Build. The range-checked setters for speed,
 * queue size and sampling keep the prior value on bad input. The task-count setter and the string
 * setters throw instead. Only documentPath can still be written after construction, and it starts
 * empty.
 */
package com.tencent.libunifydownload;

import android.os.Build;

public class InitParam {
    /**
     * Lower bound used by Builder.maxDownloadSpeed; -1 is the only smaller value that setter
     * accepts.
     */
    public static final long KGDOWNLOAD_TASK_MIN_DOWNLOAD_SPEED = 32768L; //32KB

    /**
     * Together with the next constant, this sets inclusive bounds for Builder.maxDownloadingTasks;
     * a value outside them makes that setter throw rather than be ignored.
     */
    public static final int KGDOWNLOAD_MIN_DOWNLOADING_TASKS = 1; // 最小并行下载任务
    public static final int KGDOWNLOAD_MAX_DOWNLOADING_TASKS = 20; // 最大并行下载任务

    /**
     * Inclusive bounds checked by Builder.maxAllTasks; unlike the task-count bounds, an
     * out-of-range value is dropped without an exception.
     */
    public static final long KGDOWNLOAD_MIN_ALL_TASKS = 10; // 最小单据队列长度
    public static final long KGDOWNLOAD_MAX_ALL_TASKS = 102400; // 最大单据队列长度

    public enum RunMode { // 运行模式
        RM_FOREGROUND(1),
        RM_BACKGROUND(2);

        private int value;

        private RunMode(int value) {
            this.value = value;
        }

        /**
         * Returns the fixed code, not the ordinal: RM_FOREGROUND gives 1 though its ordinal is 0.
         */
        public int getValue() {
            return value;
        }
    }

    public final int appID; // appid
    public final String udid; // udid
    public final String QUA; // qua
    public final String uid; // uid
    public final RunMode runMode; // 运行模式，默认是前台模式

    public final int maxDownloadingTasks; // 最大并行下载任务, 范围：[1-20]
    public final long maxDownloadSpeed; // 最大下载速度, 下限为 32768, 单位：Byte

    public final String logConfigPath; // 日志文件夹绝对路径
    public final IDownloadLogEvent logEvent; // 用户自定义日志回调

    public final int maxAllTasks; // 最大单据队列大小，范围：[10-102400]

    public final boolean isUseHttpDNS; // 是否使用httpdns

    public final int reportSample; // 数据上报采样率

    public final String deviceProduct; // 设备制造商（Build.MANUFACTURER）
    public final String deviceType; // 设备型号（Build.MODEL）
    public final String osVersion; // 操作系统版本（Build.VERSION.RELEASE）

    public String documentPath; // 下载sdk数据目录

    /**
     * Builder.build calls this after its checks; values are copied as they are, with no second
     * validation.
     */
    InitParam(Builder builder) {
        this.appID = builder.appID;
        this.udid = builder.udid;
        this.QUA = builder.QUA;
        this.uid = builder.uid;
        this.runMode = builder.runMode;

        this.maxDownloadingTasks = builder.maxDownloadingTasks;
        this.maxDownloadSpeed = builder.maxDownloadSpeed;

        this.logConfigPath = builder.logConfigPath;
        this.logEvent = builder.logEvent;

        this.maxAllTasks = builder.maxAllTasks;

        this.isUseHttpDNS = builder.isUseHttpDNS;

        this.reportSample = builder.reportSample;

        // Device details come from android.os.Build at construction time, not from the builder, so
        // a caller cannot set them.
        this.deviceProduct = Build.MANUFACTURER;
        this.deviceType = Build.MODEL;
        this.osVersion = Build.VERSION.RELEASE;

        // Starts empty and, being the only non-final field, can be assigned after construction.
        this.documentPath = "";
    }

    /**
     * 此类提供了初始化参数的 Builder 模式构造器
     *
     */
    public static class Builder {
        /**
         * Package-visible so the InitParam constructor can read these directly; appID defaults to
         * 0 and build never checks it.
         */
        int appID;
        String udid;
        String QUA;
        String uid;
        RunMode runMode = RunMode.RM_FOREGROUND;

        int maxDownloadingTasks = 5;
        /**
         * -1 is the default, and the checks in maxDownloadSpeed keep it apart from real speeds.
         */
        long maxDownloadSpeed = -1L;
        String logConfigPath;
        IDownloadLogEvent logEvent = null;
        int maxAllTasks = 1000;
        boolean isUseHttpDNS = false;
        int reportSample = 20;

        /**
         * 设置qua
         * @param qua QUA
         * @return this
         */
        public Builder QUA(String qua) {
            // Null is rejected here at once, while an empty string passes and is caught later by
            // build.
            if (qua == null) {
                throw new NullPointerException("qua == null");
            }
            this.QUA = qua;
            return this;
        }

        /**
         * 参数校验
         * @return InitParam
         */
        public InitParam build() {
            // udid, QUA and uid have no defaults, so each of their setters must be called with a
            // non-empty value first, or build throws IllegalStateException.
            if (udid == null || udid.length() == 0) {
                throw new IllegalStateException("udid == null or udid length is 0.");
            }

            if (QUA == null || QUA.length() == 0) {
                throw new IllegalStateException("QUA == null or QUA length is 0.");
            }

            if (uid == null || uid.length() == 0) {
                throw new IllegalStateException("uid == null or uid length is 0.");
            }

            return new InitParam(this);
        }

        /**
         * 设置 log 配置文件路径
         * @param logConfigFilePath 日志目录
         * @return this
         */
        public Builder logConfigPath(String logConfigFilePath) {
            if (logConfigFilePath == null) {
                throw new NullPointerException("logConfigPath == null");
            }

            this.logConfigPath = logConfigFilePath;
            return this;
        }

        /**
         * 设置 log event
         * @param logEvent 日志日志抛出
         * @return this
         */
        public Builder logEvent(IDownloadLogEvent logEvent) {
            if (logEvent == null) {
                throw new NullPointerException("logEvent == null");
            }

            this.logEvent = logEvent;
            return this;
        }

        /**
         * 设置最大并行下载任务
         * @param downloadingTasks 并行下载任务数
         * @return this
         */
        public Builder maxDownloadingTasks(int downloadingTasks) {
            // Inclusive range 1..20: 0 or 21 throws IllegalArgumentException and leaves the
            // current value, 5 by default.
            if (downloadingTasks < KGDOWNLOAD_MIN_DOWNLOADING_TASKS ||
                    downloadingTasks > KGDOWNLOAD_MAX_DOWNLOADING_TASKS) {
                throw new IllegalArgumentException("unexpected downloadingTasks: " + downloadingTasks);
            }

            this.maxDownloadingTasks = downloadingTasks;
            return this;
        }

        /**
         * 设置 udid
         * @param udid udid
         * @return this
         */
        public Builder udid(String udid) {
            if (udid == null) {
                throw new NullPointerException("udid == null");
            }

            this.udid = udid;
            return this;
        }

        /**
         * 设置 uid
         * @param uid uid
         * @return this
         */
        public Builder uid(String uid) {
            if (uid == null) {
                throw new NullPointerException("uid == null");
            }

            this.uid = uid;
            return this;
        }

        /**
         * 设置appID
         * @param appid appid
         * @return this
         */
        public Builder appID(int appid) {
            this.appID = appid;
            return this;
        }

        /**
         * 设置单据队列长度
         * @param maxTasks 单据队列长度
         * @return this
         */
        public Builder maxAllTasks(int maxTasks) {
            // Out-of-range input is dropped silently: maxAllTasks(5) returns the builder with the
            // value still 1000; the int is widened for comparison with the long bounds.
            if (maxTasks < KGDOWNLOAD_MIN_ALL_TASKS || maxTasks > KGDOWNLOAD_MAX_ALL_TASKS) {
                return this;
            }

            this.maxAllTasks = maxTasks;
            return this;
        }

        /**
         * 设置最大下载速度
         * @param speedBpS 下载速度，单位 bps，流量控制
         * @return this
         */
        public Builder maxDownloadSpeed(long speedBpS) {
            // Accepts -1 or anything from 32768 up; for example -5 and 1000 are ignored and keep
            // the previous value, while 65536 is stored.
            if(speedBpS < -1) {
                return this;
            } else if(speedBpS != -1 && speedBpS < KGDOWNLOAD_TASK_MIN_DOWNLOAD_SPEED) {
                return this;
            }

            this.maxDownloadSpeed = speedBpS;
            return this;
        }

        /**
         * 设置数据上报采样率，范围：[1-10000]
         * @param sample 采样率
         * @return this
         */
        public Builder reportSample(int sample) {
            // Inclusive range 1..10000; 0 or 10001 keeps the current sample, 20 by default.
            if(sample < 1 || sample > 10000) {
                return this;
            }
            this.reportSample = sample;
            return this;
        }

        /**
         * 设置前后台开关
         * @param runMode foreground or background 运行模式
         * @return this
         */
        public Builder runMode(RunMode runMode) {
            this.runMode = runMode;
            return this;
        }

        /**
         * 设置是否使用httpdns
         * @param useit 是否使用httpdns
         * @return this
         */
        public Builder useHttpDNS(boolean useit) {
            isUseHttpDNS = useit;
            return this;
        }
    }
}
