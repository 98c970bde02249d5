/*
 * Keeps a song's note list and answers which note overlaps a time window. It remembers the last
 * hit so that consecutive, forward-moving queries do not rescan from the start. setNotes and clear
 * replace the list with an unmodifiable one and reset both the cached hit and the overall time
 * bounds. Notes are expected in ascending time order, because the bounds come from the first and
 * last entries and the search only moves forward.
 */
package com.lordaren.ktv.midi.intonation;

import com.tencent.karaoke.audiobasesdk.NoteItem;
import com.lordaren.ktv.log.Logger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class NoteData {
    private long minStartTime = Long.MAX_VALUE;
    private long maxEndTime = Long.MIN_VALUE;
    private byte[] buffer = null;
    private final int startOffset = 0;
    private final int endOffset = 0;

    private List<NoteItem> notes;
    private NoteItem currentNote = null;
    private int pendingCount = 0;

    private NoteItem lastHitNote = null;
    private int lastHitIndex = -1;


    public NoteData() {
        notes = new ArrayList<>();
        buffer = null;
    }

    /**
     * Example: notes [1000,1500] and [2000,2600] give bounds of 1000 and 2600, and an empty list
     * resets the bounds so that every findHitIndex call returns -1.
     */
    private void updateTimeBounds() {
        if (notes == null || notes.isEmpty()) {
            minStartTime = Long.MAX_VALUE;
            maxEndTime = Long.MIN_VALUE;
        } else {
            minStartTime = notes.get(0).startTime;
            maxEndTime = notes.get(notes.size() - 1).endTime;
        }
    }

    /**
     * Sets each item's endTime to startTime plus duration, which changes the caller's objects; the
     * array must not be null.
     */
    public void setNotes(NoteItem[] notes) {
        List<NoteItem> newNotes = new ArrayList<>(notes.length);
        for (NoteItem note : notes) {
            note.endTime = note.startTime + note.duration;
            newNotes.add(note);
        }
        // 此处，会对原生集合进行包装，返回不可改变的集合。
        this.notes = Collections.unmodifiableList(newNotes);
        lastHitNote = null;
        lastHitIndex = -1;
        Logger.i("NoteData", "note size : " + this.notes.size());
        updateTimeBounds();
    }

    public void clear() {
        // 此处，会对原生集合进行包装，返回不可改变的集合。
        notes = Collections.unmodifiableList(new ArrayList<NoteItem>());
        minStartTime = Long.MAX_VALUE;
        maxEndTime = Long.MIN_VALUE;
        lastHitNote = null;
        lastHitIndex = -1;
    }

    public List<NoteItem> getNotes() {
        return notes;
    }

    /**
     * Example: after a hit at index 4 on [1000,1500], a window of [1400,1450] returns 4 at once. A
     * window of [1600,1700] starts searching at index 5 and returns -1 directly if that note
     * starts after 1700. A window starting before 1000 scans from index 0.
     */
    public int findHitIndex(long startTimeMs, long endTimeMs) {
        if (notes == null || endTimeMs < minStartTime || startTimeMs > maxEndTime) {
            return -1;
        }

        int startIndex = 0;
        if (lastHitNote != null) {
            if (TimeRange.rangesOverlap(startTimeMs, endTimeMs, lastHitNote.startTime, lastHitNote.endTime)) {
                return lastHitIndex;
            } else if (startTimeMs > lastHitNote.startTime) {
                // 从上一次命中的下一个音符开始查找
                startIndex = lastHitIndex + 1;
                if (startIndex >= notes.size() || notes.get(startIndex).startTime > endTimeMs) {
                    return -1;
                }
            }
        }

        for (int i = startIndex, len = notes.size(); i < len; i++) {
            NoteItem note = notes.get(i);
            // Overlap is strict, so a window that only touches a note's start or end is not a hit.
            if (TimeRange.rangesOverlap(startTimeMs, endTimeMs, note.startTime, note.endTime)) {
                lastHitNote = note;
                lastHitIndex = i;
                return i;
            }
        }
        return -1;
    }

}
