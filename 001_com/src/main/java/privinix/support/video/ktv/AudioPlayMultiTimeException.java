package privinix.support.video.ktv;

import java.util.List;

/**
 * The audio failed to prepare on every retry; the last error is the cause.
 */
public class AudioPlayMultiTimeException extends Exception {
    public AudioPlayMultiTimeException(int retriesLeft, List<Throwable> errors) {
        super("audio failed " + errors.size() + " times, retries left " + retriesLeft,
            errors.isEmpty() ? null : errors.get(errors.size() - 1));
    }
}
