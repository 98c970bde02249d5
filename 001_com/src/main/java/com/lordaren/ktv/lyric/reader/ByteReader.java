package com.lordaren.ktv.lyric.reader;

import java.nio.charset.StandardCharsets;

/**
 * Lyric bytes as text (UTF-8, a leading byte-order mark dropped).
 */
public class ByteReader {
    private final byte[] bytes;

    public ByteReader(byte[] bytes) {
        this.bytes = bytes != null ? bytes : new byte[0];
    }

    public String readText() {
        String text = new String(bytes, StandardCharsets.UTF_8);
        return text.startsWith("\uFEFF") ? text.substring(1) : text;
    }
}
