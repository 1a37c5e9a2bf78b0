/*
 * Unwraps the single image object from a gallery image response and writes it back under the same
 * key. The nested object is parsed by an adapter obtained from Moshi for MoshiGalleryImage, while
 * the image key itself is required. Reading fails in two ways: a JSON null for image throws as
 * soon as it is read, and a missing image key throws after the object is closed. Any other key is
 * skipped with its value.
 */
package com.melsavia.bankpocztowy.data.gallery.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class MoshiGalleryImageResponseJsonAdapter(moshi: Moshi) : JsonAdapter<MoshiGalleryImageResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("image")

    private val galleryImageAdapter: JsonAdapter<MoshiGalleryImage> = moshi.adapter(MoshiGalleryImage::class.java, emptySet(), "image")

    override fun fromJson(reader: JsonReader): MoshiGalleryImageResponse {
        reader.beginObject()
        var image: MoshiGalleryImage? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // For example, {"image":null} fails here, while {} gets through the loop and fails
                // at the missing-property check below.
                0 -> image = galleryImageAdapter.fromJson(reader) ?: throw unexpectedNull("image", "image", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return MoshiGalleryImageResponse(
            image = image ?: throw missingProperty("image", "image", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: MoshiGalleryImageResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Output is always a one-key object wrapping the image.
        writer.beginObject()
        writer.name("image")
        galleryImageAdapter.toJson(writer, value_.image)
        writer.endObject()
    }

    override fun toString(): String = buildString(47) {
            append("GeneratedJsonAdapter(").append("MoshiGalleryImageResponse").append(')')
        }
}
