/*
 * Extends the note item with drawing state: whether the slice was hit, whether to animate it,
 * whether it is selected, and its hit color, which defaults to the same #ff5951 as the hit paint.
 * toString prints the color as a signed decimal int.
 */
package com.lordaren.ktv.midi.intonation;

import android.graphics.Color;

import com.tencent.karaoke.audiobasesdk.NoteItem;

public class NoteSlice extends NoteItem {

    public static final int DEFAULT_HIT_COLOR = Color.parseColor("#ff5951");
    public boolean isHit;
    public boolean showNoteAnim = false;
    public boolean isSelected = false;
    public int hitColor = DEFAULT_HIT_COLOR;

    public NoteSlice() {}


    @Override
    public String toString() {
        return String.format(
            "startTime=%d, endTime=%d, duration=%d, height=%d," +
                " mIsHit=%b, mHitColor=%d, mShowNoteAnim=%b",
            startTime, endTime, duration, height,
            isHit, hitColor, showNoteAnim);
    }
}
