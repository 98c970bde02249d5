// Stand-in for the data-pub library's block (a native shared-memory audio ring; see DataPubNative).
package com.vell.datapub;

import java.nio.ByteBuffer;

public class BlockData {
    /** The block's index in the ring. */
    public int idx;
    /** Frames in the block. */
    public int size;
    public ByteBuffer buffer;
}
