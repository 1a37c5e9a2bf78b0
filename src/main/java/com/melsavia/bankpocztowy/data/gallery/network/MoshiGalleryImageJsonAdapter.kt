/*
 * Reads and writes a gallery image object whose three fields are all optional strings. Reading
 * accepts the keys in any order and ignores unknown ones. Any field that is absent or null stays
 * null, so {} yields an image with all three fields null. Writing emits imageId, path and url in
 * that order and rejects a null image.
 */
package com.melsavia.bankpocztowy.data.gallery.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class MoshiGalleryImageJsonAdapter(moshi: Moshi) : JsonAdapter<MoshiGalleryImage>() {
    private val options: JsonReader.Options = JsonReader.Options.of("imageId", "path",
        "url")

    /**
     * A single String adapter serves all three keys.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "imageId")

    override fun fromJson(reader: JsonReader): MoshiGalleryImage {
        reader.beginObject()
        var imageId: String? = null
        var path: String? = null
        var url: String? = null
        while (reader.hasNext()) {
            // Indices 0 to 2 follow the names given to Options.of, so reordering either side
            // breaks the mapping.
            when (reader.selectName(options)) {
                0 -> imageId = stringAdapter.fromJson(reader)
                1 -> path = stringAdapter.fromJson(reader)
                2 -> url = stringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return MoshiGalleryImage(
            imageId = imageId,
            path = path,
            url = url
        )
    }

    override fun toJson(writer: JsonWriter, value_: MoshiGalleryImage?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("imageId")
        stringAdapter.toJson(writer, value_.imageId)
        writer.name("path")
        stringAdapter.toJson(writer, value_.path)
        writer.name("url")
        stringAdapter.toJson(writer, value_.url)
        writer.endObject()
    }

    override fun toString(): String = buildString(39) {
            append("GeneratedJsonAdapter(").append("MoshiGalleryImage").append(')')
        }
}
