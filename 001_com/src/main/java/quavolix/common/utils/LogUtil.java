/*
 * Every get or getLogger call builds a new Logger holding its tag and an enabled flag that starts
 * true, so enable and disable affect only that instance and return it for chaining.
 */
package quavolix.common.utils;

/**
 * Named loggers: get(tag).log(msg) writes under tag through the SDK Logger.
 */
public class LogUtil {

    public static class Logger {
        private final String tag;
        /**
         * Volatile so a change made on one thread is seen by log running on another.
         */
        private volatile boolean enabled = true;

        Logger(String tag) {
            this.tag = tag;
        }

        public Logger enable() {
            enabled = true;
            return this;
        }

        public Logger disable() {
            enabled = false;
            return this;
        }

        public void log(String msg) {
            if (enabled) {
                com.lordaren.ktv.log.Logger.i(tag, msg);
            }
        }
    }

    public static Logger get(String tag) {
        return new Logger(tag);
    }

    public static Logger getLogger(String tag) {
        return get(tag);
    }
}
