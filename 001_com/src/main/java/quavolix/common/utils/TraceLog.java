/*
 * Each create call returns a new Tracer holding only its name, which log passes as the tag with
 * every message; TraceLog itself has a private constructor and no state.
 */
package quavolix.common.utils;

import com.lordaren.ktv.log.Logger;

/**
 * Named tracers: create(name).log(msg) writes under name at debug level.
 */
public final class TraceLog {

    public static final class Tracer {
        private final String name;

        Tracer(String name) {
            this.name = name;
        }

        public void log(String msg) {
            Logger.d(name, msg);
        }
    }

    private TraceLog() {
    }

    public static Tracer create(String name) {
        return new Tracer(name);
    }
}
