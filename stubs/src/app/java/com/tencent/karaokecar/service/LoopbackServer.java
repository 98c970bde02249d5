// Stand-in for the device host program's loopback audio server: ZeroMQ on this machine, commands in on
// tcp://localhost:2450 (topic "s#": open/start/stop/close/beat/setVolume, JSON), state ("c#{...}") and
// the mic's audio ("c##" + 16-bit PCM) out on tcp://localhost:2451 (both moved by the app's setting
// "karaoke.loopback.port"; once it moves, the server moves with it). The mic picks up a steady tone.
package com.tencent.karaokecar.service;

import org.json.JSONException;
import org.json.JSONObject;
import org.zeromq.SocketType;
import org.zeromq.ZContext;
import org.zeromq.ZMQ;

import java.nio.charset.StandardCharsets;

public final class LoopbackServer {
    private static final int PERIOD_MS = 10;
    private static final LoopbackServer INSTANCE = new LoopbackServer();

    private volatile Thread thread;
    private int port;
    private volatile boolean opened;
    private volatile boolean started;
    private volatile float volume;
    private volatile double toneHz = 440;
    private volatile JSONObject config;
    private volatile long framesSent;
    private double phase;

    private LoopbackServer() {
    }

    public static LoopbackServer get() {
        return INSTANCE;
    }

    /**
     * Starts serving (later calls do nothing, unless the port setting moved: then it serves there instead). False when
     * the port is taken (another run serves).
     */
    public synchronized boolean start() {
        int port = Integer.getInteger("karaoke.loopback.port", 2450);
        if (thread != null && port == this.port) {
            return true;
        }
        thread = null; // the one serving the old ports stops, and what its app opened with it
        opened = false;
        started = false;
        config = null;
        ZContext context = new ZContext();
        ZMQ.Socket out = context.createSocket(SocketType.PUB);
        try {
            out.bind("tcp://localhost:" + (port + 1));
        } catch (RuntimeException e) {
            System.err.println("LoopbackServer: tcp://localhost:" + (port + 1) + " not bound: " + e);
            context.close();
            return false;
        }
        ZMQ.Socket in = context.createSocket(SocketType.SUB);
        in.connect("tcp://localhost:" + port);
        in.subscribe("s#".getBytes(StandardCharsets.UTF_8));
        in.setReceiveTimeOut(PERIOD_MS);
        Thread serving = new Thread(() -> serve(context, in, out), "LoopbackServer");
        serving.setDaemon(true);
        thread = serving;
        this.port = port;
        serving.start();
        return true;
    }

    private void serve(ZContext context, ZMQ.Socket in, ZMQ.Socket out) {
        long nextFrame = System.currentTimeMillis();
        while (thread == Thread.currentThread()) {
            byte[] msg;
            try {
                msg = in.recv();
            } catch (RuntimeException e) { // the context was closed
                return;
            }
            if (msg != null && msg.length > 2) {
                command(new String(msg, 2, msg.length - 2, StandardCharsets.UTF_8), out);
            }
            long now = System.currentTimeMillis();
            while (started && now >= nextFrame) {
                out.send(audio());
                nextFrame += PERIOD_MS;
            }
            if (!started) {
                nextFrame = now;
            }
        }
        context.close();
    }

    private void command(String json, ZMQ.Socket out) {
        try {
            JSONObject cmd = new JSONObject(json);
            switch (cmd.getString("fun")) {
                case "open":
                    JSONObject param = cmd.getJSONObject("param");
                    // the mic's card must be there (the output card always is)
                    boolean micThere = UsbMic.get().isPlugged() && param.getJSONObject("input").getInt("card") == 1;
                    config = micThere ? param : null;
                    opened = micThere;
                    volume = (float) param.optDouble("out_volume", 0);
                    state(out, "onOpen", micThere ? 0 : -1);
                    break;
                case "start":
                    started = opened;
                    break;
                case "stop":
                    started = false;
                    break;
                case "close":
                    close(out);
                    break;
                case "beat":
                    state(out, "status", opened ? 1 : 0);
                    break;
                case "setVolume":
                    volume = (float) cmd.getDouble("param");
                    break;
                default:
                    break;
            }
        } catch (JSONException e) {
            // not a command: ignored, as the server does
        }
    }

    private void close(ZMQ.Socket out) {
        boolean was = opened;
        opened = false;
        started = false;
        if (was) {
            state(out, "onClose", 0);
        }
    }

    private static void state(ZMQ.Socket out, String fun, int param) {
        out.send("c#{\"fun\":\"" + fun + "\",\"param\":" + param + "}");
    }

    /** One period of the mic as published: "c##" and 16-bit little-endian samples, pub_channels a frame. */
    private byte[] audio() {
        JSONObject c = config;
        int rate = c == null ? 44100 : c.optInt("pub_rate", 44100);
        int channels = c == null ? 2 : Math.max(1, c.optInt("pub_channels", 2));
        int frames = rate * PERIOD_MS / 1000;
        byte[] b = new byte[3 + frames * channels * 2];
        b[0] = 'c';
        b[1] = '#';
        b[2] = '#';
        int i = 3;
        for (int f = 0; f < frames; f++) {
            short s = (short) (Math.sin(phase) * 8000);
            phase += 2 * Math.PI * toneHz / rate;
            for (int ch = 0; ch < channels; ch++) {
                b[i++] = (byte) s;
                b[i++] = (byte) (s >> 8);
            }
        }
        phase %= 2 * Math.PI;
        framesSent += frames;
        return b;
    }

    // ---- what a tester reads and sets ----

    public boolean isOpened() {
        return opened;
    }

    public boolean isStarted() {
        return started;
    }

    /** The monitor (speaker) volume the app last set. */
    public float getVolume() {
        return volume;
    }

    /** The config of the last successful open, or null. */
    public JSONObject getConfig() {
        return config;
    }

    public long getFramesSent() {
        return framesSent;
    }

    /** The pitch the mic picks up; 0 for silence. */
    public void setToneHz(double hz) {
        toneHz = hz;
    }
}
