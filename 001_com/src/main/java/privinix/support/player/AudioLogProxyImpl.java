package privinix.support.player;

import com.tencent.karaoketv.audiochannel.AudioLogProxy;
import com.lordaren.ktv.log.Logger;

/**
 * Forwards audio channel log calls to Logger. flush does nothing.
 */
class AudioLogProxyImpl implements AudioLogProxy {

    @Override
    public void d(String s, String s1) {
        Logger.d(s, s1);
    }

    @Override
    public void e(String s, String s1) {
        Logger.e(s, s1);
    }

    @Override
    public void flush() {

    }

    @Override
    public void i(String s, String s1) {
        Logger.i(s, s1);
    }

    /**
     * The throwable is dropped for d and i. Only e appends it to the message text.
     */
    @Override
    public void d(String s, String s1, Throwable throwable) {
        Logger.d(s, s1);
    }

    @Override
    public void e(String s, String s1, Throwable throwable) {
        Logger.e(s, s1 + ", error: " + throwable);
    }

    @Override
    public void i(String s, String s1, Throwable throwable) {
        Logger.i(s, s1);
    }
}
