package com.lordaren.ktv.common.util;

import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * A pooled byte array of a fixed total size with a count of the bytes in use (effective size).
 * obtain() takes one of that size from the pool, recycle() gives it back.
 */
public final class ByteBuffer {

    private static final int MAX_POOLED_PER_SIZE = 8;
    private static final Map<Integer, ArrayDeque<ByteBuffer>> pool = new HashMap<>();

    private final byte[] buffer;
    private int effectiveSize;
    /** A value that travels with the data (e.g. its start position). */
    public int extend;

    private ByteBuffer(int size) {
        buffer = new byte[size];
    }

    public static ByteBuffer obtain(int size) {
        synchronized (pool) {
            ArrayDeque<ByteBuffer> free = pool.get(size);
            ByteBuffer buf = free == null ? null : free.poll();
            if (buf != null) {
                buf.reset();
                return buf;
            }
        }
        return new ByteBuffer(size);
    }

    public void recycle() {
        synchronized (pool) {
            ArrayDeque<ByteBuffer> free = pool.get(buffer.length);
            if (free == null) {
                free = new ArrayDeque<>();
                pool.put(buffer.length, free);
            }
            if (free.size() < MAX_POOLED_PER_SIZE && !free.contains(this)) {
                free.push(this);
            }
        }
    }

    public byte[] getBuffer() {
        return buffer;
    }

    public int getTotalSize() {
        return buffer.length;
    }

    public int getEffectiveSize() {
        return effectiveSize;
    }

    public void setEffectiveSize(int size) {
        effectiveSize = Math.max(0, Math.min(size, buffer.length));
    }

    /** Nothing in use (the bytes stay). */
    public void reset() {
        effectiveSize = 0;
        extend = 0;
    }

    /** Zeroes the bytes and empties it. */
    public void clearBuffer() {
        Arrays.fill(buffer, (byte) 0);
        reset();
    }

    /** Copies the first length bytes of data in. */
    public void write(byte[] data, int length) {
        int count = Math.min(length, buffer.length);
        System.arraycopy(data, 0, buffer, 0, count);
        effectiveSize = count;
    }

    /** Copies the first length 16-bit samples of data in, little-endian. */
    public void write(short[] data, int length) {
        int count = Math.min(length, buffer.length / 2);
        for (int i = 0; i < count; i++) {
            buffer[2 * i] = (byte) data[i];
            buffer[2 * i + 1] = (byte) (data[i] >> 8);
        }
        effectiveSize = count * 2;
    }
}
