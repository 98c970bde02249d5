/*
 * Supplies a fresh DRM-free SampleQueue, backed by an allocator of 64 KiB blocks, as a lazy
 * initializer.
 */
package com.tencent.karaoke.recordsdk.media.audio

import com.google.android.exoplayer2.source.SampleQueue
import com.google.android.exoplayer2.upstream.DefaultAllocator

internal object SampleQueueInitializer : () -> SampleQueue {
    override fun invoke(): SampleQueue {
        return SampleQueue.createWithoutDrm(DefaultAllocator(true, 64 * 1024))
    }
}
