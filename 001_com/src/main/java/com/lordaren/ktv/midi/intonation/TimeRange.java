/*
 * Holds a start and end time and tests overlap with the strict rule in rangesOverlap. Ranges that
 * only touch, such as [0,10] and [10,20], do not overlap, and an empty or inverted range overlaps
 * nothing.
 */
package com.lordaren.ktv.midi.intonation;

public class TimeRange {
    public long start;
    public long end;

    public void setRange(long start, long end) {
        this.start = start;
        this.end = end;
    }

    public boolean isValid() {
        return end > start;
    }

    public boolean overlaps(long otherStart, long otherEnd) {
        return rangesOverlap(start, end, otherStart, otherEnd);
    }

    /**
     * Returns 0 instead of a negative length when end is not after start.
     */
    public long getLength() {
        if (isValid()) {
            return end - start;
        }
        return 0;
    }

    public boolean overlapsWith(TimeRange other) {
        return overlaps(other.start, other.end);
    }

    /**
     * Writes the shared part into outIntersection, so [0,10] and [5,20] give [5,10].
     * outIntersection is left unchanged when there is no overlap.
     */
    public boolean intersect(TimeRange other, TimeRange outIntersection) {
        if (overlapsWith(other)) {
            outIntersection.start = Math.max(start, other.start);
            outIntersection.end = Math.min(end, other.end);
            return true;
        }

        return false;
    }

    public static boolean rangesOverlap(long start1, long end1, long start2, long end2) {
        return (start1 < end1 && start2 < end2 && end1 > start2 && end2 > start1);
    }
}
