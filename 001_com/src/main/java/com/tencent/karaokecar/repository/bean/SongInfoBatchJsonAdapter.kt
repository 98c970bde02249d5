/*
 * Reads and writes a SongInfoBatch as a JSON object whose only known key holds a list, which is
 * handed to Moshi's SongInfo list adapter. Reading accepts the key in any position, skips unknown
 * keys, and fails if the list is null or absent. Writing emits only that key.
 */
package com.tencent.karaokecar.repository.bean

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

import java.util.Objects

class SongInfoBatchJsonAdapter(moshi: Moshi) : JsonAdapter<SongInfoBatch>() {
    private val options: JsonReader.Options = JsonReader.Options.of("song_info_list")
    private val listOfSongInfoAdapter: JsonAdapter<List<SongInfo>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, SongInfo::class.java),
            emptySet(), "song_info_list")

    override fun toString(): String = "GeneratedJsonAdapter(${"SongInfoBatch"})"

    override fun fromJson(reader: JsonReader): SongInfoBatch {
        reader.beginObject()
        var song_info_list: List<SongInfo>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // If the key appears twice, the later list overwrites the earlier one. An explicit
                // JSON null throws here, before the missing-property check is reached.
                0 -> song_info_list = listOfSongInfoAdapter.fromJson(reader) ?: throw Util.unexpectedNull("song_info_list", "song_info_list", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return SongInfoBatch(
            song_info_list = song_info_list ?: throw Util.missingProperty("song_info_list", "song_info_list", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: SongInfoBatch?) {
        // A null value is rejected before anything is written, so callers that need nulls must
        // wrap the adapter in nullSafe().
        Objects.requireNonNull(value_, "value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("song_info_list")
        listOfSongInfoAdapter.toJson(writer,  value_!!.song_info_list)
        writer.endObject()
    }
}
