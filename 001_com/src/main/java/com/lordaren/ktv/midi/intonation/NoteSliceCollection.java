/*
 * Keeps the list of sung slices, merging each new one into the last when they connect, and drops
 * slices that leave a time window. Every change runs under one lock. getSlices hands out the live
 * list, so callers should hold getLock while reading it.
 */
package com.lordaren.ktv.midi.intonation;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 这个类比较关键，因为音阶线是  一小节一小节的，那么 就需要把相同音阶的 音调 连接起来才行，就在这个类中做了处理！
 * 连接一起的规定 是 起始时间间隔小于 一定值，
 * 高度相同
 * 打分前后是否正确与否...
 */
public class NoteSliceCollection {
    private final String TAG = "NoteSliceCollection";

    private final ArrayList<NoteSlice> slices;
    private final Object lock;

    public NoteSliceCollection() {
        slices = new ArrayList<>();
        lock = new Object();
    }

    /**
     * A window whose end is not after its start overlaps nothing, so it removes every slice.
     */
    public void removeNonOverlapping(long startTimeMs, long endTimeMs) {
        synchronized (lock) {
            Iterator<NoteSlice> iterator = slices.iterator();
            while (iterator.hasNext()) {
                NoteSlice s = iterator.next();
                if (!TimeRange.rangesOverlap(startTimeMs, endTimeMs, s.startTime, s.endTime)) {
                    iterator.remove();
                }
            }
        }
    }

    /**
     * Only the last slice is compared. Example: with a last slice [1000,1200] at height 5 and hit,
     * a new hit slice [1230,1400] at height 5 and a gap limit of 50, 1200 >= 1180 holds. The last
     * slice becomes [1000,1400] with duration 400, and the new object is not stored.
     */
    public void addSlice(NoteSlice slice, int maxTimeGapMs) {
        synchronized (lock) {
            if (!slices.isEmpty()) {
                NoteSlice lastSlice = slices.get(slices.size() - 1);
                // 上一个slice和当前slice连接起来，需要同时满足三个条件：
                // gap不超过maxTimeGapMs，slice高度相同，并且都是正确或错误才连接起来
                if (lastSlice.endTime >= slice.startTime - maxTimeGapMs &&
                        lastSlice.height == slice.height &&
                        lastSlice.isHit == slice.isHit) {
                    // A new slice that ends inside the last one leaves the last slice's end as it
                    // is.
                    if (lastSlice.endTime < slice.endTime) {
                        lastSlice.endTime = slice.endTime;
                    }

                    // 合并slice之后，持续时间也相应的变化了
                    lastSlice.duration = lastSlice.endTime - lastSlice.startTime;
                    return;
                }
            }
            slices.add(slice);
        }
    }

    public void clear() {
        synchronized (lock) {
            slices.clear();
        }
    }

    public List<NoteSlice> getSlices() {
        return slices;
    }

    public Object getLock() {
        return lock;
    }
}
