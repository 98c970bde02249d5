/*
 * Holds a player's state as an int of bit flags, from IDLE 1 to ERROR 256, so one value can carry
 * several states at once. transferTo replaces the whole value, and combineState only computes an
 * OR without storing it. match reports whether any requested flag is set, and toString names
 * single-flag values and falls back to error or unknown text for mixes.
 */
package com.lordaren.ktv.audio.api;

public class PlayState {
    private static final String TAG = "KPlayer";

    private int state = IDLE;

    public static final int IDLE = 1;  //刚刚创建，空闲
    public static final int INITIALIZED = 2; //已初始化
    public static final int PREPARING = 1 << 2; //准备中
    public static final int PREPARED = 1 << 3; //已准备好
    public static final int STARTED = 1 << 4; //开始播放
    public static final int PAUSED = 1 << 5; //暂停
    public static final int COMPLETE = 1 << 7; //播放到结束
    public static final int STOPPED = 1 << 6; //停止
    public static final int ERROR = 1 << 8; //当前是否有错误

    /**
     * The flags are ORed first, so with no arguments the mask is 0 and the result is false.
     */
    public boolean match(int... states) {
        int stateFull = 0;
        for (int state : states) {
            stateFull |= state;
        }

        return (state & stateFull) != 0;
    }

    @Override
    public String toString() {
        if (state == IDLE) {
            return "PLAY_STATE_IDLE";
        }

        if (state == INITIALIZED) {
            return "PLAY_STATE_INITIALIZED";
        }

        if (state == PREPARING) {
            return "PLAY_STATE_PREPARING";
        } else if (state == PREPARED) {
            return "PLAY_STATE_PREPARED";
        } else if (state == STARTED) {
            return "PLAY_STATE_STARTED";
        } else if (state == PAUSED) {
            return "PLAY_STATE_PAUSED";
        }

        if (state == COMPLETE) {
            return "PLAY_STATE_COMPLETE";
        }

        if (state == STOPPED) {
            return "PLAY_STATE_STOPPED";
        }

        if (state == ERROR) {
            return "PLAY_STATE_ERROR";
        }

        // For example, STARTED | ERROR is 272, which equals no single constant, so the text is
        // "PLAY_STATE_ERROR with 272".
        if (match(ERROR)) {
            return "PLAY_STATE_ERROR with " + state;
        }


        return "PLAY_STATE_UNKNOWN: " + state;
    }

    public synchronized void transferTo(int state) {
        this.state = state;
    }

    public int combineState(int newState) {
        // The returned value changes nothing until it is passed to transferTo.
        return state | newState;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof PlayState)) {
            return false;
        }

        return ((PlayState) o).state == this.state;
    }

    public boolean isPlaying() {
        // With state 272 this returns false even though STARTED is set.
        return match(STARTED) && !match(ERROR);
    }

    public synchronized int state() {
        return state;
    }
}
