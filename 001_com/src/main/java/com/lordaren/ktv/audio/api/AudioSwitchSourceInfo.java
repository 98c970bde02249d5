/*
 * Collects points where playback switches between accompaniment and original and turns them into
 * contiguous position ranges. addPosition appends entries with an open end until build runs, and
 * after that it logs and drops new points. build walks the entries from last to first, removes
 * invalid ones, gives each range the next range's start as its end, then pulls the first range
 * down to 0.
 */
package com.lordaren.ktv.audio.api;

import com.lordaren.ktv.log.Logger;

import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class AudioSwitchSourceInfo {

    private static final String TAG = "AudioSwitchSourceInfo";

    public static class PosInfo {
        public int sourceType;
        public int startPos;
        public int endPos;

        public PosInfo(int sourceType, int startPos, int endPos) {
            this.sourceType = sourceType;
            this.startPos = startPos;
            this.endPos = endPos;
        }

        @Override
        public String toString() {
            return "PosInfo{" +
                    "sourceType=" + sourceType +
                    ", startPos=" + startPos +
                    ", endPos=" + endPos +
                    '}';
        }
    }

    /**
     * build replaces this list with the pruned copy, and because the PosInfo objects are shared,
     * build also changes the entries the old list still holds.
     */
    public List<PosInfo> mPosInfoList = new LinkedList<>();

    public static final int TYPE_ACCOMPANY = 0;
    public static final int TYPE_ORIGINAL = 1;
    private static final int SWITCH_SOURCE_MIN_INTERVAL = 1000;

    private final AtomicBoolean sCreated = new AtomicBoolean(false);

    public void addPosition(int sourceType, int startPos) {
        if (sCreated.get()) {
            Logger.warn(TAG, "addPosition ignored");
            return;
        }
        Logger.info(TAG, "addAudioSourceRange type: " + sourceType + ", pos: " + startPos);

        mPosInfoList.add(new PosInfo(sourceType, startPos, -1));
    }

    /**
     * 重点:移除无效区间
     */
    public void build(int totalEndPos) {

        // The first call sets the flag, and a repeat call only logs a warning and then rebuilds
        // anyway.
        if (sCreated.getAndSet(true)) {
            Logger.warn(TAG, "already build");
        }

        Logger.info(TAG, "build");

        List<PosInfo> copy = new LinkedList<>(mPosInfoList);

        // 去除无效的点，并计算每个区间的结束位置
        for (int i = copy.size() - 1; i >= 0; i--) {

            PosInfo posInfo = copy.get(i);

            if (posInfo == null || posInfo.startPos < 0) {
                copy.remove(i);

                Logger.info(TAG, "remove " + posInfo);
                continue;
            }

            // This compares against the current size, so once trailing entries are removed, the
            // last survivor gets the total end, and max keeps that end from falling below its
            // start.
            if (i == copy.size() - 1) {
                posInfo.endPos = Math.max(posInfo.startPos, totalEndPos);
            } else {
                int endPos = copy.get(i + 1).startPos;

                // With total end 10000 and starts 500, 3000 and 2000, the 2000 entry ends at 10000
                // and the 3000 entry is dropped because the next start is lower. The 500 entry
                // then ends at 2000 and starts at 0, giving [0-2000], [2000-10000].
                if (endPos < posInfo.startPos) {
                    copy.remove(i);

                    Logger.info(TAG, "remove2 " + posInfo);

                } else {
                    posInfo.endPos = endPos;

                    if (i == 0) {
                        posInfo.startPos = 0;
                    }
                }
            }
        }

        if (!copy.isEmpty()) {
            copy.get(0).startPos = 0;
        }

        int size = copy.size();
        StringBuilder builder = new StringBuilder(size);
        for (int i = 0; i < size; i++) {
            PosInfo posInfo = copy.get(i);
            builder.append("[").append(posInfo.startPos);
            builder.append("-").append(posInfo.endPos).append("]");

            if (i < size - 1) {
                builder.append(", ");
            }
        }

        Logger.info(TAG, "posList: " + builder.toString());


        mPosInfoList = copy;
    }


}
