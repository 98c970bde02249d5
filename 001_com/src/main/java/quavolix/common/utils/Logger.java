/*
 * tag and printer each build a new object that holds only the tag, so nothing is shared between
 * calls; print passes every message on with that tag and has no switch to turn it off.
 */
package quavolix.common.utils;

/**
 * A tagged log line printer: Logger.tag(name).printer().print(msg).
 */
public final class Logger {
    private final String tag;

    private Logger(String tag) {
        this.tag = tag;
    }

    public static Logger tag(String tag) {
        return new Logger(tag);
    }

    public Printer printer() {
        return new Printer(tag);
    }

    public static final class Printer {
        private final String tag;

        private Printer(String tag) {
            this.tag = tag;
        }

        public void print(String msg) {
            com.lordaren.ktv.log.Logger.i(tag, msg);
        }
    }
}
