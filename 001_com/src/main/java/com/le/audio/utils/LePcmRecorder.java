/*
 * Appends raw bytes to a file opened once in the constructor, taking them from byte arrays or from
 * ByteBuffers copied byte by byte. If the file cannot be opened, outputStream stays null and every
 * write and close quietly does nothing. I/O errors are printed rather than thrown.
 */
package com.le.audio.utils;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;

public class LePcmRecorder {

    FileOutputStream outputStream = null;

    public LePcmRecorder(String path) {
        try {
            outputStream = new FileOutputStream(path);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
    }

    public void close() {
        if (outputStream == null) return;
        try {
            outputStream.flush();
            outputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void write(byte[] bytes) {
        if (outputStream == null) return;
        try {
            outputStream.write(bytes);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    public void write(byte[] bytes, int size) {
        write(bytes, 0, size);
    }

    public void write(byte[] bytes, int offset, int size) {
        if (outputStream == null) return;
        try {
            outputStream.write(bytes, offset, size);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void write(ByteBuffer bytes) {
        // Writes the full capacity from index 0, regardless of the buffer's position or limit.
        write(bytes, bytes.capacity());
    }

    public void write(ByteBuffer bytes, int size) {
        if (outputStream == null) return;
        byte[] array = new byte[size];
        // Absolute get leaves the buffer's position unchanged. A size beyond the buffer's capacity
        // throws IndexOutOfBoundsException.
        for (int i = 0; i < size; ++i) {
            array[i] = bytes.get(i);
        }

        try {
            outputStream.write(array);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

}
