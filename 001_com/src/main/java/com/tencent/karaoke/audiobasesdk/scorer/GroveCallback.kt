/*
 * Callback receiving a nullable array of nullable NoteItem entries in one call.
 */
package com.tencent.karaoke.audiobasesdk.scorer

import com.tencent.karaoke.audiobasesdk.NoteItem

interface GroveCallback {
    fun getAllGrove(grove: Array<NoteItem?>?)
}
