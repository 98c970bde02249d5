/*
 * Writes debug log lines under a fixed tag and drops them while logging is disabled.
 */
package privinix.support.audio.utils;

import android.util.Log;

/**
 * A tagged audio log that can be switched off.
 */
public class AudioLogger {
    private final String tag;
    /**
     * Volatile, so setEnabled on one thread takes effect for log calls on another.
     */
    private volatile boolean enabled;

    public AudioLogger(String tag) {
        this(tag, true);
    }

    public AudioLogger(String tag, boolean enabled) {
        this.tag = tag;
        this.enabled = enabled;
    }

    public void log(String msg) {
        if (enabled) {
            Log.d(tag, msg);
        }
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
