/*
 * Routes the audio channel library's log calls to the app Logger, matching each level by name;
 * flush does nothing.
 */
package privinix.support.player;

import com.tencent.karaoketv.audiochannel.AudioLogProxy;
import com.lordaren.ktv.log.Logger;

class AudioLogProxyImpl implements AudioLogProxy {

    @Override
    public void d(String tag, String msg) {
        Logger.d(tag, msg);
    }

    @Override
    public void e(String tag, String msg) {
        Logger.e(tag, msg);
    }

    @Override
    public void flush() {

    }

    @Override
    public void i(String tag, String msg) {
        Logger.i(tag, msg);
    }

    /**
     * The throwable is not passed on here or in the info overload; only the error overload keeps
     * it, by appending its string form to the message.
     */
    @Override
    public void d(String tag, String msg, Throwable throwable) {
        Logger.d(tag, msg);
    }

    @Override
    public void e(String tag, String msg, Throwable throwable) {
        Logger.e(tag, msg + ", error: " + throwable);
    }

    @Override
    public void i(String tag, String msg, Throwable throwable) {
        Logger.i(tag, msg);
    }
}
