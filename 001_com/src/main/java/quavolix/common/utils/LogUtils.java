package quavolix.common.utils;

/**
 * The same named loggers as LogUtil (LogUtils.Logger is LogUtil.Logger).
 */
public class LogUtils extends LogUtil {
}
