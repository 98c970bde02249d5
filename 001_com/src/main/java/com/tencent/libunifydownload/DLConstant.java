/*
 * Holds the int codes shared with the native download library. There are two groups: error codes
 * in blocks of hundreds starting at 1000, and task statuses from 0 to 5. Results from the native
 * calls are compared against these values; the names themselves carry no behaviour.
 */
package com.tencent.libunifydownload;

public class DLConstant {

    // 下载错误码
    public static class DLErrorCode {

        /**
         * Success is 1000, not 0, so results must be compared against NO_ERRNO; DownloadInterface
         * checks the results of init, newTask and startTask this way.
         */
        public static final int NO_ERRNO = 1000; // 无错误
        public static final int LIBRARY_NOT_LOADED = 1001; // 未加载动态库
        public static final int OTHER_ERROR = 1002; // 未知错误

        /**
         * The 11xx codes cover SDK state and arguments; PARAM_ERROR is 1103 and TOO_MUCH_TASK is
         * 1104, whatever order they are declared in.
         */
        public static final int SDK_ALREADY_INIT = 1101; // SDK 已经初始化
        public static final int SDK_NOT_INIT = 1102; // SDK 未初始化
        public static final int TOO_MUCH_TASK = 1104; // 任务数量已达到上限
        public static final int PARAM_ERROR = 1103; // 参数错误

        /**
         * Blocks by hundreds: 12xx rejected settings, 13xx unknown task or tag, 14xx wrong task
         * state, 15xx file naming, 16xx thread or buffer allocation.
         */
        public static final int RETRY_TIME_TOO_LARGE = 1201; // 任务重试时间过长
        public static final int SPEED_LIMIT_TOO_SMALL = 1202; // 下载速率限制太小
        public static final int DOWNLOADING_TASKS_TOO_LARGE = 1203; // 下载任务数设置过大
        public static final int SCHEMA_NOT_SUPPORT = 1204; // URL Schema 不支持
        public static final int NO_TASK_CAN_DELETE = 1205; // 无可删除任务

        public static final int TASK_NOT_EXIST = 1301; // 任务不存在
        public static final int TASK_TAG_NOT_EXIST = 1302; // 任务 TAG 不存在

        public static final int TASK_ALREADY_STOPPED = 1401; // 任务已停止
        public static final int TASK_ALREADY_RUNNING = 1402; // 任务已开始下载
        public static final int TASK_NOT_START = 1403; // 任务尚未开始
        public static final int TASK_NOT_WAITING = 1404; // 任务未处于WAITING模式
        public static final int TASK_ALREADY_WAITING = 1405; // 任务已处于WAITING模式
        public static final int TASK_FINISH = 1406; // 任务已结束
        public static final int TASK_URL_CONFLIT = 1407; // URL与缓存URL冲突
        
        public static final int ALREADY_HAS_FILENAME = 1501; // 任务已有FileName
        public static final int ALREADY_HAS_FILEPATH = 1502; // 任务已有FilePath
        public static final int FILE_NAME_TOO_LONG = 1503; // 文件名过长
        public static final int FULL_PATH_NAME_TOO_LONG = 1504; // 文件名全路径过长
        public static final int FULL_PATH_NAME_OCCUPIED = 1505; // 文件名全路径被占用
        public static final int ONE_PATH_LEVEL_NAME_TOO_LONG = 1506; // 文件名中某一段过长

        public static final int CREATE_THREAD_ERROR = 1601; // 创建工作线程失败
        public static final int NO_ENOUGH_BUFFER = 1602; // 开辟buffer空间失败
    }

    // 下载任务状态
    public static class DLTaskStatus {
        /**
         * Statuses run from 0 to 5 and, unlike the error codes, start at zero, so 0 means a task
         * not yet added, not success.
         */
        public static final int TASK_IDLE = 0; // 任务尚未添加
        public static final int TASK_WAITING = 1; // 任务等待下载
        public static final int TASK_RUNNING = 2; // 任务开始下载
        public static final int TASK_SUCCESS = 3; // 任务成功下载
        public static final int TASK_FAILED = 4; // 任务下载失败
        public static final int TASK_STOPPED = 5; // 任务被人为中止
    }
}
