/*
 * Keeps one process-wide ZMQ link to the loopback server. init starts a handler thread that binds
 * a PUB socket for outgoing commands and connects a SUB socket for the "c#" topic. It then runs a
 * receive loop on that same thread for good. The command methods send "s#"-prefixed JSON on the
 * publisher from the caller's thread. Meanwhile the loop decodes incoming state and audio messages
 * and passes them to every registered listener. init must have run, and its posted task finished,
 * before any command is sent, because until then publisher is null.
 */
package com.le.audio.zmq;

import android.os.Handler;
import android.os.HandlerThread;

import androidx.collection.ArraySet;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.le.log.LLog;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

import org.zeromq.SocketType;
import org.zeromq.ZContext;
import org.zeromq.ZMQ;

/**
 * Sends loopback commands on the "s#" topic over a local ZMQ publisher and
 * receives state messages ("c#{...}") and audio data ("c##...") from the server.
 */
public enum LoopbackZMQ {
    /**
     * The single enum constant makes this a singleton; getInstance returns it.
     */
    INSTANCE;
    private static final String TAG = LoopbackZMQ.class.getSimpleName();
    private static final String CLIENT_TOPIC = "c#";
    private static final String SERVER_TOPIC = "s#";
    /**
     * The loopback server's ports on this machine: commands go out on this one, state and audio come
     * in on the next. The setting "karaoke.loopback.port" moves them (e.g. for a second run beside).
     */
    private static final String PORT_SETTING = "karaoke.loopback.port";
    private static final long RETRY_DELAY_MS = 1000;
    /**
     * Copy-on-write set: the receive loop iterates it on the handler thread while addListener and
     * removeListener may change it from other threads, without a ConcurrentModificationException.
     */
    private final Set<Listener> listeners = new CopyOnWriteArraySet<>();
    ZContext pubContext;
    ZContext subContext;
    Handler handler;
    ZMQ.Socket publisher;
    ZMQ.Socket subscriber;
    /**
     * Never returns normally and occupies the handler thread. Any exception that escapes ends the
     * loop and is logged, and the runnable then reposts itself after RETRY_DELAY_MS, reusing the
     * same sockets.
     */
    private final Runnable subRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                ByteBuffer buffer = null;
                do {
                    byte[] bytes = subscriber.recv();
                    // Index 2 is the first byte after the two-byte "c#" topic: '{' starts a state
                    // JSON, '#' starts raw audio, and anything else is dropped. A message shorter
                    // than three bytes throws here and takes the retry path.
                    if (bytes[2] == '{') {
                        StateObj state;
                        try {
                            // Skips the two topic bytes, so a message such as
                            // c#{"fun":"status","param":4} yields the JSON from offset 2.
                            final String stateJson = new String(bytes, 2, bytes.length - 2);
                            state = new Gson().fromJson(stateJson, StateObj.class);
                            for (Listener listener : listeners) {
                                try {
                                    // A JSON without "fun" leaves it null, so this throws and is
                                    // logged once per listener; names other than the three below
                                    // are ignored.
                                    if (state.fun.equals("onOpen")) {
                                        listener.onOpen(state.param);
                                    } else if (state.fun.equals("onClose")) {
                                        listener.onClose(state.param);
                                    } else if (state.fun.equals("status")) {
                                        listener.onStatus(state.param);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    LLog.e(TAG, "listener error", e);
                                }
                            }
                        } catch (JsonSyntaxException e) {
                            // A malformed state message is skipped and reaches no listener.
                            continue;
                        }
                    } else if (bytes[2] == '#') {
                        // Payload after the "c##" prefix; for example, a 1923-byte message gives a
                        // length of 1920.
                        final int length = bytes.length - 3;
                        // The direct buffer is reused while the payload size stays the same and
                        // replaced when it changes. Listeners therefore often get the same object,
                        // and the next message overwrites its contents.
                        if (buffer == null || buffer.capacity() != length) {
                            buffer = ByteBuffer.allocateDirect(length);
                        }
                        for (int i = 0; i < length; i++) {
                            // Absolute put leaves position at 0 and limit at capacity, so a
                            // listener reading from the start sees the whole payload.
                            buffer.put(i, bytes[3 + i]);
                        }
                        for (Listener listener : listeners) {
                            try {
                                // An exception from one listener, including IOException, is logged
                                // and does not stop delivery to the others or end the loop.
                                listener.onDataChange(buffer, length);
                            } catch (Exception e) {
                                e.printStackTrace();
                                LLog.e(TAG, "listener error", e);
                            }
                        }
                    }
                } while (true);
            } catch (Exception e) {
                e.printStackTrace();
                LLog.e(TAG, "subRunnable error", e);
                handler.postDelayed(this, RETRY_DELAY_MS);
            }
        }
    };

    public void addListener(Listener listener) {
        // Null is ignored, and a listener already present is not added twice.
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void init() {
        HandlerThread thread = new HandlerThread(TAG);
        thread.start();
        handler = new Handler(thread.getLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    pubContext = new ZContext();
                    publisher = pubContext.createSocket(SocketType.PUB);
                    // The port comes from the system property, or 2450 when it is unset. A failure
                    // here is logged, and setup goes on with the subscriber.
                    boolean ret = publisher.bind("tcp://localhost:" + Integer.getInteger(PORT_SETTING, 2450));
                    LLog.i(TAG, "bind %b", ret);
                } catch (Exception e) {
                    e.printStackTrace();
                    LLog.e(TAG, "init error", e);
                }
                try {
                    subContext = new ZContext();
                    subscriber = subContext.createSocket(SocketType.SUB);
                    // The subscriber uses the port after the publisher's, 2451 by default.
                    boolean ret = subscriber.connect("tcp://localhost:" + (Integer.getInteger(PORT_SETTING, 2450) + 1));
                    subscriber.subscribe(CLIENT_TOPIC.getBytes(ZMQ.CHARSET));
                    LLog.i(TAG, "connect %b", ret);
                } catch (Exception e) {
                    e.printStackTrace();
                    LLog.e(TAG, "init error", e);
                }
                // Posted after setup so the blocking loop takes over this thread only once both
                // sockets have been attempted. If setup failed, subscriber may be null, and the
                // loop goes straight to its retry path.
                handler.post(subRunnable);
            }
        });

    }

    public void removeListener(Listener listener) {
        if (listeners.contains(listener)) {
            listeners.remove(listener);
        }
    }

    public static LoopbackZMQ getInstance() {
        return INSTANCE;
    }

    public int close() {
        // Like every command method here, returns 0 in all cases.
        publisher.send(SERVER_TOPIC + "{\"fun\": \"close\"}");
        return 0;
    }

    public int heartbeat() {
        publisher.send(SERVER_TOPIC + "{\"fun\": \"beat\"}");
        return 0;
    }

    /**
     * Sends s#{"fun":"open","param":{...}}, with param holding the config's fields.
     */
    public int open(LoopbackConfig config) {
        Gson gson = new Gson();
        OpenCmdObj obj = new OpenCmdObj("open", config);
        String jsonStr = gson.toJson(obj);
        publisher.send(SERVER_TOPIC + jsonStr);
        return 0;
    }

    public int setVolume(float volume) {
        // JSON needs a '.' decimal separator regardless of the device locale
        String json = String.format(Locale.ROOT, "{\"fun\": \"setVolume\",\"param\": %f}", volume);
        publisher.send(SERVER_TOPIC + json);
        return 0;
    }

    public int start() {
        publisher.send(SERVER_TOPIC + "{\"fun\": \"start\"}");
        return 0;
    }

    public int stop() {
        publisher.send(SERVER_TOPIC + "{\"fun\": \"stop\"}");
        return 0;
    }

    public interface Listener {
        void onDataChange(ByteBuffer buffer, int length) throws IOException;

        void onOpen(int errcode);

        void onClose(int errcode);

        void onStatus(int status);
    }

    private static class OpenCmdObj {
        String fun;
        LoopbackConfig param;

        public OpenCmdObj(String fun, LoopbackConfig param) {
            this.fun = fun;
            this.param = param;
        }
    }

    private static class DataObj {
        String fun;
        byte[] buffer;
        int frameCount;

        public DataObj(String fun, byte[] buffer, int frameCount) {
            this.fun = fun;
            this.buffer = buffer;
            this.frameCount = frameCount;
        }
    }

    /**
     * Gson fills fun and param by name from a state message; param is the int handed to the
     * matching listener method.
     */
    private static class StateObj {
        String fun;
        int param;

        public StateObj(String fun, int param) {
            this.fun = fun;
            this.param = param;
        }
    }
}
