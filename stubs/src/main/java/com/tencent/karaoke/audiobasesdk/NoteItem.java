// Stand-in for the audio engine's note record: one note of a song's melody, times in ms, height the pitch row 0..100.
package com.tencent.karaoke.audiobasesdk;

public class NoteItem {
    public int startTime;
    public int endTime;
    public int duration;
    public int height;

    public NoteItem() {
    }
}
